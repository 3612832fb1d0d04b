/*
 * Holds one message category with its id, name, icon and count, read by Jackson with unknown keys
 * ignored.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 消息类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageType implements Serializable {

	@JsonProperty("id")
	private String id;
	@JsonProperty("name")
	private String name;
	@JsonProperty("icon")
	private String icon;
	/**
	 * count is a string, so parse it before testing for zero, since "0" is still a non-empty
	 * string.
	 */
	@JsonProperty("count")
	private String count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
