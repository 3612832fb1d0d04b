/*
 * Renders a list of account records as rows, each showing a type label, a formatted timestamp and
 * an amount. The list passed to the constructor is held by reference, so getCount and getView read
 * whatever it holds at call time. getView reuses recycled row views through a ViewHolder kept in
 * the view's tag. Rows whose account type is "1" get the first label and the bill_texttpye_2
 * amount colour; any other value gets the second label and bill_texttpye_1.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.UseracCount;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BillAdapter  extends BaseAdapter{

	public Context mContext;
	public ArrayList<UseracCount> useraccounts = new ArrayList<UseracCount>();
	
	public BillAdapter(Context context,ArrayList<UseracCount> useraccounts){
		this.mContext = context;
		this.useraccounts = useraccounts;
		
	}
	@Override
	public int getCount() {
		return  useraccounts.size();
	}

	@Override
	public Object getItem(int position) {
		
		return useraccounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// three text views are looked up once and cached in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.billitem, null);
			holder = new ViewHolder();
			holder.bill_type = (TextView)convertView.findViewById(R.id.bill_type);
			holder.bill_time = (TextView)convertView.findViewById(R.id.bill_time);
			holder.bill_amount = (TextView)convertView.findViewById(R.id.bill_amount);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder)convertView.getTag();
		}
		// getAccount_type must not return null, since equals is called on it; only the exact
		// string "1" takes the first branch.
		if(useraccounts.get(position).getAccount_type().equals("1")){
			holder.bill_type.setText("余额提现");
			holder.bill_amount.setTextColor(mContext.getResources().getColor(R.color.bill_texttpye_2));
		}else{
			holder.bill_type.setText("余额收入");
			holder.bill_amount.setTextColor(mContext.getResources().getColor(R.color.bill_texttpye_1));
		}
		// add_time is in seconds; append "000" to get milliseconds
		long time = Long.parseLong(useraccounts.get(position).getAdd_time()+"000");
		// The concatenation scales seconds to milliseconds as text: an add_time of "1500" becomes
		// 1500000 ms. Long.parseLong throws NumberFormatException if add_time is not all digits.
		String timeText = getDateToString(time);
		holder.bill_time.setText(timeText);
		holder.bill_amount.setText(useraccounts.get(position).getAmount());

		
		return convertView;
	}
	static class ViewHolder {
		TextView bill_type;
		TextView bill_time;
		TextView bill_amount;
	}
	
	
	/**
	 * Formats milliseconds since the epoch in the device's default time zone as year-month-day and
	 * 24-hour time, building a new SimpleDateFormat on each call so calls share no formatter
	 * state.
	 */
	public static  String getDateToString(long time) {
	    Date d = new Date(time);
	    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    return sf.format(d);
	}
			
	

}
