/*
 * Shows a list of GoldEventItem as rows of the goldhotpush layout. setData must run before the
 * list view asks for the count, because the list field starts null and getCount reads its size. A
 * new row gets a ViewHolder whose ButterKnife-bound views are completed with two views looked up
 * by hand; the holder is stored as the row tag and reused when the row is recycled. getView then
 * fills the image, title, time range, read count and status icon from the item at that position.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.bean.GoldEventItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GoldHotPushAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * setData stores the caller's list itself and does not call notifyDataSetChanged, so the
	 * caller must trigger any refresh.
	 */
	private ArrayList<GoldEventItem> goldEventItems;

	public GoldHotPushAdapter(Context context) {
		mContext = context;
	}
	
	public void setData(ArrayList<GoldEventItem> list){
		this.goldEventItems = list;
	}

	@Override
	public int getCount() {
		return goldEventItems.size();
	}

	@Override
	public Object getItem(int position) {
		return goldEventItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			// Inflating with a null parent means the root layout params from the XML are not
			// resolved against the list view.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.goldhotpush, null);
			mViewHolder = new ViewHolder(convertView);
			// The two count views are not @Bind fields. They are looked up once here and kept in
			// the holder for recycled rows.
			mViewHolder.iv_count = (ImageView) convertView.findViewById(R.id.iv_attention_count);
			mViewHolder.tv_count = (TextView)convertView.findViewById(R.id.tv_attention_count);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (ViewHolder)convertView.getTag();
		}
		// A new options object is built on every getView call. The loading drawable covers
		// loading, an empty URI and failure, and RGB_565 uses two bytes per pixel.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading)
		.showImageForEmptyUri(R.drawable.loading)
		.showImageOnFail(R.drawable.loading)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Raises both count views in their parent's drawing order so they stay above the
		// background image.
		mViewHolder.iv_count.bringToFront();
		mViewHolder.tv_count.bringToFront();
		String imageurl = goldEventItems.get(position).getImage();
		mViewHolder.tv_count.setText(goldEventItems.get(position).getEvent_read_count());
		ImageLoader.getInstance().displayImage(imageurl, mViewHolder.goldhostpushBg,options);
		mViewHolder.goldhostpushTitle.setText(goldEventItems.get(position).getTitle());
		mViewHolder.goldhostpushTime.setText(goldEventItems.get(position).getStart_time() + "~" + goldEventItems.get(position).getEnd_time());
		// Status "0" shows the pre icon, "1" shows the ongoing icon plus a shake animation, and
		// any other value shows the end icon. A null status throws here.
		if (goldEventItems.get(position).getEvent_status().equals("0")) {
			mViewHolder.goldhotpushStatus.setBackgroundResource(R.drawable.pre_icon);
		}else if(goldEventItems.get(position).getEvent_status().equals("1")){
			mViewHolder.goldhotpushStatus.setBackgroundResource(R.drawable.ing_icon);
            //加载动画
            Animation anima = AnimationUtils.loadAnimation(mContext, R.anim.button_shake);
            anima.reset();
            // setFillAfter keeps the animation's final transform applied after it finishes.
            anima.setFillAfter(true);
            mViewHolder.goldhotpushStatus.startAnimation(anima);
		}else{
			mViewHolder.goldhotpushStatus.setBackgroundResource(R.drawable.end_icon);
		}
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.goldhostpush_bg) ImageView goldhostpushBg;			//图片
		@Bind(R.id.goldhotpush_status) ImageView goldhotpushStatus;		//状态
		@Bind(R.id.goldhostpush_title) TextView goldhostpushTitle;		//标题
		@Bind(R.id.goldhostpush_time) TextView goldhostpushTime;		//时间段
		@Bind(R.id.goldhostpush_linear) LinearLayout goldhostpushLinear;
		ImageView iv_count;
		TextView tv_count;
		ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}

}
