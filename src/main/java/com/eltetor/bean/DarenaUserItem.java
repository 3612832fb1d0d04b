/*
 * Holds one user's profile, counters and relation flags as strings, plus a selection flag. The
 * shorter constructor forwards every argument to the longer one and adds "0" as the selection
 * value. 19 of the 33 fields have setters. The rest, such as role, fan count, signature and the
 * verification flags, are fixed once the object is built.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 达人（用户）列表项，is_Select "1" 为邀请时已选中
 */
public class DarenaUserItem implements Serializable {

	private String uid;
	private String username;
	private String nickname;
	private String email;
	private String gender;
	private String face;
	private String province;
	private String city;
	private String area;
	private String ucuid;
	private String role_id;
	private String role_type;
	private String topic_count;
	/**
	 * Counters are strings, so to change one you parse it, adjust it and write it back; for
	 * example, "9" plus 1 is stored as "10". fans_count has no setter, so it can only be set
	 * through the constructor.
	 */
	private String fans_count;
	private String follow_count;
	private String topic_favorite_count;
	private String tag_favorite_count;
	private String validate;
	private String aboutme;
	private String signature;
	private String level;
	/**
	 * is_follow can be changed after a follow or unfollow, while is_follow_me and
	 * is_follow_relation have no setters and keep the constructor's values, so changing one does
	 * not update the others.
	 */
	private String is_follow;
	private String is_follow_me;
	private String is_follow_relation;
	/**
	 * The fields from love through vip_grade all have setters, so personal details can be edited
	 * in place; most of the counters above them cannot.
	 */
	private String love;
	private String speciality;
	private String age;
	private String stature;
	private String weight;
	private String vip_grade;
	private String is_organization;
	private String is_idcard;
	/**
	 * Set to "0" by the 32-argument constructor and changed with setIs_Select. Compare it with
	 * "1".equals(getIs_Select()) so that a null passed to the 33-argument constructor does not
	 * throw.
	 */
	private String is_Select;

	/**
	 * Thirty-two String parameters in a fixed order. They all share one type, so passing two in
	 * the wrong order still compiles and stores each value in the other's field; keep the order of
	 * the field list above.
	 */
	public DarenaUserItem(String uid, String username, String nickname, String email,
			String gender, String face, String province, String city, String area, String ucuid,
			String role_id, String role_type, String topic_count, String fans_count,
			String follow_count, String topic_favorite_count, String tag_favorite_count,
			String validate, String aboutme, String signature, String level, String is_follow,
			String is_follow_me, String is_follow_relation, String love, String speciality,
			String age, String stature, String weight, String vip_grade, String is_organization,
			String is_idcard) {
		// Delegation leaves one place that assigns fields, so a new field must be added to the
		// long constructor and to this forwarding call in the same position.
		this(uid, username, nickname, email, gender, face, province, city, area, ucuid, role_id,
				role_type, topic_count, fans_count, follow_count, topic_favorite_count,
				tag_favorite_count, validate, aboutme, signature, level, is_follow, is_follow_me,
				is_follow_relation, love, speciality, age, stature, weight, vip_grade,
				is_organization, is_idcard, "0");
	}

	/**
	 * Assigns every argument to the field of the same name with no checks, so nulls and any text,
	 * including non-numeric counts, are stored as given.
	 */
	public DarenaUserItem(String uid, String username, String nickname, String email,
			String gender, String face, String province, String city, String area, String ucuid,
			String role_id, String role_type, String topic_count, String fans_count,
			String follow_count, String topic_favorite_count, String tag_favorite_count,
			String validate, String aboutme, String signature, String level, String is_follow,
			String is_follow_me, String is_follow_relation, String love, String speciality,
			String age, String stature, String weight, String vip_grade, String is_organization,
			String is_idcard, String is_Select) {
		this.uid = uid;
		this.username = username;
		this.nickname = nickname;
		this.email = email;
		this.gender = gender;
		this.face = face;
		this.province = province;
		this.city = city;
		this.area = area;
		this.ucuid = ucuid;
		this.role_id = role_id;
		this.role_type = role_type;
		this.topic_count = topic_count;
		this.fans_count = fans_count;
		this.follow_count = follow_count;
		this.topic_favorite_count = topic_favorite_count;
		this.tag_favorite_count = tag_favorite_count;
		this.validate = validate;
		this.aboutme = aboutme;
		this.signature = signature;
		this.level = level;
		this.is_follow = is_follow;
		this.is_follow_me = is_follow_me;
		this.is_follow_relation = is_follow_relation;
		this.love = love;
		this.speciality = speciality;
		this.age = age;
		this.stature = stature;
		this.weight = weight;
		this.vip_grade = vip_grade;
		this.is_organization = is_organization;
		this.is_idcard = is_idcard;
		this.is_Select = is_Select;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	/**
	 * No setter, like role_id and role_type below; the constructors are the only place these three
	 * are assigned.
	 */
	public String getUcuid() {
		return ucuid;
	}

	public String getRole_id() {
		return role_id;
	}

	public String getRole_type() {
		return role_type;
	}

	public String getTopic_count() {
		return topic_count;
	}

	public void setTopic_count(String topic_count) {
		this.topic_count = topic_count;
	}

	public String getFans_count() {
		return fans_count;
	}

	public String getFollow_count() {
		return follow_count;
	}

	public void setFollow_count(String follow_count) {
		this.follow_count = follow_count;
	}

	public String getTopic_favorite_count() {
		return topic_favorite_count;
	}

	public String getTag_favorite_count() {
		return tag_favorite_count;
	}

	public String getValidate() {
		return validate;
	}

	public String getAboutme() {
		return aboutme;
	}

	public String getSignature() {
		return signature;
	}

	public String getLevel() {
		return level;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}

	public String getIs_follow_me() {
		return is_follow_me;
	}

	public String getIs_follow_relation() {
		return is_follow_relation;
	}

	public String getLove() {
		return love;
	}

	public void setLove(String love) {
		this.love = love;
	}

	public String getSpeciality() {
		return speciality;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getStature() {
		return stature;
	}

	public void setStature(String stature) {
		this.stature = stature;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getVip_grade() {
		return vip_grade;
	}

	public void setVip_grade(String vip_grade) {
		this.vip_grade = vip_grade;
	}

	public String getIs_organization() {
		return is_organization;
	}

	public String getIs_idcard() {
		return is_idcard;
	}

	public String getIs_Select() {
		return is_Select;
	}

	public void setIs_Select(String is_Select) {
		this.is_Select = is_Select;
	}
}
