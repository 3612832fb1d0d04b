package com.eltetor.widget.calendar;

import java.io.Serializable;

/**
 * A calendar day; month runs 1-12.
 */
public class CustomDate implements Serializable {

	public int year;
	public int month;
	public int day;

	public CustomDate() {
		this(DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getCurrentMonthDay());
	}

	public CustomDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public String toString() {
		return year + "-" + month + "-" + day;
	}
}
