/*
 * Fills a grid of sign-in days from a list of CheckSignIn beans. Each cell shows the day label and
 * days text, coloured red when the label is "今" and grey otherwise. A check image's visibility and
 * selected state follow the bean's is_check value.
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
import com.eltetor.bean.CheckSignIn;

import java.util.List;

public class SignInGridViewAdapter extends ArrayAdapter<CheckSignIn> {
	private Context mContext;
	private List<com.eltetor.bean.CheckSignIn> mList;

	public SignInGridViewAdapter(Context context, List<CheckSignIn> list) {
		// Passes resource ids of 0 because getView inflates its own layout. mList is the same list
		// the ArrayAdapter holds.
		super(context, 0, 0, list);
		mContext = context;
		mList = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View
					.inflate(mContext, R.layout.item_sign_in_gridview, null);
			holder.tv_day = (TextView) convertView
					.findViewById(R.id.tv_sign_in_day);
			holder.tv_days = (TextView) convertView
					.findViewById(R.id.tv_sign_in_days);
			holder.iv_check = (ImageView) convertView
					.findViewById(R.id.iv_check_sign_in);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CheckSignIn checkSignIn = mList.get(position);
		holder.tv_day.setText(checkSignIn.getDay());
		holder.tv_days.setText(checkSignIn.getDays());
		// Both branches set both colours, so a recycled cell never keeps the previous day's
		// colours.
		if (checkSignIn.getDay().equals("今")) {
			holder.tv_day.setTextColor(Color.parseColor("#d83a3f"));
			holder.tv_days.setTextColor(Color.parseColor("#d83a3f"));
		} else {
			holder.tv_day.setTextColor(Color.parseColor("#676767"));
			holder.tv_days.setTextColor(Color.parseColor("#3b3b3b"));
		}
		// Values other than the three cases set nothing, so a recycled cell keeps its previous
		// check state. A null is_check throws from the string switch.
		switch (checkSignIn.getIs_check()) {
		case "no":
			holder.iv_check.setVisibility(View.VISIBLE);
			holder.iv_check.setSelected(false);
			break;
		case "yes":
			holder.iv_check.setVisibility(View.VISIBLE);
			holder.iv_check.setSelected(true);
			break;
		// An empty value hides the check image while keeping its space in the cell.
		case "":
			holder.iv_check.setVisibility(View.INVISIBLE);
			break;
		}
		return convertView;
	}

	public class ViewHolder {

		public TextView tv_day;
		public TextView tv_days;
		public ImageView iv_check;
	}
}
