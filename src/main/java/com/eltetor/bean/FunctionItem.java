/*
 * Serializable data holder for one record: a titled item with start and end times, location,
 * pricing, creator details, status flags, an image list and a set of payment parameters. Every
 * scalar value is kept as a String. None of the accessors validate, convert or copy anything, so
 * callers own parsing and null checks. Instances are built either through the long positional
 * constructor or through the no-arg constructor followed by setters, and the two paths leave
 * different fields unset. toString renders most fields as name='value' text.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FunctionItem implements Serializable {
	/**
	 * Fixed stream version for Java serialization. Changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException. Adding or removing fields while
	 * keeping it lets old streams still load, with absent fields left at Java defaults.
	 */
	private static final long serialVersionUID = 3438198482878169057L;
	private String eid;
	private String title;
	private String content;
	/**
	 * Start and end each carry three separate strings (the _tamp value, a time text and a week
	 * text) that are set independently, and nothing here keeps them consistent with one another.
	 */
	private String start_time_tamp;
	private String start_time;
	private String start_week;
	private String end_time_tamp;
	private String end_time;
	private String end_week;
	private String image;
	private String address;
	/**
	 * Money-related values such as money, money_rmb, event_money, and later pay_amount, total_fee
	 * and money_coin, are plain strings with no parsing or unit handling here. Arithmetic on them
	 * needs a parse step that copes with null and non-numeric text.
	 */
	private String money;
	private String money_rmb;
	private String call_num;
	private String event_money;
	private String event_is_pay;
	private String event_order_sn;
	private String create_user_name;
	private String create_uid;
	private String create_user_face;
	private String create_user_is_vip;
	private String create_user_is_idcard;
	private String create_user_is_organization;
	private String app_num;
	private String play_num;
	private String topic_count;
	private String is_add;
	private String is_pass;
	private String is_collect;
	private String is_hot;
	private String is_now;
	private String event_type;
	private String event_status;
	private String event_check_status;
	private String event_user_make_status;
	private String event_user_make_msg;
	private String event_show_status;
	private String event_is_jump;
	private String post_time;
	private String event_category_id;
	private String event_share_url;
	/**
	 * Coordinates are strings too. In the full constructor they are the last two parameters, after
	 * it_b_pay, not at the position their declaration here suggests.
	 */
	private String event_longitude;
	private String event_latitude;
	/**
	 * Public, so it can be read or replaced directly as well as through the accessors. Java
	 * serialization writes this list along with the object, which requires each element to be
	 * serializable, or writeObject throws NotSerializableException.
	 */
	public ArrayList<Image_listItem> image_list;
	/**
	 * These eight payment fields start as empty strings rather than null when built with new.
	 * Field initializers do not run during Java deserialization, so a field absent from an older
	 * stream comes back null. Passing null to the full constructor or a setter also replaces the
	 * empty default.
	 */
	private String order_sn="";
	private String pay_amount="";
	private String out_trade_no="";
	private String total_fee = "";
	private String subject="";
	private String body="";
	private String notify_url="";
	private String it_b_pay="";
	
	/**
	 * The next five fields are not parameters of the full constructor and are not printed by
	 * toString, so they are reachable only through their own setters and getters. The first four
	 * stay null until set.
	 */
	private String event_read_count;
	private String action_type;
	private String pay_money_type;
	private String money_coin;
	/**
	 * Only field among these five with a non-null default.
	 */
	private String event_category_name ="";
	
	public String getPay_money_type() {
		return pay_money_type;
	}
	public void setPay_money_type(String pay_money_type) {
		this.pay_money_type = pay_money_type;
	}

	public String getMoney_coin() {
		return money_coin;
	}
	public void setMoney_coin(String money_coin) {
		this.money_coin = money_coin;
	}

	public String getEvent_longitude() {
		return event_longitude;
	}
	public void setEvent_longitude(String event_longitude) {
		this.event_longitude = event_longitude;
	}
	public String getEvent_latitude() {
		return event_latitude;
	}
	public void setEvent_latitude(String event_latitude) {
		this.event_latitude = event_latitude;
	}
	/**
	 * Static accessor exposing the serialization version constant; it reads no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	/**
	 * Returns the identifier exactly as stored, null if it was never set.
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
	/**
	 * The is_ flags are strings, not booleans, so callers must compare them with equals on the
	 * expected text rather than ==, and must allow for null.
	 */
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
	public String getEvent_check_status() {
		return event_check_status;
	}
	public void setEvent_check_status(String event_check_status) {
		this.event_check_status = event_check_status;
	}
	public String getEvent_user_make_status() {
		return event_user_make_status;
	}
	public void setEvent_user_make_status(String event_user_make_status) {
		this.event_user_make_status = event_user_make_status;
	}
	public String getEvent_user_make_msg() {
		return event_user_make_msg;
	}
	public void setEvent_user_make_msg(String event_user_make_msg) {
		this.event_user_make_msg = event_user_make_msg;
	}
	public String getEvent_show_status() {
		return event_show_status;
	}
	public void setEvent_show_status(String event_show_status) {
		this.event_show_status = event_show_status;
	}
	public String getEvent_is_jump() {
		return event_is_jump;
	}
	public void setEvent_is_jump(String event_is_jump) {
		this.event_is_jump = event_is_jump;
	}
	public String getPost_time() {
		return post_time;
	}
	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}
	public String getEvent_category_id() {
		return event_category_id;
	}
	public void setEvent_category_id(String event_category_id) {
		this.event_category_id = event_category_id;
	}
	public String getEvent_share_url() {
		return event_share_url;
	}
	public void setEvent_share_url(String event_share_url) {
		this.event_share_url = event_share_url;
	}
	/**
	 * Returns the stored list itself, or null if none was set, so changes made to the returned
	 * list change this object and callers iterating it must null-check first.
	 */
	public ArrayList<Image_listItem> getImage_list() {
		return image_list;
	}

	/**
	 * Stores the caller's list without copying, so later changes the caller makes to that list
	 * show through this object.
	 */
	public void setImage_list(ArrayList<Image_listItem> image_list) {
		this.image_list = image_list;
	}

	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getPay_amount() {
		return pay_amount;
	}
	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}
	public String getOut_trade_no() {
		return out_trade_no;
	}
	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
	public String getTotal_fee() {
		return total_fee;
	}
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getNotify_url() {
		return notify_url;
	}
	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}
	public String getIt_b_pay() {
		return it_b_pay;
	}
	public void setIt_b_pay(String it_b_pay) {
		this.it_b_pay = it_b_pay;
	}
	
	
	/**
	 * Builds one line of name='value' pairs following field declaration order from eid through
	 * event_latitude, then image_list and the payment fields. Null values print as the text null.
	 * image_list prints through ArrayList's own toString, for example [a, b] using each element's
	 * toString. The five fields declared after it_b_pay are left out.
	 */
	@Override
	public String toString() {
		return "FunctionItem{" +
				"eid='" + eid + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", start_time_tamp='" + start_time_tamp + '\'' +
				", start_time='" + start_time + '\'' +
				", start_week='" + start_week + '\'' +
				", end_time_tamp='" + end_time_tamp + '\'' +
				", end_time='" + end_time + '\'' +
				", end_week='" + end_week + '\'' +
				", image='" + image + '\'' +
				", address='" + address + '\'' +
				", money='" + money + '\'' +
				", money_rmb='" + money_rmb + '\'' +
				", call_num='" + call_num + '\'' +
				", event_money='" + event_money + '\'' +
				", event_is_pay='" + event_is_pay + '\'' +
				", event_order_sn='" + event_order_sn + '\'' +
				", create_user_name='" + create_user_name + '\'' +
				", create_uid='" + create_uid + '\'' +
				", create_user_face='" + create_user_face + '\'' +
				", create_user_is_vip='" + create_user_is_vip + '\'' +
				", create_user_is_idcard='" + create_user_is_idcard + '\'' +
				", create_user_is_organization='" + create_user_is_organization + '\'' +
				", app_num='" + app_num + '\'' +
				", play_num='" + play_num + '\'' +
				", topic_count='" + topic_count + '\'' +
				", is_add='" + is_add + '\'' +
				", is_pass='" + is_pass + '\'' +
				", is_collect='" + is_collect + '\'' +
				", is_hot='" + is_hot + '\'' +
				", is_now='" + is_now + '\'' +
				", event_type='" + event_type + '\'' +
				", event_status='" + event_status + '\'' +
				", event_check_status='" + event_check_status + '\'' +
				", event_user_make_status='" + event_user_make_status + '\'' +
				", event_user_make_msg='" + event_user_make_msg + '\'' +
				", event_show_status='" + event_show_status + '\'' +
				", event_is_jump='" + event_is_jump + '\'' +
				", post_time='" + post_time + '\'' +
				", event_category_id='" + event_category_id + '\'' +
				", event_share_url='" + event_share_url + '\'' +
				", event_longitude='" + event_longitude + '\'' +
				", event_latitude='" + event_latitude + '\'' +
				", image_list=" + image_list +
				", order_sn='" + order_sn + '\'' +
				", pay_amount='" + pay_amount + '\'' +
				", out_trade_no='" + out_trade_no + '\'' +
				", total_fee='" + total_fee + '\'' +
				", subject='" + subject + '\'' +
				", body='" + body + '\'' +
				", notify_url='" + notify_url + '\'' +
				", it_b_pay='" + it_b_pay + '\'' +
				'}';
	}

	/**
	 * Leaves every field at its declared default: null for most, and an empty string for the eight
	 * payment fields and event_category_name. Setters then fill in the rest.
	 */
	public FunctionItem() {
		super();
	}
	/**
	 * Positional constructor taking 52 arguments, all String except image_list. Because almost
	 * every parameter shares one type, the compiler cannot catch two swapped arguments, so call
	 * sites must follow this exact order, which ends with longitude then latitude. Passed values,
	 * including null, overwrite the payment defaults, and image_list is stored by reference.
	 */
	public FunctionItem(String eid, String title, String content, String start_time_tamp, String start_time,
			String start_week, String end_time_tamp, String end_time, String end_week, String image, String address,
			String money, String money_rmb, String call_num, String event_money, String event_is_pay,
			String event_order_sn, String create_user_name, String create_uid, String create_user_face,
			String create_user_is_vip, String create_user_is_idcard, String create_user_is_organization,
			String app_num, String play_num, String topic_count, String is_add, String is_pass, String is_collect,
			String is_hot, String is_now, String event_type, String event_status, String event_check_status,
			String event_user_make_status, String event_user_make_msg, String event_show_status,
			String event_is_jump, String post_time, String event_category_id, String event_share_url,
			ArrayList<Image_listItem> image_list,
			String order_sn,
			String pay_amount,
			String out_trade_no,
			String total_fee,
			String subject,
			String body,
			String notify_url,
			String it_b_pay,
			String event_longitude,
			String event_latitude
			) {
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
		this.event_check_status = event_check_status;
		this.event_user_make_status = event_user_make_status;
		this.event_user_make_msg = event_user_make_msg;
		this.event_show_status = event_show_status;
		this.event_is_jump = event_is_jump;
		this.post_time = post_time;
		this.event_category_id = event_category_id;
		this.event_share_url = event_share_url;
		this.image_list = image_list;
		this.order_sn=order_sn;
		this.pay_amount=pay_amount;
		this.out_trade_no=out_trade_no;
		this.total_fee=total_fee;
		this.subject=subject;
		this.body=body;
		this.notify_url=notify_url;
		this.it_b_pay=it_b_pay;
		this.event_longitude=event_longitude;
		this.event_latitude=event_latitude;
	}
	public String getEvent_read_count() {
		return event_read_count;
	}
	public void setEvent_read_count(String event_read_count) {
		this.event_read_count = event_read_count;
	}
	public String getAction_type() {
		return action_type;
	}
	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}
	/**
	 * Returns an empty string rather than null unless a setter or deserialization put null here.
	 */
	public String getEvent_category_name() {
		return event_category_name;
	}
	public void setEvent_category_name(String event_category_name) {
		this.event_category_name = event_category_name;
	}
}
