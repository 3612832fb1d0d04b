/*
 * Pairs a condition's text with a status string; content can be changed later, but status is set
 * only through the constructor.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 达人申请条件，status "0" 为未完成
 */
public class Applicationconditions implements Serializable {

	private String content;
	private String status;

	public Applicationconditions(String content, String status) {
		this.content = content;
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		// Prints both fields in single quotes, so a null field shows as 'null'.
		return "Applicationconditions{" +
				"content='" + content + '\'' +
				", status='" + status + '\'' +
				'}';
	}
}
