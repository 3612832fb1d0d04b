/*
 * Groups a brand's id, name, logo, follow flag and active-event count with a list of GoldEventItem
 * entries. The fields are public and are also reachable through the getters and setters. The class
 * has no Jackson annotations, so any name-based mapping must match these field names exactly as
 * spelled, including goldevenitem.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandandEvent implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
	 * class; change it only when old stored forms must be rejected.
	 */
	private static final long serialVersionUID = -7598445367471322653L;
	public String brand_uid;
	public String brand_name;
	public String brand_logo;
	public String is_follow;
	public String event_doing_count;
	/**
	 * Declared as a concrete ArrayList, so the setter accepts only an ArrayList, not any List.
	 */
	public ArrayList<GoldEventItem>goldevenitem;
	
	public String getBrand_uid() {
		return brand_uid;
	}
	public void setBrand_uid(String brand_uid) {
		this.brand_uid = brand_uid;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getBrand_logo() {
		return brand_logo;
	}
	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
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
		return "BrandandEvent [brand_uid=" + brand_uid + ", brand_name="
				+ brand_name + ", brand_logo=" + brand_logo + ", is_follow="
				+ is_follow + ", event_doing_count=" + event_doing_count
				+ ", goldevenitem=" + goldevenitem + "]";
	}
	
	
}
