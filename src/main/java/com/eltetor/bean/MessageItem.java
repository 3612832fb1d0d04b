/*
 * Holds one entry in the message list, built whole through the nine-argument constructor. Only id,
 * event_id, title, content and is_read have setters. icon_status, event_create_uid, time_tamp and
 * from_type stay as constructed.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 消息列表项，is_read "1" 为已读，time_tamp 为秒级时间戳
 */
public class MessageItem implements Serializable {

	private String id;
	private String event_id;
	private String title;
	private String content;
	/**
	 * Marking a message read means calling setIs_read("1"); no other field changes with it.
	 */
	private String is_read;
	private String icon_status;
	private String event_create_uid;
	/**
	 * Counts seconds, so multiply by 1000 before passing it to APIs that expect milliseconds;
	 * "1700000000" becomes 1700000000000L.
	 */
	private String time_tamp;
	private String from_type;

	/**
	 * All nine arguments are Strings assigned by position, so a swapped pair compiles silently;
	 * keep call sites in the declared order.
	 */
	public MessageItem(String id, String event_id, String title, String content, String is_read,
			String icon_status, String event_create_uid, String time_tamp, String from_type) {
		this.id = id;
		this.event_id = event_id;
		this.title = title;
		this.content = content;
		this.is_read = is_read;
		this.icon_status = icon_status;
		this.event_create_uid = event_create_uid;
		this.time_tamp = time_tamp;
		this.from_type = from_type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}

	public String getIcon_status() {
		return icon_status;
	}

	public String getEvent_create_uid() {
		return event_create_uid;
	}

	public String getTime_tamp() {
		return time_tamp;
	}

	public String getFrom_type() {
		return from_type;
	}
}
