/*
 * Fills a grid with one cell per child category, each showing its name and an icon loaded through
 * the shared ImageLoader with a loading placeholder. Tapping a cell opens DiscoverySearchActivity
 * with the child's name and type as search tags, and every other filter key is sent as an empty
 * string.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.DiscoverySearchActivity;
import com.eltetor.R;
import com.eltetor.bean.DiscoveryTypeChild;
import com.eltetor.tool.DisplayImageOptionsUnits;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DiscoveryFunctionGridViewAdapter extends ArrayAdapter<DiscoveryTypeChild> {

	private List<DiscoveryTypeChild> list;
	private Context mContext;
	public DiscoveryFunctionGridViewAdapter(Context context, List<DiscoveryTypeChild> objects) {
		// Resource ids of 0 are passed because getView inflates its own layout, so the base class
		// never inflates anything; the same list backs both the base count and the local lookups.
		super(context, 0,0, objects);
		mContext = context;
		list = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_discovery_gridview, null);
			holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_discovery_gridview_root);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_discovery_gridview_name);
			holder.gv_item = (ImageView) convertView.findViewById(R.id.iv_discovery_gridview_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener below captures this cell's item; the listener is replaced on
		// each bind, so a recycled cell never launches with a previous item.
		final DiscoveryTypeChild item = list.get(position);
		holder.tv_name.setText(item.getName());
		ImageLoader.getInstance().displayImage(item.getIcon(), holder.gv_item, DisplayImageOptionsUnits.getIns().displayImageOptions(R.drawable.loading_discovery));
		holder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,DiscoverySearchActivity.class);
				Bundle info = new Bundle();
				info.putString("name", item.getName());
				info.putString("tags_id", item.getType());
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
		return convertView;
	}
	public class ViewHolder{
		public ImageView gv_item;
		public TextView tv_name;
		public LinearLayout ll_item;
	}
}
