/*
 * Shows brands as rows of logo and name, and opens the brand detail screen when a logo is tapped.
 * The list starts empty and is replaced through setData, which redraws the list. getView recycles
 * row views through ViewHolder.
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
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.Brand;
import com.eltetor.ui.gold.BrandDetail;

import java.util.ArrayList;

public class BrandListAdapter extends BaseAdapter {
	private ArrayList<Brand> brands = new ArrayList<Brand>();
	private Context mContext;

	public BrandListAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * The list is kept by reference and must not be null, since getCount calls size on it.
	 */
	public void setData(ArrayList<Brand> brands){
		this.brands = brands;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {

		return brands.get(position);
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
			view = LayoutInflater.from(mContext).inflate(R.layout.brand_item,
					null);
			mHolder = new ViewHolder();
			mHolder.brand_img = (ImageView) view.findViewById(R.id.brand_img);
			mHolder.brand_name = (TextView) view.findViewById(R.id.brand_name);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		String url = brands.get(position).getBrand_logo();
		AppApplication.getApp().display(url, mHolder.brand_img, R.drawable.loading);
		mHolder.brand_name.setText(brands.get(position).getBrand_name());
		
		// Only the logo is clickable; tapping the name does nothing.
		mHolder.brand_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// getBrand_id is sent under the key brand_uid, the same extra key
				// BrandEventItemAdapter fills from getBrand_uid.
				intent.putExtra("brand_uid", brands.get(position).getBrand_id());
				intent.setClass(mContext, BrandDetail.class);
				mContext.startActivity(intent);
				((Activity)mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);	

			}
		});
		return view;
	}

	public class ViewHolder {
		ImageView brand_img;
		TextView brand_name;
	}

}
