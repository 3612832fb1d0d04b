/*
 * Lists message types, one row each with the type's name and its count badge. Rows are reused when
 * recycled, and both text views are looked up again on every call because no holder is kept.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.MessageType;

import java.util.List;

/**
 * Message centre: one row per message type, showing its name and its unread count.
 */
public class MessageListTypeAdapter extends BaseAdapter {

	private Context mContext;
	private List<MessageType> list;

	public MessageListTypeAdapter(Context context, List<MessageType> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_message_list_type, null);
		}
		((TextView) convertView.findViewById(R.id.message_type_name))
				.setText(list.get(position).getName());
		TextView count = (TextView) convertView.findViewById(R.id.message_type_count);
		count.setText(list.get(position).getCount());
		// Hidden only when the count equals the string "0"; equals is called on the literal, so a
		// null count does not throw and leaves the badge visible.
		count.setVisibility("0".equals(list.get(position).getCount()) ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
