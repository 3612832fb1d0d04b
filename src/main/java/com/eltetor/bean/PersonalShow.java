/*
 * Holds one album photo: the constructor sets its id, full image and thumbnail, and desc is set
 * separately.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 个人相册的一张照片
 */
public class PersonalShow implements Serializable {

	private String id;
	private String image;
	private String thumb;
	/**
	 * desc is public and not set by the constructor, so it stays null until assigned directly.
	 */
	public String desc;

	public PersonalShow(String id, String image, String thumb) {
		this.id = id;
		this.image = image;
		this.thumb = thumb;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getThumb() {
		return thumb;
	}

	public String getDesc() {
		return desc;
	}
}
