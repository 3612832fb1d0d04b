/*
 * Collects the form values for publishing a new activity: name, type and tag, start and end times,
 * place with coordinates, description, uploaded image ids, fee and payment options, and contact
 * details. Every field is a String with a plain getter and setter, and the bean does no
 * validation. Empty or inconsistent values pass through unchanged, and fields stay null until set.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 发布活动的表单内容
 */
public class ReleaseBean implements Serializable {

	private String name;
	private String type;
	private String tag_id;
	/**
	 * start_time and end_time are not compared here, so an end before the start is stored as
	 * given.
	 */
	private String start_time;
	private String end_time;
	private String address;
	/**
	 * Longitude is declared before latitude here, the reverse of Location's lat,lng order, so take
	 * care when copying between them.
	 */
	private String longitude;
	private String latitude;
	private String content;
	/**
	 * imageids is a single string; nothing here splits or joins multiple ids.
	 */
	private String imageids;
	/**
	 * money is text, so parse it before any arithmetic.
	 */
	private String money;
	private String call_num;
	private String link_member;
	private String pay_money_type;
	/**
	 * is_balance_pay is a string flag, not a boolean, so its values are compared as text.
	 */
	private String is_balance_pay;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTag_id() {
		return tag_id;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageids() {
		return imageids;
	}

	public void setImageids(String imageids) {
		this.imageids = imageids;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCall_num() {
		return call_num;
	}

	public void setCall_num(String call_num) {
		this.call_num = call_num;
	}

	public String getLink_member() {
		return link_member;
	}

	public void setLink_member(String link_member) {
		this.link_member = link_member;
	}

	public String getPay_money_type() {
		return pay_money_type;
	}

	public void setPay_money_type(String pay_money_type) {
		this.pay_money_type = pay_money_type;
	}

	public String getIs_balance_pay() {
		return is_balance_pay;
	}

	public void setIs_balance_pay(String is_balance_pay) {
		this.is_balance_pay = is_balance_pay;
	}
}
