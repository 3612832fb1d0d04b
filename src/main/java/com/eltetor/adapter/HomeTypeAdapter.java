/*
 * Lists category names as text rows. The row at selectIndex is drawn in a highlight colour with
 * its bottom line shown, and every other row uses a plain colour with the line hidden.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.R;

import java.util.List;

/**
 * 首页精选
 */
public class HomeTypeAdapter extends ArrayAdapter<String> {

	private Context mContext;
	/**
	 * -1 matches no position, so nothing is highlighted until setSelectIndex is called.
	 */
	private int selectIndex = -1;
	public int width = 0;

	public HomeTypeAdapter(Context context, List<String> data) {
		super(context, 0, 0, data);
		mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.layout_home_type_item, null);
			holder = new ViewHolder();
			holder.first_page_type = (TextView) convertView
					.findViewById(R.id.tv_home_type_item);
			holder.line = (TextView) convertView.findViewById(R.id.botton_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String bean = getItem(position);
		holder.first_page_type.setText(bean);
		// Holds the measured width of the most recently bound row; it reads 0 if that row has not
		// been measured yet.
		width = convertView.getMeasuredWidth();
		// Both branches set colour and visibility because a recycled row keeps whatever state its
		// previous position gave it.
		if (position == selectIndex) {
			holder.first_page_type.setTextColor(Color.parseColor("#d83a3f"));
			holder.line.setVisibility(View.VISIBLE);
		} else {
			holder.first_page_type.setTextColor(Color.parseColor("#676767"));
			holder.line.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView first_page_type, line;
	}

	/**
	 * Only stores the index; the change shows after the next notifyDataSetChanged or rebind.
	 */
	public void setSelectIndex(int i) {
		selectIndex = i;
	}
}
