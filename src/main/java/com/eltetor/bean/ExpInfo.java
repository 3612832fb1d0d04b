/*
 * Carries experience and grade data bound from JSON by Jackson, together with a list of
 * AllGradeExpList entries. Each private field is tied to a snake_case JSON key by @JsonProperty,
 * and the getters and setters only read or replace values. Numbers stay as Strings, so no
 * comparison or arithmetic happens here.
 */
package com.eltetor.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of making Jackson throw, so extra fields in the payload do
 * not break reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpInfo implements Serializable {
	@JsonProperty("min_experience")
	private String min_experience;
	@JsonProperty("grade_name")
	private String grade_name;
	@JsonProperty("grade_id")
	private String grade_id;
	@JsonProperty("my_experience")
	private String my_experience;
	@JsonProperty("next_experience")
	private String next_experience;
	@JsonProperty("next_need_experience")
	private String next_need_experience;
	@JsonProperty("list")
	private List<AllGradeExpList> list;

	/**
	 * Quotes each String value and prints list through its own toString; a null grade_name appears
	 * as grade_name='null'.
	 */
	@Override
	public String toString() {
		return "ExpInfo{" +
				"min_experience='" + min_experience + '\'' +
				", grade_name='" + grade_name + '\'' +
				", grade_id='" + grade_id + '\'' +
				", my_experience='" + my_experience + '\'' +
				", next_experience='" + next_experience + '\'' +
				", next_need_experience='" + next_need_experience + '\'' +
				", list=" + list +
				'}';
	}

	public String getMin_experience() {
		return min_experience;
	}

	public void setMin_experience(String min_experience) {
		this.min_experience = min_experience;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}

	public String getGrade_id() {
		return grade_id;
	}

	public void setGrade_id(String grade_id) {
		this.grade_id = grade_id;
	}

	public String getMy_experience() {
		return my_experience;
	}

	public void setMy_experience(String my_experience) {
		this.my_experience = my_experience;
	}

	public String getNext_experience() {
		return next_experience;
	}

	public void setNext_experience(String next_experience) {
		this.next_experience = next_experience;
	}

	public String getNext_need_experience() {
		return next_need_experience;
	}

	public void setNext_need_experience(String next_need_experience) {
		this.next_need_experience = next_need_experience;
	}

	/**
	 * Returns the bound list itself, which is null when the JSON had no list key.
	 */
	public List<AllGradeExpList> getList() {
		return list;
	}

	public void setList(List<AllGradeExpList> list) {
		this.list = list;
	}
}
