/*
 * Holds one ranking entry read from JSON: the buyer id, that buyer's coin total, and their
 * picture, organization label and nickname, all as Strings. Unknown keys are skipped, missing keys
 * leave fields null, and toString prints all five fields.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DaShangRankListItem implements Serializable {

    @JsonProperty("buy_uid")
    private String buy_uid;// 购买者 id string 购买者id

    /**
     * Stored exactly as received; no summing happens in this class, and the text must be parsed
     * before any arithmetic.
     */
    @JsonProperty("coin")
    private String coin;// 打赏总金额 string 打赏总金额

    @JsonProperty("face")
    private String face;// 用户照片 string 用户照片

    /**
     * This can be empty as well as null, so check for both before showing it.
     */
    @JsonProperty("validate_organization")
    private String validate_organization;// 组织认证信息 string 组织认证信息，没有返回空

    @JsonProperty("nickname")
    private String nickname;// 用户昵称 string 购买者昵称

    @Override
    public String toString() {
        return "DaShangRankListItem{" + "buy_uid='" + buy_uid + '\'' + ", coin='" + coin + '\'' + ", face='" + face
                + '\'' + ", validate_organization='" + validate_organization + '\'' + ", nickname='" + nickname + '\''
                + '}';
    }

    public String getBuy_uid() {
        return buy_uid;
    }

    public void setBuy_uid(String buy_uid) {
        this.buy_uid = buy_uid;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
