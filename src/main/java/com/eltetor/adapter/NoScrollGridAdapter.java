/*
 * Shows each PersonalShow item's image in a grid cell through the app-wide loader, which uses the
 * loading drawable as placeholder, as the empty-URL image and as the failure image.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.PersonalShow;

import java.util.ArrayList;

/**
 * Photo wall of a user's personal show: one image per cell.
 */
public class NoScrollGridAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<PersonalShow> list;

	public NoScrollGridAdapter(Context context, ArrayList<PersonalShow> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled cell is offered; the display call below then rebinds
			// whichever cell is used to this position's image.
			convertView = View.inflate(mContext, R.layout.item_no_scroll_grid, null);
		}
		AppApplication.getApp().display(list.get(position).getImage(),
				(ImageView) convertView.findViewById(R.id.no_scroll_grid_image), R.drawable.loading);
		return convertView;
	}
}
