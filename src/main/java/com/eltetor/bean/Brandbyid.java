/*
 * Holds one brand's detail: id, name, logo, description and follow flag. All are strings with
 * getters and setters and there is no explicit constructor, so a fresh instance has every field
 * null.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 品牌详情，is_follow "0"/"1"
 */
public class Brandbyid implements Serializable {

	private String brand_id;
	private String brand_name;
	private String brand_logo;
	private String brand_desc;
	/**
	 * Kept as text, so checks compare strings, for example "1".equals(getIs_follow()), which is
	 * also safe when the field is null.
	 */
	private String is_follow;

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getBrand_logo() {
		return brand_logo;
	}

	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}

	public String getBrand_desc() {
		return brand_desc;
	}

	public void setBrand_desc(String brand_desc) {
		this.brand_desc = brand_desc;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}
}
