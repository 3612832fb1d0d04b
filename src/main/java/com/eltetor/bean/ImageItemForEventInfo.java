/*
 * Carries three image values read from JSON by Jackson, under the same keys as the matching fields
 * of ImageBean, so one JSON object can be read into either class. Unknown keys are ignored, and a
 * key missing from the input leaves its field null.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageItemForEventInfo implements Serializable {
	@JsonProperty(value = "image_original")
	private String image_original;
	
	/**
	 * Dimensions stay as strings and must be parsed before any arithmetic.
	 */
	@JsonProperty(value = "image_width")
	private String image_width;
	
	@JsonProperty(value = "image_height")
	private String image_height;

	@Override
	public String toString() {
		return "ImageItemForEventInfo{" +
				"image_original='" + image_original + '\'' +
				", image_width='" + image_width + '\'' +
				", image_height='" + image_height + '\'' +
				'}';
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
}
