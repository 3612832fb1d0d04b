package com.eltetor.widget.calendar;

/**
 * A calendar day: the type of CalendarActivity's clicked-date field, which it never sets.
 */
public class CustomDate {
}
