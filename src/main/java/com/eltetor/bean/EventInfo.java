/*
 * Maps one JSON object describing an event onto flat fields through Jackson. Each field carries
 * its exact snake_case JSON key, and unknown keys are dropped on read, so extra properties in the
 * input don't make parsing fail. Every value except image_list is held as a String, which leaves
 * any numeric, time, money or flag interpretation to the caller. The accessors store and return
 * values exactly as given, and toString renders every field in declaration order.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 类用途:　活动的详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventInfo implements Serializable {


    /**
     * Held as text even when the JSON carries a number, because Jackson's default coercion turns a
     * scalar into its string form, e.g. 42 becomes "42".
     */
    @JsonProperty("eid")
    private String eid;

    @JsonProperty("title")
    private String title;


    @JsonProperty("content")
    private String content;


    /**
     * start_time_tamp, start_time and start_week arrive as three independent strings; nothing in
     * this class derives one from another or checks that they agree.
     */
    @JsonProperty("start_time_tamp")
    private String start_time_tamp;

    @JsonProperty("start_time")
    private String start_time;

    @JsonProperty("start_week")
    private String start_week;


    /**
     * Like the start values, the three end values are separate strings, and no check compares them
     * with the start values.
     */
    @JsonProperty("end_time_tamp")
    private String end_time_tamp;

    @JsonProperty("end_time")
    private String end_time;

    @JsonProperty("end_week")
    private String end_week;


    /**
     * post_time and post_time_tamp are two unlinked strings; a caller that needs both must not
     * assume they describe the same moment unless the source guarantees it.
     */
    @JsonProperty("post_time")
    private String post_time;


    @JsonProperty("post_time_tamp")
    private String post_time_tamp;


    /**
     * This single image string is kept apart from image_list, and the class does not relate the
     * two.
     */
    @JsonProperty("image")
    private String image;


    @JsonProperty("address")
    private String address;


    /**
     * money_real, money and money_rmb, together with event_money further down, are four separate
     * strings; no conversion, rounding or consistency check between them happens here.
     */
    @JsonProperty("money_real")
    private String money_real;

    @JsonProperty("money")
    private String money;

    @JsonProperty("money_rmb")
    private String money_rmb;


    /**
     * Stored verbatim. A missing key leaves it null rather than an empty string.
     */
    @JsonProperty("call_num")
    private String call_num;


    @JsonProperty("event_money")
    private String event_money;


    /**
     * The check, pay and order values are raw strings with no mapping to enums or booleans, so
     * callers compare the text themselves.
     */
    @JsonProperty("event_check_status")
    private String event_check_status;


    @JsonProperty("event_is_pay")
    private String event_is_pay;


    @JsonProperty("event_order_sn")
    private String event_order_sn;


    /**
     * Coordinates stay as text, so any distance or map calculation must parse them first; a
     * missing key leaves the field null, not zero.
     */
    @JsonProperty("event_longitude")
    private String event_longitude;


    @JsonProperty("event_latitude")
    private String event_latitude;


    /**
     * A count held as a string; arithmetic on it needs parsing and a null guard.
     */
    @JsonProperty("event_read_count")
    private String event_read_count;

    /**
     * The create_* fields describe the creating user as flat strings on this object, not as a
     * nested user object.
     */
    @JsonProperty("create_user_name")
    private String create_user_name;

    @JsonProperty("create_uid")
    private String create_uid;


    @JsonProperty("create_user_face")
    private String create_user_face;

    /**
     * These flag-like values stay as raw strings; the class never turns them into booleans.
     */
    @JsonProperty("create_user_is_vip")
    private String create_user_is_vip;


    @JsonProperty("create_user_is_idcard")
    private String create_user_is_idcard;


    @JsonProperty("create_user_is_organization")
    private String create_user_is_organization;


    /**
     * app_num and play_num are plain strings with no numeric range enforced.
     */
    @JsonProperty("app_num")
    private String app_num;

    @JsonProperty("play_num")
    private String play_num;


    /**
     * Like the other is_* values below, this stays the text that was sent, so a test such as
     * "1".equals(getIs_hot()) is up to the caller.
     */
    @JsonProperty("is_hot")
    private String is_hot;


    @JsonProperty("topic_count")
    private String topic_count;

    @JsonProperty("is_now")
    private String is_now;


    @JsonProperty("is_add")
    private String is_add;


    @JsonProperty("is_pass")
    private String is_pass;

    @JsonProperty("is_collect")
    private String is_collect;


    @JsonProperty("is_follow")
    private String is_follow;


    @JsonProperty("event_type")
    private String event_type;


    @JsonProperty("event_status")
    private String event_status;


    /**
     * Stored as delivered; this class does not compute it from event_longitude and event_latitude.
     */
    @JsonProperty("distance")
    private String distance;


    /**
     * Kept as the exact string that was received; the class neither builds nor checks it.
     */
    @JsonProperty("event_share_url")
    private String event_share_url;


    @JsonProperty("event_show_status")
    private String event_show_status;


    /**
     * The only property that is not a String: Jackson builds ImageItemForEventInfo elements from a
     * JSON array. A missing key or a JSON null leaves the field null, while [] gives an empty
     * list.
     */
    @JsonProperty("image_list")
    private List<ImageItemForEventInfo> image_list;


    /**
     * The category fields are flat strings from the same JSON object, not a nested category
     * object.
     */
    @JsonProperty("event_category_id")
    private String event_category_id;


    @JsonProperty("event_category_name")
    private String event_category_name;


    @JsonProperty("event_category_icon")
    private String event_category_icon;


    /**
     * Icon width and height are strings, so sizing code must parse them, e.g. "48" to 48, and
     * handle null or non-numeric text.
     */
    @JsonProperty("event_category_icon_width")
    private String event_category_icon_width;


    @JsonProperty("event_category_icon_height")
    private String event_category_icon_height;


    /**
     * Concatenates every field in declaration order. Unset strings print as 'null' inside quotes,
     * while image_list is appended without quotes, so its text comes from the list's own toString,
     * and a null list prints as bare null.
     */
    @Override
    public String toString() {
        return "EventInfo{" +
                "eid='" + eid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", start_time_tamp='" + start_time_tamp + '\'' +
                ", start_time='" + start_time + '\'' +
                ", start_week='" + start_week + '\'' +
                ", end_time_tamp='" + end_time_tamp + '\'' +
                ", end_time='" + end_time + '\'' +
                ", end_week='" + end_week + '\'' +
                ", post_time='" + post_time + '\'' +
                ", post_time_tamp='" + post_time_tamp + '\'' +
                ", image='" + image + '\'' +
                ", address='" + address + '\'' +
                ", money_real='" + money_real + '\'' +
                ", money='" + money + '\'' +
                ", money_rmb='" + money_rmb + '\'' +
                ", call_num='" + call_num + '\'' +
                ", event_money='" + event_money + '\'' +
                ", event_check_status='" + event_check_status + '\'' +
                ", event_is_pay='" + event_is_pay + '\'' +
                ", event_order_sn='" + event_order_sn + '\'' +
                ", event_longitude='" + event_longitude + '\'' +
                ", event_latitude='" + event_latitude + '\'' +
                ", event_read_count='" + event_read_count + '\'' +
                ", create_user_name='" + create_user_name + '\'' +
                ", create_uid='" + create_uid + '\'' +
                ", create_user_face='" + create_user_face + '\'' +
                ", create_user_is_vip='" + create_user_is_vip + '\'' +
                ", create_user_is_idcard='" + create_user_is_idcard + '\'' +
                ", create_user_is_organization='" + create_user_is_organization + '\'' +
                ", app_num='" + app_num + '\'' +
                ", play_num='" + play_num + '\'' +
                ", is_hot='" + is_hot + '\'' +
                ", topic_count='" + topic_count + '\'' +
                ", is_now='" + is_now + '\'' +
                ", is_add='" + is_add + '\'' +
                ", is_pass='" + is_pass + '\'' +
                ", is_collect='" + is_collect + '\'' +
                ", is_follow='" + is_follow + '\'' +
                ", event_type='" + event_type + '\'' +
                ", event_status='" + event_status + '\'' +
                ", distance='" + distance + '\'' +
                ", event_share_url='" + event_share_url + '\'' +
                ", event_show_status='" + event_show_status + '\'' +
                ", image_list=" + image_list +
                ", event_category_id='" + event_category_id + '\'' +
                ", event_category_name='" + event_category_name + '\'' +
                ", event_category_icon='" + event_category_icon + '\'' +
                ", event_category_icon_width='" + event_category_icon_width + '\'' +
                ", event_category_icon_height='" + event_category_icon_height + '\'' +
                '}';
    }

    /**
     * The accessor names mirror the snake_case fields, and the JSON keys come from the field
     * annotations.
     */
    public String getEid() {
        return eid;
    }

    /**
     * Stores the value as given, null included, with no check.
     */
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
     * Returns the raw string, so a caller needing a number must parse it and cope with null or
     * text that is not numeric.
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

    /**
     * Same raw-string contract as getStart_time_tamp.
     */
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

    /**
     * Returns the text unchanged, so a value that is not numeric reaches the caller as it is.
     */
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

    /**
     * Returns one of the four money strings; which one a caller reads decides the amount it shows,
     * since none is derived from another.
     */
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

    /**
     * Any string is accepted, including one that does not parse as an amount.
     */
    public void setEvent_money(String event_money) {
        this.event_money = event_money;
    }

    public String getEvent_check_status() {
        return event_check_status;
    }

    public void setEvent_check_status(String event_check_status) {
        this.event_check_status = event_check_status;
    }

    /**
     * Returns the flag text as it was sent; the class gives it no boolean meaning.
     */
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

    /**
     * Parsing such as Double.parseDouble on this value throws NumberFormatException for null or
     * non-numeric text, so callers must guard it.
     */
    public String getEvent_longitude() {
        return event_longitude;
    }

    public void setEvent_longitude(String event_longitude) {
        this.event_longitude = event_longitude;
    }

    /**
     * Same parsing caveat as the longitude getter.
     */
    public String getEvent_latitude() {
        return event_latitude;
    }

    public void setEvent_latitude(String event_latitude) {
        this.event_latitude = event_latitude;
    }

    /**
     * A count returned as text; the caller must convert it before any arithmetic.
     */
    public String getEvent_read_count() {
        return event_read_count;
    }

    public void setEvent_read_count(String event_read_count) {
        this.event_read_count = event_read_count;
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

    /**
     * Returns the flag text unchanged, with no conversion to a boolean.
     */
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

    /**
     * Returns whatever text was received, which may be null if the key was absent.
     */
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

    /**
     * Returns the stored string, which is unrelated to any calculation on the coordinates.
     */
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

    /**
     * Returns the held list itself, not a copy, so adding or removing items through it changes
     * this object.
     */
    public List<ImageItemForEventInfo> getImage_list() {
        return image_list;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setImage_list(List<ImageItemForEventInfo> image_list) {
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
     * Returns text that the caller must parse before using it as a dimension.
     */
    public String getEvent_category_icon_width() {
        return event_category_icon_width;
    }

    public void setEvent_category_icon_width(String event_category_icon_width) {
        this.event_category_icon_width = event_category_icon_width;
    }

    /**
     * Same parsing caveat as the icon width.
     */
    public String getEvent_category_icon_height() {
        return event_category_icon_height;
    }

    public void setEvent_category_icon_height(String event_category_icon_height) {
        this.event_category_icon_height = event_category_icon_height;
    }
}
