/*
 * Holds another user's public profile as read by Jackson, with unknown keys ignored. It covers
 * identity and face, personal details, verification flags, grades, coin, follow state, location
 * and the gifts received. Every field has only a getter, so after deserialization the object is
 * read-only to other code. Jackson sets the values through the annotated private fields.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 其他用户的资料（public/showuser）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OtherUserInfo implements Serializable {

	@JsonProperty("uid")
	private String uid;
	@JsonProperty("nickname")
	private String nickname;
	@JsonProperty("gender")
	private String gender;
	@JsonProperty("vip_grade")
	private String vip_grade;
	@JsonProperty("validate_idcard")
	private String validate_idcard;
	@JsonProperty("validate_organization")
	private String validate_organization;
	@JsonProperty("love")
	private String love;
	@JsonProperty("speciality")
	private String speciality;
	/**
	 * stature, weight and age are strings, so a missing value (null) and "0" stay distinct until
	 * parsed.
	 */
	@JsonProperty("stature")
	private String stature;
	@JsonProperty("weight")
	private String weight;
	@JsonProperty("coin")
	private String coin;
	@JsonProperty("age")
	private String age;
	/**
	 * is_follow reflects the state when the profile was read. With no setter, a later follow or
	 * unfollow cannot be recorded here, so the profile must be read again to show the change.
	 */
	@JsonProperty("is_follow")
	private String is_follow;
	@JsonProperty("face")
	private String face;
	@JsonProperty("province")
	private String province;
	@JsonProperty("city")
	private String city;
	@JsonProperty("experience_grade_id")
	private String experience_grade_id;
	/**
	 * Null when the response lacks the key; each entry is a DarenReciveItem.
	 */
	@JsonProperty("receive_item_ranklist")
	private List<DarenReciveItem> receive_item_ranklist;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getGender() {
		return gender;
	}

	public String getVip_grade() {
		return vip_grade;
	}

	public String getValidate_idcard() {
		return validate_idcard;
	}

	public String getValidate_organization() {
		return validate_organization;
	}

	public String getLove() {
		return love;
	}

	public String getSpeciality() {
		return speciality;
	}

	public String getStature() {
		return stature;
	}

	public String getWeight() {
		return weight;
	}

	public String getCoin() {
		return coin;
	}

	public String getAge() {
		return age;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public String getFace() {
		return face;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getExperience_grade_id() {
		return experience_grade_id;
	}

	public List<DarenReciveItem> getReceive_item_ranklist() {
		return receive_item_ranklist;
	}
}
