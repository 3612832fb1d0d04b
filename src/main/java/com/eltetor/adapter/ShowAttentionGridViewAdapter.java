/*
 * Shows recommended users in a grid with a face, nickname and speciality, and marks users whose
 * uid is in uids as chosen. The constructor keeps the caller's uids list object, so changes made
 * by setUids are visible to whoever holds that list. setUids adds or removes one uid and calls
 * notifyDataSetChanged so the visible cells rebind with the new marks.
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
import com.eltetor.bean.FollowRecommentUserItem;
import com.eltetor.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowAttentionGridViewAdapter extends ArrayAdapter<FollowRecommentUserItem> {

	private Context mContext;
	private List<FollowRecommentUserItem> mList;
	private ArrayList<String> uids;

	public ShowAttentionGridViewAdapter(Context context, List<FollowRecommentUserItem> objects,ArrayList<String> uids) {
		super(context, 0, 0, objects);
		this.mContext = context;
		this.mList = objects;
		this.uids = uids;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_show_attention_gridview, null);
			holder.face = ((RoundImageView) convertView.findViewById(R.id.face_show_attention));
			holder.name = ((TextView) convertView.findViewById(R.id.tv_name_show_attention));
			holder.image = ((ImageView) convertView.findViewById(R.id.iv_apply));
			holder.love = ((TextView) convertView.findViewById(R.id.tv_love_show_attention));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FollowRecommentUserItem item = mList.get(position);
		// Loads the face image, with the loading drawable as a placeholder.
		AppApplication.getApp().display(item.getFace(), holder.face,R.drawable.loading);
		holder.name.setText(item.getNickname());
		holder.love.setText(item.getSpeciality());
		// Reset first, because a recycled cell may still be marked for another user.
		holder.image.setSelected(false);
		// contains compares with equals, so a uid must match as an equal string.
		if (uids.contains(item.getUid())) {
			holder.image.setSelected(true);
		}
		return convertView;
	}

	/**
	 * Toggles membership: a uid already present is removed, otherwise it is added. Calling twice
	 * with the same uid restores the list, and this method never adds a duplicate.
	 */
	public void setUids(String uid) {
		if (uids.contains(uid)) {
			uids.remove(uid);
		}else {
			uids.add(uid);
		}
		notifyDataSetChanged();
	}

	public class ViewHolder {
		public RoundImageView face;
		public TextView name;
		public TextView love;
		public ImageView image;
	}

}
