/*
 * Shows one grid cell per speciality with its name and an icon, and opens DarenaActivity for that
 * speciality when the cell is tapped. The icon value from the bean is treated as a path and
 * appended to a fixed host prefix before being loaded through ImageLoader with a placeholder.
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

import com.eltetor.R;
import com.eltetor.bean.Speciality;
import com.eltetor.tool.DisplayImageOptionsUnits;
import com.eltetor.ui.darena.DarenaActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DiscoverySpecialityGridViewAdapter extends ArrayAdapter<Speciality> {

	private List<Speciality> list;
	private Context mContext;
	public DiscoverySpecialityGridViewAdapter(Context context, List<Speciality> objects) {
		super(context, 0,0, objects);
		mContext = context;
		list = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_dicovery_speciality_gridview, null);
			holder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_speciality_gridview);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_speciality_gridview);
			holder.text = (TextView) convertView.findViewById(R.id.tv_speciality_gridview);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final Speciality item = list.get(position);
		holder.text.setText(item.getName());
		// The prefix is joined by plain concatenation, so the icon path must carry its own leading
		// separator if one is needed.
		ImageLoader.getInstance().displayImage("http://img.example"+ item.getIcon(), holder.image,DisplayImageOptionsUnits.getIns().displayImageOptions(R.drawable.loading_discovery));
		holder.ll_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only name and id are passed; the listener is rebound each time, so a recycled
				// cell opens the speciality it currently shows.
				Intent intent = new Intent(mContext,DarenaActivity.class);
				Bundle info = new Bundle();
				info.putString("name", item.getName());
				info.putString("id", item.getId());
				intent.putExtras(info);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	public class ViewHolder{
		public ImageView image;
		public TextView text;
		public LinearLayout ll_root;
	}
}
