/*
 * Fills the image grid of one feed entry, one cell per image bean, each loaded through the
 * application's display helper with a loading placeholder.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.ImageBean;

import java.util.List;

public class DynamicConditionItemGridVIewAdapter extends ArrayAdapter<ImageBean>{
	
	private List<ImageBean> mList;
	private Context mContext;
	public DynamicConditionItemGridVIewAdapter(Context context, List<ImageBean> objects) {
		super(context, 0, 0,objects);
		mContext = context;
		mList = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_show_gridview, null);
			holder.iv_show = (ImageView) convertView.findViewById(R.id.iv_gridview_show);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final ImageBean item = mList.get(position);
		// Picks the image size from the entry's image count: with two or more, each cell gets the
		// small version, while a lone image takes the original, e.g. three beans give three small
		// thumbnails and one bean gives one full image.
		if (mList.size() > 1) {
			AppApplication.getApp().display(item.getImage_small(), holder.iv_show,R.drawable.loading);
		}else{
			AppApplication.getApp().display(item.getImage_original(), holder.iv_show,R.drawable.loading);
			
		}
		return convertView;
	}
	public class ViewHolder{
		public ImageView iv_show;
	}
}
