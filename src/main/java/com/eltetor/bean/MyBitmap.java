/*
 * Pairs a picture's local file path with the address it gets after upload; imageurl stays null
 * until set.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 待发布的活动图片：本地路径和上传后的地址
 */
public class MyBitmap implements Serializable {

	private String imagepath;
	private String imageurl;

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
