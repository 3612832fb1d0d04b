/*
 * Keeps one process-wide, mutable list that any class can read or change directly.
 */
package com.eltetor.tool;

import java.util.ArrayList;
import java.util.List;

public class MessageUtil {

	/** 编辑消息时选中的消息id */
	public static List<String> messageList = new ArrayList<String>();
}
