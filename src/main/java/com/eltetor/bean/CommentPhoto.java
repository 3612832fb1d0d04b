/*
 * Holds one image URL, readable through its getter; no constructor or setter in the class assigns
 * it.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 评论图片
 */
public class CommentPhoto implements Serializable {

	private String image_url;

	public String getImage_url() {
		return image_url;
	}
}
