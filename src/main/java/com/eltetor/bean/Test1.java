/*
 * Holds one user profile record that Jackson fills from JSON, mapping each snake_case key onto a
 * String field through @JsonProperty. Every value stays a String, so flags, grades and dates come
 * through as text. Serializable lets the whole object be written to a stream. toString prints
 * every field in declaration order.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)//注释：反序列化时忽略未知的属性。
public class Test1 implements Serializable {
	@JsonProperty("uid")//key=""uid的值都取出来，作为getuid（）的返回值；
	private String uid;
	@JsonProperty("username")
	private String username;
	@JsonProperty("nickname")
	private String nickname;
	@JsonProperty("userface")
	private String userface;
	@JsonProperty("validate_idcard")
	private String validate_idcard;
	@JsonProperty("validate_organization")
	private String validate_organization;
	@JsonProperty("vip_grade")
	private String vip_grade;
	@JsonProperty("vip_end")
	private String vip_end;
	@JsonProperty("expert_apply")
	private String expert_apply;
	
	/**
	 * Each setter stores the value exactly as given, null or empty included, with no trimming or
	 * checks; a field whose key is missing from the JSON stays null.
	 */
	public void setUid(String uid) {
		 this.uid = uid;
	}
	 
	public void setUsername(String username) {
		 this.username = username;
	}
	 
	public void setNickname(String nickname) {
		 this.nickname = nickname;
	}
	 
	public void setUserface(String userface) {
		 this.userface = userface;
	}
	 
	public void setValidate_idcard(String validate_idcard) {
		 this.validate_idcard = validate_idcard;
	}
	 
	public void setValidate_organization(String validate_organization) {
		 this.validate_organization = validate_organization;
	}
	 
	public void setVip_grade(String vip_grade) {
		 this.vip_grade = vip_grade;
	}
	 
	public void setVip_end(String vip_end) {
		 this.vip_end = vip_end;
	}
	 
	public void setExpert_apply(String expert_apply) {
		 this.expert_apply = expert_apply;
	}
	 
	public String getUid() {
		return uid;
	}
	 
	public String getUsername() {
		 return username;
	}

	public String getNickname() {
		 return nickname;
	}
	
	public String getUserface() {
		 return userface;
	}
	
	public String getValidate_idcard() {
		 return validate_idcard;
	}
	
	public String getValidate_organization() {
		 return validate_organization;
	}
	
	public String getVip_grade() {
		 return vip_grade;
	}
	
	public String getVip_end() {
		 return vip_end;
	}
	
	public String getExpert_apply() {
		 return expert_apply;
	}
	
	@Override
	public String toString() {
		 // Null fields print as the text null inside the quotes, so a missing uid shows as
		 // uid='null' and not as an empty string.
		 return "Test1{" + 
			 "uid='" + uid + '\'' + 
			 ", username='" + username + '\'' + 
			 ", nickname='" + nickname + '\'' + 
			 ", userface='" + userface + '\'' + 
			 ", validate_idcard='" + validate_idcard + '\'' + 
			 ", validate_organization='" + validate_organization + '\'' + 
			 ", vip_grade='" + vip_grade + '\'' + 
			 ", vip_end='" + vip_end + '\'' + 
			 ", expert_apply='" + expert_apply + '\'' + 
			 '}';
	 }
}
