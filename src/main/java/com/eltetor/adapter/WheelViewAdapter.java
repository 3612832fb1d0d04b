package com.eltetor.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚动窗口适配器
 */
public interface WheelViewAdapter {
	
	// 获取项目数量
	int getItemsCount();
	
	// 获取项目视图
	View getItem(int index, View cachedView, ViewGroup parent);
	
	// 返回空项目
	View getEmptyItem(View cachedView, ViewGroup parent);
	
	// 注册数据集观察员
	void registerDataSetObserver(DataSetObserver observer);
	
	// 注销数据集观察员
	void unregisterDataSetObserver(DataSetObserver observer);
}
