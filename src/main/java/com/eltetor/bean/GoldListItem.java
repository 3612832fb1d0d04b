/*
 * Holds four public String fields, each with a plain getter and setter, plus a toString that
 * prints all four. No constructor is declared, so every field starts null until setters or direct
 * field writes fill it.
 */
package com.eltetor.bean;

import java.io.Serializable;

public class GoldListItem implements Serializable{

	/**
	 * A fixed serialVersionUID lets instances serialized before a compatible field change still be
	 * read back.
	 */
	private static final long serialVersionUID = -3226249895428073212L;
	
	
	public String com_uid;
	public String com_avatar;
	public String com_name;
	public String is_recommend;
	public String getCom_uid() {
		return com_uid;
	}
	public void setCom_uid(String com_uid) {
		this.com_uid = com_uid;
	}
	public String getCom_avatar() {
		return com_avatar;
	}
	public void setCom_avatar(String com_avatar) {
		this.com_avatar = com_avatar;
	}
	public String getCom_name() {
		return com_name;
	}
	public void setCom_name(String com_name) {
		this.com_name = com_name;
	}
	public String getIs_recommend() {
		return is_recommend;
	}
	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}
	@Override
	public String toString() {
		return "GoldListItem [com_uid=" + com_uid + ", com_avatar="
				+ com_avatar + ", com_name=" + com_name + ", is_recommend="
				+ is_recommend + "]";
	}
	 
	
	
	
}
