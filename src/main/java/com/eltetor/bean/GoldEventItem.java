/*
 * Holds one activity record as a flat set of text values plus a list of Image_listItem objects,
 * with no logic beyond storing and returning them. Every field except event_read_count is public
 * and also has a getter and setter, so direct field access and the accessors read and write the
 * same storage. Nothing is validated, converted or defaulted: fields start as null and keep
 * whatever value was last assigned. toString gives a single-line dump for logging, and
 * Serializable lets instances be written with Java object serialization.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动列表
 */
public class GoldEventItem implements Serializable {
	/**
	 * Fixed stream identifier for Java serialization: while it stays the same, bytes written by
	 * one build can be read by another even after compatible field changes, and changing it makes
	 * earlier serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1996940653010862535L;

	/**
	 * Because this field and its peers are public, code can bypass the setters entirely, so any
	 * rule later added inside a setter would not apply to direct assignments.
	 */
	public String eid;
	
	public String title;
	public String content;
	/**
	 * start_time_tamp, start_time and start_week are three independent strings and no code here
	 * derives one from another, so any consistency between them, and between the end_ and post_
	 * groups, has to come from whoever fills them.
	 */
	public String start_time_tamp;
	public String start_time;
	public String start_week;
	
	public String end_time_tamp;
	public String end_time;
	public String end_week;
	public String post_time;
	public String post_time_tamp;
	public String image;
	public String address;
	/**
	 * Amounts such as money, money_rmb and event_money are kept as text; a caller doing arithmetic
	 * has to parse them itself and handle null or non-numeric values, since nothing here checks
	 * the format.
	 */
	public String money;
	public String money_rmb;
	public String call_num;

	public String event_money;// 活动金额
	public String event_check_status;
	public String event_is_pay;
	public String event_order_sn;//活动订单号
	public String create_user_name;
	public String create_uid;
	public String create_user_face;
	public String create_user_is_vip;
	public String create_user_is_idcard;
	public String create_user_is_organization;
	/**
	 * Counts such as app_num, play_num and topic_count are strings too, so sorting or comparing
	 * them as text puts "10" before "9"; parse them first whenever numeric order matters.
	 */
	public String app_num;//活动报名人数
	public String play_num;
	public String topic_count;
	/**
	 * The is_ and create_user_is_ flags are strings rather than booleans, so tests on them must
	 * compare string values and guard against null, because no default is assigned.
	 */
	public String is_add;
	public String is_pass;
	public String is_collect;
	public String is_hot;
	
	public String is_now;
	public String event_type;
	public String event_status;
	public String event_show_status;
	public String event_share_url;
	
	/**
	 * Serializing an instance with a non-null image_list also serializes each element, so
	 * Image_listItem objects must themselves be serializable or writeObject throws
	 * NotSerializableException.
	 */
	public ArrayList<Image_listItem> image_list;
	public String event_category_id;
	public String event_category_name;
	public String event_category_icon;
	
	

	/**
	 * The accessors below are plain pass-throughs: each getter returns exactly what was stored,
	 * including null when nothing was set.
	 */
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
	
	public String getPost_time() {
		return post_time;
	}
	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}
	public String getPost_time_tamp() {
		return post_time_tamp;
	}
	public void setPost_time_tamp(String post_time_tamp) {
		this.post_time_tamp = post_time_tamp;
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
	public String getEvent_check_status() {
		return event_check_status;
	}
	public void setEvent_check_status(String event_check_status) {
		this.event_check_status = event_check_status;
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
	public void setCreate_user_is_organization(String create_user_is_organization) {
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
	public String getEvent_show_status() {
		return event_show_status;
	}
	public void setEvent_show_status(String event_show_status) {
		this.event_show_status = event_show_status;
	}
	public String getEvent_share_url() {
		return event_share_url;
	}
	public void setEvent_share_url(String event_share_url) {
		this.event_share_url = event_share_url;
	}
	public ArrayList<Image_listItem> getImage_list() {
		return image_list;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later additions or removals on that list
	 * show up through getImage_list and in toString.
	 */
	public void setImage_list(ArrayList<Image_listItem> image_list) {
		this.image_list = image_list;
	}
	public String getEvent_category_id() {
		return event_category_id;
	}
	public void setEvent_category_id(String event_category_id) {
		this.event_category_id = event_category_id;
	}
	public String getEvent_category_name() {
		return event_category_name;
	}
	public void setEvent_category_name(String event_category_name) {
		this.event_category_name = event_category_name;
	}
	public String getEvent_category_icon() {
		return event_category_icon;
	}
	public void setEvent_category_icon(String event_category_icon) {
		this.event_category_icon = event_category_icon;
	}
	/**
	 * Builds the text by string concatenation, so null fields print as the word null, and
	 * image_list is rendered through ArrayList.toString, which calls toString on each element.
	 */
	@Override
	public String toString() {
		return "GoldEventItem [eid=" + eid + ", title=" + title + ", content=" + content + ", start_time_tamp="
				+ start_time_tamp + ", start_time=" + start_time + ", start_week=" + start_week + ", end_time_tamp="
				+ end_time_tamp + ", end_time=" + end_time + ", end_week=" + end_week + ", post_time=" + post_time
				+ ", post_time_tamp=" + post_time_tamp + ", image=" + image + ", address=" + address + ", money="
				+ money + ", money_rmb=" + money_rmb + ", call_num=" + call_num + ", event_money=" + event_money
				+ ", event_check_status=" + event_check_status + ", event_is_pay=" + event_is_pay + ", event_order_sn="
				+ event_order_sn + ", create_user_name=" + create_user_name + ", create_uid=" + create_uid
				+ ", create_user_face=" + create_user_face + ", create_user_is_vip=" + create_user_is_vip
				+ ", create_user_is_idcard=" + create_user_is_idcard + ", create_user_is_organization="
				+ create_user_is_organization + ", app_num=" + app_num + ", play_num=" + play_num + ", topic_count="
				+ topic_count + ", is_add=" + is_add + ", is_pass=" + is_pass + ", is_collect=" + is_collect
				+ ", is_hot=" + is_hot + ", is_now=" + is_now + ", event_type=" + event_type + ", event_status="
				+ event_status + ", event_show_status=" + event_show_status + ", event_share_url=" + event_share_url
				+ ", image_list=" + image_list + ", event_category_id=" + event_category_id + ", event_category_name="
				+ event_category_name + ", event_category_icon=" + event_category_icon + "]";
	}
	
	/**
	 * Unlike the other fields this one is private, so it is reachable only through its accessors,
	 * and it is declared after toString and does not appear in its output.
	 */
	private String event_read_count;

	public String getEvent_read_count() {
		return event_read_count;
	}
	public void setEvent_read_count(String event_read_count) {
		this.event_read_count = event_read_count;
	}
	
	
	
	
}
