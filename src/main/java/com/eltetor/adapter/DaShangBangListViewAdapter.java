/*
 * Binds a list of DaShangListItem records into rows of item_dashangbang_listview, each showing an
 * avatar, an item icon, a name, a time and a count. getView reuses a recycled row when one is
 * passed in, reading its cached child views from a ViewHolder stored as the row's tag, so each
 * findViewById lookup happens once per inflated row rather than on every bind.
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
import com.eltetor.bean.DaShangListItem;
import com.eltetor.view.CircleImageView;

import java.util.List;

public class DaShangBangListViewAdapter extends ArrayAdapter<DaShangListItem> {
	private Context mContext;
	private List<DaShangListItem> mList;

	public DaShangBangListViewAdapter(Context context,
			List<DaShangListItem> objects) {
		// Passing 0 for the layout and text view ids works because getView is overridden and
		// inflates its own layout, so ArrayAdapter's default view creation is never reached.
		super(context, 0, 0, objects);
		mContext = context;
		mList = objects;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.item_dashangbang_listview, null);
			holder.face = (CircleImageView) convertView
					.findViewById(R.id.face_item_dashangbang);
			holder.tv_count = (TextView) convertView
					.findViewById(R.id.dashangbang_count);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name_dashangbang_item);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time_dashangbang_item);
			holder.iv_item = (ImageView) convertView
					.findViewById(R.id.iv_buyitem_dashangbang);
			convertView.setTag(holder);
		} else {
			// A recycled row was inflated in the branch above, so its tag holds the ViewHolder set
			// there.
			holder = (ViewHolder) convertView.getTag();
		}

		final DaShangListItem item = mList.get(position);

		AppApplication.getApp().display(item.getFace(), holder.face,
				R.drawable.loading);
		AppApplication.getApp().display(item.getItem_icon(), holder.iv_item,
				R.drawable.loading);

		holder.tv_name.setText(item.getNickname());
		holder.tv_time.setText(item.getFormat_time());
		holder.tv_count.setText(item.getItem_number());
		return convertView;
	}

	public class ViewHolder {
		private CircleImageView face;
		private TextView tv_count, tv_name, tv_time;
		private ImageView iv_item;
	}

}
