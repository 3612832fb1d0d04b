/*
 * ArrayAdapter over EventInfo items. Each item_goldmaster_listview row shows the creator avatar, a
 * follow toggle, the event image and status, time range, address, read count, creator name, post
 * time, price and applicant count. A follow tap sends "add" or "del" through a new MyHttpApi. The
 * reply goes to a listener bound to that row's item. On success the listener flips the item's
 * is_follow flag and calls notifyDataSetChanged, so the rows redraw with the new toggle state.
 */
package com.eltetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventInfo;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.gold.GoldDetailActivity;
import com.eltetor.view.CircleImageView;

import java.util.List;

public class GoldMasterEventAdapter extends ArrayAdapter<EventInfo>{

	private Context mContext;
	
	/**
	 * This is the same list object handed to ArrayAdapter, so the superclass count and mList.get
	 * index the same elements.
	 */
	private List<EventInfo> mList;

	public GoldMasterEventAdapter(Context context, List<EventInfo> objects) {
		// Both resource ids are 0 because getView is overridden and inflates its own layout. The
		// default view creation that would use them never runs.
		super(context, 0,0, objects);
		mContext = context;
		mList = objects;
	}

	/** A follow reply listener bound to the row item whose request it answers. */
	private OnNoDataListener followListener(final EventInfo target) {
		return new OnNoDataListener() {
			@Override
			public void onData(String status, String errorno, String message) {
				// Any status other than "0" shows the server message in a dialog. A null status
				// throws.
				if (status.equals("0")) {	// 关注或取消关注成功
					// The flag is read when the reply arrives: "0" becomes "1", and anything else
					// becomes "0". For example, is_follow "0" leads to an "add" request, then a
					// "0" reply, then "1" and a selected toggle.
					if (target.getIs_follow().equals("0")) {	// 关注成功
						target.setIs_follow("1");							
					}else{													// 取消成功
						target.setIs_follow("0");
					}
					// Rebinding the visible rows makes guanzhu's selected state follow the changed
					// flag.
					notifyDataSetChanged();
				}else {
					DialogHelper.showMyDialog(mContext, message);
				}
			}
			
			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(mContext, "网络错误");
			}
		};
	}

	/**
	 * As an inner class, the adapter reads the private fields as well as the public ones.
	 */
	public class ViewHolder{
		public ImageView image_bg;
		private TextView create_time;
		private TextView name;
		private TextView title;
		public ImageView status;
		private TextView time;
		private TextView address;
		private CircleImageView face1;
		public ImageView face;
		public ImageView guanzhu;
		private TextView count;			//关注人数
		private TextView howMuch;	// 价格
		private TextView howMany;	// 接单数量
		private TextView yuan;	// 人民币
		private View line;
		public ImageView icon;	// 赚币或赚钱的ICON
		
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_goldmaster_listview, null);
			holder.face = (ImageView) convertView.findViewById(R.id.face_goldmaster);
			holder.face1 = (CircleImageView) convertView.findViewById(R.id.face_goldmaster_1);
			holder.guanzhu = (ImageView) convertView.findViewById(R.id.guanzhu_goldmaster);
			holder.count = (TextView) convertView.findViewById(R.id.tv_attention_count);
			holder.image_bg = (ImageView) convertView.findViewById(R.id.earnpush_imgbg);
			holder.status = (ImageView) convertView.findViewById(R.id.earnpush_status);
			holder.line = convertView.findViewById(R.id.line_push);
			holder.title = (TextView) convertView.findViewById(R.id.earnpush_title);
			holder.time = (TextView) convertView.findViewById(R.id.earnpush_time);
			holder.address = (TextView) convertView.findViewById(R.id.earnpush_adress);
			holder.howMuch = (TextView) convertView.findViewById(R.id.earnpush_howmuch);
			holder.yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_earnpush);
			holder.howMany = (TextView) convertView.findViewById(R.id.earnpush_howmany);
			holder.name = (TextView) convertView.findViewById(R.id.name_goldmaster);
			holder.create_time = (TextView) convertView.findViewById(R.id.time_goldmaster);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final EventInfo item = mList.get(position);
		// Organization creators ("1") get the plain ImageView, filled through displayRound;
		// everyone else gets the circle view. The unused view is set GONE, so a recycled row never
		// shows both avatars.
		if (item.getCreate_user_is_organization().equals("1")) {
			holder.face.setVisibility(View.VISIBLE);
			holder.face1.setVisibility(View.GONE);
			AppApplication.getApp().displayRound(item.getCreate_user_face(), holder.face, R.drawable.loading,10);
		}else{
			holder.face.setVisibility(View.GONE);
			holder.face1.setVisibility(View.VISIBLE);
			AppApplication.getApp().display(item.getCreate_user_face(), holder.face1, R.drawable.loading);
		}
		// Any value other than "0" counts as followed.
		if (item.getIs_follow().equals("0")) {		// 未关注
			holder.guanzhu.setSelected(false);
		}else{										// 已关注
			holder.guanzhu.setSelected(true);
		}
		// Rebound on each getView, so the click uses the item at this row's current position.
		holder.guanzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each request gets its own api and listener, so the reply updates this row.
				MyHttpApi rowApi = new MyHttpApi(mContext);
				rowApi.setmOnAddFollowListener(followListener(item));
				// Sends "add" when not followed and "del" otherwise, both with the creator uid.
				if (item.getIs_follow().equals("0")) {	// 关注
					rowApi.mOnFollow("add", item.getCreate_uid());
				}else{									// 取消关注
					rowApi.mOnFollow("del", item.getCreate_uid());
				}
			}
		});
		// Only the organization avatar view gets this listener. The circle avatar used for other
		// creators has none set here.
		holder.face.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,GoldDetailActivity.class);// 点击商家跳到商家详情界面
				intent.putExtra("uid", item.getCreate_uid());
				mContext.startActivity(intent);
			}
		});
		
		// The divider is hidden on every row.
		holder.line.setVisibility(View.GONE);
		holder.title.setText(item.getTitle());
		holder.time.setText(item.getStart_time() + "~" +item.getEnd_time());
		holder.address.setText(item.getAddress());
		holder.count.setText(item.getEvent_read_count());
		holder.name.setText(item.getCreate_user_name());
		holder.create_time.setText(item.getPost_time());
		AppApplication.getApp().display(item.getImage(), holder.image_bg, R.drawable.loading);
		// Status "0" shows the pre icon, "1" the ongoing icon plus a shake animation, and any
		// other value the end icon.
		if (item.getEvent_status().equals("0")) {
			AppApplication.getApp().displayID(R.drawable.pre_icon, holder.status, R.drawable.loading);
		}else if (item.getEvent_status().equals("1")) {
			AppApplication.getApp().displayID(R.drawable.ing_icon, holder.status, R.drawable.loading);
            //加载动画
            Animation anima = AnimationUtils.loadAnimation(mContext, R.anim.button_shake);
            anima.reset();
            anima.setFillAfter(true);
            holder.status.startAnimation(anima);
            
		}else{
			AppApplication.getApp().displayID(R.drawable.end_icon, holder.status, R.drawable.loading);
		}
		// Money_rmb "0" shows getMoney and hides the yuan label and the icon. Otherwise the RMB
		// amount is shown with the label, and the icon depends on the category: "5" shows zuan_8,
		// "6" shows pay_8, any other value hides it. For example, "20" with category "6" shows 20
		// with the pay icon.
		if (item.getMoney_rmb().equals("0")) {	// 发布的是钻
			holder.howMuch.setText(item.getMoney());
			holder.yuan.setVisibility(View.INVISIBLE);
			holder.icon.setVisibility(View.INVISIBLE);
		}else{									// 是钱
			holder.howMuch.setText(item.getMoney_rmb());
			// 复用的视图可能之前被隐藏
			holder.yuan.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			if (item.getEvent_category_id().equals("5")) {//赚钱
				AppApplication.getApp().displayID(R.drawable.zuan_8, holder.icon, R.drawable.loading);
			}else if (item.getEvent_category_id().equals("6")) {//付费
				AppApplication.getApp().displayID(R.drawable.pay_8, holder.icon, R.drawable.loading);
			}else{
				holder.icon.setVisibility(View.INVISIBLE);
			}
		}
		// The applicant count is set on every row, whatever the price type.
		holder.howMany.setText(item.getApp_num());
		return convertView;
	}

}
