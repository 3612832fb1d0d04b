/*
 * Holds one activity type with its display name, type key and count, readable by Jackson through
 * the annotated fields or built directly.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 活动类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventtypeItem implements Serializable {

	@JsonProperty("name")
	private String name;
	@JsonProperty("type")
	private String type;
	@JsonProperty("count")
	private String count;

	/**
	 * The empty constructor lets Jackson create the object before setting fields. Without it, the
	 * three-argument constructor alone would block deserialization.
	 */
	public EventtypeItem() {
	}

	public EventtypeItem(String name, String type, String count) {
		this.name = name;
		this.type = type;
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
