/*
 * Lists FunctionItem entries, showing each one's title and start time. getCount, getItem and
 * getItemId all read the list given to the constructor. getView inflates the showitem layout once
 * per row and afterwards reuses it through a ViewHolder stored in the view's tag.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.FunctionItem;

import java.util.ArrayList;

public class PlacaeFunctionAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater = null;
	private ArrayList<FunctionItem> functionItems;

	public PlacaeFunctionAdapter(Context context,
			ArrayList<FunctionItem> functionItems) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.functionItems = functionItems;
	}

	@Override
	public int getCount() {
		return functionItems.size();
	}

	@Override
	public Object getItem(int position) {
		return functionItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so an id follows the position rather than the item if
		// the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// Only new rows are inflated; recycled rows bring their holder back through the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.showitem, null);
			mHolder = new ViewHolder();
			mHolder.placefunction_title = (TextView) convertView
					.findViewById(R.id.placefunction_title);
			mHolder.placefunction_time = (TextView) convertView
					.findViewById(R.id.placefunction_time);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.placefunction_title.setText(functionItems.get(position)
				.getTitle());
		mHolder.placefunction_time.setText(functionItems.get(position)
				.getStart_time());

		return convertView;
	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	static class ViewHolder {
		TextView placefunction_title;
		TextView placefunction_time;
	}

}
