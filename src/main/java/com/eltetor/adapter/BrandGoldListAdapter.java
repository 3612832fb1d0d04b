/*
 * Shows a list of users, each row with an avatar loaded through the application's image loader, an
 * address and a nickname. The list is given once to the constructor and held by reference, and
 * there is no setter. Changes made to that list therefore appear only after notifyDataSetChanged
 * is called. Row views are recycled through a private ViewHolder kept in the view tag.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.BrandGoldItem;
import com.eltetor.view.RoundImageView;

import java.util.ArrayList;

public class BrandGoldListAdapter extends BaseAdapter {

	private ArrayList<BrandGoldItem> goldlistitems = new ArrayList<BrandGoldItem>();
	private Context mContext;

	public BrandGoldListAdapter(ArrayList<BrandGoldItem> goldlistitems,
			Context mContext) {
		this.goldlistitems = goldlistitems;
		this.mContext = mContext;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder mHolder;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.brandgold_listitem, null);
			mHolder = new ViewHolder();
			mHolder.brandgold_itemname = (TextView) view
					.findViewById(R.id.brandgold_itemname);
			mHolder.brandgold_itemaddress = (TextView) view
					.findViewById(R.id.brandgold_itemaddress);
			mHolder.brandgold_itemhead = (RoundImageView) view
					.findViewById(R.id.brandgold_itemhead);

			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		String url = goldlistitems.get(position).getUser_avatar();
		// The user drawable is the placeholder while the avatar loads, instead of the loading
		// drawable used by the other adapters.
		AppApplication.getApp().display(url, mHolder.brandgold_itemhead, R.drawable.user);
		mHolder.brandgold_itemaddress.setText(goldlistitems.get(position)
				.getUser_address());
		mHolder.brandgold_itemname.setText(goldlistitems.get(position)
				.getNick_name());
		return view;
	}

	private class ViewHolder {
		TextView brandgold_itemname;
		TextView brandgold_itemaddress;
		RoundImageView brandgold_itemhead;

	}

}
