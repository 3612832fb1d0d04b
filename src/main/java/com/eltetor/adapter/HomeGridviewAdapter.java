/*
 * Fills a grid with one cell per Focus item, showing its image through the app-wide loader and its
 * title as text. New cells are inflated once, with their two child views cached in a ViewHolder
 * stored as the view's tag. Recycled cells read the holder back instead of looking the views up
 * again.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.Focus;

import java.util.ArrayList;

/**
 * Home page category menu: each cell shows the category's icon and title.
 */
public class HomeGridviewAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Focus> list;

	public HomeGridviewAdapter(Context context, ArrayList<Focus> list) {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_home_gridview, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.home_grid_icon);
			holder.title = (TextView) convertView.findViewById(R.id.home_grid_title);
			// The else branch reads this tag back, so it must be set before the cell can be
			// recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Focus focus = list.get(position);
		AppApplication.getApp().display(focus.getImage(), holder.icon, R.drawable.loading);
		holder.title.setText(focus.getTitle());
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView title;
	}
}
