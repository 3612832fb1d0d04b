/*
 * Builds a multi-section home list inside a fragment. Each row's kind comes from a list of type
 * codes, and each kind draws its own data list: 0 a looping banner of focus images, 1 a
 * brand-and-event list, 2 a brand grid, 3 a gold event list and 4 a gold grid. Each setter
 * replaces the type codes together with one data list and asks the list to redraw, so the codes
 * must match what was loaded. getView inflates or reuses a row, then binds it by building a fresh
 * child adapter. Banner taps open a screen chosen by the entry's target page, and the more buttons
 * ask the fragment for the next page.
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
import com.eltetor.ui.HomeActivty;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.gold.BrandDetail;
import com.eltetor.ui.gold.GoldDetail;
import com.eltetor.ui.main.GoldMasterFragment;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.MyGridView;
import com.eltetor.widget.AutoScrollViewPager;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

/**
 * Rows are indexed by typs. getCount and getItem expose only the codes, while the row content
 * comes from whichever data list matches the code.
 */
public class GoldAndEventAdapter1 extends BaseAdapter {
	/**
	 * The hosting fragment supplies the activity for inflating and starting screens, and holds the
	 * brand and gold page counters and the loaders the more buttons call.
	 */
	GoldMasterFragment mContext;
	LayoutInflater inflater = null;
	BrandListAdapter brandlistadapter;

	LinearLayout linearLayout = null;

	private ImageView imageView;
	private ImageView imageViews[];

	/**
	 * One type code per row in display order; for example, [0, 1, 2] gives three rows: banner,
	 * brand-and-event list, brand grid. Every setter overwrites it.
	 */
	ArrayList<Integer> typs = new ArrayList<Integer>();
	ArrayList<BrandandEvent> barandandevent = new ArrayList<BrandandEvent>();
	ArrayList<GoldEventItem> goldeventitems = new ArrayList<GoldEventItem>();
	ArrayList<GoldListItem> goldlistitems = new ArrayList<GoldListItem>();
	ArrayList<Focus> list_focus = new ArrayList<Focus>();
	ArrayList<Brand> brands = new ArrayList<Brand>();
	
	public GoldAndEventAdapter1(GoldMasterFragment context) {
		inflater = LayoutInflater.from(context.getActivity());
		mContext = context;
	}
	/**
	 * Each setter swaps in a new type list plus one data list by reference, and the other data
	 * lists keep their last values.
	 */
	public void setFoucs(ArrayList<Integer> typs, ArrayList<Focus> list_focus) {
		this.typs = typs;
		this.list_focus = list_focus;
		notifyDataSetChanged();
	}
	public void setType(ArrayList<Integer> typs, ArrayList<BrandandEvent> barandandevent) {
		this.typs = typs;
		this.barandandevent = barandandevent;
		notifyDataSetChanged();
	}
	public void setBrandlist(ArrayList<Integer> typs,ArrayList<Brand> brands ){
		this.typs = typs;
		this.brands = brands;
		notifyDataSetChanged();
	}
	public void setGoldEventlist(ArrayList<Integer> typs, ArrayList<GoldEventItem> goldeventitems){
		this.typs = typs;
		this.goldeventitems = goldeventitems;
		notifyDataSetChanged();
	}
	public void setGoldList(ArrayList<Integer> typs, ArrayList<GoldListItem> goldlistitems){
		this.typs = typs;
		this.goldlistitems = goldlistitems;
		notifyDataSetChanged();
	}
	/**
	 * There are five row kinds, codes 0 to 4, and getViewTypeCount returns VIEW_TYPE + 2 = 5 so
	 * each code gets its own recycling pool.
	 */
	final int VIEW_TYPE = 3;

	final int TYPE_0 = 0;
	final int TYPE_1 = 1;
	final int TYPE_2 = 2;
	final int TYPE_3 = 3;
	final int TYPE_4 = 4;

	@Override
	public int getItemViewType(int position) {
		// Codes 0 to 4 map to themselves; any other value yields -1.
		int p = typs.get(position);
		if(p == 0){
			return TYPE_0;
		}else if (p == 1) {
			return TYPE_1;
		}else if(p == 2){
			return TYPE_2;
		}else if(p==3){
			return TYPE_3;
		}else if(p==4){
			return TYPE_4;
		}
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE + 2;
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
	/**
	 * Holders are fields shared across calls: each getView stores the holder for its row here and
	 * the bind step below reads it, so setData relies on holder0 being set earlier in the same
	 * call.
	 */
	viewHolder0 holder0 = null;
	viewHolder1 holder1 = null;
	viewHolder2 holder2 = null;
	viewHolder3 holder3 = null;
	viewHolder4 holder4 = null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// A recycled view comes from the pool of the same view type, so its tag is the holder
		// class for this type.
		if (convertView == null) {
			switch (type) {
			case TYPE_0:
				convertView = inflater.inflate(R.layout.goldfocus, parent, false);
				holder0 = new viewHolder0();
				holder0.gold_viewpager = (AutoScrollViewPager) convertView.findViewById(R.id.gold_viewpager);
				holder0.gold_img_layout_bg = (RelativeLayout) convertView.findViewById(R.id.gold_img_layout_bg);
				holder0.gold_viewGroup = (LinearLayout) convertView.findViewById(R.id.gold_viewGroup);
				convertView.setTag(holder0);
				break;
			case TYPE_1:
				convertView = inflater.inflate(R.layout.brandandeventitem, parent, false);
				holder1 = new viewHolder1();
				holder1.brandandevent_list = (ListViewForScrollView) convertView.findViewById(R.id.brandandevent_list);
				convertView.setTag(holder1);
			
				break;
			case TYPE_2:
				convertView = inflater.inflate(R.layout.brand, parent, false);
				holder2 = new viewHolder2();
				holder2.brand_gridview=(GridView) convertView.findViewById(R.id.brand_gridview);
				holder2.more_brand_bt=(Button) convertView.findViewById(R.id.more_brand_bt);
				convertView.setTag(holder2);
			
				break;
			case TYPE_3:
				convertView = inflater.inflate(R.layout.goldevent_list, parent, false);
				holder3 = new viewHolder3();
				holder3.gold_list = (ListViewForScrollView) convertView.findViewById(R.id.gold_list);
				convertView.setTag(holder3);
				break;
			case TYPE_4:
				convertView = inflater.inflate(R.layout.gold, parent, false);
				holder4 = new viewHolder4();
				holder4.gold_gridview=(MyGridView) convertView.findViewById(R.id.gold_gridview);
				holder4.more_gold_bt=(Button) convertView.findViewById(R.id.more_gold_bt);
				convertView.setTag(holder4);
			
				break;

			default:
				break;
			}
		} else {
			switch (type) {
			case TYPE_0:
				
				holder0 = (viewHolder0) convertView.getTag();
				break;
			case TYPE_1:
				holder1 = (viewHolder1) convertView.getTag();
				break;
			case TYPE_2:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			case TYPE_3:
				holder3 = (viewHolder3) convertView.getTag();
				break;
			case TYPE_4:
				holder4 = (viewHolder4) convertView.getTag();
				break;
			default:
				break;
			}
		}
		// Binding runs on every call, for new and recycled rows alike, and builds a fresh child
		// adapter each time instead of reusing one.
		switch (type) {
		case TYPE_0:
			setData();
			break;
		case TYPE_1:
			BrandEventItemAdapter brandeventitemadapter = new BrandEventItemAdapter(
					mContext.getActivity(), barandandevent);
			holder1.brandandevent_list.setAdapter(brandeventitemadapter);
			break;
		case TYPE_2:
			brandlistadapter=new BrandListAdapter(mContext.getActivity());
			holder2.brand_gridview.setAdapter(brandlistadapter);
			brandlistadapter.setData(brands);
			// Called after setData so the height is worked out with the brand items already in the
			// grid.
			Utilty.setListViewHeightBasedOnChilder(holder2.brand_gridview);
			holder2.more_brand_bt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Advances the fragment's brand page before requesting it, so page n+1 is
					// fetched; the counter lives in the fragment and survives rebinding.
					mContext.brandpage++;
					mContext.getBrandList(mContext.brandpage, false);
				}
			});
			break;
		case TYPE_3:
			GoldListAdapter goldlistadapter = new GoldListAdapter(goldeventitems, mContext.getActivity()); 
			holder3.gold_list.setAdapter(goldlistadapter);
			break;
		case TYPE_4:
			GoldAdapter goldadapter=new GoldAdapter(mContext.getActivity()); 
			holder4.gold_gridview.setAdapter(goldadapter);
			goldadapter.setData(goldlistitems);
			holder4.more_gold_bt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Same paging as the brand button, using the gold counter and loader.
					mContext.goldpage++;
					mContext.getGoldList( mContext.goldpage, false);
				}
			});
			break;

		default:
			break;
		}
		return convertView;
	}
	private int interval = 4000;
	private void setData() {
		// Rebuilds the dot indicator with one dot per focus entry; old dots are removed first so a
		// rebind does not stack them, and dot 0 starts focused.
		imageViews = new ImageView[list_focus.size()];
		holder0.gold_viewGroup.removeAllViews();
		for (int i = 0; i < list_focus.size(); i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 0, 0, 0);

			imageView = new ImageView(mContext.getActivity());
			// Each dot is 10 by 10 pixels, with a 10-pixel left margin from the layoutParams given
			// to addView.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			holder0.gold_viewGroup.addView(imageViews[i], layoutParams);
		}

		holder0.gold_viewpager.setAdapter(new PosterPagerAdapter());
		// Starts deep in the virtual page range so the user can also swipe backwards; with 3
		// entries the pager starts at page 1500, and 1500 % 3 = 0 shows entry 0, matching the
		// focused first dot.
		holder0.gold_viewpager.setCurrentItem(list_focus.size() * 500);
		holder0.gold_viewpager.setInterval(interval);
		// The listener keeps the dots in step with the pages while the pager scrolls itself.
		holder0.gold_viewpager.setOnPageChangeListener(new GuidePageChangeListener());
		holder0.gold_viewpager.setSlideBorderMode(1);
		holder0.gold_viewpager.startAutoScroll();
	}

	/**
	 * Presents the focus entries as an endless pager: getCount is Integer.MAX_VALUE and each page
	 * index is reduced modulo the number of entries.
	 */
	class PosterPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(mContext.getActivity());
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(layoutParams);
			// For page 1501 with 3 entries this loads the image of entry 1501 % 3 = 1, showing the
			// loading drawable until it arrives.
			AppApplication
					.getApp()
					.display(list_focus.get(position % list_focus.size()).getImage(),
							imageView, R.drawable.loading);
			((ViewPager) container).addView(imageView);

			// The listener gets the already reduced index, so it can read list_focus directly.
			imageView
					.setOnClickListener(new PosterClickListener(position
							% list_focus.size()));
			return imageView;
		}

		/**
		 * Removes the page view that instantiateItem returned; isViewFromObject compares by
		 * identity because the page key is the view itself.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * Opens a screen chosen by the focus entry's target page string, passing its identifier or URL
	 * as extras; each screen it opens uses the same right-to-left slide.
	 */
	class PosterClickListener implements View.OnClickListener {

		private int position;

		public PosterClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (list_focus.get(position).getTargetpage().equals("event_show")) {
				Intent intent1 = new Intent();
				intent1.putExtra("eid", list_focus.get(position).getIdentifier());
				intent1.setClass(mContext.getActivity(),
						FunctionDetailActivity.class);
				mContext.startActivity(intent1);
				mContext.getActivity().overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			} else if (list_focus.get(position).getTargetpage().equals("event_list")) {
				// Starts HomeActivty once, at the first entry whose identifier equals this entry's.
				// The position is sent as a string.
				for (int i = 0; i < list_focus.size(); i++) {
					if (list_focus.get(position)
							.getIdentifier().equals(list_focus.get(i)
									.getIdentifier())) {
						// The extras carry this entry's own position, not the index i that
						// matched.
						Intent intent2 = new Intent();
						intent2.putExtra("date_fromt", "");
						intent2.putExtra("position", "" + position);
						intent2.setClass(mContext.getActivity(), HomeActivty.class);

						mContext.startActivity(intent2);
						mContext.getActivity().overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
						break;
					}

				}
			} else if (list_focus.get(position).getTargetpage().equals("web_url")) {
				// Web entries pass both url and title to WebActivity.
				Intent intent = new Intent();
				intent.putExtra("url", list_focus.get(position).getUrl());
				intent.putExtra("title", list_focus.get(position).getTitle());
				intent.setClass(mContext.getActivity(), WebActivity.class);
				mContext.startActivity(intent);
				mContext.getActivity().overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);

			}else if(list_focus.get(position).getTargetpage().equals("gold_list")){

			}else if(list_focus.get(position).getTargetpage().equals("gold_show")){
				Intent intent = new Intent();
				// The gold and brand detail screens receive the identifier under different keys,
				// uid and brand_uid.
				intent.putExtra("uid", list_focus.get(position).getIdentifier());
				intent.setClass(mContext.getActivity(), GoldDetail.class);
				mContext.startActivity(intent);
				mContext.getActivity().overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}else if(list_focus.get(position).getTargetpage().equals("brand_list")){

			}else if(list_focus.get(position).getTargetpage().equals("brand_show")){
				Intent intent = new Intent();
				intent.putExtra("brand_uid", list_focus.get(position).getIdentifier());
				intent.setClass(mContext.getActivity(), BrandDetail.class);
				mContext.startActivity(intent);
				mContext.getActivity().overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		}

	}
	/**
	 * 页面设置与滚动的监听
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Reduces the virtual page to an entry index; for example, page 1502 with 3 entries
			// selects dot 2.
			position = position % list_focus.size();
			// The loop leaves the selected dot focused and every other dot unfocused.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.page_indicator_focused);

				if (position != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}
		}
	}
	/**
	 * Holders cache each row type's child views so recycled rows skip findViewById.
	 */
	public class viewHolder0 {
		AutoScrollViewPager gold_viewpager;
		RelativeLayout gold_img_layout_bg;
		LinearLayout gold_viewGroup;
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
	
	
	AsyncHttpClient client = new AsyncHttpClient();


}
