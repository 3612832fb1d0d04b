/*
 * Holds one feed entry posted by a followed user, filled by Jackson from the keys named in the
 * annotations, with unknown keys ignored. The poster's uid, nickname, userface, username and
 * usertype travel with the post itself. Time comes in two forms: create_time as sent, and
 * format_create_time already formatted for display. Pictures arrive as a list of ImageBean
 * records.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的人的动态，format_create_time 形如 "MM-DD HH:mm"
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicItemBean implements Serializable {

	@JsonProperty("uid")
	private String uid;
	@JsonProperty("nickname")
	private String nickname;
	@JsonProperty("userface")
	private String userface;
	@JsonProperty("username")
	private String username;
	@JsonProperty("usertype")
	private String usertype;
	@JsonProperty("title")
	private String title;
	@JsonProperty("content")
	private String content;
	/**
	 * Raw creation time as sent; the display form is in format_create_time.
	 */
	@JsonProperty("create_time")
	private String create_time;
	/**
	 * Already formatted; for example, "03-15 14:30" is a post made at 14:30 on 15 March. Because
	 * no year is included, this text cannot order posts across years.
	 */
	@JsonProperty("format_create_time")
	private String format_create_time;
	/**
	 * type_id has a getter only, so Jackson sets it through the annotated field.
	 */
	@JsonProperty("type_id")
	private String type_id;
	/**
	 * Null when the JSON has no image_list key, so check before counting images.
	 */
	@JsonProperty("image_list")
	private List<ImageBean> image_list;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUserface() {
		return userface;
	}

	public void setUserface(String userface) {
		this.userface = userface;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getFormat_create_time() {
		return format_create_time;
	}

	public void setFormat_create_time(String format_create_time) {
		this.format_create_time = format_create_time;
	}

	public String getType_id() {
		return type_id;
	}

	public List<ImageBean> getImage_list() {
		return image_list;
	}

	public void setImage_list(List<ImageBean> image_list) {
		this.image_list = image_list;
	}
}
