package com.eltetor.bean;

import java.io.Serializable;

/**
 * 当前登录用户（user/info），数值也是字符串
 */
public class UserInfo implements Serializable {

	public String uid;
	private String username;
	private String nickname;
	private String gender;
	private String email;
	private String userface;
	private String province;
	private String city;
	private String area;
	private String follow_count;
	private String love;
	private String speciality;
	private String age;
	private String stature;
	private String weight;
	private String msg_on_off;
	private String validate_idcard;
	private String validate_organization;
	private String vip_grade;
	private String vip_grade_name;
	private String vip_start;
	private String vip_end;
	private String user_money;
	private String join_event_count;
	private String post_event_count;
	private String collect_event_count;
	private String my_name;
	private String my_phone;
	private String my_address;
	private String coin;
	private String expert_apply;
	private String apply_time;
	private String expert_time;
	private String expert_remark;
	private Android android;
	private ExpInfo exp_info;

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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getUserface() {
		return userface;
	}

	public void setUserface(String userface) {
		this.userface = userface;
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

	public String getFollow_count() {
		return follow_count;
	}

	public void setFollow_count(String follow_count) {
		this.follow_count = follow_count;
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

	public String getMsg_on_off() {
		return msg_on_off;
	}

	public void setMsg_on_off(String msg_on_off) {
		this.msg_on_off = msg_on_off;
	}

	public String getValidate_idcard() {
		return validate_idcard;
	}

	public void setValidate_idcard(String validate_idcard) {
		this.validate_idcard = validate_idcard;
	}

	public String getValidate_organization() {
		return validate_organization;
	}

	public void setValidate_organization(String validate_organization) {
		this.validate_organization = validate_organization;
	}

	public String getVip_grade() {
		return vip_grade;
	}

	public void setVip_grade(String vip_grade) {
		this.vip_grade = vip_grade;
	}

	public String getVip_grade_name() {
		return vip_grade_name;
	}

	public void setVip_grade_name(String vip_grade_name) {
		this.vip_grade_name = vip_grade_name;
	}

	public String getVip_start() {
		return vip_start;
	}

	public void setVip_start(String vip_start) {
		this.vip_start = vip_start;
	}

	public String getVip_end() {
		return vip_end;
	}

	public void setVip_end(String vip_end) {
		this.vip_end = vip_end;
	}

	public String getUser_money() {
		return user_money;
	}

	public void setUser_money(String user_money) {
		this.user_money = user_money;
	}

	public String getJoin_event_count() {
		return join_event_count;
	}

	public void setJoin_event_count(String join_event_count) {
		this.join_event_count = join_event_count;
	}

	public String getPost_event_count() {
		return post_event_count;
	}

	public void setPost_event_count(String post_event_count) {
		this.post_event_count = post_event_count;
	}

	public String getCollect_event_count() {
		return collect_event_count;
	}

	public void setCollect_event_count(String collect_event_count) {
		this.collect_event_count = collect_event_count;
	}

	public String getMy_name() {
		return my_name;
	}

	public void setMy_name(String my_name) {
		this.my_name = my_name;
	}

	public String getMy_phone() {
		return my_phone;
	}

	public void setMy_phone(String my_phone) {
		this.my_phone = my_phone;
	}

	public String getMy_address() {
		return my_address;
	}

	public void setMy_address(String my_address) {
		this.my_address = my_address;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getExpert_apply() {
		return expert_apply;
	}

	public void setExpert_apply(String expert_apply) {
		this.expert_apply = expert_apply;
	}

	public String getApply_time() {
		return apply_time;
	}

	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}

	public String getExpert_time() {
		return expert_time;
	}

	public void setExpert_time(String expert_time) {
		this.expert_time = expert_time;
	}

	public String getExpert_remark() {
		return expert_remark;
	}

	public void setExpert_remark(String expert_remark) {
		this.expert_remark = expert_remark;
	}

	public Android getAndroid() {
		return android;
	}

	public void setAndroid(Android android) {
		this.android = android;
	}

	public ExpInfo getExp_info() {
		return exp_info;
	}

	public void setExp_info(ExpInfo exp_info) {
		this.exp_info = exp_info;
	}
}
