package com.eltetor.bean.my_attention;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 关注的黄金大咖
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoldAttentionUsers implements Serializable {

	@JsonProperty("uid")
	private String uid;
	@JsonProperty("face")
	private String face;
	@JsonProperty("nickname")
	private String nickname;
	@JsonProperty("ent_desc")
	private String ent_desc;
	@JsonProperty("is_follow")
	private String is_follow;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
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
