/*
 * Renders a list of named entries where one row can be marked as selected: that row is drawn
 * larger with its underline visible, and the other rows return to the text size their layout was
 * inflated with. Rows 0 to 2 get fixed treatment on top of that. They always take the highlight
 * colour, and rows 1 and 2 also show their own icon. Callers set the selection with
 * setSelectedPosition and then refresh the list themselves.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.DarenaListItem;

import java.util.ArrayList;

public class DarenaListAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<DarenaListItem> darenalistitems;
	private int width;
	/**
	 * -1 matches no row, so until a position is set every row is drawn unselected.
	 */
	private int selectedPosition = -1;
	
	public DarenaListAdapter(Context context,ArrayList<DarenaListItem> darenalistitem){
		this.mContext = context;
		this.darenalistitems = darenalistitem;
	}
	@Override
	public int getCount() {
		return darenalistitems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return darenalistitems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Only stores the index; the change shows once the owning list redraws, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}


	static class ViewHolder {
		TextView title;
		TextView line;
		ImageView icon;
		LinearLayout darena_list_item;
		float defaultTextSize;
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_type_item, null);
			mHolder.title = (TextView) convertView.findViewById(R.id.tv_home_type_item);
			mHolder.line = (TextView) convertView.findViewById(R.id.botton_line);
			mHolder.icon = (ImageView) convertView.findViewById(R.id.icon_daren);
			// Captured in pixels at inflation, before any resize, so a recycled row that was
			// enlarged to 18 can be restored exactly with the pixel unit below.
			mHolder.defaultTextSize = mHolder.title.getTextSize();

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		mHolder.title.setText(darenalistitems.get(position).getName());
		
		if (selectedPosition == position) {
			mHolder.title.setTextColor(Color.parseColor("#d83a3f"));
			mHolder.title.setTextSize(18);
			mHolder.line.setVisibility(View.VISIBLE);
		} else {
			mHolder.title.setTextColor(Color.parseColor("#3b3b3b"));
			mHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHolder.defaultTextSize);
			mHolder.line.setVisibility(View.INVISIBLE);
		}
		// Runs after the selection branch, so for rows 0 to 2 the fixed colour replaces the
		// unselected colour; e.g. with selectedPosition 4, row 1 keeps the default size and hidden
		// line but still shows the highlight colour and its icon.
		if (position == 1) {
			mHolder.icon.setVisibility(View.VISIBLE);
			mHolder.icon.setBackgroundResource(R.drawable.follow_8);
			mHolder.title.setTextColor(Color.parseColor("#d83a3f"));
		}else if(position == 2){
			mHolder.title.setTextColor(Color.parseColor("#d83a3f"));
			mHolder.icon.setVisibility(View.VISIBLE);
			mHolder.icon.setBackgroundResource(R.drawable.recommend_daren_8);
		}else if(position == 0){
			mHolder.title.setTextColor(Color.parseColor("#d83a3f"));
			mHolder.icon.setVisibility(View.GONE);
		}else{
			mHolder.icon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
