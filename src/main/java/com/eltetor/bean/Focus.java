/*
 * Holds one carousel slide or category entry filled by Jackson, pairing an image and title with
 * where a tap leads. targetpage picks the kind of destination, and identifier, url or content
 * supply the detail for it. Which of those applies is decided by the code that reads targetpage.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 轮播图或分类入口，targetpage 决定跳转
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Focus implements Serializable {

	@JsonProperty("title")
	private String title;
	@JsonProperty("image")
	private String image;
	/**
	 * Kept as a raw string, so any new destination kind needs a matching case wherever targetpage
	 * is checked.
	 */
	@JsonProperty("targetpage")
	private String targetpage;
	@JsonProperty("identifier")
	private String identifier;
	@JsonProperty("url")
	private String url;
	@JsonProperty("content")
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTargetpage() {
		return targetpage;
	}

	public void setTargetpage(String targetpage) {
		this.targetpage = targetpage;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
