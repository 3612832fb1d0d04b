/*
 * Shows ranked users as grid cells of avatar plus rank number, and opens a user's detail screen
 * when the avatar is tapped. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.ReciveRankItem;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.view.CircleImageView;

import java.util.List;

public class DaShangGridAdapter extends ArrayAdapter<ReciveRankItem> {
	private Context mContext;
	private List<ReciveRankItem> mList;

	public DaShangGridAdapter(Context context, List<ReciveRankItem> objects) {
		super(context, 0, 0, objects);
		mContext = context;
		mList = objects;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_dashang_grid,
					null);
			holder.face = (CircleImageView) convertView
					.findViewById(R.id.grid_face);
			holder.num = (TextView) convertView
					.findViewById(R.id.tv_num_grid_dashang);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ReciveRankItem item = mList.get(position);

		AppApplication.getApp().display(item.getFace(), holder.face,
				R.drawable.loading);
		// The click listener is set on every bind, not only at inflation, so a recycled cell opens
		// the user now shown in it rather than the one it first held.
		holder.face.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext, DarenaDetailedActivity.class);
				intent.putExtra("uid", item.getBuy_uid());
				intent.putExtra("face", item.getFace());
				mContext.startActivity(intent);
			}
		});
		// Rank is the 1-based position, so the first cell, position 0, shows "1". Appending ""
		// turns the int into a string, so setText takes it as text and not as a resource id.
		holder.num.setText(position + 1 + "");
		return convertView;
	}

	public class ViewHolder {
		public CircleImageView face;
		public TextView num;
	}

}
