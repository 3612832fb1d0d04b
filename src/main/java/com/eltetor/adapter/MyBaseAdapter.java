package com.eltetor.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of row objects (alObjects) that subclasses cast to their bean.
 */
public abstract class MyBaseAdapter extends BaseAdapter {

	protected Context mContext;
	protected ArrayList<Object> alObjects = new ArrayList<Object>();
	protected AbsListView absListView;

	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	/** Appends the rows; notify refreshes the list at once. */
	public void setList(List<Object> list, boolean notify) {
		alObjects.addAll(list);
		if (notify) {
			notifyDataSetChanged();
		}
	}
}
