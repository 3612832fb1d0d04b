/*
 * Shows DiscoveryType names as title tags in a grid and marks the one at selectedPosition through
 * the TextView's selected state. Rows reuse inflated views with a holder in the tag.
 * setSelectedPosition only stores the index, so the caller must refresh the adapter to redraw.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.DiscoveryType;

import java.util.List;

public class ReleaseTagTItleGridViewAdapter extends ArrayAdapter<DiscoveryType> {
	
	private Context mContext;
	private List<DiscoveryType> list;
	/**
	 * Starts at 0, so the first title is selected before any click.
	 */
	private int selectedPosition = 0;

	public ReleaseTagTItleGridViewAdapter(Context context, List<DiscoveryType> objects) {
		super(context, 0, 0, objects);
		this.mContext = context;
		this.list = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_my_release_tag_title, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		DiscoveryType item = list.get(position);
		// Looked up on every bind, so the holder field is set for both new and recycled rows.
		holder.title = (TextView) convertView.findViewById(R.id.tv_item_tag_title_release);
		holder.title.setText(item.getName());
		// Both branches reset the state, because a recycled view may carry another row's
		// selection.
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
	
	public class ViewHolder{
		public TextView title;
	}

}
