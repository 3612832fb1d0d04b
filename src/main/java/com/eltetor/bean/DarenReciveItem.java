/*
 * Stores one record of a buyer receiving or buying something, read from JSON: the buyer id, the
 * raw and formatted time, the buyer's picture, organization label and nickname. Each value is a
 * String bound by its @JsonProperty key, with unknown keys ignored. The accessors are in a
 * different order from the fields; that order affects neither binding nor toString, which lists
 * all six fields.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DarenReciveItem implements Serializable {

    @JsonProperty("buy_uid")
    private String buy_uid;// 购买着id string 购买着ID

    /**
     * Raw timestamp text; format_time is a separate key and is not computed from this value.
     */
    @JsonProperty("add_time")
    private String add_time;// 购买，领取时间 string 购买领取时间 (时间戳)

    @JsonProperty("format_time")
    private String format_time;// 购买，领取时间 string 格式化领取时间

    @JsonProperty("face")
    private String face;// 购买者图像 string 购买者图像

    /**
     * Both an empty string and null are possible, so test for either before display.
     */
    @JsonProperty("validate_organization")
    private String validate_organization;// 组织认证信息 string 组织认证信息，没有返回空

    @JsonProperty("nickname")
    private String nickname;// 购买者昵称 string 购买者昵称

    @Override
    public String toString() {
        return "DarenReciveItem{" + "buy_uid='" + buy_uid + '\'' + ", add_time='" + add_time + '\'' + ", format_time='"
                + format_time + '\'' + ", face='" + face + '\'' + ", validate_organization='" + validate_organization
                + '\'' + ", nickname='" + nickname + '\'' + '}';
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBuy_uid() {
        return buy_uid;
    }

    public void setBuy_uid(String buy_uid) {
        this.buy_uid = buy_uid;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getFormat_time() {
        return format_time;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getValidate_organization() {
        return validate_organization;
    }

    public void setValidate_organization(String validate_organization) {
        this.validate_organization = validate_organization;
    }
}
