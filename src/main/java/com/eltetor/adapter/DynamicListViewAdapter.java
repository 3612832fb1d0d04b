/*
 * Builds the feed of user posts. Each row shows the author's avatar and nickname, the creation
 * date split into separate month, day and time views, the title, the content and a grid of
 * attached images. The grid is filled by a DynamicConditionItemGridVIewAdapter built per row, with
 * one column per image. Tapping the title area opens the author's detail screen. Tapping an image
 * opens the post's detail screen when it has a single image, or otherwise pages through all
 * original images starting at the tapped one.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.DynamicItemBean;
import com.eltetor.bean.ImageBean;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicListViewAdapter extends ArrayAdapter<DynamicItemBean> {

	private List<DynamicItemBean> mList;
	private Context mContext;
	private DynamicConditionItemGridVIewAdapter adapter;

	public DynamicListViewAdapter(Context context,
			List<DynamicItemBean> objects) {
		super(context, 0, 0, objects);
		mContext = context;
		mList = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.item_dynamic_condition_listview, null);
			holder.userface = (CircleImageView) convertView
					.findViewById(R.id.iv_dynamic_userface);
			holder.gv_show = (GridView) convertView
					.findViewById(R.id.iv_dynamic_image);
			holder.tv_month = (TextView) convertView
					.findViewById(R.id.tv_dynamic_month);
			holder.tv_day = (TextView) convertView
					.findViewById(R.id.tv_dynamic_day);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_dynamic_content);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_dynamic_usertime);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_dynamic_title);
			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_dynamic_username);
			holder.rl_title = (RelativeLayout) convertView
					.findViewById(R.id.rl_dynamic_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final DynamicItemBean item = mList.get(position);
		AppApplication.getApp().display(item.getUserface(), holder.userface,
				R.drawable.loading);

		// Expects a date and a time separated by a space, and a date holding at least two
		// dash-separated fields; e.g. "05-12 14:30" fills the views with "05", "12" and "14:30",
		// while a value without a space or dash throws an index exception.
		String[] temp = item.getFormat_create_time().split(" ");
		String month = temp[0].split("-")[0];
		String day = temp[0].split("-")[1];
		holder.tv_month.setText(month);
		holder.tv_day.setText(day);
		holder.tv_time.setText(temp[1]);
		holder.tv_title.setText(item.getTitle());
		holder.tv_content.setText(item.getContent());
		holder.tv_username.setText(item.getNickname());
		// One column per image, so three images sit in a single row of three and a lone image
		// fills the row; this lines up with the small versus original choice in the grid adapter.
		holder.gv_show.setNumColumns(item.getImage_list().size());
		adapter = new DynamicConditionItemGridVIewAdapter(mContext,
				item.getImage_list());
		holder.gv_show.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		holder.rl_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						DarenaDetailedActivity.class);
				intent.putExtra("uid", item.getUid());
				intent.putExtra("face", item.getUserface());
				mContext.startActivity(intent);
			}
		});
		holder.gv_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// This position is the tapped cell within the image grid, not the feed row index, and
			// it becomes the start page for the image pager.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (item.getImage_list().size() == 1) {
					Intent intent = new Intent(mContext,
							FunctionDetailActivity.class);
					intent.putExtra("eid", item.getType_id());
					mContext.startActivity(intent);
				} else {
					ArrayList<String> temp = new ArrayList<String>();
					for (int i = 0; i < item.getImage_list().size(); i++) {
						temp.add(((ImageBean) item.getImage_list().get(i)).getImage_original());
					}
					imageBrower(position, temp);
				}
			}
		});
		return convertView;
	}

	/**
	 * Starts the pager with the full URL list and the start index, then sets the slide animation,
	 * which requires mContext to be an Activity.
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);// 图片地址列表
		intent.putExtra("image_index", position);// 当前点击图片的索引
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(
				R.anim.in_from_right, R.anim.out_to_left);
	}

	public class ViewHolder {
		public TextView tv_month;
		public TextView tv_day;
		public TextView tv_title;
		public TextView tv_time;
		public TextView tv_content;
		public CircleImageView userface;
		public GridView gv_show;
		public TextView tv_username;
		public RelativeLayout rl_title;
	}
}
