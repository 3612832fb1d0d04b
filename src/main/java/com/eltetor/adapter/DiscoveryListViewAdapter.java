/*
 * Lists top-level categories, each row holding a tappable header and a grid of its children. The
 * header opens DiscoverySearchActivity with the same extras as a child cell, with name and type
 * filled and the other filters empty. The children are handed to a
 * DiscoveryFunctionGridViewAdapter, which handles their own images and clicks.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.DiscoverySearchActivity;
import com.eltetor.R;
import com.eltetor.bean.DiscoveryType;

import java.util.List;

public class DiscoveryListViewAdapter extends ArrayAdapter<DiscoveryType>{
	
	private List<DiscoveryType> list;
	private Context mContext;
	public DiscoveryListViewAdapter(Context context, List<DiscoveryType> objects) {
		super(context, 0,0, objects);
		mContext = context;
		list = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.layout_dicovery_type_item, null);
			holder.ll_head = (LinearLayout) convertView.findViewById(R.id.ll_discovery_type_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_discovery_type_name);
			holder.gv_item = (GridView) convertView.findViewById(R.id.gv_discovery_type_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Captured as final for the header listener, which is set again on every bind so a
		// recycled row points at the current category.
		final DiscoveryType type = list.get(position);
		holder.tv_name.setText(list.get(position).getName());
		holder.ll_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,DiscoverySearchActivity.class);
				Bundle info = new Bundle();
				info.putString("name", type.getName());
				info.putString("tags_id", type.getType());
				info.putString("type", "");
				info.putString("event_cost", "");
				info.putString("order_type", "");
				info.putString("is_organization", "");
				info.putString("date_fromt", "");
				info.putString("title", "");
				info.putString("is_doing", "");
				intent.putExtras(info);
				mContext.startActivity(intent);
			}
		});
		// A fresh child adapter is built on every bind, so a recycled row's grid always shows the
		// current category's children rather than those of the row it showed before.
		DiscoveryFunctionGridViewAdapter adapter = new DiscoveryFunctionGridViewAdapter(mContext, type.getChild());
		holder.gv_item.setAdapter(adapter);
		return convertView;
	}
	public class ViewHolder{
		public GridView gv_item;
		public TextView tv_name;
		public LinearLayout ll_head;
	}
}
