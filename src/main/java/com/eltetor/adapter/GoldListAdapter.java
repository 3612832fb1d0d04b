/*
 * Shows a list of GoldEventItem given at construction as barand_list rows. Each row has a status
 * icon, event image, creator avatar with an optional VIP mark, name, post time, address, sign-up
 * count, time range, money and title. Row views are looked up once, kept in a ViewHolder tag and
 * reused when a row is recycled. Tapping a row's show_item area opens FunctionDetailActivity with
 * the item's eid and creator uid. That click casts the context to Activity for the transition.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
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
 * 品牌个人商家等的列表框架
 *
 */
public class GoldListAdapter extends BaseAdapter{
	/**
	 * This is the constructor's list by reference. A null list makes getCount throw.
	 */
	private ArrayList<GoldEventItem> goldeventitems;
	private Context mContext;
	
	public GoldListAdapter(ArrayList<GoldEventItem> goldeventitems,
			Context mContext) {
		super();
		this.goldeventitems = goldeventitems;
		this.mContext = mContext;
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
		if (convertView==null) {
			// Inflated with a null parent, so the root layout params are not resolved against the
			// list view.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.barand_list, null);
			mHolder = new ViewHolder();
			// These lookups run only for a newly inflated row; recycled rows get them back through
			// the tag.
			mHolder.show_item_status = (ImageView) convertView.findViewById(R.id.show_item_status);
			mHolder.show_item_create_user_face = (RoundImageView) convertView.findViewById(R.id.show_item_create_user_face);
			mHolder.show_item_create_user_is_vip = (ImageView) convertView.findViewById(R.id.show_item_create_user_is_vip);
			mHolder.show_item_create_user_name = (TextView) convertView.findViewById(R.id.show_item_create_user_name);
			mHolder.show_item_post_time = (TextView) convertView.findViewById(R.id.show_item_post_time);
			mHolder.show_item_address = (TextView) convertView.findViewById(R.id.show_item_address);
			mHolder.show_item_app_num = (TextView) convertView.findViewById(R.id.show_item_app_num);
			mHolder.pople_text = (TextView) convertView.findViewById(R.id.pople_text);
			mHolder.show_item_start_time = (TextView) convertView.findViewById(R.id.show_item_start_time);
			mHolder.show_item_monery = (TextView) convertView.findViewById(R.id.show_item_monery);
			mHolder.show_image = (ImageView) convertView.findViewById(R.id.show_image);
			mHolder.show_item = (RelativeLayout) convertView.findViewById(R.id.show_item);
			mHolder.barand_list_title = (TextView) convertView.findViewById(R.id.barand_list_title);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		//  设置报名中，还是已经报名、还是结束等
		if (goldeventitems.get(position).getEvent_status().equals("0")) {
			mHolder.show_item_status.setBackgroundResource(R.drawable.pre_icon);
		}else if (goldeventitems.get(position).getEvent_status().equals("1")) {
			mHolder.show_item_status.setBackgroundResource(R.drawable.ing_icon);
		}else if (goldeventitems.get(position).getEvent_status().equals("2")) {
			mHolder.show_item_status.setBackgroundResource(R.drawable.end_icon);
		}
		String imageurl = goldeventitems.get(position).getImage();
		AppApplication.getApp().display(imageurl, mHolder.show_image, R.drawable.loading);// 显示图片
		String headurl = goldeventitems.get(position).getCreate_user_face();// 显示用户头像
		AppApplication.getApp().display(headurl, mHolder.show_item_create_user_face, R.drawable.loading);
		//设置用户名字后面的VIP
		if (goldeventitems.get(position).getCreate_user_is_vip().equals("1")) {
			mHolder.show_item_create_user_is_vip.setVisibility(View.VISIBLE);
		}else{
			mHolder.show_item_create_user_is_vip.setVisibility(View.GONE);
		}
		mHolder.show_item_create_user_name.setText(goldeventitems.get(position).getCreate_user_name());
		mHolder.show_item_post_time.setText(goldeventitems.get(position).getPost_time());
		mHolder.show_item_address.setText(goldeventitems.get(position).getAddress());
		mHolder.show_item_app_num.setText(goldeventitems.get(position).getApp_num());
		// Joins start and end with "~". For example, "10:00" and "12:00" give "10:00~12:00".
		mHolder.show_item_start_time.setText(goldeventitems.get(position).getStart_time() + "~" + goldeventitems.get(position).getEnd_time());
		mHolder.show_item_monery.setText(goldeventitems.get(position).getMoney());
		mHolder.barand_list_title.setText(goldeventitems.get(position).getTitle());
		//将数据传送到详情页面
		mHolder.show_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The event id and creator id are passed under the keys "eid" and "create_uid".
				intent.putExtra("eid", goldeventitems.get(position).getEid());
				intent.putExtra("create_uid", goldeventitems.get(position).getCreate_uid());
				intent.setClass(mContext, FunctionDetailActivity.class);
				// After the start, the context is cast to Activity for the slide transition. A
				// non-Activity context throws ClassCastException at that point.
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		return convertView;
	}
	/**
	 * Holds the views found once per inflated row so rebinding skips findViewById.
	 */
	public class ViewHolder {
		ImageView show_item_status;			//显示状态如（已报名、报名中、已结束）
		RoundImageView show_item_create_user_face;		//圆形头像
		ImageView show_item_create_user_is_vip;			//Vip
		TextView show_item_create_user_name;		//用户名字
		TextView show_item_post_time;				//发布时间
		TextView show_item_address;				//发布地址
		TextView show_item_app_num;				//几人报名
		TextView pople_text;					//人
		TextView show_item_start_time;			//开始时间
		TextView show_item_monery;				//要多少赚取
		ImageView show_image;					//要显示的图片
		RelativeLayout show_item;				//要显示的点击部分
		TextView barand_list_title;				//显示的标题
	}
}
