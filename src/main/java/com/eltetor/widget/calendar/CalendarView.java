package com.eltetor.widget.calendar;

import android.content.Context;
import android.view.View;

/**
 * One month's calendar view; CalendarActivity only keeps an array of this type, which it never fills.
 */
public class CalendarView extends View {

	public CalendarView(Context context) {
		super(context);
	}
}
