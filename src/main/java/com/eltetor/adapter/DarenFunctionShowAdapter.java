/*
 * Shows a user's event posts, each row giving the post text and a non-scrolling grid of its
 * images. Tapping an image opens ImagePagerActivity at that image with the row's full URL list,
 * and tapping the title area opens FunctionDetailActivity for the event. All rows share the
 * imageUrls and browseRowPosition fields, which are overwritten on each bind or click, so the
 * click handler rebuilds them for its own row before calling imageBrower. The context passed in
 * must be an Activity, because the transition calls cast it.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.Image_listItem;
import com.eltetor.bean.UsereEventShowItem;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.view.NoScrollGridView;

import java.util.ArrayList;

public class DarenFunctionShowAdapter extends BaseAdapter {
	private ArrayList<UsereEventShowItem> userevenshowitems;
	private Context mContext;
	/**
	 * Shared scratch list of original image URLs; it is replaced on every getView and every image
	 * click, so it reflects only the row last bound or clicked.
	 */
	private ArrayList<String> imageUrls;
	/**
	 * Row index of the last clicked image, read by imageBrower for the content extra.
	 */
	private int browseRowPosition;

	public DarenFunctionShowAdapter(Context context,
			ArrayList<UsereEventShowItem> userevenshowitems) {
		super();
		this.mContext = context;
		this.userevenshowitems = userevenshowitems;
	}

	@Override
	public int getCount() {
		return userevenshowitems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return userevenshowitems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder mHolder = null;
		// A new list is created per bind, so the grid adapter below gets its own list rather than
		// one that later rows would append to.
		imageUrls = new ArrayList<String>();
		if (view == null) {
			mHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.darenfunctiinshowitem, null);
			mHolder.darenfunctionshow_title = (TextView) view
					.findViewById(R.id.darenfunctionshow_title);
			mHolder.darenadtail_functionshow_gridview = (NoScrollGridView) view
					.findViewById(R.id.darenadtail_functionshow_gridview);
			mHolder.title_item = (RelativeLayout) view
					.findViewById(R.id.title_item);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		mHolder.darenfunctionshow_title.setText(userevenshowitems.get(position)
				.getContent());

		// Collects each image's original URL in list order, so a post with three images gives
		// three URLs and three grid cells.
		for (int i = 0; i < userevenshowitems.get(position).getImagelistitem()
				.size(); i++) {
			imageUrls.add(((Image_listItem) userevenshowitems.get(position)
					.getImagelistitem().get(i)).getImage_original());

		}
		EventShowGridviewAdapter adapter = new EventShowGridviewAdapter(
				imageUrls, mContext);
		mHolder.darenadtail_functionshow_gridview.setAdapter(adapter);
		mHolder.darenadtail_functionshow_gridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(final AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						// The shared list may by now hold another row's URLs, so it is rebuilt
						// from this row before the viewer opens; arg2 is the tapped cell's index
						// within that list.
						imageUrls = new ArrayList<String>();
						for (int i = 0; i < userevenshowitems.get(position)
								.getImagelistitem().size(); i++) {
							imageUrls.add(((Image_listItem) userevenshowitems
									.get(position).getImagelistitem().get(i))
									.getImage_original());

						}

						browseRowPosition = position;
						imageBrower(arg2, imageUrls);

					}
				});
		mHolder.title_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("eid", userevenshowitems.get(position).getEid());
				intent.putExtra("create_uid", userevenshowitems.get(position)
						.getEvent_create_uid());
				intent.setClass(mContext, FunctionDetailActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		return view;
	}

	static class ViewHolder {
		TextView darenfunctionshow_title;
		NoScrollGridView darenadtail_functionshow_gridview;
		RelativeLayout title_item;
	}

	/**
	 * 打开图片查看器
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		intent.putExtra("title", "活动秀");
		intent.putExtra("content", userevenshowitems.get(browseRowPosition).getContent());
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
