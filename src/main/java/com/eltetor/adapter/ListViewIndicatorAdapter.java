/*
 * Draws a row of indicator bars whose number is fixed at construction. The caller moves the
 * highlight with setSelectPostion, which stores the index and triggers a redraw so that getView
 * recolors every bar.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltetor.R;

/**
 * Page indicator: one bar per page, the selected page's bar in red.
 */
public class ListViewIndicatorAdapter extends BaseAdapter {

	private Context mContext;
	private int count;
	/**
	 * Starts at 0, so the first bar is highlighted until a position is set; an index outside
	 * 0..count-1 leaves every bar in the unselected color.
	 */
	private int selectPosition;

	public ListViewIndicatorAdapter(Context context, int count) {
		this.mContext = context;
		this.count = count;
	}

	public void setSelectPostion(int position) {
		selectPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_listview_indicator, null);
		}
		convertView.findViewById(R.id.indicator_bar).setBackgroundColor(
				position == selectPosition ? Color.parseColor("#d83a3f") : Color.parseColor("#dddddd"));
		return convertView;
	}
}
