/*
 * Bound from JSON by Jackson: each @JsonProperty maps a response key to its field, and
 * ignoreUnknown lets the response carry other keys without failing the parse.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 报名者
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyPeopleBean implements Serializable {

	@JsonProperty("uid")
	private String uid;
	@JsonProperty("userface")
	private String userface;
	@JsonProperty("nickname")
	private String nickname;
	/**
	 * Kept as the raw string from the response; nothing here parses it into a date.
	 */
	@JsonProperty("add_time")
	private String add_time;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserface() {
		return userface;
	}

	public void setUserface(String userface) {
		this.userface = userface;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
}
