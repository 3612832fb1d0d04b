/*
 * Holds one recharge option read by Jackson: its id, its price in money, and its diamond and
 * donate amounts.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 充值档位，diamond 和 donate 为整数字符串
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeBean implements Serializable {

	@JsonProperty("id")
	private String id;
	/**
	 * diamond and donate are integer strings, so parse them before adding. "60" plus "6" as
	 * strings concatenates to "606" instead of giving 66.
	 */
	@JsonProperty("diamond")
	private String diamond;
	@JsonProperty("donate")
	private String donate;
	@JsonProperty("money")
	private String money;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDiamond() {
		return diamond;
	}

	public String getDonate() {
		return donate;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
