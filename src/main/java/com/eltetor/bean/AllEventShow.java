/*
 * Carries one shared-image post tied to an event, read from a JSON object: post, event and author
 * ids, author display fields, text, two forms of the time, counters, like and review flags, its
 * images and a nested ranking object. Each @JsonProperty string, not the field name, decides which
 * JSON key is read, so keep those strings as they are when renaming fields; keys not declared here
 * are skipped because of ignoreUnknown. Every scalar, including counts and status codes, is a
 * String. The getters and setters pass values through with no validation.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AllEventShow implements Serializable {

    @JsonProperty("tid")
    private String tid;// 晒图 id string 晒图id

    @JsonProperty("eid")
    private String eid;// 活动 id string 活动id

    @JsonProperty("event_create_uid")
    private String event_create_uid;// 活动创建者 id string 活动创建者的id

    @JsonProperty("event_title")
    private String event_title;// 活动名称 string 活动名称

    /**
     * The type codes are strings, so compare them with "0" or "2", not with integers.
     */
    @JsonProperty("event_type_id")
    private String event_type_id;// 活动类型 string 活动类型：0(普通活动) 2（商圈活动）

    @JsonProperty("uid")
    private String uid;// 用户 id string 用户id

    @JsonProperty("nickname")
    private String nickname;// 用户昵称 string 用户昵称

    @JsonProperty("userface")
    private String userface;// 用户签名 string 用户签名

    @JsonProperty("content")
    private String content;// 晒图详情 string 晒图详情

    @JsonProperty("datetime")
    private String datetime;// 晒图时间 string 晒图时间

    /**
     * A second copy of the post time as a raw timestamp string; nothing here keeps it in step with
     * datetime.
     */
    @JsonProperty("datetimetamp")
    private String datetimetamp;// 晒图时间戳 string 晒图时间

    /**
     * The counters arrive as strings, so an absent key gives null, not zero; parse with a null
     * check before doing arithmetic.
     */
    @JsonProperty("forwards")
    private String forwards;// 转发次数 string 转发次数

    @JsonProperty("replys")
    private String replys;// 回复次数 string 回复次数

    @JsonProperty("dig_count")
    private String dig_count;// 点赞次数 string 点赞次数

    /**
     * Not-liked is "2" rather than "0", so a zero-versus-nonzero test would read both values as
     * liked.
     */
    @JsonProperty("is_dig")
    private String is_dig;// 是否进行过点赞 string 是否进行过点赞：1 点赞过 2 没有点赞

    /**
     * Compare as text against the three listed codes; handle any value outside them as its own
     * case.
     */
    @JsonProperty("check_status")
    private String check_status;// 活动审核状态 string 活动审核状态：0 => 待审核 1 => 已通过 2 => 未通过

    @JsonProperty("reason")
    private String reason;// 审核失败原因 string 审核失败原因

    /**
     * Each array element becomes an ImageBean; an absent key leaves this null rather than an empty
     * list, so check it before iterating.
     */
    @JsonProperty("image_list")
    private List<ImageBean> image_list;// 晒图图片地址 array 晒图的图片地址

    /**
     * Bound as one nested object of type ReceiveItemRanklist; that class defines its inner layout.
     */
    @JsonProperty("receive_item_ranklist")
    private ReceiveItemRanklist receive_item_ranklist;// 领取礼品的人 array 领取礼品的人

    

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEvent_create_uid() {
        return event_create_uid;
    }

    public void setEvent_create_uid(String event_create_uid) {
        this.event_create_uid = event_create_uid;
    }

    public String getEvent_title() {
        return event_title;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public String getEvent_type_id() {
        return event_type_id;
    }

    public void setEvent_type_id(String event_type_id) {
        this.event_type_id = event_type_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDatetimetamp() {
        return datetimetamp;
    }

    public void setDatetimetamp(String datetimetamp) {
        this.datetimetamp = datetimetamp;
    }

    public String getForwards() {
        return forwards;
    }

    public void setForwards(String forwards) {
        this.forwards = forwards;
    }

    public String getReplys() {
        return replys;
    }

    public void setReplys(String replys) {
        this.replys = replys;
    }

    public String getDig_count() {
        return dig_count;
    }

    public void setDig_count(String dig_count) {
        this.dig_count = dig_count;
    }

    public String getIs_dig() {
        return is_dig;
    }

    public void setIs_dig(String is_dig) {
        this.is_dig = is_dig;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<ImageBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<ImageBean> image_list) {
        this.image_list = image_list;
    }

    public ReceiveItemRanklist getReceive_item_ranklist() {
        return receive_item_ranklist;
    }

    public void setReceive_item_ranklist(ReceiveItemRanklist receive_item_ranklist) {
        this.receive_item_ranklist = receive_item_ranklist;
    }

    /**
     * Nested image_list and receive_item_ranklist are printed through their own toString, so this
     * output depends on those classes.
     */
    @Override
    public String toString() {
        return "AllEventShow{" + "tid='" + tid + '\'' + ", eid='" + eid + '\'' + ", event_create_uid='"
                + event_create_uid + '\'' + ", event_title='" + event_title + '\'' + ", event_type_id='" + event_type_id
                + '\'' + ", uid='" + uid + '\'' + ", nickname='" + nickname + '\'' + ", userface='" + userface + '\''
                + ", content='" + content + '\'' + ", datetime='" + datetime + '\'' + ", datetimetamp='" + datetimetamp
                + '\'' + ", forwards='" + forwards + '\'' + ", replys='" + replys + '\'' + ", dig_count='" + dig_count
                + '\'' + ", is_dig='" + is_dig + '\'' + ", check_status='" + check_status + '\'' + ", reason='" + reason
                + '\'' + ", image_list=" + image_list + ", receive_item_ranklist=" + receive_item_ranklist + '}';
    }
}
