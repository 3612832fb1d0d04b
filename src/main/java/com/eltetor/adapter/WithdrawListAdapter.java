/*
 * Binds each CoinRateItem to a row showing its coin and amount, and highlights at most one row,
 * chosen through setSelectPostion. setSelectPostion stores the position and redraws the list. Rows
 * whose withdraw_cash is "yes" take a selected or unselected look depending on whether their
 * position matches the stored one. Rows marked "no" are always shown unselected with a lighter
 * text colour.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.CoinRateItem;

import java.util.List;

public class WithdrawListAdapter extends ArrayAdapter<CoinRateItem>
{

	private Context mContext;
	private List<CoinRateItem> mList;
	
	/**
	 * -1 matches no position, so no row is highlighted until setSelectPostion is called.
	 */
	private int selectPostion = -1;
	public int getSelectPostion()
	{
		return selectPostion;
	}

	public WithdrawListAdapter(Context context,List<CoinRateItem> list)
	{
		super(context, 0, 0, list);
		this.mContext=context;
		this.mList=list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup root)
	{
		final ViewHolder holder;
		// Inflation and child lookups happen only when no recycled view is given; the holder
		// stored as the tag lets a reused view skip findViewById.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.item_withdraw_listview, null);
	
			
			holder.tv_coin = (TextView) convertView
					.findViewById(R.id.tv_withdraw_zuanbi);
			
			holder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_withdraw_money);
			
			holder.ll_money_bg= (LinearLayout) convertView.findViewById(R.id.ll_money_bg);
		
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		CoinRateItem item = mList.get(position);
		
		holder.tv_coin.setText(item.getCoin());
		holder.tv_money.setText(item.getAmount());
		
		if(item.getWithdraw_cash().equals("yes"))
		{
			// Only "yes" rows compare their position with the selection; for example with
			// selectPostion 2, row 2 gets the selected background and row 3 the plain one.
			if(selectPostion==position)
			{
				holder.ll_money_bg.setSelected(true);
				holder.tv_money.setTextColor(Color.parseColor("#d83a3f"));
			}
			else
			{
				holder.ll_money_bg.setSelected(false);
				holder.tv_money.setTextColor(Color.parseColor("#676767"));
			}
		}
		else if(item.getWithdraw_cash().equals("no"))
		{
			holder.ll_money_bg.setSelected(false);
			holder.tv_money.setTextColor(Color.parseColor("#bfbfbf"));
		}
		
		return convertView;
	}

	public void setSelectPostion(int position)
	{
		this.selectPostion=position;
		// Makes getView run again for the visible rows, so the old row loses its highlight and the
		// new one gains it.
		notifyDataSetChanged();
	}

	public class ViewHolder
	{

		public TextView tv_coin;

		public TextView tv_money;
		
		public LinearLayout ll_money_bg;
		
    
    }
}
