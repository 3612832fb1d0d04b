/*
 * Holds one place as a name, an address and a location, and the address can be set after
 * construction.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 一条周边地点：名称、地址和经纬度
 */
public class AddressInfo implements Serializable {

	private String name;
	/**
	 * Public, unlike the other fields, so it can be read or written directly without the
	 * accessors.
	 */
	public String address;
	private Location location;

	public AddressInfo(String name, String address, Location location) {
		this.name = name;
		this.address = address;
		this.location = location;
	}

	/**
	 * Leaves address null, so readers of getAddress must allow for that.
	 */
	public AddressInfo(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Location getLocation() {
		return location;
	}
}
