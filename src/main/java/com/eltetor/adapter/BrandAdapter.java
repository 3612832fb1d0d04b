/*
 * Shows brand event items as detailed rows and opens a detail screen when a row is tapped. Items
 * come from the two-argument constructor or from setData, which swaps in a new list and triggers a
 * redraw. getView binds a status icon, a cover image and an avatar loaded through the
 * application's image loader, a VIP badge, text fields and a date range, recycling row views
 * through ViewHolder. The click listener captures the row position and reads the list at tap time,
 * passing the item's eid and create_uid as intent extras.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.GoldEventItem;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.view.RoundImageView;

import java.util.ArrayList;

/**
 * 品牌活动数据适配器
 */
public class BrandAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<GoldEventItem> goldeventitems = new ArrayList<GoldEventItem>();

	/**
	 * Leaves the list at its empty default, so getCount returns 0 until setData supplies items.
	 */
	public BrandAdapter(Context mcon) {
		this.mContext = mcon;

	}

	public BrandAdapter(ArrayList<GoldEventItem> newsitems, Context mcon) {
		this.goldeventitems = newsitems;
		this.mContext = mcon;
	}
	
	/**
	 * Holds the given list by reference rather than copying it; notifyDataSetChanged makes the
	 * attached list view query getCount and getView again.
	 */
	public void setData(ArrayList<GoldEventItem> goldeventitems){
		this.goldeventitems = goldeventitems;
		BrandAdapter.this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goldeventitems.size();
	}

	@Override
	public Object getItem(int position) {
		return goldeventitems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		View view = convertView;
		if (view == null) {
			view = View.inflate(mContext, R.layout.barand_list, null);
			mHolder = new ViewHolder();
			mHolder.show_item_status = (ImageView) view.findViewById(R.id.show_item_status);
			mHolder.show_item_create_user_face = (RoundImageView) view.findViewById(R.id.show_item_create_user_face);
			mHolder.show_item_create_user_is_vip = (ImageView) view.findViewById(R.id.show_item_create_user_is_vip);
			mHolder.show_item_create_user_name = (TextView) view.findViewById(R.id.show_item_create_user_name);
			mHolder.show_item_post_time = (TextView) view.findViewById(R.id.show_item_post_time);
			mHolder.show_item_address = (TextView) view.findViewById(R.id.show_item_address);
			mHolder.show_item_app_num = (TextView) view.findViewById(R.id.show_item_app_num);
			mHolder.pople_text = (TextView) view.findViewById(R.id.pople_text);
			mHolder.show_item_start_time = (TextView) view.findViewById(R.id.show_item_start_time);
			mHolder.show_item_monery = (TextView) view.findViewById(R.id.show_item_monery);
			mHolder.show_image = (ImageView) view.findViewById(R.id.show_image);
			mHolder.show_item = (RelativeLayout) view.findViewById(R.id.show_item);
			mHolder.barand_list_title = (TextView)view.findViewById(R.id.barand_list_title);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
	
		// Status "0", "1" and "2" each pick a different icon; any other value leaves the
		// background as it was.
		if(goldeventitems.get(position).getEvent_status().equals("0")){
			mHolder.show_item_status.setBackgroundResource(R.drawable.pre_icon);	
		}else if(goldeventitems.get(position).getEvent_status().equals("1")){
			mHolder.show_item_status.setBackgroundResource(R.drawable.ing_icon);	
		}else if(goldeventitems.get(position).getEvent_status().equals("2")){
			mHolder.show_item_status.setBackgroundResource(R.drawable.end_icon);	
		}
		
		String imageurl = goldeventitems.get(position).getImage();
		// The loading drawable is the placeholder the image loader shows while the URL is fetched.
		AppApplication.getApp().display(imageurl, mHolder.show_image, R.drawable.loading);
		
		String headurl = goldeventitems.get(position).getCreate_user_face();
		AppApplication.getApp().display(headurl, mHolder.show_item_create_user_face, R.drawable.loading);
		
		// Visibility is set in both branches because a recycled row may still show the badge from
		// an earlier item.
		if (goldeventitems.get(position).getCreate_user_is_vip()
				.equals("1")) {
			mHolder.show_item_create_user_is_vip.setVisibility(View.VISIBLE);
		} else {
			mHolder.show_item_create_user_is_vip.setVisibility(View.GONE);
		}
		mHolder.show_item_create_user_name.setText(goldeventitems.get(position)
				.getCreate_user_name());
		mHolder.show_item_post_time.setText(goldeventitems.get(position)
				.getPost_time());
		mHolder.show_item_address.setText(goldeventitems.get(position)
				.getAddress());
		mHolder.show_item_app_num.setText(goldeventitems.get(position)
				.getApp_num());
		
		// Start and end are joined with "~"; for example "09:00" and "18:00" give "09:00~18:00".
		mHolder.show_item_start_time.setText(goldeventitems.get(position)
				.getStart_time()+"~"+goldeventitems.get(position)
				.getEnd_time());
		mHolder.show_item_monery.setText(goldeventitems.get(position)
				.getMoney());
		
		mHolder.barand_list_title.setText(goldeventitems.get(position).getTitle());
		
		// A new listener replaces the one from the row's earlier use on every bind, so a tap
		// always uses the position of the item currently shown.
		mHolder.show_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("eid", goldeventitems.get(position).getEid());
				intent.putExtra("create_uid", goldeventitems.get(position).getCreate_uid());
				intent.setClass(mContext, FunctionDetailActivity.class);
				// mContext must be an Activity, because the transition call that follows casts it.
				mContext.startActivity(intent);
				((Activity)mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});

		return view;
	}
	
	public class ViewHolder {
		ImageView show_item_status;
		RoundImageView show_item_create_user_face;
		ImageView show_item_create_user_is_vip;
		TextView show_item_create_user_name;
		TextView show_item_post_time;
		TextView show_item_address;
		TextView show_item_app_num;
		TextView pople_text;
		TextView show_item_start_time;
		TextView show_item_monery;
		TextView barand_list_title;
		ImageView show_image;
		RelativeLayout show_item;

	}

}
