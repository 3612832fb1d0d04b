/*
 * Lists RechargeBean offers, showing each price and the total diamonds it gives. One row is marked
 * through the selected state of its background layout. Rows reuse inflated views through a
 * ViewHolder in the tag. setSelectPosition stores the index and calls notifyDataSetChanged so
 * visible rows rebind, and getSelectPosition and getmList let the caller read back the chosen
 * offer.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.RechargeBean;

import java.util.List;

public class RechargeListViewAdapter extends ArrayAdapter<RechargeBean> {

	private Context mContext;
	private List<RechargeBean> mList;
	/**
	 * -1 means no row is selected until the user picks one.
	 */
	private int selectPosition = -1;

	public RechargeListViewAdapter(Context context, List<RechargeBean> objects) {
		super(context, 0, 0, objects);
		this.mContext = context;
		this.mList = objects;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.item_withdraw_listview, null);
			holder.iv_image = ((ImageView) convertView
					.findViewById(R.id.iv_image_withdraw));
			holder.tv_diamond = ((TextView) convertView
					.findViewById(R.id.tv_withdraw_zuanbi));
			holder.tv_money = ((TextView) convertView
					.findViewById(R.id.tv_withdraw_money));
			holder.ll_money_bg = ((LinearLayout) convertView
					.findViewById(R.id.ll_money_bg));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		RechargeBean item = mList.get(position);
		// The total is diamond plus donate, so "100" and "20" show 120. Both must be numeric
		// strings, or parseInt throws NumberFormatException.
		int dia = Integer.parseInt(item.getDiamond())
				+ Integer.parseInt(item.getDonate());
		// Set on every bind, so every row shows the same icon.
		holder.iv_image.setBackgroundResource(R.drawable.diamond_ss);
		holder.tv_money.setText(item.getMoney());
		holder.tv_diamond.setText(dia + "");

		// Both branches set the state because a recycled row may keep it from an earlier position;
		// setSelected lets the layout's state-based background show the choice.
		if (selectPosition == position) {
			holder.ll_money_bg.setSelected(true);
		} else {
			holder.ll_money_bg.setSelected(false);
		}
		return convertView;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		notifyDataSetChanged();
	}

	public List<RechargeBean> getmList() {
		return mList;
	}

	public class ViewHolder {
		public LinearLayout ll_money_bg;
		public TextView tv_money;
		public TextView tv_diamond;
		public ImageView iv_image;
	}
}
