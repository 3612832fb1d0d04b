/*
 * Holds one user suggested for following, filled by Jackson from uid, face, nickname and
 * speciality. Unknown keys are ignored, so extra profile fields in the response do not break the
 * read.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 推荐关注的用户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowRecommentUserItem implements Serializable {

	@JsonProperty("uid")
	private String uid;
	@JsonProperty("face")
	private String face;
	@JsonProperty("nickname")
	private String nickname;
	/**
	 * speciality is free text kept as-is; nothing here limits its length.
	 */
	@JsonProperty("speciality")
	private String speciality;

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
}
