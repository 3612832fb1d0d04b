package com.eltetor.bean.my_attention;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的黄金大咖列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoldAttention implements Serializable {

	@JsonProperty("users")
	private List<GoldAttentionUsers> users;

	public List<GoldAttentionUsers> getUsers() {
		return users;
	}
}
