/*
 * Holds one entry of a user's list of posted events as plain mutable state: identity, title and
 * text, start, end and post times, place, money amounts, creator details, counters, status flags,
 * sharing and category data, and a list of image entries. Every scalar is a String, and each
 * accessor only reads or replaces its one field, so no value is checked, parsed or kept in step
 * with another. The item and its nested image entries are Serializable, so a whole item can be
 * written out and read back as one object.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的发布列表的子项bean
 */

public class MyReleaseItem implements Serializable{
	/**
	 * Fixed serial version id: while it stays the same, copies serialized before a compatible
	 * change such as an added field still load, with the new field null; changing it makes older
	 * copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -5229264859758323467L;

	/**
	 * Identifier of the item, held as text; nothing here checks that it is present or unique.
	 */
	private String eid;
	private String title;
	private String content;
	/**
	 * The start is held three ways: a _tamp string, a start_time string and a weekday string. Each
	 * has its own setter, so nothing keeps them in agreement, and a caller that sets one must set
	 * the others itself.
	 */
	private String start_time_tamp;
	private String start_time;
	private String start_week;
	/**
	 * The end time repeats the start's three-field pattern, and nothing here checks that the end
	 * comes after the start.
	 */
	private String end_time_tamp;
	private String end_time;
	private String end_week;
	/**
	 * Posting time, with post_time_tamp below as its paired _tamp form; both stay null until set.
	 */
	private String post_time;
	private String post_time_tamp;
	private String image;
	/**
	 * Distance is text like every other value here, so sorting items by it needs parsing first;
	 * compared as text, "10" sorts before "9".
	 */
	private String distance;
	private String address;
	/**
	 * There are three amount fields here plus event_money below, all text and set independently.
	 * Arithmetic needs parsing: Double.parseDouble throws NullPointerException on null and
	 * NumberFormatException on non-numeric text.
	 */
	private String money_real;
	private String money;
	private String money_rmb;
	private String call_num;
	private String event_money;
	private String event_check_status;
	private String event_is_pay;
	private String event_order_sn;
	/**
	 * Coordinates are strings too, so map or distance work needs the same parsing and null
	 * handling as the money fields.
	 */
	private String event_longitude;
	private String event_latitude;
	private String create_user_name;
	private String create_uid;
	private String create_user_face;
	/**
	 * Creator flags are strings, not booleans, so tests must use equals on the expected text; ==
	 * on String compares references and can fail for equal text.
	 */
	private String create_user_is_vip;
	private String create_user_is_idcard;
	private String create_user_is_organization;
	/**
	 * Counts such as app_num, play_num and topic_count are text, so changing one locally means
	 * parsing it, adding, and writing it back with its setter.
	 */
	private String app_num;
	private String play_num;
	/**
	 * The is_ fields are further string flags and follow the same equals-only comparison rule as
	 * the creator flags.
	 */
	private String is_hot;
	private String topic_count;
	private String is_now;
	private String is_add;
	private String is_pass;
	private String is_collect;
	private String is_follow;
	private String event_type;
	private String event_status;

	private String event_share_url;
	private String event_show_status;

    /**
     * Category fields, with the icon's width and height as strings; any layout that sizes the icon
     * from them has to parse both.
     */
    private String event_category_id;
    private String event_category_name;
    private String event_category_icon;
    private String event_category_icon_width;
    private String event_category_icon_height;


	/**
	 * Images of the item; null until setImage_list is called, and an empty list is distinct from
	 * null, so readers must check for both.
	 */
	private List<ImageListBean> image_list;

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

	/**
	 * Accessor names keep the field's underscores, so JavaBeans introspection reports the property
	 * as start_time_tamp, not a camel-case name.
	 */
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

	public String getMoney_real() {
		return money_real;
	}

	public void setMoney_real(String money_real) {
		this.money_real = money_real;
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

	public String getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(String is_hot) {
		this.is_hot = is_hot;
	}

	public String getTopic_count() {
		return topic_count;
	}

	public void setTopic_count(String topic_count) {
		this.topic_count = topic_count;
	}

	public String getIs_now() {
		return is_now;
	}

	public void setIs_now(String is_now) {
		this.is_now = is_now;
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

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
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

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getEvent_share_url() {
		return event_share_url;
	}

	public void setEvent_share_url(String event_share_url) {
		this.event_share_url = event_share_url;
	}

	public String getEvent_show_status() {
		return event_show_status;
	}

	public void setEvent_show_status(String event_show_status) {
		this.event_show_status = event_show_status;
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

	public String getEvent_category_icon_width() {
		return event_category_icon_width;
	}

	public void setEvent_category_icon_width(String event_category_icon_width) {
		this.event_category_icon_width = event_category_icon_width;
	}

	public String getEvent_category_icon_height() {
		return event_category_icon_height;
	}

	public void setEvent_category_icon_height(String event_category_icon_height) {
		this.event_category_icon_height = event_category_icon_height;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it change this item.
	 */
	public List<ImageListBean> getImage_list() {
		return image_list;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show up
	 * here. Serializing this item also needs the list's own class to be Serializable.
	 */
	public void setImage_list(List<ImageListBean> image_list) {
		this.image_list = image_list;
	}

	/**
	 * One image entry: its image string plus width and height as strings. Being static, it holds
	 * no reference to an enclosing item and can be built on its own. It declares no
	 * serialVersionUID, so the runtime derives one from the class shape, and changing its fields
	 * can stop older serialized copies from loading.
	 */
	public static class ImageListBean implements Serializable {

		private String image_original;
		private String image_width;
		private String image_height;

		public String getImage_original() {
			return image_original;
		}

		public void setImage_original(String image_original) {
			this.image_original = image_original;
		}

		public String getImage_width() {
			return image_width;
		}

		public void setImage_width(String image_width) {
			this.image_width = image_width;
		}

		public String getImage_height() {
			return image_height;
		}

		public void setImage_height(String image_height) {
			this.image_height = image_height;
		}
	}
}
