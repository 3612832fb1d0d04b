/*
 * Stores one event record as 33 public String fields, covering identity, text, start and end
 * times, place, several money values, the creating user, and a set of flags and counts. It can be
 * filled all at once through the positional 33-argument constructor, or field by field after the
 * no-arg constructor through setters or direct assignment, which all reach the same storage. No
 * field is validated, parsed or cross-checked, so every value is whatever text the caller
 * supplies. Being Serializable, an instance can be written out whole with Java serialization, and
 * toString prints all 33 fields in declaration order.
 */
package com.eltetor.bean;

import java.io.Serializable;

public class MyEventList implements Serializable {
	/**
	 * The explicit serialVersionUID keeps previously serialized instances readable after
	 * compatible changes such as adding a field; changing this number makes those instances fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 8514057742298746425L;
	/**
	 * Every field is public and mutable, so any holder of a reference can change it without going
	 * through a setter, and the setters add no checks of their own.
	 */
	public String eid;
	public String title;
	public String content;
	/**
	 * start_time_tamp, start_time and start_week are three separate strings, each set on its own;
	 * changing one leaves the other two as they were, so callers that change a start must set all
	 * three, and the end_ fields work the same way.
	 */
	public String start_time_tamp;
	public String start_time;
	public String start_week;
	public String end_time_tamp;
	public String end_time;
	public String end_week;
	public String image;
	public String address;
	/**
	 * money, money_rmb and event_money are three independent strings; this class neither converts
	 * between them nor requires them to agree, and any arithmetic needs the caller to parse them
	 * first.
	 */
	public String money;
	public String money_rmb;
	public String call_num;
	public String event_money;
	/**
	 * event_is_pay and event_order_sn sit side by side with no link enforced, so one can be set
	 * while the other stays null.
	 */
	public String event_is_pay;
	public String event_order_sn;
	/**
	 * The create_user_ fields and create_uid are five independent strings; setting create_uid does
	 * not refresh the other four.
	 */
	public String create_user_name;
	public String create_uid;
	public String create_user_face;
	public String create_user_is_vip;
	public String create_user_is_idcard;
	public String create_user_is_organization;
	/**
	 * Counts such as app_num, play_num and topic_count are text; an empty or non-numeric value is
	 * accepted here and only fails when a caller parses it.
	 */
	public String app_num;
	public String play_num;
	public String topic_count;
	public String is_add;
	/**
	 * The is_ flags are strings rather than booleans, so any value may be stored and callers
	 * decide what counts as set.
	 */
	public String is_pass;
	public String is_collect;
	public String is_hot;
	public String is_now;
	public String event_type;
	public String event_status;

	/**
	 * Assigns each argument to the field of the same name, in the same order as the field
	 * declarations; since all 33 parameters are String, swapping two arguments still compiles and
	 * silently stores values in the wrong fields.
	 */
	public MyEventList(String eid, String title, String content,
			String start_time_tamp, String start_time, String start_week,
			String end_time_tamp, String end_time, String end_week,
			String image, String address, String money, String money_rmb,
			String call_num, String event_money, String event_is_pay,
			String event_order_sn, String create_user_name, String create_uid,
			String create_user_face, String create_user_is_vip,
			String create_user_is_idcard,
			String create_user_is_organization, String app_num,
			String play_num, String topic_count, String is_add, String is_pass,
			String is_collect, String is_hot, String is_now, String event_type,
			String event_status) {
		super();
		this.eid = eid;
		this.title = title;
		this.content = content;
		this.start_time_tamp = start_time_tamp;
		this.start_time = start_time;
		this.start_week = start_week;
		this.end_time_tamp = end_time_tamp;
		this.end_time = end_time;
		this.end_week = end_week;
		this.image = image;
		this.address = address;
		this.money = money;
		this.money_rmb = money_rmb;
		this.call_num = call_num;
		this.event_money = event_money;
		this.event_is_pay = event_is_pay;
		this.event_order_sn = event_order_sn;
		this.create_user_name = create_user_name;
		this.create_uid = create_uid;
		this.create_user_face = create_user_face;
		this.create_user_is_vip = create_user_is_vip;
		this.create_user_is_idcard = create_user_is_idcard;
		this.create_user_is_organization = create_user_is_organization;
		this.app_num = app_num;
		this.play_num = play_num;
		this.topic_count = topic_count;
		this.is_add = is_add;
		this.is_pass = is_pass;
		this.is_collect = is_collect;
		this.is_hot = is_hot;
		this.is_now = is_now;
		this.event_type = event_type;
		this.event_status = event_status;
	}

	/**
	 * Leaves every field null until setters or direct assignment fill it, so a read before that
	 * returns null.
	 */
	public MyEventList() {
		super();
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStart_time_tamp() {
		return start_time_tamp;
	}

	public void setStart_time_tamp(String start_time_tamp) {
		this.start_time_tamp = start_time_tamp;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getStart_week() {
		return start_week;
	}

	public void setStart_week(String start_week) {
		this.start_week = start_week;
	}

	public String getEnd_time_tamp() {
		return end_time_tamp;
	}

	public void setEnd_time_tamp(String end_time_tamp) {
		this.end_time_tamp = end_time_tamp;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getEnd_week() {
		return end_week;
	}

	public void setEnd_week(String end_week) {
		this.end_week = end_week;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMoney_rmb() {
		return money_rmb;
	}

	public void setMoney_rmb(String money_rmb) {
		this.money_rmb = money_rmb;
	}

	public String getCall_num() {
		return call_num;
	}

	public void setCall_num(String call_num) {
		this.call_num = call_num;
	}

	public String getEvent_money() {
		return event_money;
	}

	public void setEvent_money(String event_money) {
		this.event_money = event_money;
	}

	public String getEvent_is_pay() {
		return event_is_pay;
	}

	public void setEvent_is_pay(String event_is_pay) {
		this.event_is_pay = event_is_pay;
	}

	public String getEvent_order_sn() {
		return event_order_sn;
	}

	public void setEvent_order_sn(String event_order_sn) {
		this.event_order_sn = event_order_sn;
	}

	public String getCreate_user_name() {
		return create_user_name;
	}

	public void setCreate_user_name(String create_user_name) {
		this.create_user_name = create_user_name;
	}

	public String getCreate_uid() {
		return create_uid;
	}

	public void setCreate_uid(String create_uid) {
		this.create_uid = create_uid;
	}

	public String getCreate_user_face() {
		return create_user_face;
	}

	public void setCreate_user_face(String create_user_face) {
		this.create_user_face = create_user_face;
	}

	public String getCreate_user_is_vip() {
		return create_user_is_vip;
	}

	public void setCreate_user_is_vip(String create_user_is_vip) {
		this.create_user_is_vip = create_user_is_vip;
	}

	public String getCreate_user_is_idcard() {
		return create_user_is_idcard;
	}

	public void setCreate_user_is_idcard(String create_user_is_idcard) {
		this.create_user_is_idcard = create_user_is_idcard;
	}

	public String getCreate_user_is_organization() {
		return create_user_is_organization;
	}

	public void setCreate_user_is_organization(
			String create_user_is_organization) {
		this.create_user_is_organization = create_user_is_organization;
	}

	public String getApp_num() {
		return app_num;
	}

	public void setApp_num(String app_num) {
		this.app_num = app_num;
	}

	public String getPlay_num() {
		return play_num;
	}

	public void setPlay_num(String play_num) {
		this.play_num = play_num;
	}

	public String getTopic_count() {
		return topic_count;
	}

	public void setTopic_count(String topic_count) {
		this.topic_count = topic_count;
	}

	public String getIs_add() {
		return is_add;
	}

	public void setIs_add(String is_add) {
		this.is_add = is_add;
	}

	public String getIs_pass() {
		return is_pass;
	}

	public void setIs_pass(String is_pass) {
		this.is_pass = is_pass;
	}

	public String getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}

	public String getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(String is_hot) {
		this.is_hot = is_hot;
	}

	public String getIs_now() {
		return is_now;
	}

	public void setIs_now(String is_now) {
		this.is_now = is_now;
	}

	public String getEvent_type() {
		return event_type;
	}

	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}

	public String getEvent_status() {
		return event_status;
	}

	public void setEvent_status(String event_status) {
		this.event_status = event_status;
	}

	/**
	 * Concatenates all fields in declaration order; null fields appear as the text null, and
	 * content is printed whole, so a long content makes a long line.
	 */
	@Override
	public String toString() {
		return "MyEventList [eid=" + eid + ", title=" + title + ", content="
				+ content + ", start_time_tamp=" + start_time_tamp
				+ ", start_time=" + start_time + ", start_week=" + start_week
				+ ", end_time_tamp=" + end_time_tamp + ", end_time=" + end_time
				+ ", end_week=" + end_week + ", image=" + image + ", address="
				+ address + ", money=" + money + ", money_rmb=" + money_rmb
				+ ", call_num=" + call_num + ", event_money=" + event_money
				+ ", event_is_pay=" + event_is_pay + ", event_order_sn="
				+ event_order_sn + ", create_user_name=" + create_user_name
				+ ", create_uid=" + create_uid + ", create_user_face="
				+ create_user_face + ", create_user_is_vip="
				+ create_user_is_vip + ", create_user_is_idcard="
				+ create_user_is_idcard + ", create_user_is_organization="
				+ create_user_is_organization + ", app_num=" + app_num
				+ ", play_num=" + play_num + ", topic_count=" + topic_count
				+ ", is_add=" + is_add + ", is_pass=" + is_pass
				+ ", is_collect=" + is_collect + ", is_hot=" + is_hot
				+ ", is_now=" + is_now + ", event_type=" + event_type
				+ ", event_status=" + event_status + "]";
	}
}
