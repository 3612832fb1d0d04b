package com.eltetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 某个用户发的活动秀
 */
public class UsereEventShowItem implements Serializable {

	private String eid;
	private String tid;
	private String uid;
	private String event_create_uid;
	private String username;
	private String nickname;
	private String userface;
	private String content;
	private String datetime;
	private String datetimetamp;
	private String forwards;
	private String replys;
	private String check_status;
	private String reason;
	private ArrayList<Image_listItem> imagelistitem;

	public UsereEventShowItem(String eid, String tid, String uid, String event_create_uid,
			String username, String nickname, String userface, String content, String datetime,
			String datetimetamp, String forwards, String replys, String check_status,
			String reason, ArrayList<Image_listItem> imagelistitem) {
		this.eid = eid;
		this.tid = tid;
		this.uid = uid;
		this.event_create_uid = event_create_uid;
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
		this.imagelistitem = imagelistitem;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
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

	public String getEvent_create_uid() {
		return event_create_uid;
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

	public ArrayList<Image_listItem> getImagelistitem() {
		return imagelistitem;
	}
}
