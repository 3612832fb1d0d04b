/*
 * ArrayAdapter over GoldListInfo items. Each item_goldmaster_gridview cell shows a company name
 * and avatar, and its two views are cached in a ViewHolder tag.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.GoldListInfo;

import java.util.List;

public class GoldMasterListAdapter extends ArrayAdapter<GoldListInfo>{

	private Context mContext;
	
	private List<GoldListInfo> mList;

	public GoldMasterListAdapter(Context context, List<GoldListInfo> objects) {
		// The resource ids are 0 because getView inflates its own layout. mList is the same list
		// the superclass counts.
		super(context, 0,0, objects);
		mContext = context;
		mList = objects;
		
	}

	public class ViewHolder{
		public ImageView face;
		public TextView name;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_goldmaster_gridview, null);
			holder.face = (ImageView) convertView.findViewById(R.id.face_gv_goldmaster);
			holder.name = (TextView) convertView.findViewById(R.id.name_gv_goldmaster);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads the item from the shared list, so the adapter's own add and remove calls also
		// change what this index returns.
		final GoldListInfo item = mList.get(position);
		holder.name.setText(item.getCom_name());
		AppApplication.getApp().display(item.getCom_avatar(), holder.face, R.drawable.loading);
		return convertView;
	}

}
