/*
 * Binds each HotRecommendedItem to a recycled row with its name, description and icon. Tapping the
 * row's download image opens the item's URL in whichever app handles ACTION_VIEW for it.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.HotRecommendedItem;

import java.util.List;

public class HotRecommededAdapter extends ArrayAdapter<HotRecommendedItem>{

	private Context mContext;
	private List<HotRecommendedItem> mList;
	public HotRecommededAdapter(Context context,
			List<HotRecommendedItem> objects) {
		super(context, 0, 0, objects);
		mContext=context;
		mList=objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=View.inflate(mContext, R.layout.item_hot_recommended_listview, null);
			holder.tv_name=(TextView) convertView.findViewById(R.id.tv_name_hot_recommend_item);
			holder.tv_desc=(TextView) convertView.findViewById(R.id.tv_desc_hot_recommend_item);
			holder.iv_icon=(ImageView) convertView.findViewById(R.id.iv_icon_hot_recommend);
			holder.iv_download=(ImageView) convertView.findViewById(R.id.iv_to_download);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Declared final so the click listener can capture it. The listener is set again on every
		// bind, so a recycled row opens the URL of the item it now shows rather than the one it
		// showed before.
		final HotRecommendedItem item=mList.get(position);
		
		holder.tv_name.setText(item.getName());
		holder.tv_desc.setText(item.getDesc());
		AppApplication.getApp().display(item.getImage(), holder.iv_icon, R.drawable.loading);
		holder.iv_download.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();        
		        // The string is the value of Intent.ACTION_VIEW; with a parsed URI as data, the
		        // system picks a handler such as a browser.
		        intent.setAction("android.intent.action.VIEW");    
		        Uri content_url = Uri.parse(item.getUrl());   
		        intent.setData(content_url);  
		        // No FLAG_ACTIVITY_NEW_TASK is set, so mContext needs to be an Activity context.
		        mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	public class ViewHolder{
		public ImageView iv_download,iv_icon;
		public TextView tv_desc,tv_name;
	}
}
