/*
 * Wraps the coin value Jackson reads from a JSON object, skipping any other keys; coin stays null
 * when absent, and toString shows it for logging.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WithdrawResult implements Serializable{
	@JsonProperty("coin")
	private String coin;

	@Override
	public String toString() {
	  return "WithdrawResult{" +
				 "coin='" + coin + '\'' +
				 '}';
	}
	
	public String getCoin() {
		return coin;
	}
	
	public void setCoin(String coin) {
		this.coin = coin;
	}
}
