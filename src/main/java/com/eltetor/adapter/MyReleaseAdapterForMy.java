/*
 * Shows events from "my releases", each EventInfo becoming a row with a cover image, title, topic
 * count and read count. getCount and getItem come from ArrayAdapter over the same list that
 * getView reads. Rows are reused through a holder stored in the row's tag.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventInfo;

import java.util.List;

/**
 * 我的发布中我发起的活动的适配器
 */
public class MyReleaseAdapterForMy extends ArrayAdapter<EventInfo>{

	private Context mContext;
	private List<EventInfo> mList;
	public MyReleaseAdapterForMy(Context context,List<EventInfo> objects){
		// The layout and text-view ids are 0 because getView inflates its own layout, so
		// ArrayAdapter's default row creation is never used. ArrayAdapter keeps the given list, so
		// mList is the same object it counts.
		super(context, 0, 0, objects);
		this.mContext=context;
		this.mList=objects;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_myrelease, null);
			mHolder = new ViewHolder();
			mHolder.myjoin_title = (TextView) convertView.findViewById(R.id.title_myjoin);
			mHolder.face = (ImageView) convertView.findViewById(R.id.face_myjoin);
			mHolder.follow_count = (TextView) convertView.findViewById(R.id.follow_count_release);
			mHolder.read_count = (TextView) convertView.findViewById(R.id.read_count_release);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		EventInfo item=mList.get(position);
		// Loads the image through the app-wide display helper, showing R.drawable.loading until it
		// arrives.
		AppApplication.getApp().display(item.getImage(), mHolder.face, R.drawable.loading);
		mHolder.myjoin_title.setText(item.getTitle());
		mHolder.follow_count.setText(item.getTopic_count());
		mHolder.read_count.setText(item.getEvent_read_count());
		return convertView;
	}
	/**
	 * Holds the four widgets found once per row view, so a recycled row skips findViewById.
	 */
	static class ViewHolder {
        ImageView face;//脸
        TextView myjoin_title;
        TextView follow_count;
        TextView read_count;
	}
}
