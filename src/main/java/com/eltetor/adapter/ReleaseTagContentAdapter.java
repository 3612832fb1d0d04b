/*
 * Shows DiscoveryTypeChild names as selectable tags, marking the one at selectedPosition through
 * the TextView's selected state. setList swaps the backing list, and getCount is overridden to
 * read it, so one adapter can show different groups of children. Neither setList nor
 * setSelectedPosition refreshes the view, so the caller must notify the adapter afterwards.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.DiscoveryTypeChild;

import java.util.List;

public class ReleaseTagContentAdapter extends ArrayAdapter<DiscoveryTypeChild>{
	
	private Context mContext;
	private List<DiscoveryTypeChild> list;
	/**
	 * -1 leaves every tag unselected at first.
	 */
	private int selectedPosition = -1;

	public ReleaseTagContentAdapter(Context context, List<DiscoveryTypeChild> objects) {
		super(context, 0, 0, objects);
		this.mContext = context;
		this.list = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_release_tag_content, null);
			// Only an empty holder is stored here; its TextView is looked up on each bind below.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		DiscoveryTypeChild item = list.get(position);
		// The lookup runs on every call, so the holder field is set before use for both new and
		// recycled rows.
		holder.title = (TextView) convertView.findViewById(R.id.tv_item_relese_tag_content);
		holder.title.setText(item.getName());
		if (selectedPosition==position) {
			holder.title.setSelected(true);
		}else {
			holder.title.setSelected(false);
		}
		
		return convertView;
	}
	
	public void setSelectedPosition(int position){
		this.selectedPosition = position;
	}
	
	/**
	 * This replaces the list that getView and getCount read.
	 */
	public void setList(List<DiscoveryTypeChild> list){
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// Keeps the count tied to the list from setList; the inherited count would use the list
		// given to super.
		return list.size();
	}
	
	public class ViewHolder{
		public TextView title;
	}

}
