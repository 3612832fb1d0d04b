/*
 * Holds one user listed under a brand: id, nickname, address and avatar, all strings. There is
 * only the implicit no-argument constructor, so each field stays null until its setter runs, and
 * code that shows these values must allow for null.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 品牌下的黄金大咖
 */
public class BrandGoldItem implements Serializable {

	private String uid;
	private String nick_name;
	private String user_address;
	private String user_avatar;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getUser_address() {
		return user_address;
	}

	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}
}
