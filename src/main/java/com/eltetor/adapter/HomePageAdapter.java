/*
 * Feeds a ViewPager an endless banner carousel: getCount reports Integer.MAX_VALUE, and every
 * position is folded onto mpageViews by modulo, so with 3 views, positions 0, 3 and 6 all show
 * view 0. The focus list is read at the same folded index, so it must line up with mpageViews and
 * be at least as long. Clicking an event_show banner opens FunctionDetailActivity with its
 * identifier. Clicking an event_list banner looks its identifier up in list_category to open
 * HomeActivty, so data() must be called before such a click.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltetor.R;
import com.eltetor.bean.Focus;
import com.eltetor.ui.HomeActivty;
import com.eltetor.ui.function.FunctionDetailActivity;

import java.util.ArrayList;

/**
 * 主页面视图页
 */
public class HomePageAdapter extends PagerAdapter {

	/**
	 * Used to start activities and cast to Activity for the slide transition, so it must be an
	 * Activity.
	 */
	private Context mContext;
	private ArrayList<View> mpageViews;
	private ArrayList<Focus> focus;
	private ArrayList<Focus> list_category;
	

	public HomePageAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public HomePageAdapter(Context mContext, ArrayList<View> mpageViews, ArrayList<Focus> focus) {
		super();
		this.mContext = mContext;
		this.mpageViews = mpageViews;
		this.focus = focus;
	}

	/**
	 * Replaces both lists without notifying the pager, so callers refresh it themselves.
	 */
	public void setdata(ArrayList<View> mpageViews, ArrayList<Focus> focus) {
		this.mpageViews = mpageViews;
		this.focus = focus;
	}
	
	public void data(ArrayList<Focus> list_category){
		this.list_category = list_category;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so identity comparison pairs
		// each page with its key.
		return (arg0 == arg1);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(mpageViews.get(position%mpageViews.size()));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		
	    // An empty mpageViews makes this modulo throw, so at least one view is required.
	    final int i = position%mpageViews.size();
		View v = mpageViews.get(i);
		
		
		v.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(focus.get(i).getTargetpage().equals("event_show"))
				{
					Intent intent = new Intent();
					intent.putExtra("eid", focus.get(i).getIdentifier());
					intent.setClass(mContext, FunctionDetailActivity.class);
					mContext.startActivity(intent);
					((Activity)mContext).overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}else if(focus.get(i).getTargetpage().equals("event_list")){
					// Every matching category starts HomeActivty, with position passed as the
					// 1-based index in text form: a match at j = 0 sends "1".
					for(int j=0;j<list_category.size();j++){
						if(focus.get(i).getIdentifier().equals(list_category.get(j).getIdentifier())){
							Intent intent = new Intent();
							intent.putExtra("date_fromt", "");
							intent.putExtra("position", (j+1)+"");
							intent.setClass(mContext, HomeActivty.class);
							mContext.startActivity(intent);
							((Activity)mContext).overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
						}
					}

				}
				else if(focus.get(i).getTargetpage().equals("web_url")){}
				else if(focus.get(i).getTargetpage().equals("gold_list")){}
					
				else if(focus.get(i).getTargetpage().equals("gold_show")){}
				
				else if(focus.get(i).getTargetpage().equals("brand_list")){}
				
				else if(focus.get(i).getTargetpage().equals("brand_show")){}	
			}
				
		});
		
		try {
			((ViewPager) container).addView(mpageViews.get(position%mpageViews.size()), 0);
		} catch (Exception e) {

		}
		return mpageViews.get(position%mpageViews.size());
	}
}
