/*
 * Holds one ranking entry as strings bound from JSON by Jackson: buyer id, coin count, avatar and
 * organization validation. Keys with no matching property are ignored.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReciveRankItem implements Serializable {

    @JsonProperty("buy_uid")
    private String buy_uid;//用户id

    /**
     * Coin count as text, so ordering entries by it needs numeric parsing; as text, "100" sorts
     * before "99".
     */
    @JsonProperty("coin")
    private String coin;//乾币数量

    @JsonProperty("face")
    private String face;//头像url

    public String getValidate_organization() {
        return validate_organization;
    }

    public void setValidate_organization(String validate_organization) {
        this.validate_organization = validate_organization;
    }

    /**
     * Declared below its accessors; Jackson binds by the annotation, not by position, so where it
     * sits has no effect.
     */
    @JsonProperty("validate_organization")
    private String validate_organization;//认证组织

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

    @Override
    public String toString() {
        return "ReciveRankItem{" +
                "buy_uid='" + buy_uid + '\'' +
                ", coin='" + coin + '\'' +
                ", face='" + face + '\'' +
                ", validate_organization='" + validate_organization + '\'' +
                '}';
    }
}
