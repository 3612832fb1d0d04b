/*
 * Lists followed users with avatar, name, speciality and a follow toggle. Tapping the toggle sends
 * an add or del follow request through a new MyHttpApi. The reply listener built by followListener
 * flips the row item's is_follow flag and calls notifyDataSetChanged, which re-runs getView so the
 * label, colour and selected state match the new flag. A non-zero status or a network error shows
 * a dialog instead and leaves the flag unchanged.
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
import com.eltetor.bean.my_attention.DarenAttentionUsers;
import com.eltetor.tool.DialogHelper;

import java.util.List;

public class DarenAttentionAdapter extends ArrayAdapter<DarenAttentionUsers> {
	private Context mContext;
	private List<DarenAttentionUsers> mList;

	public DarenAttentionAdapter(Context context,
			List<DarenAttentionUsers> objects) {
		super(context, 0, 0, objects);
		mContext = context;
		mList = objects;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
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
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final DarenAttentionUsers item = mList.get(position);

		AppApplication.getApp().displayRound(item.getFace(), holder.face,
				R.drawable.loading, 10);

		holder.tv_name.setText(item.getNickname());
		// equals is called on the speciality and is_follow strings, so the item must supply
		// non-null values; an empty speciality shows a fixed placeholder instead of the prefixed
		// text.
		if (item.getSpeciality().equals("")) {
			holder.tv_info.setText("这家伙很懒，没有留下特长哦~");
		} else {
			holder.tv_info.setText("特长:" + item.getSpeciality());
		}
		// Only "1" counts as followed; every other value, including an empty string, renders the
		// not-followed label and colour. Both branches set all three properties, so a recycled row
		// keeps no stale state from an earlier item.
		if (item.getIs_follow().equals("1")) {
			holder.pay_attention.setSelected(true);
			holder.tv_pay_attention.setText("已关注");
			holder.tv_pay_attention.setTextColor(Color.parseColor("#d83a3f"));
		} else {
			holder.pay_attention.setSelected(false);
			holder.tv_pay_attention.setText("未关注");
			holder.tv_pay_attention.setTextColor(Color.parseColor("#3b3b3b"));
		}

		holder.ll_pay_attention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each request gets its own listener bound to this row's item.
				MyHttpApi followApi = new MyHttpApi(mContext);
				followApi.setmOnAddFollowListener(followListener(item));
				// Only "0" sends "add"; any other value, "1" included, sends "del".
				if (item.getIs_follow().equals("0")) {
					followApi.mOnFollow("add", item.getUid());
				} else {
					followApi.mOnFollow("del", item.getUid());
				}
			}
		});

		return convertView;
	}

	/** A follow reply listener bound to the row item whose request it answers. */
	private OnNoDataListener followListener(final DarenAttentionUsers target) {
		return new OnNoDataListener() {

			@Override
			public void onData(String status, String errorno, String message) {
				// Status "0" means success; the flag is flipped locally rather than refetched, so
				// "0" becomes "1" and any other value becomes "0".
				if (status.equals("0")) {
					if (target.getIs_follow().equals("0")) {
						target.setIs_follow("1");
					} else {
						target.setIs_follow("0");
					}
					notifyDataSetChanged();
				} else {
					DialogHelper.showMyDialog(mContext, message);
				}
			}

			@Override
			public void onError(ErrorCode code) {
				// Network errors leave the flag unchanged, so the row still shows its state from
				// before the tap.
				DialogHelper.showMyDialog(mContext, "网络错误");
			}
		};
	}

	public class ViewHolder {
		public ImageView face;
		public ImageView pay_attention;
		public TextView tv_name, tv_info, tv_pay_attention;
		public LinearLayout ll_pay_attention;
	}
}
