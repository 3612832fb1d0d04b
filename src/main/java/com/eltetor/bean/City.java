/*
 * Pairs a group heading with a city name; the heading has a setter, but the name is fixed by the
 * constructor.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 城市列表项，type 为分组标题（热门城市或首字母）
 */
public class City implements Serializable {

	private String type;
	private String cityname;

	public City(String type, String cityname) {
		this.type = type;
		this.cityname = cityname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCityname() {
		return cityname;
	}

	@Override
	public String toString() {
		// Quotes both fields, so a null shows as 'null'.
		return "City{" +
				"type='" + type + '\'' +
				", cityname='" + cityname + '\'' +
				'}';
	}
}
