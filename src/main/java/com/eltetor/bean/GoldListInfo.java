/*
 * Maps a JSON object with keys com_uid, com_avatar, com_name and is_recommend onto four private
 * string fields through Jackson, exposed by getters and setters. Extra keys are ignored rather
 * than rejected, and a missing key leaves its field null.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @描述：组织列表信息实体类
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoldListInfo implements Serializable {
    @JsonProperty("com_uid")
    private String com_uid;//组织UID
    @JsonProperty("com_avatar")
    private String com_avatar;//组织头像
    @JsonProperty("com_name")
    private String com_name;//组织名称
    /**
     * is_recommend keeps the raw string from the payload, so callers decide how to read it as a
     * yes or no and must allow for null.
     */
    @JsonProperty("is_recommend")
    private String is_recommend;//是否推荐

    @Override
    public String toString() {
        return "GoldListInfo{" +
                "com_uid='" + com_uid + '\'' +
                ", com_avatar='" + com_avatar + '\'' +
                ", com_name='" + com_name + '\'' +
                ", is_recommend='" + is_recommend + '\'' +
                '}';
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getCom_uid() {
        return com_uid;
    }

    public void setCom_uid(String com_uid) {
        this.com_uid = com_uid;
    }

    public String getCom_avatar() {
        return com_avatar;
    }

    public void setCom_avatar(String com_avatar) {
        this.com_avatar = com_avatar;
    }

    public String getCom_name() {
        return com_name;
    }

    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }
}
