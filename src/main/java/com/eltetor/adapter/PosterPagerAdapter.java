/*
 * Drives a ViewPager of poster images that seems endless because page positions wrap onto the
 * Focus list with a modulo. instantiateItem builds an ImageView for each page, loads the poster
 * image through the app's display helper, adds the view to the pager and attaches a click listener
 * bound to the wrapped index. destroyItem removes that same view. On click, the poster's target
 * page string chooses which activity to start, with a slide transition. mContext must be an
 * Activity, because every branch casts it to call overridePendingTransition.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.eltetor.ui.web.WebActivity;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.Focus;
import com.eltetor.ui.GoldMasterActivity;
import com.eltetor.ui.HomeActivty;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.gold.BrandDetail;
import com.eltetor.ui.gold.GoldDetail;

import java.util.ArrayList;

/**
 * viewpager适配器
 * 
 */
public class PosterPagerAdapter extends PagerAdapter {

	/**
	 * Used both to build views and to start activities; the Activity casts in the click listener
	 * depend on it.
	 */
	private Context mContext;
	private ArrayList<Focus> list_focus;

	public PosterPagerAdapter(Context context, ArrayList<Focus> list_focus) {
		this.mContext = context;
		this.list_focus = list_focus;
	}

	public int getCount() {
		// Reports an effectively endless count so the pager can keep swiping. Each page maps to a
		// poster by position modulo list size; with 3 posters, page 7 shows poster 1. An empty
		// list reports no pages, so the modulo is never reached.
		return list_focus.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page object, so an identity check is
		// enough.
		return view == object;
	}

	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setAdjustViewBounds(true);
		// The width fills the pager, the height wraps the image, and CENTER_CROP scales the image
		// to cover the view.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(layoutParams);
		// The loading drawable is shown until the image arrives. With 4 posters, page 10 maps to
		// poster 10 % 4 = 2.
		AppApplication
				.getApp()
				.display(list_focus.get(position % list_focus.size()).getImage(),imageView,R.drawable.loading);

		((ViewPager) container).addView(imageView);
		// The listener gets the wrapped index rather than the raw page number, so it can index
		// list_focus directly.
		imageView.setOnClickListener(new PosterClickListener(position
				% list_focus.size()));
		return imageView;
	}

	/**
	 * object is the ImageView returned by instantiateItem, so the cast holds.
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((ImageView) object);
	}

	/**
	 * Inner class so it can read list_focus and mContext from the enclosing adapter.
	 */
	class PosterClickListener implements View.OnClickListener {

		/**
		 * Index into list_focus, already within 0 to size-1 when the listener is built.
		 */
		private int position;
		
		public PosterClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Log.e("test", list_focus.toString());

			// Branches on the target page string, and each branch passes the identifier or url
			// under its own extra key; gold_list and brand_list open GoldMasterActivity.
			// Unknown values do nothing.
			// getTargetpage must not return null here.
			if (list_focus.get(position).getTargetpage().equals("event_show")) {
				Intent intent = new Intent();
				intent.putExtra("eid", list_focus.get(position).getIdentifier());
				intent.setClass(mContext, FunctionDetailActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			} else if (list_focus.get(position).getTargetpage()
					.equals("event_list")) {						
				// The list contains the clicked poster itself, so a match is found by i ==
				// position at the latest. The break ensures the home screen starts only once.
				for (int i = 0; i < list_focus.size(); i++) {
					if (list_focus
							.get(position)
							.getIdentifier()
							.equals(list_focus.get(i).getIdentifier()))
					{
						Intent intent = new Intent();
						intent.putExtra("date_fromt", "");
						// The index is passed as a string, and date_fromt is passed as an empty
						// string.
						intent.putExtra("position", "" + position);
						intent.setClass(mContext, HomeActivty.class);
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
						break;
					}
				}
			} else if (list_focus.get(position).getTargetpage()
					.equals("web_url")) {
				Intent intent = new Intent();
				// Passes the url and title so the web screen can load and label the page.
				intent.putExtra("url", list_focus.get(position).getUrl());
				intent.putExtra("title", list_focus.get(position).getTitle());
				intent.setClass(mContext, WebActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			} else if (list_focus.get(position).getTargetpage()
					.equals("gold_list")) {
				// No extras are passed, so the gold list screen opens in its default state.
				Intent intent = new Intent(mContext, GoldMasterActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			} else if (list_focus.get(position).getTargetpage()
					.equals("gold_show")) {
				Intent intent = new Intent();
				intent.putExtra("uid", list_focus.get(position).getIdentifier());
				intent.setClass(mContext, GoldDetail.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			} else if (list_focus.get(position).getTargetpage()
					.equals("brand_list")) {
				// Same target as gold_list, also without extras.
				Intent intent = new Intent(mContext, GoldMasterActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			} else if (list_focus.get(position).getTargetpage()
					.equals("brand_show")) {
				Intent intent = new Intent();
				// The brand screen reads the identifier under brand_uid, whereas gold_show uses
				// uid.
				intent.putExtra("brand_uid", list_focus.get(position).getIdentifier());
				intent.setClass(mContext, BrandDetail.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	}
}
