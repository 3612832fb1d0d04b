/*
 * Holds one image of an activity or show: its id, original image address, and size as strings. It
 * can be built empty and filled by setters, or built whole by the four-argument constructor.
 * toString prints every field, which suits logging.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 活动或秀的图片
 */
public class Image_listItem implements Serializable {

	private String image_id;
	private String image_original;
	private String image_width;
	private String image_height;

	public Image_listItem() {
	}

	/**
	 * Arguments go in the order id, original, width, height. Width and height are both strings, so
	 * swapping them compiles silently.
	 */
	public Image_listItem(String image_id, String image_original, String image_width,
			String image_height) {
		this.image_id = image_id;
		this.image_original = image_original;
		this.image_width = image_width;
		this.image_height = image_height;
	}

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public String getImage_original() {
		return image_original;
	}

	public void setImage_original(String image_original) {
		this.image_original = image_original;
	}

	public String getImage_width() {
		return image_width;
	}

	public void setImage_width(String image_width) {
		this.image_width = image_width;
	}

	public String getImage_height() {
		return image_height;
	}

	public void setImage_height(String image_height) {
		this.image_height = image_height;
	}

	@Override
	public String toString() {
		// Null fields print as the text null inside the quotes, for example image_id='null'.
		return "Image_listItem{" +
				"image_id='" + image_id + '\'' +
				", image_original='" + image_original + '\'' +
				", image_width='" + image_width + '\'' +
				", image_height='" + image_height + '\'' +
				'}';
	}
}
