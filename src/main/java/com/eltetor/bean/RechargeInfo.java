/*
 * Holds the order parameters returned for a recharge payment, read by Jackson with unknown keys
 * ignored. Only getters exist, so every field is read-only to other code.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 充值订单（支付宝参数）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeInfo implements Serializable {

	@JsonProperty("out_trade_no")
	private String out_trade_no;
	/**
	 * Kept as the exact string received. Passing it on unchanged keeps its format; for example,
	 * "0.10" parsed to double prints back as 0.1.
	 */
	@JsonProperty("total_fee")
	private String total_fee;
	@JsonProperty("subject")
	private String subject;
	@JsonProperty("body")
	private String body;
	@JsonProperty("notify_url")
	private String notify_url;
	@JsonProperty("it_b_pay")
	private String it_b_pay;

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getIt_b_pay() {
		return it_b_pay;
	}
}
