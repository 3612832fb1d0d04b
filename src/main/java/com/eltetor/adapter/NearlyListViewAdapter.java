/*
 * Renders a list of AddressInfo rows, each showing a name and an address. One chosen row is marked
 * with a place icon, a "now" label and red name text. getView reuses inflated rows through a
 * ViewHolder kept as the row's tag, and checks selectPosition on every bind to decide whether to
 * highlight. setSelectPosition only stores the index, so the caller must refresh the adapter for
 * the change to appear.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.AddressInfo;

import java.util.List;

/**
 * 附近地址adapter
 */

public class NearlyListViewAdapter extends ArrayAdapter<AddressInfo> {

	private Context mContext;
	private List<AddressInfo> list;
	/**
	 * Starts at 0, so the first row is highlighted before any selection is made.
	 */
	private int selectPosition = 0;

	public NearlyListViewAdapter(Context context, List<AddressInfo> objects) {
		// Resource id 0 is never used because getView is overridden and inflates its own layout.
		super(context, 0, 0, objects);
		this.mContext = context;
		this.list = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views are looked up once and cached in the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.item_nearly_activity_list_view, null);
			holder.iv_place = ((ImageView) convertView
					.findViewById(R.id.image_nearly_place));
			holder.tv_address = ((TextView) convertView
					.findViewById(R.id.tv_nearly_address));
			holder.tv_name = ((TextView) convertView
					.findViewById(R.id.tv_nearly_name));
			holder.tv_now = ((TextView) convertView
					.findViewById(R.id.tv_nearly_now));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads the same list object passed to super, so the inherited count matches these rows.
		AddressInfo item = list.get(position);
		holder.tv_name.setText(item.getName());
		holder.tv_address.setText(item.getAddress());
		// Both branches set visibility and color, because a recycled row may still carry the
		// highlight from another position.
		if (selectPosition == position) {
			holder.iv_place.setVisibility(View.VISIBLE);
			holder.tv_now.setVisibility(View.VISIBLE);
			holder.tv_name.setTextColor(Color.RED);
		} else {
			holder.iv_place.setVisibility(View.GONE);
			holder.tv_now.setVisibility(View.GONE);
			holder.tv_name.setTextColor(Color.parseColor("#676767"));
		}
		return convertView;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	public class ViewHolder {
		public TextView tv_address;
		public TextView tv_name;
		public TextView tv_now;
		public ImageView iv_place;
	}
}
