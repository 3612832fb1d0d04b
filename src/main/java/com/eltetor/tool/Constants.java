/*
 * Holds process-wide mutable state that other code reads and writes directly through static
 * fields.
 */
package com.eltetor.tool;

import com.eltetor.bean.UserInfo;

import java.util.ArrayList;

public class Constants {

	/** 当前登录用户，未登录为null */
	public static UserInfo userinfo;

	/** 达人列表已加载的每一批数据 */
	public static ArrayList<Object> darenauseritems = new ArrayList<Object>();
}
