/*
 * Holds one activity record in 44 instance fields, nearly all strings plus one list of
 * Image_listItem objects, and can be filled either field by field through setters or all at once
 * through the all-arguments constructor. All fields except images are private, so outside code
 * reaches them only through the accessors, while images can also be assigned directly. No value is
 * validated or converted, and toString prints every field in declaration order. Compared with
 * GoldEventItem it names the image list images, adds event_category_icon_width and
 * event_category_icon_height, and has no event_read_count.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动列表
 */
public class GoldEventList  implements Serializable{
	/**
	 * Keeping this identifier unchanged lets instances serialized by one build be read by another
	 * after compatible changes; altering it makes earlier serialized data fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -1613483365706810678L;
	
	/**
	 * eid is stored as a string like every other scalar field here, and this class enforces no
	 * uniqueness or non-empty rule on it.
	 */
	private String eid;
	private String title;
	private String content;
	/**
	 * The _tamp, _time and _week strings for start, end and post are set independently; nothing
	 * here derives one from another, so keeping them consistent falls to whoever fills them.
	 */
	private String start_time_tamp;
	private String start_time;
	private String start_week;
	
	private String end_time_tamp;
	private String end_time;
	private String end_week;
	private String post_time;
	private String post_time_tamp;
	private String image;
	private String address;
	/**
	 * money, money_rmb and event_money are held as text, so arithmetic needs parsing by the
	 * caller, which must also cope with null or non-numeric values because no format check happens
	 * here.
	 */
	private String money;
	private String money_rmb;
	private String call_num;

	private String event_money;// 活动金额
	private String event_check_status;
	private String event_is_pay;
	private String event_order_sn;//活动订单号
	private String create_user_name;
	private String create_uid;
	private String create_user_face;
	private String create_user_is_vip;
	private String create_user_is_idcard;
	private String create_user_is_organization;
	/**
	 * Counts like app_num, play_num and topic_count are strings, so a text comparison ranks "100"
	 * before "25"; convert them to numbers before sorting or comparing.
	 */
	private String app_num;//活动报名人数
	private String play_num;
	private String topic_count;
	/**
	 * The is_ flags are strings, not booleans, so checks on them must compare string values and
	 * allow for null, since no default is set.
	 */
	private String is_add;
	private String is_pass;
	private String is_collect;
	private String is_hot;
	
	private String is_now;
	private String event_type;
	private String event_status;
	private String event_show_status;
	private String event_share_url;
	
	/**
	 * images is the only public field in this class, so it can be replaced or mutated without
	 * going through setImages; serializing an instance with a non-null list also requires every
	 * element to be serializable.
	 */
	public ArrayList<Image_listItem> images;
	private String event_category_id;
	private String event_category_name;
	private String event_category_icon;
	/**
	 * The icon width and height are strings as well; code that needs numbers must parse them and
	 * handle null, since neither the constructor nor the setters check them.
	 */
	private String event_category_icon_width;
	private String event_category_icon_height;
	
	/**
	 * Leaves every field null. Declaring the full constructor removes Java's implicit no-argument
	 * constructor, so this one is what keeps new GoldEventList() and reflective no-argument
	 * creation working.
	 */
	public GoldEventList() {
		super();
		
	}

	/**
	 * Assigns each parameter to the field of the same name, in declaration order. With 44
	 * parameters that are almost all String, swapping two arguments, for example start_time and
	 * start_week, still compiles and silently stores each value in the other field, so check
	 * argument order against this signature when calling it.
	 */
	public GoldEventList(String eid, String title, String content, String start_time_tamp, String start_time,
			String start_week, String end_time_tamp, String end_time, String end_week, String post_time,
			String post_time_tamp, String image, String address, String money, String money_rmb, String call_num,
			String event_money, String event_check_status, String event_is_pay, String event_order_sn,
			String create_user_name, String create_uid, String create_user_face, String create_user_is_vip,
			String create_user_is_idcard, String create_user_is_organization, String app_num, String play_num,
			String topic_count, String is_add, String is_pass, String is_collect, String is_hot, String is_now,
			String event_type, String event_status, String event_show_status, String event_share_url,
			ArrayList<Image_listItem> images, String event_category_id, String event_category_name,
			String event_category_icon, String event_category_icon_width, String event_category_icon_height) {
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
		this.post_time = post_time;
		this.post_time_tamp = post_time_tamp;
		this.image = image;
		this.address = address;
		this.money = money;
		this.money_rmb = money_rmb;
		this.call_num = call_num;
		this.event_money = event_money;
		this.event_check_status = event_check_status;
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
		this.event_show_status = event_show_status;
		this.event_share_url = event_share_url;
		// The list reference is stored as given, so the caller and this object share one list and
		// later changes to it appear here.
		this.images = images;
		this.event_category_id = event_category_id;
		this.event_category_name = event_category_name;
		this.event_category_icon = event_category_icon;
		this.event_category_icon_width = event_category_icon_width;
		this.event_category_icon_height = event_category_icon_height;
	}

	/**
	 * The accessors below are plain pass-throughs; each getter returns exactly what was stored,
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
	public ArrayList<Image_listItem> getImages() {
		return images;
	}
	/**
	 * Like the constructor, keeps the given list rather than a copy; passing null clears it.
	 */
	public void setImages(ArrayList<Image_listItem> images) {
		this.images = images;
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
	 * These return the stored text unchanged, with no unit, default or conversion applied.
	 */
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
	 * Concatenates all 44 fields, including the icon width and height, so null values print as the
	 * word null and images is rendered by ArrayList.toString through each element's own toString.
	 */
	@Override
	public String toString() {
		return "GoldEventList [eid=" + eid + ", title=" + title + ", content=" + content + ", start_time_tamp="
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
				+ ", images=" + images + ", event_category_id=" + event_category_id + ", event_category_name="
				+ event_category_name + ", event_category_icon=" + event_category_icon + ", event_category_icon_width="
				+ event_category_icon_width + ", event_category_icon_height=" + event_category_icon_height + "]";
	}
	
	
	
	
}
