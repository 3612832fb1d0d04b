/*
 * Binds one comment image from JSON with Jackson: each @JsonProperty names the key for its field,
 * and ignoreUnknown lets the response carry extra keys without failing.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 评论图片
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentImageList implements Serializable {

	@JsonProperty("image_id")
	private String image_id;
	@JsonProperty("image_path")
	private String image_path;
	/**
	 * Width and height arrive as strings, so parse both before sizing a view; for example, "800"
	 * by "600" shown at width 400 scales to height 300.
	 */
	@JsonProperty("image_width")
	private String image_width;
	@JsonProperty("image_height")
	private String image_height;

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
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
