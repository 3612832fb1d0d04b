package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 微信支付参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelectPayBean implements Serializable {

	@JsonProperty("appid")
	private String appid;
	@JsonProperty("partnerid")
	private String partnerid;
	@JsonProperty("prepayid")
	private String prepayid;
	@JsonProperty("noncestr")
	private String noncestr;
	@JsonProperty("timestamp")
	private String timestamp;
	@JsonProperty("package")
	private String packageValue;
	@JsonProperty("sign")
	private String sign;

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getPackage() {
		return packageValue;
	}

	public String getSign() {
		return sign;
	}
}
