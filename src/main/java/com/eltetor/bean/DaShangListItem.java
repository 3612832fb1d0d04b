/*
 * Describes one purchase record read from JSON: the buyer id, when it happened as a raw timestamp
 * and as formatted text, the item's icon, its note and coin value, and the buyer's nickname,
 * picture and organization label. All nine values are Strings mapped by their @JsonProperty keys,
 * and undeclared keys are ignored. toString prints them all, and the getters and setters only read
 * and write the fields.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DaShangListItem implements Serializable {

    @JsonProperty("buy_uid")
    private String buy_uid;// 购买人 id string 购买人id

    /**
     * add_time and format_time are independent JSON keys; this class does not derive either one
     * from the other.
     */
    @JsonProperty("add_time")
    private String add_time;// 购买时间 string 购买时间戳

    @JsonProperty("format_time")
    private String format_time;// 格式化时间 string 格式化购买时间

    @JsonProperty("item_icon")
    private String item_icon;// 礼物图标 string 礼物图标

    @JsonProperty("item_number")
    private String item_number;// 礼物说明 string 礼物说明

    /**
     * The coin value is text, so to total several records parse each one; joining "5" and "10" as
     * strings yields "510".
     */
    @JsonProperty("coin")
    private String coin;// 礼物星图币 string 礼物对应的星图币

    /**
     * Besides an empty string when there is no label, a missing key gives null, so test for both
     * before display.
     */
    @JsonProperty("validate_organization")
    private String validate_organization;// 组织认证信息 string 组织认证信息，没有返回空

    @JsonProperty("nickname")
    private String nickname;// 用户昵称 string 购买者昵称

    @JsonProperty("face")
    private String face;// 用户图像 string 用户图像

    @Override
    public String toString() {
        return "DaShangListItem{" + "buy_uid='" + buy_uid + '\'' + ", add_time='" + add_time + '\'' + ", format_time='"
                + format_time + '\'' + ", item_icon='" + item_icon + '\'' + ", item_number='" + item_number + '\''
                + ", coin='" + coin + '\'' + ", validate_organization='" + validate_organization + '\''
                + ", nickname='" + nickname + '\'' + ", face='" + face + '\'' + '}';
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

    public String getItem_icon() {
        return item_icon;
    }

    public void setItem_icon(String item_icon) {
        this.item_icon = item_icon;
    }

    public String getItem_number() {
        return item_number;
    }

    public void setItem_number(String item_number) {
        this.item_number = item_number;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getValidate_organization() {
        return validate_organization;
    }

    public void setValidate_organization(String validate_organization) {
        this.validate_organization = validate_organization;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
