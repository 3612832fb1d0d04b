/*
 * Wires the calendar adapter's row holder to the views of an inflated row, then releases them.
 * bind looks up each of the nine ids in source through the finder, casts the found view to the
 * type of the matching holder field and stores it there. unbind sets those same nine fields back
 * to null. The two methods must name the same fields, so a field added to the holder needs a line
 * in each.
 */
package com.eltetor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;

public class CalendarFunctionAdapter$ViewHolder$$ViewBinder<T extends com.eltetor.adapter.CalendarFunctionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout that lacks any of these ids fails here,
   * with the quoted field name in the message, instead of leaving a null field for getView to hit
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendarfution_imgbg, "field 'calendarfutionImgbg'");
    target.calendarfutionImgbg = finder.castView(view, R.id.calendarfution_imgbg, "field 'calendarfutionImgbg'");
    view = finder.findRequiredView(source, R.id.calendarfution_status, "field 'calendarfutionStatus'");
    target.calendarfutionStatus = finder.castView(view, R.id.calendarfution_status, "field 'calendarfutionStatus'");
    view = finder.findRequiredView(source, R.id.calendarfution_title, "field 'calendarfutionTitle'");
    target.calendarfutionTitle = finder.castView(view, R.id.calendarfution_title, "field 'calendarfutionTitle'");
    view = finder.findRequiredView(source, R.id.calendarfution_time, "field 'calendarfutionTime'");
    target.calendarfutionTime = finder.castView(view, R.id.calendarfution_time, "field 'calendarfutionTime'");
    view = finder.findRequiredView(source, R.id.calendarfution_timelayout, "field 'calendarfutionTimelayout'");
    target.calendarfutionTimelayout = finder.castView(view, R.id.calendarfution_timelayout, "field 'calendarfutionTimelayout'");
    view = finder.findRequiredView(source, R.id.calendarfution_adress, "field 'calendarfutionAdress'");
    target.calendarfutionAdress = finder.castView(view, R.id.calendarfution_adress, "field 'calendarfutionAdress'");
    view = finder.findRequiredView(source, R.id.calendarfution_howmuch, "field 'calendarfutionHowmuch'");
    target.calendarfutionHowmuch = finder.castView(view, R.id.calendarfution_howmuch, "field 'calendarfutionHowmuch'");
    view = finder.findRequiredView(source, R.id.calendarfution_howmuch_layout, "field 'calendarfutionHowmuchLayout'");
    target.calendarfutionHowmuchLayout = finder.castView(view, R.id.calendarfution_howmuch_layout, "field 'calendarfutionHowmuchLayout'");
    view = finder.findRequiredView(source, R.id.calendarfution_howmany, "field 'calendarfutionHowmany'");
    target.calendarfutionHowmany = finder.castView(view, R.id.calendarfution_howmany, "field 'calendarfutionHowmany'");
  }

  /**
   * Clears each reference bind stored, so after this call every bound field of target is null and
   * the holder no longer points at any row view.
   */
  @Override public void unbind(T target) {
    target.calendarfutionImgbg = null;
    target.calendarfutionStatus = null;
    target.calendarfutionTitle = null;
    target.calendarfutionTime = null;
    target.calendarfutionTimelayout = null;
    target.calendarfutionAdress = null;
    target.calendarfutionHowmuch = null;
    target.calendarfutionHowmuchLayout = null;
    target.calendarfutionHowmany = null;
  }
}
