/*
 * Holds a latitude and longitude pair as unparsed strings, fixed at construction.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 纬度、经度（字符串），toString 为 "lat,lng"
 */
public class Location implements Serializable {

	private String lat;
	private String lng;

	public Location(String lat, String lng) {
		this.lat = lat;
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	@Override
	public String toString() {
		// Latitude comes first: Location("39.9", "116.4") prints as 39.9,116.4.
		return lat + "," + lng;
	}
}
