/*
 * Holds one message read from JSON by Jackson into eleven private String fields, each mapped by
 * @JsonProperty to a key of the same name, with a getter and setter apiece. Keys outside that set
 * are skipped rather than rejected, and keys missing from the input leave their fields null.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageInfoItem implements Serializable {
	@JsonProperty(value = "id")
	private String id;
	
	@JsonProperty(value = "title")
	private String title;
	
	@JsonProperty(value = "content")
	private String content;
	
	/**
	 * The read flag is text, not a boolean, so callers compare its string value; nothing here
	 * limits which values it may hold.
	 */
	@JsonProperty(value = "is_read")
	private String is_read;
	
	@JsonProperty(value = "from_type")
	private String from_type;
	
	/**
	 * message_type_id and message_jump_type are stored as raw strings and never interpreted in
	 * this class.
	 */
	@JsonProperty(value = "message_type_id")
	private String message_type_id;
	
	/**
	 * time_tamp and time_format are filled independently from their own keys; nothing here derives
	 * one from the other or keeps them in step.
	 */
	@JsonProperty(value = "time_tamp")
	private String time_tamp;
	
	@JsonProperty(value = "time_format")
	private String time_format;
	
	@JsonProperty(value = "face")
	private String face;
	
	@JsonProperty(value = "message_jump_type")
	private String message_jump_type;
	
	/**
	 * event_id is read and written like the other fields but is left out of toString, so text
	 * built from toString never shows it.
	 */
	@JsonProperty(value = "event_id")
	private String event_id;




	@Override
	public String toString() {
		return "MessageInfoItem{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", is_read='" + is_read + '\'' +
				", from_type='" + from_type + '\'' +
				", message_type_id='" + message_type_id + '\'' +
				", time_tamp='" + time_tamp + '\'' +
				", time_format='" + time_format + '\'' +
				", face='" + face + '\'' +
				", message_jump_type='" + message_jump_type + '\'' +
				'}';
	}

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getFrom_type() {
		return from_type;
	}

	public void setFrom_type(String from_type) {
		this.from_type = from_type;
	}

	public String getMessage_type_id() {
		return message_type_id;
	}

	public void setMessage_type_id(String message_type_id) {
		this.message_type_id = message_type_id;
	}

	public String getTime_tamp() {
		return time_tamp;
	}

	public void setTime_tamp(String time_tamp) {
		this.time_tamp = time_tamp;
	}

	public String getTime_format() {
		return time_format;
	}

	public void setTime_format(String time_format) {
		this.time_format = time_format;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getMessage_jump_type() {
		return message_jump_type;
	}

	public void setMessage_jump_type(String message_jump_type) {
		this.message_jump_type = message_jump_type;
	}
}
