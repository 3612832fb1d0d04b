/*
 * Serializable holder for one record of five string fields: uid, avatar, name, description and a
 * follow flag.
 */
package com.eltetor.bean;

import java.io.Serializable;

public class GoldById implements Serializable {
	private static final long serialVersionUID = -7530203096684339188L;

	/**
	 * Prints all five fields in bracketed name=value form; unset fields show as null.
	 */
	@Override
	public String toString() {
		return "GoldById [uid=" + uid + ", ent_avatar=" + ent_avatar
				+ ", ent_name=" + ent_name + ", ent_desc=" + ent_desc
				+ ", is_follow=" + is_follow + "]";
	}

	/**
	 * Fields are public, so they can be set directly as well as through the setters, which do no
	 * checks.
	 */
	public String uid;
	public String ent_avatar;
	public String ent_name;
	public String ent_desc;
	public String is_follow;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getEnt_avatar() {
		return ent_avatar;
	}

	public void setEnt_avatar(String ent_avatar) {
		this.ent_avatar = ent_avatar;
	}

	public String getEnt_name() {
		return ent_name;
	}

	public void setEnt_name(String ent_name) {
		this.ent_name = ent_name;
	}

	public String getEnt_desc() {
		return ent_desc;
	}

	public void setEnt_desc(String ent_desc) {
		this.ent_desc = ent_desc;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}

}
