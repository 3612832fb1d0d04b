/*
 * Supplies a wheel's item count, each item's text and a maximum length.
 */
package com.eltetor.adapter;

/**
 * 滚动窗口适配器
 */
public interface WheelAdapter {

	int getMaximumLength();

	// 获取项目数量
	int getItemsCount();
	
	// 获取项目的文本
	String getItem(int index);
}
