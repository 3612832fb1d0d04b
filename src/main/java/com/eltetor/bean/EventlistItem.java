/*
 * Holds one event record as String fields plus a list of Image_listItem entries, with no logic
 * beyond storing and returning values. Objects are filled by the 36-argument constructor, by
 * setters, or by writing fields directly, since every instance field is public. Nothing is
 * validated or converted: times, counts, amounts and flags all stay as text, so any parsing
 * happens in the caller. toString renders most fields for logging, and Serializable lets the whole
 * object, including its image list, go through Java serialization.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * @ClassName:EventlistItem
 * @PackageName:com.eltetor.bean
 *
 */
public class EventlistItem implements Serializable{
	
	/**
	 * Fixed stream id for Java serialization; keeping it at 1L lets objects written before a
	 * recompile be read back, as long as field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Declared first but left out of the full constructor and of toString, so it stays null unless
	 * setIs_follow or a direct field write sets it.
	 */
	public String is_follow;
	
	/**
	 * 活动id
	 */
	public  String eid; 	
	/**
	 * 标题
	 */
	public  String title; 	
	/**
	 * 内容
	 */
	public  String content; 	
	/**
	 * 开始时间时间戳
	 */
	public  String start_time_tamp; 	
	/**
	 * 开始时间
	 */
	public  String start_time; 	
	/**
	 * 开始星期
	 */
	public  String start_week; 	
	/**
	 * 结束时间戳
	 */
	public  String end_time_tamp; 	
	/**
	 * 结束时间
	 */
	public  String end_time; 	
	/**
	 * 结束星期
	 */
	public String end_week; 	
	/**
	 * 第一张图片
	 */
	public  String image; 	
	/**
	 * 地址
	 */
	public  String address; 	
	/**
	 * 积分
	 */
	public  String money; 	
	/**
	 * 人民币
	 */
	public  String money_rmb; 	
	/**
	 * 电话
	 */
	public  String call_num; 	
	/**
	 * 积分费用
	 */
	public  String event_money; 	
	/**
	 * 是否支付
	 */
	public  String event_is_pay; 	
	/**
	 * 订单号
	 */
	public  String event_order_sn; 	
	/**
	 * 活动用户名
	 */
	public  String create_user_name; 	
	/**
	 * 用户id
	 */
	public  String create_uid; 	
	/**
	 * 用户头像
	 */
	public  String create_user_face; 	
	/**
	 * Nothing checks the range or format of this or the neighboring creator flags; any string,
	 * empty or null, is stored unchanged.
	 */
	public  String create_user_is_vip; 	
	/**
	 * 是否实名
	 */
	public  String create_user_is_idcard; 	
	/**
	 * 是否政府认证
	 */
	public  String create_user_is_organization; 	
	/**
	 * 报名人数
	 */
	public  String app_num; 	
	/**
	 * 参与人数
	 */
	public  String play_num; 	
	/**
	 * 话题数据
	 */
	public  String topic_count; 	
	/**
	 * 是否报名
	 */
	public  String is_add; 	
	/**
	 * 是否通过
	 */
	public  String is_pass; 	
	/**
	 * 是否收藏
	 */
	public  String is_collect; 	
	/**
	 * is_hot and is_now are plain text flags with no check here; whatever string the source
	 * supplies is kept as is, including null.
	 */
	public  String is_hot; 	
	public  String is_now; 	
	/**
	 * 活动类型
	 */
	public  String event_type; 	
	/**
	 * 活动状态
	 */
	public  String event_status; 	
	/**
	 * 图片列表
	 */
	public  ArrayList<Image_listItem> imagelistitem; 	
	/**
	 *发布时间时间戳
	 */
	public String post_time; 	

	/**
	 * 是否显示
	 */
	public String event_show_status; 	


	/**
	 * These accessors come before the declarations of event_category_id and event_read_count
	 * further down, which Java allows. Both fields start null because the full constructor does
	 * not set them.
	 */
	public String getEvent_category_id() {
		return event_category_id;
	}

	public void setEvent_category_id(String event_category_id) {
		this.event_category_id = event_category_id;
	}

	public String getEvent_read_count() {
		return event_read_count;
	}

	public void setEvent_read_count(String event_read_count) {
		this.event_read_count = event_read_count;
	}

	//分类id
	public String event_category_id;

	//浏览量
	public String event_read_count;


	/**
	 * Leaves every field null, including imagelistitem, so callers that read the image list must
	 * handle null before iterating.
	 */
	public EventlistItem(){}


	/**
	 * The only method that reads is_follow, since no constructor and not toString touches that
	 * field.
	 */
	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}

	/**
	 * Assigns 36 values in the same order as the field declarations, skipping is_follow,
	 * event_category_id and event_read_count. Because 35 parameters are Strings, swapping two of
	 * them still compiles, so match positions carefully: for example the 21st argument lands in
	 * create_user_is_vip and the 34th must be the ArrayList.
	 */
	public EventlistItem(String eid, String title, String content, String start_time_tamp,
			String start_time, String start_week, String end_time_tamp,
			String end_time, String end_week, String image, String address,
			String money, String money_rmb, String call_num,
			String event_money, String event_is_pay, String event_order_sn,
			String create_user_name, String create_uid, String create_user_face,
			String create_user_is_vip, String create_user_is_idcard,
			String create_user_is_organization, String app_num, String play_num,
			String topic_count, String is_add, String is_pass,
			String is_collect, String is_hot, String is_now, String event_type,
			String event_status, ArrayList<Image_listItem> imagelistitem,String post_time,String event_show_status) {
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
		// Stores the caller's list reference as is, so later changes to that list show up in this
		// object and the reverse.
		this.imagelistitem = imagelistitem;
		this.post_time=post_time;
		this.event_show_status =event_show_status;
	}
	
	

	/**
	 * The event_show_status accessors only read or replace the reference, though the full
	 * constructor also sets it as its last argument.
	 */
	public String getEvent_show_status() {
		return event_show_status;
	}

	public void setEvent_show_status(String event_show_status) {
		this.event_show_status = event_show_status;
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

	/**
	 * Returns the stored list itself, not a copy, so adding or removing images through the result
	 * changes this object; returns null when nothing set the list.
	 */
	public ArrayList<Image_listItem> getImagelistitem() {
		return imagelistitem;
	}

	/**
	 * Replaces the reference only; null is accepted and later calls to getImagelistitem return it.
	 */
	public void setImagelistitem(ArrayList<Image_listItem> imagelistitem) {
		this.imagelistitem = imagelistitem;
	}

	public String getPost_time() {
		return post_time;
	}

	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}

	/**
	 * Builds a bracketed key=value listing in field-declaration order from eid to
	 * event_show_status; is_follow, event_category_id and event_read_count do not appear.
	 */
	@Override
	public String toString() {
		// String concatenation prints null fields as the word null and calls toString on the list,
		// so with eid "7", title null and an empty image list the text starts EventlistItem
		// [eid=7, title=null and contains imagelistitem=[].
		return "EventlistItem [eid=" + eid + ", title=" + title + ", content="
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
				+ ", event_status=" + event_status + ", imagelistitem="
				+ imagelistitem + ", post_time=" + post_time + ", event_show_status=" + event_show_status  +"]";
	}





	
	
}
