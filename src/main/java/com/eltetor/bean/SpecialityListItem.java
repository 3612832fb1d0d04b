package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 可选的特长
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialityListItem implements Serializable {

	@JsonProperty("id")
	private String id;
	@JsonProperty("name")
	private String name;
	@JsonProperty("pic_uncheckd")
	private String pic_uncheckd;
	@JsonProperty("pic_selected")
	private String pic_selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic_uncheckd() {
		return pic_uncheckd;
	}

	public String getPic_selected() {
		return pic_selected;
	}
}
