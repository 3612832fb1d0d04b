/*
 * Pairs an id with a display name, both strings set by the constructor and changeable through
 * setters; there is no no-argument constructor.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 达人分类
 */
public class DarenaListItem implements Serializable {

	private String id;
	private String name;

	public DarenaListItem(String id, String name) {
		this.id = id;
		this.name = name;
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
}
