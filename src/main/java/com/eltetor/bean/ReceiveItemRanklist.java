/*
 * Holds received gifts as a total plus a list of ReciveRankItem givers, read by Jackson with
 * unknown keys ignored.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 收到的礼物：总数和送礼人
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveItemRanklist implements Serializable {

	/**
	 * total is stored apart from list; nothing here ties it to the list's size.
	 */
	@JsonProperty("total")
	private String total;
	@JsonProperty("list")
	private List<ReciveRankItem> list;

	public String getTotal() {
		return total;
	}

	public List<ReciveRankItem> getList() {
		return list;
	}

	public void setList(List<ReciveRankItem> list) {
		this.list = list;
	}
}
