/*
 * Maps a JSON object with keys uid, ent_avatar, ent_name, ent_desc and is_follow onto five private
 * string fields using Jackson, and exposes them through getters and setters. Unknown keys in the
 * input are skipped instead of causing an error, and any of the five keys that is absent leaves
 * its field null.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @描述：组织详情的实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoldInfo implements Serializable {
    @JsonProperty("uid")
    private String uid;//组织UID
    @JsonProperty("ent_avatar")
    private String ent_avatar;//组织头像
    @JsonProperty("ent_name")
    private String ent_name;//组织名称
    @JsonProperty("ent_desc")
    private String ent_desc;//企业简介
    @JsonProperty("is_follow")
    private String is_follow;//是否关注

    @Override
    public String toString() {
        return "GoldInfo{" +
                "uid='" + uid + '\'' +
                ", ent_avatar='" + ent_avatar + '\'' +
                ", ent_name='" + ent_name + '\'' +
                ", ent_desc='" + ent_desc + '\'' +
                ", is_follow='" + is_follow + '\'' +
                '}';
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEnt_avatar() {
        return ent_avatar;
    }

    public void setEnt_avatar(String ent_avatar) {
        this.ent_avatar = ent_avatar;
    }

    public String getEnt_name() {
        return ent_name;
    }

    public void setEnt_name(String ent_name) {
        this.ent_name = ent_name;
    }

    public String getEnt_desc() {
        return ent_desc;
    }

    public void setEnt_desc(String ent_desc) {
        this.ent_desc = ent_desc;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
