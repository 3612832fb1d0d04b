/*
 * Binds the list screen's views to the activity's fields and wires the back button's click to the
 * activity's onClick. bind looks up each required view by id in source, casts it to the field's
 * widget type and stores it in the target. unbind sets each of those eleven fields back to null.
 */
package com.eltetor.ui.function;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetor.R;
import com.eltetor.lib.SwipeMenuListView;

public class ApplyPeopleActivity1$$ViewBinder<T extends com.eltetor.ui.function.ApplyPeopleActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout that lacks any of these ids stops
   * binding with an exception rather than leaving a null field. The quoted text names the field in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.applypeople_back, "field 'applypeopleBack' and method 'onClick'");
    target.applypeopleBack = (ImageButton) finder.castView(view, R.id.applypeople_back, "field 'applypeopleBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not forwarded, because the target's onClick takes no arguments.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.applypeople_bt, "field 'applypeopleBt'");
    target.applypeopleBt = (RadioButton) finder.castView(view, R.id.applypeople_bt, "field 'applypeopleBt'");
    view = finder.findRequiredView(source, R.id.commentpeople, "field 'commentpeople'");
    target.commentpeople = (RadioButton) finder.castView(view, R.id.commentpeople, "field 'commentpeople'");
    view = finder.findRequiredView(source, R.id.applypeople_list, "field 'applypeopleList'");
    target.applypeopleList = (SwipeMenuListView) finder.castView(view, R.id.applypeople_list, "field 'applypeopleList'");
    view = finder.findRequiredView(source, R.id.apply_radio, "field 'applyRadio'");
    target.applyRadio = (RadioGroup) finder.castView(view, R.id.apply_radio, "field 'applyRadio'");
    view = finder.findRequiredView(source, R.id.applycomment_list, "field 'applycommentList'");
    target.applycommentList = (SwipeMenuListView) finder.castView(view, R.id.applycomment_list, "field 'applycommentList'");
    view = finder.findRequiredView(source, R.id.edit_apply, "field 'edit'");
    target.edit = (TextView) finder.castView(view, R.id.edit_apply, "field 'edit'");
    view = finder.findRequiredView(source, R.id.button_apply, "field 'll_button'");
    target.ll_button = (LinearLayout) finder.castView(view, R.id.button_apply, "field 'll_button'");
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse'");
    target.tv_refuse = (TextView) finder.castView(view, R.id.tv_refuse, "field 'tv_refuse'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tv_agree'");
    target.tv_agree = (TextView) finder.castView(view, R.id.tv_agree, "field 'tv_agree'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'no_data'");
    target.no_data = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'no_data'");
  }

  /**
   * Only the fields are cleared here. The click listener set in bind stays attached to the back
   * button view.
   */
  @Override public void unbind(T target) {
    target.applypeopleBack = null;
    target.applypeopleBt = null;
    target.commentpeople = null;
    target.applypeopleList = null;
    target.applyRadio = null;
    target.applycommentList = null;
    target.edit = null;
    target.ll_button = null;
    target.tv_refuse = null;
    target.tv_agree = null;
    target.no_data = null;
  }
}
