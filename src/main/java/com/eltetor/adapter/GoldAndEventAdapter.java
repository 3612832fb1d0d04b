/*
 * Feeds one list whose rows are picked by an integer type list: each entry of typs selects one of
 * five row layouts, which are a looping image carousel with dot indicators, a brand-and-event
 * list, a brand grid, a gold event list and a gold grid. The owning activity pushes data through
 * the set methods, and each one replaces typs together with one data list and then refreshes.
 * getCount follows typs alone, so the data lists must already hold what the matching rows need.
 * getView inflates or reuses a row, stores its holder in a shared field, then fills it by building
 * a fresh child adapter. Carousel pages, their click listener and the page-change listener all
 * read list_focus and imageViews, which setData rebuilds each time a type 0 row is bound.
 */
package com.eltetor.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.eltetor.ui.web.WebActivity;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.Brand;
import com.eltetor.bean.BrandandEvent;
import com.eltetor.bean.Focus;
import com.eltetor.bean.GoldEventItem;
import com.eltetor.bean.GoldListItem;
import com.eltetor.tool.Utilty;
import com.eltetor.ui.GoldMasterActivity;
import com.eltetor.ui.HomeActivty;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.gold.BrandDetail;
import com.eltetor.ui.gold.GoldDetail;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.MyGridView;
import com.eltetor.widget.AutoScrollViewPager;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class GoldAndEventAdapter extends BaseAdapter {

	LinearLayout linearLayout = null;
	/**
	 * One entry per row: its size is the row count and each value from 0 to 4 is that row's view
	 * type.
	 */
	ArrayList<Integer> typs = new ArrayList<Integer>();
	ArrayList<BrandandEvent> barandandevent = new ArrayList<BrandandEvent>();
	ArrayList<GoldEventItem> goldeventitems = new ArrayList<GoldEventItem>();
	ArrayList<GoldListItem> goldlistitems = new ArrayList<GoldListItem>();
	/**
	 * Carousel items, which also set the number of indicator dots and the modulus that wraps page
	 * positions to items.
	 */
	ArrayList<Focus> list_focus = new ArrayList<Focus>();
	ArrayList<Brand> brands = new ArrayList<Brand>();
	LayoutInflater inflater;
	BrandListAdapter brandlistadapter;
	/**
	 * Kept as GoldMasterActivity rather than a plain Context so the "more" buttons can advance its
	 * brandpage and goldpage counters and call its loaders.
	 */
	GoldMasterActivity mContext;
	// 不同的行类型
	final int VIEW_TYPE = 3;
	final int TYPE_0 = 0;
	final int TYPE_1 = 1;
	final int TYPE_2 = 2;
	final int TYPE_3 = 3;
	final int TYPE_4 = 4;
	/**
	 * Holders are adapter fields, not locals: the bind switch and setData read whichever holder
	 * getView assigned last, so setData must run right after holder0 is set for the current row.
	 */
	viewHolder0 holder0 = null;
	viewHolder1 holder1 = null;
	viewHolder2 holder2 = null;
	viewHolder3 holder3 = null;
	viewHolder4 holder4 = null;
	AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Delay handed to the carousel's setInterval before auto-scroll starts.
	 */
	private int interval = 4000;
	private ImageView imageView;
	/**
	 * Indicator dots, one per focus item, rebuilt by setData and recoloured by onPageSelected.
	 */
	private ImageView[] imageViews;

	public GoldAndEventAdapter(GoldMasterActivity context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	/**
	 * Every setter replaces typs with the list passed in, so the caller must pass a typs that
	 * describes every row still wanted, not only the new kind; the other data lists keep their
	 * earlier contents.
	 */
	public void setFoucs(ArrayList<Integer> typs, ArrayList<Focus> list_focus) {
		this.typs = typs;
		this.list_focus = list_focus;
		notifyDataSetChanged();
	}

	public void setType(ArrayList<Integer> typs,
			ArrayList<BrandandEvent> barandandevent) {
		this.typs = typs;
		this.barandandevent = barandandevent;
		notifyDataSetChanged();
	}

	public void setBrandlist(ArrayList<Integer> typs, ArrayList<Brand> brands) {
		this.typs = typs;
		this.brands = brands;
		notifyDataSetChanged();
	}

	public void setGoldEventlist(ArrayList<Integer> typs,
			ArrayList<GoldEventItem> goldeventitems) {
		this.typs = typs;
		this.goldeventitems = goldeventitems;
		notifyDataSetChanged();
	}

	public void setGoldList(ArrayList<Integer> typs,
			ArrayList<GoldListItem> goldlistitems) {
		this.typs = typs;
		this.goldlistitems = goldlistitems;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {

		// Values 0 to 4 pass straight through as the row type; any other value gives -1, which
		// matches no case in getView.
		int p = typs.get(position);
		if (p == 0) {
			return TYPE_0;
		} else if (p == 1) {
			return TYPE_1;
		} else if (p == 2) {
			return TYPE_2;
		} else if (p == 3) {
			return TYPE_3;
		} else if (p == 4) {
			return TYPE_4;
		}
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		// Five row types, 0 to 4, so the list keeps a separate recycle pool for each and a
		// recycled convertView has the same layout as the requested type.
		return 5;
	}

	@Override
	public int getCount() {
		return typs.size();
	}

	@Override
	public Object getItem(int position) {
		return typs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// The tag set on a new view is what the reuse branch below casts back, which relies on the
		// recycler returning only views of the same type.
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = inflater.inflate(R.layout.goldfocus, parent,
						false);
				holder0 = new viewHolder0();
				holder0.gold_viewpager = (AutoScrollViewPager) convertView
						.findViewById(R.id.gold_viewpager);
				holder0.gold_img_layout_bg = (RelativeLayout) convertView
						.findViewById(R.id.gold_img_layout_bg);
				holder0.gold_viewGroup = (LinearLayout) convertView
						.findViewById(R.id.gold_viewGroup);
				convertView.setTag(holder0);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.brandandeventitem,
						parent, false);
				holder1 = new viewHolder1();
				holder1.brandandevent_list = (ListViewForScrollView) convertView
						.findViewById(R.id.brandandevent_list);
				convertView.setTag(holder1);
				break;
			case 2:
				convertView = inflater
						.inflate(R.layout.brand, parent, false);
				holder2 = new viewHolder2();
				holder2.brand_gridview = (GridView) convertView
						.findViewById(R.id.brand_gridview);
				holder2.more_brand_bt = (Button) convertView
						.findViewById(R.id.more_brand_bt);
				convertView.setTag(holder2);
				break;
			case 3:
				convertView = inflater.inflate(R.layout.goldevent_list, parent,
						false);
				holder3 = new viewHolder3();
				holder3.gold_list = (ListViewForScrollView) convertView
						.findViewById(R.id.gold_list);
				convertView.setTag(holder3);
				break;
			case 4:
				convertView = inflater.inflate(R.layout.gold, parent, false);
				holder4 = new viewHolder4();
				holder4.gold_gridview = (MyGridView) convertView
						.findViewById(R.id.gold_gridview);
				holder4.more_gold_bt = (Button) convertView
						.findViewById(R.id.more_gold_bt);
				convertView.setTag(holder4);
				break;
			}
		} else {
			switch (type) {
			case 0:
				holder0 = (viewHolder0) convertView.getTag();
				break;
			case 1:
				holder1 = (viewHolder1) convertView.getTag();
				break;
			case 2:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			case 3:
				holder3 = (viewHolder3) convertView.getTag();
				break;
			case 4:
				holder4 = (viewHolder4) convertView.getTag();
				break;
			}
		}

		// Binding runs on every call, for new and reused rows alike, so each bind builds a new
		// child adapter from the current list instead of updating an old one.
		switch (type) {
		case 0:
			setData();
			break;
		case 1:
			BrandEventItemAdapter brandeventitemadapter = new BrandEventItemAdapter(
					mContext, barandandevent);
			holder1.brandandevent_list.setAdapter(brandeventitemadapter);
			break;
		case 2:
			brandlistadapter = new BrandListAdapter(mContext);
			holder2.brand_gridview.setAdapter(brandlistadapter);
			brandlistadapter.setData(brands);
			// Called after setData so the grid already holds the brands when the helper runs.
			Utilty.setListViewHeightBasedOnChilder(holder2.brand_gridview);

			holder2.more_brand_bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The counter is increased before the request, so each click asks for the next
					// page; for example brandpage 1 becomes 2 and page 2 is requested.
					mContext.brandpage++;
					mContext.getBrandList(mContext.brandpage, false);
				}
			});
			break;
		case 3:
			GoldListAdapter goldlistadapter = new GoldListAdapter(goldeventitems,
					mContext);
			holder3.gold_list.setAdapter(goldlistadapter);
			break;
		case 4:
			GoldAdapter goldadapter = new GoldAdapter(mContext);
			holder4.gold_gridview.setAdapter(goldadapter);
			goldadapter.setData(goldlistitems);
			holder4.more_gold_bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same paging pattern as the brand button, using the activity's gold counter
					// and loader.
					mContext.goldpage++;
					mContext.getGoldList(mContext.goldpage, false);
				}
			});
			break;
		}
		return convertView;
	}

	private void setData() {
		// list_focus must be non-empty when a type 0 row is bound, since page positions are later
		// taken modulo its size.
		imageViews = new ImageView[list_focus.size()];
		// A reused carousel row still holds the dots from its last bind, so they are cleared
		// before new ones are added.
		holder0.gold_viewGroup.removeAllViews();
		for (int i = 0; i < list_focus.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Left margin of 10 pixels spaces the dots apart.
			lp.setMargins(10, 0, 0, 0);
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews[i] = imageView;
			if (i == 0) { // 默认选中第一张图片
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			holder0.gold_viewGroup.addView(imageViews[i], lp);
		}
		holder0.gold_viewpager.setAdapter(new PosterPagerAdapter());
		// Starting at size times 500 leaves room to swipe backwards, and because it is a multiple
		// of size it maps to item 0, matching the first dot lit above; with 3 items the pager
		// starts at page 1500 and 1500 % 3 is 0.
		holder0.gold_viewpager.setCurrentItem(list_focus.size() * 500);

		holder0.gold_viewpager.setInterval(interval);
		holder0.gold_viewpager.setOnPageChangeListener(new GuidePageChangeListener());
		holder0.gold_viewpager.setSlideBorderMode(1);
		// Auto-scroll starts only after the adapter, interval and page listener are in place.
		holder0.gold_viewpager.startAutoScroll();
	}

	/**
	 * Holders cache each layout's findViewById lookups so reused rows skip the search.
	 */
	public class viewHolder0 {
		AutoScrollViewPager gold_viewpager;
		LinearLayout gold_viewGroup;
		RelativeLayout gold_img_layout_bg;
	}

	public class viewHolder1 {
		ListViewForScrollView brandandevent_list;
	}

	public class viewHolder2 {
		GridView brand_gridview;
		Button more_brand_bt;
	}

	public class viewHolder3 {
		ListViewForScrollView gold_list;
	}

	public class viewHolder4 {
		MyGridView gold_gridview;
		Button more_gold_bt;
	}

	/**
	 * Keeps the dot row in step with the carousel; the two scroll callbacks do nothing.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// The page index wraps to an item index; with 3 items page 1501 gives 1, so dot 1 is
			// focused and the rest unfocused. This works because setData sizes imageViews from the
			// same list.
			int i = arg0 % list_focus.size();
			for (int j = 0; j < imageViews.length; j++) {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
				if (i != j) {
					imageViews[j].setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}
		}

	}

	/**
	 * Receives an index already reduced to the range 0 to size minus 1 and routes on the item's
	 * target page string.
	 */
	class PosterClickListener implements View.OnClickListener {

		private int position;

		public PosterClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// getTargetpage must not be null, or equals throws. event_show, event_list, web_url,
			// gold_show and brand_show each open a screen, and gold_list, brand_list or any other
			// value does nothing.
			if (list_focus.get(position).getTargetpage()
					.equals("event_show")) {
				Intent intent = new Intent();
				intent.putExtra("eid", list_focus.get(position)
						.getIdentifier());
				intent.setClass(mContext, FunctionDetailActivity.class);
				mContext.startActivity(intent);
				// Each launch uses the slide-in-from-right transition, applied right after
				// startActivity so it affects that launch.
				mContext.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} else if (list_focus.get(position).getTargetpage()
					.equals("event_list")) {
				// Scans for the first item sharing this identifier; the clicked item matches
				// itself at j equal to position at the latest, so one launch happens, and it
				// always carries position rather than j.
				for (int j = 0; j < list_focus.size(); j++) {
					if (list_focus.get(position).getIdentifier()
							.equals(list_focus.get(j).getIdentifier())) {
						Intent intent = new Intent();
						// HomeActivty gets an empty date_fromt and the item position as a string.
						intent.putExtra("date_fromt", "");
						intent.putExtra("position", "" + position);
						intent.setClass(mContext, HomeActivty.class);
						mContext.startActivity(intent);
						mContext.overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
						break;
					}
				}
			} else if (list_focus.get(position).getTargetpage()
					.equals("web_url")) {
				Intent intent = new Intent();
				// The web screen gets the item's url and title.
				intent.putExtra("url", list_focus.get(position).getUrl());
				intent.putExtra("title", list_focus.get(position).getTitle());
				intent.setClass(mContext, WebActivity.class);
				mContext.startActivity(intent);
				mContext.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} else if (list_focus.get(position).getTargetpage()
					.equals("gold_list")) {

			} else if (list_focus.get(position).getTargetpage()
					.equals("gold_show")) {
				Intent intent = new Intent();
				// Gold detail is keyed by the item identifier under uid, while brand detail below
				// uses brand_uid.
				intent.putExtra("uid", list_focus.get(position).getIdentifier());
				intent.setClass(mContext, GoldDetail.class);
				mContext.startActivity(intent);
				mContext.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} else if (list_focus.get(position).getTargetpage()
					.equals("brand_list")) {

			} else if (list_focus.get(position).getTargetpage()
					.equals("brand_show")) {
				Intent intent = new Intent();
				intent.putExtra("brand_uid", list_focus.get(position)
						.getIdentifier());
				intent.setClass(mContext, BrandDetail.class);
				mContext.startActivity(intent);
				mContext.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		}
	}

	/**
	 * 广告轮播适配器
	 * 
	 */
	class PosterPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Integer.MAX_VALUE pages make the carousel look endless; each page wraps to a real
			// item by modulo.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(mContext);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(params);
			// Page position wraps to the item index; with 4 items page 2002 loads item 2, with
			// R.drawable.loading given to the display call.
			AppApplication.getApp().display(
					list_focus.get(position % list_focus.size()).getImage(),
					imageView, R.drawable.loading);
			((ViewPager) container).addView(imageView);

			imageView
					.setOnClickListener(new PosterClickListener(position
							% list_focus.size()));
			// The view itself is the page key, which isViewFromObject compares by identity and
			// destroyItem removes from the pager.
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

}
