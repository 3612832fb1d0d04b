package com.eltetor.widget.calendar;

/**
 * Calendar view builder that CalendarActivity keeps as a field; it calls none of its members.
 */
public class CalendarViewBuilder {
}
