/*
 * Groups an id, an avatar, a follow flag and a count with a list of GoldEventItem values into one
 * Serializable record. Instances are built either all at once through the five-argument
 * constructor, or empty and then filled through setters or direct writes to the public fields.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoldandEvent implements Serializable {

	/**
	 * 活动商家列表（活动）
	 */
	private static final long serialVersionUID = -7476707006099663762L;

	public String ent_uid;
	public String ent_avatar;
	public String is_follow;
	public String event_doing_count;
	/**
	 * Serializing this object also serializes each list element, so it only succeeds if every
	 * GoldEventItem in the list is serializable.
	 */
	public ArrayList<GoldEventItem> goldevenitem;

	public GoldandEvent(String ent_uid, String ent_avatar, String is_follow,
			String event_doing_count, ArrayList<GoldEventItem> goldevenitem) {
		super();
		this.ent_uid = ent_uid;
		this.ent_avatar = ent_avatar;
		this.is_follow = is_follow;
		this.event_doing_count = event_doing_count;
		// Keeps the caller's list reference itself, so later changes to that list show up here.
		this.goldevenitem = goldevenitem;
	}

	public GoldandEvent() {
		super();
	}

	public String getEnt_uid() {
		return ent_uid;
	}

	public void setEnt_uid(String ent_uid) {
		this.ent_uid = ent_uid;
	}

	public String getEnt_avatar() {
		return ent_avatar;
	}

	public void setEnt_avatar(String ent_avatar) {
		this.ent_avatar = ent_avatar;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}

	public String getEvent_doing_count() {
		return event_doing_count;
	}

	public void setEvent_doing_count(String event_doing_count) {
		this.event_doing_count = event_doing_count;
	}

	public ArrayList<GoldEventItem> getGoldevenitem() {
		return goldevenitem;
	}

	public void setGoldevenitem(ArrayList<GoldEventItem> goldevenitem) {
		this.goldevenitem = goldevenitem;
	}

	@Override
	public String toString() {
		return "GoldandEvent [ent_uid=" + ent_uid + ", ent_avatar="
				+ ent_avatar + ", is_follow=" + is_follow
				+ ", event_doing_count=" + event_doing_count + ", goldevenitem="
				+ goldevenitem + "]";
	}

}
