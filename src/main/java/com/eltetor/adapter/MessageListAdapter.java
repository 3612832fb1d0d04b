/*
 * Shows MessageItem rows either as a placeholder or as a message card. An item whose id is empty
 * shows only the message string given to the constructor. Any other item shows its title, a
 * background chosen by read state, the day and a month label taken from its timestamp, a status
 * icon and its content. clear empties the shared list and redraws.
 */
package com.eltetor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.MessageItem;
import com.eltetor.tool.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Silences the lint warning about building a SimpleDateFormat without an explicit Locale, which
 * getDateToString does.
 */
@SuppressLint("SimpleDateFormat")
public class MessageListAdapter extends BaseAdapter {
	/**
	 * Text for placeholder rows, the same for every one.
	 */
	private String message;
	private ArrayList<MessageItem> messageitems;
	private Context mContext;

	public MessageListAdapter(Context context,
			ArrayList<MessageItem> messageitems, String message) {
		this.mContext = context;
		this.messageitems = messageitems;
		this.message = message;
	}

	/**
	 * Clears the list passed to the constructor itself, so the caller's list is emptied as well.
	 */
	public void clear() {
		messageitems.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messageitems.size();
	}

	@Override
	public Object getItem(int position) {
		return messageitems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView message_title;
		TextView message_detail;
		LinearLayout nomessage_linear;
		LinearLayout message_item;
		TextView message_nomessage;
		TextView message_day;
		TextView message_month;
		LinearLayout message_bg;
		ImageView message_flag;
		

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder mHolder = null;
		// A new row view has its children looked up once and cached in a holder tag, and a
		// recycled view reuses that holder.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.message_list_item, null);
			mHolder = new ViewHolder();
			mHolder.message_title = (TextView) view
					.findViewById(R.id.message_title);
			mHolder.message_detail = (TextView) view
					.findViewById(R.id.message_detail);
			mHolder.nomessage_linear = (LinearLayout) view
					.findViewById(R.id.nomessage_linear);
			mHolder.message_item = (LinearLayout) view
					.findViewById(R.id.message_item);
			mHolder.message_nomessage = (TextView) view
					.findViewById(R.id.message_nomessage);
			mHolder.message_day = (TextView) view
					.findViewById(R.id.message_day);
			mHolder.message_month = (TextView) view
					.findViewById(R.id.message_month);
			mHolder.message_bg = (LinearLayout) view
					.findViewById(R.id.message_bg);
			mHolder.message_flag = (ImageView) view.findViewById(R.id.message_flag);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		// An empty id marks a placeholder entry, for which only the no-message block is shown.
		if (messageitems.get(position).getId().equals("")) {
			mHolder.nomessage_linear.setVisibility(View.VISIBLE);
			mHolder.message_item.setVisibility(View.GONE);
			mHolder.message_nomessage.setText(message);
		} else {
			mHolder.nomessage_linear.setVisibility(View.GONE);
			mHolder.message_item.setVisibility(View.VISIBLE);
			// is_read "1" selects the first background, and any other value selects the second.
			if(messageitems.get(position).getIs_read().equals("1")){
				mHolder.message_bg.setBackgroundResource(R.drawable.message_item_bg1);
			}else{
				mHolder.message_bg.setBackgroundResource(R.drawable.message_item_bg2);
			}
			mHolder.message_title.setText(messageitems.get(position).getTitle());
			messageitems.get(position).getTime_tamp();
			// time_tamp holds seconds as a string. Appending "000" turns it into milliseconds
			// without arithmetic, so "1500000000" becomes 1500000000000. A non-numeric value makes
			// parseLong throw.
			long a = Long.parseLong(messageitems.get(position).getTime_tamp() + "000");
			String time = MessageListAdapter.getDateToString(a);
			LogUtil.e("test", "====时间" + time);
			// The formatted string follows "yyyy-MM-dd", so the split gives year, month and day.
			// temp[2] is the two-digit day, and temp[1] is the two-digit month; for example, "07"
			// picks 七月.
			String[] temp = time.split("-");
			mHolder.message_day.setText(temp[2]);
			if (temp[1].equals("01")) {
				mHolder.message_month.setText("一月");
			} else if (temp[1].equals("02")) {
				mHolder.message_month.setText("二月");
			} else if (temp[1].equals("03")) {
				mHolder.message_month.setText("三月");
			} else if (temp[1].equals("04")) {
				mHolder.message_month.setText("四月");
			} else if (temp[1].equals("05")) {
				mHolder.message_month.setText("五月");
			} else if (temp[1].equals("06")) {
				mHolder.message_month.setText("六月");
			} else if (temp[1].equals("07")) {
				mHolder.message_month.setText("七月");
			} else if (temp[1].equals("08")) {
				mHolder.message_month.setText("八月");
			} else if (temp[1].equals("09")) {
				mHolder.message_month.setText("九月");
			} else if (temp[1].equals("10")) {
				mHolder.message_month.setText("十月");
			} else if (temp[1].equals("11")) {
				mHolder.message_month.setText("十一月");
			} else if (temp[1].equals("12")) {
				mHolder.message_month.setText("十二月");
			}
			// icon_status "1" and "0" each have their own icon, and every other value gets the
			// failure icon.
			if(messageitems.get(position).getIcon_status().equals("1")){
				mHolder.message_flag.setBackgroundResource(R.drawable.message_successful);
			}else if(messageitems.get(position).getIcon_status().equals("0")){
				mHolder.message_flag.setBackgroundResource(R.drawable.message_point);
			}else{
				mHolder.message_flag.setBackgroundResource(R.drawable.message_failure);
			}
			mHolder.message_detail.setText(messageitems.get(position).getContent());
		}
		
		
		return view;
	}

	/**
	 * 将时间戳转化为时间
	 */
	public static String getDateToString(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(d);
	}
}
