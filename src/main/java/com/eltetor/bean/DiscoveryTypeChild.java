/*
 * Holds one activity tag inside a DiscoveryType group, filled by Jackson from the JSON keys named
 * in the annotations, with unknown keys ignored. It repeats the group's keys but carries template,
 * the tag's description template, where the group has a nested child list.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 活动标签，template 为描述模板
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryTypeChild implements Serializable {

	@JsonProperty("type")
	private String type;
	@JsonProperty("id")
	private String id;
	/**
	 * count, like every field here, is a string, so parse it before doing arithmetic.
	 */
	@JsonProperty("count")
	private String count;
	@JsonProperty("icon")
	private String icon;
	@JsonProperty("pay_money_type")
	private String pay_money_type;
	@JsonProperty("name")
	private String name;
	@JsonProperty("ischild")
	private String ischild;
	/**
	 * template has only a getter, so Jackson fills it through the annotated private field and
	 * other code can only read it.
	 */
	@JsonProperty("template")
	private String template;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPay_money_type() {
		return pay_money_type;
	}

	public void setPay_money_type(String pay_money_type) {
		this.pay_money_type = pay_money_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIschild() {
		return ischild;
	}

	public void setIschild(String ischild) {
		this.ischild = ischild;
	}

	public String getTemplate() {
		return template;
	}
}
