/*
 * Groups a speciality_id with its list of FollowRecommentUserItem entries, read from JSON by
 * Jackson through the @JsonProperty keys, with unknown keys ignored.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowRecommentItem implements Serializable {
	@JsonProperty("speciality_id")
	private String speciality_id;
	/**
	 * Stays null when the JSON lacks user_list; the getter returns this same list, not a copy.
	 */
	@JsonProperty("user_list")
	private List<FollowRecommentUserItem> user_list;

	@Override
	public String toString() {
		return "FollowRecommentItem{" +
				"speciality_id='" + speciality_id + '\'' +
				", user_list=" + user_list +
				'}';
	}

	public String getSpeciality_id() {
		return speciality_id;
	}

	public void setSpeciality_id(String speciality_id) {
		this.speciality_id = speciality_id;
	}

	public List<FollowRecommentUserItem> getUser_list() {
		return user_list;
	}

	public void setUser_list(List<FollowRecommentUserItem> user_list) {
		this.user_list = user_list;
	}
}
