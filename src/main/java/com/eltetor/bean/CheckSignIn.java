/*
 * Holds one day of a sign-in calendar as three strings, each with a getter and setter. is_check is
 * text, so compare it by calling equals on the literal to stay null-safe.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * 签到格子：day 星期（"今"为今天），days 日期，is_check "yes" 为已签到
 */
public class CheckSignIn implements Serializable {

	private String day;
	private String days;
	private String is_check;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getIs_check() {
		return is_check;
	}

	public void setIs_check(String is_check) {
		this.is_check = is_check;
	}
}
