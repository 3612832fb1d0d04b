/*
 * Holds one user on the lucky ranking, read by Jackson with unknown keys ignored. It gives who
 * they are (uid, nickname, userface) and their coin total as a string.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 幸运榜用户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuckyTop20 implements Serializable {

	@JsonProperty("uid")
	private String uid;
	@JsonProperty("userface")
	private String userface;
	/**
	 * Parse coin before sorting; compared as text, "9" would rank above "10".
	 */
	@JsonProperty("coin")
	private String coin;
	@JsonProperty("nickname")
	private String nickname;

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

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
