/*
 * Holds one activity show post with its author, text, counters, review state and images. An
 * instance is built whole through the constructor, which takes all sixteen values in a fixed
 * order. After that, only the fields with setters can change: author details, content,
 * check_status, is_dig, dig_count and eid. tid, the two times, forwards, replys, reason and images
 * stay as constructed.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动秀，check_status "0" 待审核 "1" 通过 "2" 拒绝，is_dig "1" 为已赞
 */
public class EventShowItem implements Serializable {

	private String tid;
	private String uid;
	private String username;
	private String nickname;
	private String userface;
	private String content;
	private String datetime;
	private String datetimetamp;
	private String forwards;
	private String replys;
	/**
	 * check_status is a String, so compare it with string literals using equals, not ==.
	 */
	private String check_status;
	private String reason;
	/**
	 * is_dig and dig_count are separate strings with separate setters, so updating one does not
	 * update the other. After a like, a count of "4" must be set to "5" by the caller.
	 */
	private String is_dig;
	private String dig_count;
	private String eid;
	private ArrayList<Image_listItem> images;

	/**
	 * Arguments are assigned by position, and fifteen of them are Strings. A swapped pair such as
	 * forwards and replys therefore compiles without error, so keep call sites in the declared
	 * order.
	 */
	public EventShowItem(String tid, String uid, String username, String nickname, String userface,
			String content, String datetime, String datetimetamp, String forwards, String replys,
			String check_status, String reason, String is_dig, String dig_count, String eid,
			ArrayList<Image_listItem> images) {
		this.tid = tid;
		this.uid = uid;
		this.username = username;
		this.nickname = nickname;
		this.userface = userface;
		this.content = content;
		this.datetime = datetime;
		this.datetimetamp = datetimetamp;
		this.forwards = forwards;
		this.replys = replys;
		this.check_status = check_status;
		this.reason = reason;
		this.is_dig = is_dig;
		this.dig_count = dig_count;
		this.eid = eid;
		this.images = images;
	}

	public String getTid() {
		return tid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUserface() {
		return userface;
	}

	public void setUserface(String userface) {
		this.userface = userface;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDatetime() {
		return datetime;
	}

	public String getDatetimetamp() {
		return datetimetamp;
	}

	public String getForwards() {
		return forwards;
	}

	public String getReplys() {
		return replys;
	}

	public String getCheck_status() {
		return check_status;
	}

	public void setCheck_status(String check_status) {
		this.check_status = check_status;
	}

	public String getReason() {
		return reason;
	}

	public String getIs_dig() {
		return is_dig;
	}

	public void setIs_dig(String is_dig) {
		this.is_dig = is_dig;
	}

	public String getDig_count() {
		return dig_count;
	}

	public void setDig_count(String dig_count) {
		this.dig_count = dig_count;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	/**
	 * Returns the same list reference the constructor received, so changes made through it show in
	 * this object.
	 */
	public ArrayList<Image_listItem> getImages() {
		return images;
	}
}
