/*
 * Copies the eight widgets that ApplicantsActivity marks with @Bind out of its layout into that
 * activity's fields, and clears them again. bind looks up each view by its resource id as a
 * required view, then casts it to the type the field declares. unbind nulls the same eight fields,
 * so the activity no longer holds the widgets.
 */
package com.eltetor.ui.function;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;

public class ApplicantsActivity$$ViewBinder<T extends com.eltetor.ui.function.ApplicantsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the target field, which the Finder puts in its error
   * when the view is absent or of another type; source is the object the views are searched in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.baoming_guifan, "field 'iv_guifan'");
    target.iv_guifan = (ImageView) finder.castView(view, R.id.baoming_guifan, "field 'iv_guifan'");
    view = (View) finder.findRequiredView(source, R.id.baoming_back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.baoming_back, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.baoming_apply, "field 'apply'");
    target.apply = (TextView) finder.castView(view, R.id.baoming_apply, "field 'apply'");
    view = (View) finder.findRequiredView(source, R.id.baoming_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.baoming_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.baoming_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.baoming_time, "field 'tv_time'");
    // This id is spelled baomgin_price, unlike its neighbours, and is used as it stands; it must
    // match the @Bind on tv_price and the layout exactly.
    view = (View) finder.findRequiredView(source, R.id.baomgin_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.baomgin_price, "field 'tv_price'");
    view = (View) finder.findRequiredView(source, R.id.baoming_content, "field 'tv_content'");
    // tv_content is cast to EditText, so the view behind this id must be an editable text field.
    target.tv_content = (EditText) finder.castView(view, R.id.baoming_content, "field 'tv_content'");
    view = (View) finder.findRequiredView(source, R.id.baoming_guifan_tv, "field 'tv_guifan'");
    target.tv_guifan = (TextView) finder.castView(view, R.id.baoming_guifan_tv, "field 'tv_guifan'");
  }

  @Override public void unbind(T target) {
    target.iv_guifan = null;
    target.back = null;
    target.apply = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_content = null;
    target.tv_guifan = null;
  }
}
