/*
 * A grid adapter for buyable items that shows each item's icon, price and experience bonus and
 * marks at most one cell as selected. It keeps its own reference to the list handed to
 * ArrayAdapter, so both read the same items. selectPosition starts at -1, meaning no cell is
 * selected. setSelectPosition stores a new index and redraws, which clears the old highlight and
 * marks the new cell.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.PropItem;

import java.util.List;

public class BuyItemGridViewAdapter extends ArrayAdapter<PropItem> {

	private List<PropItem> mList;
	private Context mContext;
	private int selectPosition = -1;

	public BuyItemGridViewAdapter(Context context, List<PropItem> objects) {
		// Resource ids of 0 are passed because getView is overridden and inflates its own layout.
		super(context, 0, 0, objects);
		mContext = context;
		mList = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_buyitem_gridview, null);
			holder.iv_item_image = (ImageView) convertView.findViewById(R.id.iv_buy_item);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_diamond_count);
			holder.tv_exp = (TextView) convertView.findViewById(R.id.tv_exp_buyitem);
			holder.ll_buyitem = (LinearLayout) convertView.findViewById(R.id.ll_buyitem);
			holder.iv_pre = (ImageView) convertView.findViewById(R.id.iv_pre_buyitem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		PropItem item = mList.get(position);
		AppApplication.getApp().display(item.getItem_icon(), holder.iv_item_image, R.drawable.loading);
		holder.tv_count.setText(item.getItem_buy_price());
		// For example, an experience of "5" shows as "+5" followed by the fixed suffix.
		holder.tv_exp.setText("+" + item.getItem_experience() + "点经验值");
		
		// Both branches set state because a recycled cell may have been selected earlier;
		// INVISIBLE keeps the marker's space so the cell layout does not shift.
		if(selectPosition==position){
			holder.ll_buyitem.setSelected(true);
			holder.iv_pre.setVisibility(View.VISIBLE);
		}else{
			holder.ll_buyitem.setSelected(false);
			holder.iv_pre.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView iv_item_image;
		public TextView tv_count;
		public TextView tv_exp;
		private LinearLayout ll_buyitem;
		public ImageView iv_pre;

	}
	
	/**
	 * Any int is accepted; a value outside 0 to count-1, such as -1, leaves no cell selected.
	 */
	public void setSelectPosition(int position) {
		selectPosition  = position;
		notifyDataSetChanged();
	}	
	
	public int getSelectPosition() {
		return selectPosition;
	}
}
