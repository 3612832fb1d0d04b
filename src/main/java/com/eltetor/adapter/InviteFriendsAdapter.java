/*
 * Shows a filterable list of DarenaUserItem rows using two lists: alObjects holds every loaded
 * user, and mResultalObjects holds the users currently displayed. setList appends to both and
 * clear empties both. setSelect or the filter swap in a new displayed list while alObjects stays
 * as loaded. Each row shows the face image, the nickname and a selected state read from Is_Select.
 * Filtering matches the query against nicknames in alObjects, so it searches the full loaded set
 * rather than the last result.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.DarenaUserItem;
import com.eltetor.tool.LogUtil;
import com.eltetor.view.RoundImageView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsAdapter extends BaseAdapter implements Filterable{

	private Context mContext;
	private LayoutInflater inflater = null;
	public AsyncHttpClient client = new AsyncHttpClient();
	private ArrayList<Object> alObjects = new ArrayList<Object>();
	private ArrayList<Object> mResultalObjects = new ArrayList<Object>();
	private FriendFilter filter;
	
	public InviteFriendsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	public void clear() {
		alObjects.clear();
		mResultalObjects.clear();
		notifyDataSetChanged();
	}
	
	public ArrayList<Object> getlist(){
		return mResultalObjects;
	}

	/**
	 * Appends rather than replaces, so repeated calls accumulate users; null or empty input
	 * changes nothing and skips the refresh.
	 */
	public void setList(List<Object> alObjects) {
		if (alObjects != null && alObjects.size() > 0) {
			this.alObjects.addAll(alObjects);
			this.mResultalObjects.addAll(alObjects);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Swaps in the caller's list as the displayed one without touching alObjects, so a later
	 * filter still searches every loaded user.
	 */
	public void setSelect(ArrayList<Object> alObjects){
		this.mResultalObjects = alObjects;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mResultalObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mResultalObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	/**
	 * Shared across getView calls; it holds the holder of whichever row is being bound.
	 */
	ViewHolder mHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.invite_item, null);
			mHolder = new ViewHolder();
			mHolder.invite_item_layout = 
					(RelativeLayout) view.findViewById(R.id.invite_item_layout);
			mHolder.invite_head = (RoundImageView) 
					view.findViewById(R.id.invite_head);
			mHolder.invite_name = (TextView) 
					view.findViewById(R.id.invite_name);
			mHolder.invite_add = (ImageView) view.findViewById(R.id.invite_add);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		final DarenaUserItem darenauseritems = (DarenaUserItem) mResultalObjects.get(position);
		 String faceurl = darenauseritems.getFace();
		AppApplication.getApp().display(faceurl, mHolder.invite_head, R.drawable.user);
		mHolder.invite_name.setText(darenauseritems.getNickname());
		// "0" means unselected; any other value shows the selected background and the add icon,
		// while a null Is_Select throws here.
		if(darenauseritems.getIs_Select().equals("0")){
			mHolder.invite_item_layout.setBackgroundColor(
					mContext.getResources().getColor(R.color.invite_noselect_item));
			mHolder.invite_add.setVisibility(View.GONE);
		}
		else {
			mHolder.invite_item_layout.setBackgroundColor(
					mContext.getResources().getColor(R.color.invite_select_item));
			mHolder.invite_add.setVisibility(View.VISIBLE);
		}
		return view;
	}
	
	static class ViewHolder {
		RoundImageView invite_head;
		ImageView invite_add;
		TextView invite_name;
		RelativeLayout invite_item_layout;
	}

	@Override
	public Filter getFilter() {
		// Created on first request and cached, so later calls reuse the same filter.
		if (filter == null) {
			filter = new FriendFilter(mResultalObjects);
		}
		return filter;

	}

	private class FriendFilter extends Filter {

		private ArrayList<Object> original;

		public FriendFilter(ArrayList<Object> list) {
			super();
			original = list;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
		    // Runs on a Filter worker thread. Query "an" becomes "AN" and matches the nickname
		    // "Dan"; an empty query keeps every name, since indexOf of an empty string is 0.
		    String str= constraint.toString().toUpperCase();
			FilterResults results = new FilterResults();
			ArrayList<Object> objectlists = new ArrayList<Object>();
			// When nothing is displayed, a copy of the full list is returned without applying the
			// query.
			if (mResultalObjects == null
					|| mResultalObjects.size() == 0) {
				results.values = new ArrayList<Object>(alObjects);
				results.count = alObjects.size();
			} else {
				for(int i=0;i<alObjects.size();i++)
				{
					DarenaUserItem darenauseritems = (DarenaUserItem) alObjects.get(i);
					// case-insensitive match against the upper-cased query
					if(darenauseritems.getNickname().toUpperCase().indexOf(str)>-1){
						objectlists.add(darenauseritems);
					}
				}
				results.values = objectlists;
				results.count = objectlists.size();
			}
			LogUtil.e("test", "results----"+results.toString());
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			LogUtil.e("test", "mResultalObjects----"+mResultalObjects.toString());
			// Runs on the UI thread and replaces the displayed list with the result, which
			// getCount, getItem and getView then read.
			mResultalObjects = (ArrayList<Object>) results.values;
			notifyDataSetChanged();
		}
	}
	
}
