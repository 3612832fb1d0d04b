/*
 * Feeds a grid of speciality entries and tracks which entry ids are toggled on. getView builds or
 * reuses each cell, shows the unchecked picture, then switches to the selected picture if the
 * entry's id is in the selection list. setSelectList flips one id in or out of that list and
 * redraws the grid.
 */
package com.eltetor.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;

import java.util.ArrayList;
import java.util.List;

public class PersonalityGridViewAdapter extends ArrayAdapter<SpecialityListItem> {
	private Context mContext;
	private List<SpecialityListItem> mList;
	/**
	 * Ids currently selected; starts empty and is changed only through setSelectList.
	 */
	private List<String> selectList;

	public PersonalityGridViewAdapter(Context context,
			List<SpecialityListItem> objects) {
		super(context, 0, 0, objects);
		this.mContext = context;
		this.mList = objects;
		this.selectList = new ArrayList<String>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.item_personality_gridview, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_speciality);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_speciality);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SpecialityListItem item = mList.get(position);
		// The unchecked picture is set first and a match below replaces it, so a reused cell never
		// keeps another row's selected picture.
		AppApplication.getApp().display(item.getPic_uncheckd(),holder.image,R.drawable.loading);
		for (String id : selectList) {
			if (id.equals(item.getId())) {
				AppApplication.getApp().display(item.getPic_selected(),holder.image,R.drawable.loading);
			}
		}

		holder.tv_name.setText(item.getName());
		return convertView;
	}
	public class ViewHolder {
		public ImageView image;
		public TextView tv_name;
	}

	public List<String> getSelectList() {
		return selectList;
	}

	/**
	 * Toggles one id: if it is present it is removed, otherwise it is appended. For example,
	 * ["a","b"] with "b" gives ["a"], and "b" again gives ["a","b"].
	 */
	public void setSelectList(String id) {
		Boolean hasID = false;
		for (int i = 0 ; i < selectList.size(); i++) {
			if ( selectList.get(i).equals(id)) {
				selectList.remove(i);
				hasID = true;
			}
		}
		if ( !hasID ) {
			selectList.add(id);
		}

		notifyDataSetChanged();
	}
}
