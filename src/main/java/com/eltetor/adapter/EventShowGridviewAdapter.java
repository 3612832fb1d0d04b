/*
 * Feeds a grid with one cell per image URL, passing each URL to the app-wide image loader, which
 * shows the loading drawable until the picture arrives.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;

import java.util.ArrayList;

/**
 * Image grid of an event show or comment: one image url per cell.
 */
public class EventShowGridviewAdapter extends BaseAdapter {

	/**
	 * The caller's list is stored, not copied, so changes made to it appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList<String> imageUrls;
	private Context mContext;

	public EventShowGridviewAdapter(ArrayList<String> imageUrls, Context context) {
		this.imageUrls = imageUrls;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Cells are inflated only when no recycled cell is offered, and the display call below
			// runs for every position, so a reused cell is pointed at this position's URL.
			convertView = View.inflate(mContext, R.layout.item_event_show_gridview, null);
		}
		AppApplication.getApp().display(imageUrls.get(position),
				(ImageView) convertView.findViewById(R.id.event_show_grid_image), R.drawable.loading);
		return convertView;
	}
}
