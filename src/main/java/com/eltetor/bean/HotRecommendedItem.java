/*
 * Holds one recommended app entry with its name, description, image and link, read by Jackson with
 * unknown keys ignored.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 热门推荐应用
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotRecommendedItem implements Serializable {

	@JsonProperty("name")
	private String name;
	/**
	 * desc has no setter, so Jackson fills it through the annotated private field and other code
	 * can only read it.
	 */
	@JsonProperty("desc")
	private String desc;
	@JsonProperty("image")
	private String image;
	@JsonProperty("url")
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
