package com.eltetor.bean.my_attention;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的达人列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DarenAttention implements Serializable {

	@JsonProperty("users")
	private List<DarenAttentionUsers> users;

	public List<DarenAttentionUsers> getUsers() {
		return users;
	}
}
