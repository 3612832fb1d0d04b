package com.eltetor.widget.calendar;

import android.content.Context;

/**
 * Makes calendar views for consecutive months, starting with the current one.
 */
public class CalendarViewBuilder {

	public CalendarView[] createMassCalendarViews(Context context, int count) {
		CalendarView[] views = new CalendarView[count];
		int year = DateUtil.getYear();
		int month = DateUtil.getMonth();
		for (int i = 0; i < count; i++) {
			views[i] = new CalendarView(context, new CustomDate(year, month, 1));
			if (++month > 12) {
				month = 1;
				year++;
			}
		}
		return views;
	}
}
