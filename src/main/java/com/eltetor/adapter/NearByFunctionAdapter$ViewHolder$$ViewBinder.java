/*
 * Binds the eight row widgets of NearByFunctionAdapter.ViewHolder to views looked up by id under a
 * row view, and nulls them again on unbind. The holder's constructor triggers bind, so every field
 * is set before getView reads it.
 */
package com.eltetor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;

// Generated code from Butter Knife. Do not modify!
public class NearByFunctionAdapter$ViewHolder$$ViewBinder<T extends com.eltetor.adapter.NearByFunctionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
  }

  /**
   * Clears all eight references so the holder no longer keeps the row's views alive. Any later use
   * of a field fails until bind runs again.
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
  }
}
