/*
 * Holds a user's contact and profile details read from a JSON object whose keys match the
 * @JsonProperty names; keys not declared here are skipped instead of failing the read, because of
 * ignoreUnknown. Every value, including the two counts and the member type code, is a String, so
 * callers must parse before comparing or summing. The getters and setters read and write the
 * fields with no checks, and toString lists all seven fields on one line.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 
 * 个人信息
 * 
 * 联系信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddInfo implements Serializable {

    @JsonProperty("real_name")
    private String real_name;// 联系人 string 用户真实姓名

    @JsonProperty("phone")
    private String phone;// 手机号码 string 用户联系电话

    @JsonProperty("address")
    private String address;// 注册地址 用户住址 string

    /**
     * Held as text, so a missing key leaves it null rather than zero; parse it with a null check.
     */
    @JsonProperty("event_count")
    private String event_count;// 提交活动数量 string 用户提交的活动数量

    @JsonProperty("comment_count")
    private String comment_count;// 评论数量 string 用户提交的评论数量

    /**
     * Compare as a string against "0", "1" or "2", not as an integer.
     */
    @JsonProperty("member_is_vip")
    private String member_is_vip;// 用户类型 string 用户状态：0 => 普通用户 1 => V 用户 2 => 官方用户

    @JsonProperty("remarks")
    private String remarks;// 备注 string 用户的一句话签名

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEvent_count() {
        return event_count;
    }

    public void setEvent_count(String event_count) {
        this.event_count = event_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getMember_is_vip() {
        return member_is_vip;
    }

    public void setMember_is_vip(String member_is_vip) {
        this.member_is_vip = member_is_vip;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        return "AddInfo{" + "real_name='" + real_name + '\'' + ", phone='" + phone + '\'' + ", address='" + address + '\''
                + ", event_count='" + event_count + '\'' + ", comment_count='" + comment_count + '\''
                + ", member_is_vip='" + member_is_vip + '\'' + ", remarks='" + remarks + '\'' + '}';
    }
}
