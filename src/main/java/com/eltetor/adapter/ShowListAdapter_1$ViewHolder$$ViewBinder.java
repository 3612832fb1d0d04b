/*
 * Binds the ten layout views of one event row into the matching fields of a
 * ShowListAdapter_1.ViewHolder, and later releases them. bind looks up each id in the source view
 * and casts the result to the field's declared type. unbind nulls the same ten fields so the
 * holder stops referencing the row's views. The row itself is the view passed to ButterKnife.bind
 * in the holder's constructor.
 */
package com.eltetor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;

public class ShowListAdapter_1$ViewHolder$$ViewBinder<T extends ShowListAdapter_1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps works the same way. findRequiredView fails with the quoted field
   * description if the id is absent from the row. castView then uses the same description when the
   * widget's class does not match the field type, so a layout change surfaces here rather than at
   * first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.earnpush_imgbg, "field 'earnpushImgbg'");
    target.earnpushImgbg = finder.castView(view, R.id.earnpush_imgbg, "field 'earnpushImgbg'");
    view = finder.findRequiredView(source, R.id.earnpush_status, "field 'earnpushStatus'");
    target.earnpushStatus = finder.castView(view, R.id.earnpush_status, "field 'earnpushStatus'");
    view = finder.findRequiredView(source, R.id.earnpush_title, "field 'earnpushTitle'");
    target.earnpushTitle = finder.castView(view, R.id.earnpush_title, "field 'earnpushTitle'");
    view = finder.findRequiredView(source, R.id.earnpush_time, "field 'earnpushTime'");
    target.earnpushTime = finder.castView(view, R.id.earnpush_time, "field 'earnpushTime'");
    view = finder.findRequiredView(source, R.id.earnpush_timelayout, "field 'earnpushTimelayout'");
    target.earnpushTimelayout = finder.castView(view, R.id.earnpush_timelayout, "field 'earnpushTimelayout'");
    view = finder.findRequiredView(source, R.id.earnpush_adress, "field 'earnpushAdress'");
    target.earnpushAdress = finder.castView(view, R.id.earnpush_adress, "field 'earnpushAdress'");
    view = finder.findRequiredView(source, R.id.earnpush_howmuch, "field 'earnpushHowmuch'");
    target.earnpushHowmuch = finder.castView(view, R.id.earnpush_howmuch, "field 'earnpushHowmuch'");
    view = finder.findRequiredView(source, R.id.earnpush_howmany, "field 'earnpushHowmany'");
    target.earnpushHowmany = finder.castView(view, R.id.earnpush_howmany, "field 'earnpushHowmany'");
    // The icon field comes from icon_earnpush, an id that does not follow the field name, so
    // renaming either side must keep this pair in step.
    view = finder.findRequiredView(source, R.id.icon_earnpush, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon_earnpush, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tv_yuan'");
    target.tv_yuan = finder.castView(view, R.id.tv_yuan, "field 'tv_yuan'");
  }

  /**
   * Clears exactly the fields bind set. iv_count and tv_count are left alone because getView
   * assigns them by hand.
   */
  @Override public void unbind(T target) {
    target.earnpushImgbg = null;
    target.earnpushStatus = null;
    target.earnpushTitle = null;
    target.earnpushTime = null;
    target.earnpushTimelayout = null;
    target.earnpushAdress = null;
    target.earnpushHowmuch = null;
    target.earnpushHowmany = null;
    target.icon = null;
    target.tv_yuan = null;
  }
}
