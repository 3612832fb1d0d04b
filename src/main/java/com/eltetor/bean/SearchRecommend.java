package com.eltetor.bean;

import java.io.Serializable;

/**
 * 搜索推荐词
 */
public class SearchRecommend implements Serializable {

	private String id;
	private String name;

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
