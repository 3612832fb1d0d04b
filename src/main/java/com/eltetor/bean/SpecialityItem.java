package com.eltetor.bean;

import java.io.Serializable;

/**
 * 特长，setting "true" 为已选，position 1 为选中
 */
public class SpecialityItem implements Serializable {

	private String id;
	private String name;
	private String setting;
	private int position;

	public SpecialityItem(String id, String name, String setting, int position) {
		this.id = id;
		this.name = name;
		this.setting = setting;
		this.position = position;
	}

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

	public String getSetting() {
		return setting;
	}

	public void setSetting(String setting) {
		this.setting = setting;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
