/*
 * Lists companies by name from GoldListItem entries and opens the detail screen for the tapped
 * one. setData swaps in a new list and redraws, while getView recycles rows through a holder kept
 * in each view's tag and attaches a fresh click listener every time it binds a row.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.GoldListItem;
import com.eltetor.ui.gold.GoldDetail;

import java.util.ArrayList;

public class GoldAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Starts empty, so getCount returns 0 until the first setData.
	 */
	ArrayList<GoldListItem> goldlistitems = new ArrayList<GoldListItem>();

	public GoldAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setData(ArrayList<GoldListItem> goldlistitems) {
		this.goldlistitems = goldlistitems;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goldlistitems.size();
	}

	@Override
	public Object getItem(int position) {
		return goldlistitems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView gold_item_name;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.golditem, null);
			mViewHolder = new ViewHolder();
			mViewHolder.gold_item_name = (TextView) convertView
					.findViewById(R.id.gold_item_name);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		mViewHolder.gold_item_name.setText(goldlistitems.get(position)
				.getCom_name());
		// The listener captures this call's position and reads the list only when tapped, passing
		// that item's com_uid as the uid extra; mContext must be an Activity for the transition
		// call.
		mViewHolder.gold_item_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("uid", goldlistitems.get(position).getCom_uid());
				intent.setClass(mContext, GoldDetail.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		return convertView;
	}

}
