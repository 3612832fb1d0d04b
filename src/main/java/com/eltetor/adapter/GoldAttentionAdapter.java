/*
 * Shows users with their follow state and lets each row toggle it. getView binds the avatar, name,
 * description and a follow marker taken from the item's is_follow flag, and tapping the follow
 * area sends an add or del request for that user. The reply listener, bound to the tapped item,
 * flips the flag only on a success status and redraws, or else shows a dialog with the reply text
 * or a network error.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.my_attention.GoldAttentionUsers;
import com.eltetor.tool.DialogHelper;

import java.util.List;

/**
 * A follow list; each follow request gets a listener bound to its own row.
 */
public class GoldAttentionAdapter extends ArrayAdapter<GoldAttentionUsers> {
	private Context mContext;
	private List<GoldAttentionUsers> mList;
	
	public GoldAttentionAdapter(Context context,
			List<GoldAttentionUsers> objects) {
		// The resource ids passed to super are 0; rows come from getView, which inflates
		// item_attention itself.
		super(context, 0, 0, objects);
		mContext = context;
		mList = objects;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_attention, null);
			
			holder.face = (ImageView) convertView
					.findViewById(R.id.iv_face_attention);
			holder.pay_attention = (ImageView) convertView
					.findViewById(R.id.iv_payattention);
			holder.ll_pay_attention = (LinearLayout) convertView
					.findViewById(R.id.ll_payattention);
			holder.tv_info = (TextView) convertView
					.findViewById(R.id.tv_info_attention);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name_attention);
			holder.tv_pay_attention = (TextView) convertView
					.findViewById(R.id.tv_payattention);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the click and reply listeners act on this row's item even after the view is
		// recycled for another row.
		final GoldAttentionUsers item = mList.get(position);
		AppApplication
		.getApp()
		.displayRound(item.getFace(), holder.face, R.drawable.loading,
				10);
		holder.tv_name.setText(item.getNickname());
		holder.tv_info.setText(item.getEnt_desc());
		// Only "1" shows the followed state; any other value shows unfollowed.
		if (item.getIs_follow().equals("1")) {
			holder.pay_attention.setSelected(true);
			holder.tv_pay_attention.setText("已关注");
			holder.tv_pay_attention.setTextColor(Color.parseColor("#d83a3f"));
		} else {
			holder.pay_attention.setSelected(false);
			holder.tv_pay_attention.setText("未关注");
			holder.tv_pay_attention.setTextColor(Color.parseColor("#3b3b3b"));
		}
		//点击关注
		holder.ll_pay_attention.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each request gets its own api and listener, so the reply updates this row.
				MyHttpApi rowApi = new MyHttpApi(mContext);
				rowApi.setmOnAddFollowListener(followListener(item));
				// Only "0" sends add; any other value sends del.
				if (item.getIs_follow().equals("0")) {
					rowApi.mOnFollow("add", item.getUid());
				} else {
					rowApi.mOnFollow("del", item.getUid());
				}
			}
		});
		return convertView;
	}
	
	/** A follow reply listener bound to the row item whose request it answers. */
	private OnNoDataListener followListener(final GoldAttentionUsers target) {
		return new OnNoDataListener() {
			
			@Override
			public void onData(String status, String errorno, String text) {
				// Status "0" counts as success: the flag is flipped locally instead of refetched,
				// then notifyDataSetChanged redraws the row.
				if (status.equals("0")) {
					
					if (target.getIs_follow().equals("0")) {
						target.setIs_follow("1");
					} else {
						target.setIs_follow("0");
					}
					notifyDataSetChanged();
				} else {
					DialogHelper.showMyDialog(mContext, text);
				}
				
			}
			
			@Override
			public void onError(ErrorCode error) {
				DialogHelper.showMyDialog(mContext, "网络错误");
			}
		};
	}
	
	public class ViewHolder {
		public ImageView face;
		public TextView tv_name;
		public TextView tv_info;
		public ImageView pay_attention;
		public TextView tv_pay_attention;
		public LinearLayout ll_pay_attention;
	}
}
