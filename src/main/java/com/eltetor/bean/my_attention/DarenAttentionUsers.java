package com.eltetor.bean.my_attention;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 关注的达人
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DarenAttentionUsers implements Serializable {

	@JsonProperty("uid")
	private String uid;
	@JsonProperty("face")
	private String face;
	@JsonProperty("nickname")
	private String nickname;
	@JsonProperty("speciality")
	private String speciality;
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

	public String getSpeciality() {
		return speciality;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}
}
