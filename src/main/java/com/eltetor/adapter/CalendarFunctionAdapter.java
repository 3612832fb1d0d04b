/*
 * Feeds a list of events to a list view, one row per event. getView inflates the row layout only
 * when there is no view to recycle, binds its child views into a ViewHolder through ButterKnife
 * and keeps that holder in the view's tag. It then fills the image, a status badge, the title, the
 * time span, the address, the price and the count from the event at that position. The constructor
 * keeps the caller's list by reference, so the caller's later changes show up after
 * notifyDataSetChanged.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventlistItem;

import java.util.ArrayList;

public class CalendarFunctionAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this empty list with its argument; a null argument would make
	 * getCount throw.
	 */
	private ArrayList<EventlistItem> eventlistItems=new ArrayList<EventlistItem>();

	public CalendarFunctionAdapter(Context context,ArrayList<EventlistItem> eventlistItems) {
		this.context=context;
		this.eventlistItems=eventlistItems;
	}
	@Override
	public int getCount() {
		return eventlistItems.size();
	}

	@Override
	public Object getItem(int position) {
		return eventlistItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not stay with an event when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means there is no row to recycle: inflate, bind a new holder and keep
		// it in the tag so later reuse of this view skips the id lookups.
		if (convertView == null) {
			convertView =LayoutInflater.from(context)
					   .inflate(R.layout.calendarfunctionitem,null);
			viewHolder = new ViewHolder(convertView);  
			convertView.setTag(viewHolder);                                         
		} else {
			viewHolder = (ViewHolder) convertView.getTag();   
		}
		EventlistItem eventlistItem=eventlistItems.get(position);
		String imageurl=eventlistItem.getImage();
		AppApplication.getApp().display(imageurl,viewHolder.calendarfutionImgbg,R.drawable.loading);
		// Status "0" shows the pre badge and "1" the in-progress badge; any other value, such as
		// "2", falls through to the end badge. A null status throws here.
		if (eventlistItem.getEvent_status().equals("0")) {
			viewHolder.calendarfutionStatus.setBackgroundResource(R.drawable.pre_icon);
		}else if (eventlistItem.getEvent_status().equals("1")) {
			viewHolder.calendarfutionStatus.setBackgroundResource(R.drawable.ing_icon);
		}else {
			viewHolder.calendarfutionStatus.setBackgroundResource(R.drawable.end_icon);
		}
		viewHolder.calendarfutionTitle.setText(eventlistItem.getTitle());
		// Start and end times are joined with a tilde, so "09:00" and "18:00" become
		// "09:00~18:00".
		viewHolder.calendarfutionTime.setText(eventlistItem.getStart_time()+"~"+eventlistItem.getEnd_time());
		viewHolder.calendarfutionAdress.setText(eventlistItem.getAddress());
		viewHolder.calendarfutionHowmuch.setText(eventlistItem.getMoney());
		viewHolder.calendarfutionHowmany.setText(eventlistItem.getApp_num());
		return convertView;
	}
	  static class  ViewHolder{
         @Bind(R.id.calendarfution_imgbg)
         ImageView calendarfutionImgbg;
         @Bind(R.id.calendarfution_status)
         ImageView calendarfutionStatus;
         @Bind(R.id.calendarfution_title)
         TextView calendarfutionTitle;
         @Bind(R.id.calendarfution_time)
         TextView calendarfutionTime;
         @Bind(R.id.calendarfution_timelayout)
         LinearLayout calendarfutionTimelayout;
         @Bind(R.id.calendarfution_adress)
         TextView calendarfutionAdress;
         @Bind(R.id.calendarfution_howmuch)
         TextView calendarfutionHowmuch;
         @Bind(R.id.calendarfution_howmuch_layout)
         LinearLayout calendarfutionHowmuchLayout;
         @Bind(R.id.calendarfution_howmany)
         TextView calendarfutionHowmany;
         ViewHolder(View view) {  
        	 ButterKnife.bind(this, view);
         }  
     }
}
