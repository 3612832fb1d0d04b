/*
 * Bound from JSON by Jackson: each @JsonProperty names the response key for its field, and unknown
 * keys are ignored.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 赚币提现档位，withdraw_cash "yes"/"no"
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoinRateItem implements Serializable {

	@JsonProperty("id")
	private String id;
	@JsonProperty("coin")
	private String coin;
	@JsonProperty("amount")
	private String amount;
	/**
	 * Has a getter but no setter; Jackson can still fill it because the annotation sits on the
	 * field itself.
	 */
	@JsonProperty("withdraw_cash")
	private String withdraw_cash;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getWithdraw_cash() {
		return withdraw_cash;
	}
}
