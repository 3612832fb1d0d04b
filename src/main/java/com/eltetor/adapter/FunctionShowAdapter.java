/*
 * Shows each Image_listItem as a grid cell holding its original-size image, loaded through the
 * application's image display helper with a loading placeholder, and getView inflates a fresh cell
 * on every call without reusing convertView.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.Image_listItem;

import java.util.ArrayList;

public class FunctionShowAdapter extends BaseAdapter {
	private ArrayList<Image_listItem> imagelistitems;
	private Context mContext;

	/**
	 * The list reference is kept as passed, so changes made to it later appear after
	 * notifyDataSetChanged.
	 */
	public FunctionShowAdapter(Context mContext,
			ArrayList<Image_listItem> imagelistitems) {
		super();
		this.mContext = mContext;
		this.imagelistitems = imagelistitems;
	}

	@Override
	public int getCount() {
		return imagelistitems.size();
	}

	@Override
	public Object getItem(int position) {
		return imagelistitems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(mContext, R.layout.myshow_item_gridview, null);
		ImageView image = (ImageView) view.findViewById(R.id.iv_image);
		String url = imagelistitems.get(position).getImage_original();
		AppApplication.getApp().display(url, image, R.drawable.loading);
		return view;
	}
}
