/*
 * Shows strings in a grid, one TextView per cell, and recolors only the cell at selectPosition
 * with a color chosen by that index. setSelectPosition stores the index and calls
 * notifyDataSetChanged, which rebinds the visible cells through getView.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.R;

import java.util.List;

public class PersonalInfomationLVAdapter extends ArrayAdapter<String> {

	private Context mContext;
	private List<String> list;
	/**
	 * -1 matches no position, so no cell is recolored until a selection is made.
	 */
	private int selectPosition = -1;

	public PersonalInfomationLVAdapter(Context context, List<String> objects) {
		super(context, 0, 0, objects);
		this.mContext = context;
		this.list = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is ignored, so no color from
		// another cell can carry over.
		View view = View
				.inflate(mContext, R.layout.item_infomation_gridview, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_gridview_infomation);
		tv.setText(list.get(position));
		if (selectPosition == position) {
			// Indices 0 to 10 each get a fixed color; a higher index falls to default and keeps
			// the layout's text color. For example, selecting 3 recolors only cell 3.
			switch (selectPosition) {
			case 0:
				tv.setTextColor(Color.parseColor("#ffff00"));
				break;
			case 1:
				tv.setTextColor(Color.parseColor("#ffe33f"));
				break;
			case 2:
				tv.setTextColor(Color.parseColor("#fdd33e"));
				break;
			case 3:
				tv.setTextColor(Color.parseColor("#fac03d"));
				break;
			case 4:
				tv.setTextColor(Color.parseColor("#f9a500"));
				break;
			case 5:
				tv.setTextColor(Color.parseColor("#f59919"));
				break;
			case 6:
				tv.setTextColor(Color.parseColor("#f18b37"));
				break;
			case 7:
				tv.setTextColor(Color.parseColor("#ed6d34"));
				break;
			case 8:
				tv.setTextColor(Color.parseColor("#eb5832"));
				break;
			case 9:
				tv.setTextColor(Color.parseColor("#f34a42"));
				break;
			case 10:
				tv.setTextColor(Color.parseColor("#a33488"));
				break;
			default:
				break;
			}
		}

		return view;
	}

	public void setSelectPosition(int position) {
		this.selectPosition = position;
		notifyDataSetChanged();
	}
}
