/*
 * Attaches the views of a CalendarActivity to its annotated fields and sends clicks on the back
 * button and the two arrow buttons to the activity's onClick. unbind clears those fields again.
 * bind finds each view by id in the given source, casts it to the field's type and stores it on
 * the target, so unbind only has an effect after bind has run.
 */
package com.eltetor.ui.function;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetor.R;

public class CalendarActivity$$ViewBinder<T extends com.eltetor.ui.function.CalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so all
    // eight ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.calendar_back, "field 'calendarBack' and method 'onClick'");
    target.calendarBack = finder.castView(view, R.id.calendar_back, "field 'calendarBack'");
    // All three button listeners call the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only stored on the target and get no listener.
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.date_operator_ll, "field 'dateOperatorLl'");
    target.dateOperatorLl = finder.castView(view, R.id.date_operator_ll, "field 'dateOperatorLl'");
    view = finder.findRequiredView(source, R.id.monthDateView, "field 'monthDateView'");
    target.monthDateView = finder.castView(view, R.id.monthDateView, "field 'monthDateView'");
    view = finder.findRequiredView(source, R.id.calendar_function_list, "field 'calendarFunctionList'");
    target.calendarFunctionList = finder.castView(view, R.id.calendar_function_list, "field 'calendarFunctionList'");
    view = finder.findRequiredView(source, R.id.calendar_time, "field 'calendarTime'");
    target.calendarTime = finder.castView(view, R.id.calendar_time, "field 'calendarTime'");
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind set, so the activity stops holding its views.
    target.calendarBack = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.dateText = null;
    target.dateOperatorLl = null;
    target.monthDateView = null;
    target.calendarFunctionList = null;
    target.calendarTime = null;
  }
}
