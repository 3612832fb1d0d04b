/*
 * Carries a single vip_name value read from JSON by Jackson; any other keys in the input are
 * ignored, and the field stays null when vip_name is missing.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class UpdateVipBean implements Serializable{
	@JsonProperty("vip_name")
	private String vip_name;

	@Override
	public String toString() {
	  return "UpdateVipBean{" +
				 "vip_name='" + vip_name + '\'' +
				 '}';
	}
	
	public String getVip_name() {
		return vip_name;
	}
	
	public void setVip_name(String vip_name) {
		this.vip_name = vip_name;
	}
}
