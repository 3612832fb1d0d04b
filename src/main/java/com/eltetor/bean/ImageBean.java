/*
 * Maps one JSON image object onto seven private String fields through Jackson, with getters,
 * setters and a toString that prints every field. Jackson reads each value under the key named in
 * its @JsonProperty. The class-level setting drops any other keys instead of failing the read.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Without ignoreUnknown, by Jackson's default any JSON key not listed below would make
 * deserialization throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageBean implements Serializable {
	/**
	 * Keys equal the field names, so renaming a field keeps the JSON mapping as long as the
	 * annotation value stays unchanged.
	 */
	@JsonProperty(value = "image_id")
	private String image_id;
	
	@JsonProperty(value = "image_small")
	private String image_small;
	
	/**
	 * Widths and heights are kept as text, so code that sizes images must parse them and handle
	 * null when a key is absent from the JSON.
	 */
	@JsonProperty(value = "image_small_width")
	private String image_small_width;
	
	@JsonProperty(value = "image_small_height")
	private String image_small_height;
	
	@JsonProperty(value = "image_original")
	private String image_original;
	
	@JsonProperty(value = "image_width")
	private String image_width;
	
	@JsonProperty(value = "image_height")
	private String image_height;

	@Override
	public String toString() {
		return "ImageBean{" +
				"image_id='" + image_id + '\'' +
				", image_small='" + image_small + '\'' +
				", image_small_width='" + image_small_width + '\'' +
				", image_small_height='" + image_small_height + '\'' +
				", image_original='" + image_original + '\'' +
				", image_width='" + image_width + '\'' +
				", image_height='" + image_height + '\'' +
				'}';
	}

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public String getImage_small() {
		return image_small;
	}

	public void setImage_small(String image_small) {
		this.image_small = image_small;
	}

	public String getImage_small_width() {
		return image_small_width;
	}

	public void setImage_small_width(String image_small_width) {
		this.image_small_width = image_small_width;
	}

	public String getImage_small_height() {
		return image_small_height;
	}

	public void setImage_small_height(String image_small_height) {
		this.image_small_height = image_small_height;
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
