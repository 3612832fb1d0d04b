/*
 * Binds bill log entries into rows that show a day, a time, an amount, a note and an item image. A
 * row's views are kept in a ViewHolder tag so recycled rows are not searched again.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.BillLog;

import java.util.List;

public class MyBIllListViewAdapter extends ArrayAdapter<BillLog>{
	private List<BillLog> mList;
	private Context mContext;

	public MyBIllListViewAdapter(Context context,
								 List<BillLog> objects) {
		super(context,0,0, objects);
		mContext=context;
		mList=objects;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder mHolder=null;
		if (view ==null) {
			mHolder=new ViewHolder();
			view=View.inflate(mContext, R.layout.item_bill_log_listview,
					null);

			mHolder.tv_day=(TextView)view.findViewById(R.id.tv_bill_log_day);
			mHolder.tv_time=(TextView)view.findViewById(R.id.tv_bill_log_time);
			mHolder.tv_amount=(TextView)view.findViewById(R.id.tv_bill_log_amount);
			mHolder.tv_note=(TextView)view.findViewById(R.id.tv_bill_log_note);
			mHolder.iv_img=(ImageView)view.findViewById(R.id.iv_bill_log);
			view.setTag(mHolder);

		}else{
			mHolder=(ViewHolder) view.getTag();
		}
		BillLog ll=mList.get(position);
		// time_format must contain at least one space, or the [1] index below throws. With "A B",
		// tv_day gets "A" and tv_time gets "B". Any text after a second space is dropped.
		String time = ll.getTime_format();
		mHolder.tv_day.setText(time.split(" ")[0]);
		mHolder.tv_time.setText(time.split(" ")[1]);
		mHolder.tv_amount.setText(ll.getAmount());
		mHolder.tv_note.setText(ll.getUser_note());
		// The item image is loaded through the application's display helper, with the loading
		// drawable shown until it is ready.
		AppApplication.getApp().display(ll.getItems_img(),mHolder.iv_img, R.drawable.loading);
		return view;
	}

	public class ViewHolder{
		public ImageView iv_img;
		public TextView tv_day;
		public TextView tv_time;
		public TextView tv_amount;
		public TextView tv_note;

	}
}
