package com.eltetor.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of rows. Subclasses inflate layoutID for each row.
 */
public abstract class DataAdapter extends BaseAdapter {

	protected Context mContext;
	protected int layoutID;
	protected List<Object> mList = new ArrayList<Object>();

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
