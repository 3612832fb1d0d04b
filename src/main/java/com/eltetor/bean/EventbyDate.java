/*
 * Holds the activity summary for one calendar day: how many activities fall on it and whether the
 * day is marked.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 日历中一天的活动，is_event_show "1" 为有活动
 */
public class EventbyDate implements Serializable {

	/**
	 * A count kept as a string, such as "3"; parse it before comparing with zero.
	 */
	private String event_count;
	private String is_event_show;

	public String getEvent_count() {
		return event_count;
	}

	public void setEvent_count(String event_count) {
		this.event_count = event_count;
	}

	public String getIs_event_show() {
		return is_event_show;
	}

	public void setIs_event_show(String is_event_show) {
		this.is_event_show = is_event_show;
	}
}
