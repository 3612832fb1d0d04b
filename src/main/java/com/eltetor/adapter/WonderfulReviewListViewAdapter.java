/*
 * Binds AllEventShow entries to rows showing an event's type icon and title, the poster's face and
 * name, three preview images, text, time, a like counter and a reward section whose grid of givers
 * can be folded open. getView fills a row from the item at its position, then intListener attaches
 * click handlers that open the poster's profile, the event detail or the image pager, or start a
 * purchase through BuyItemUtil. A like goes through a fresh MyHttpApi with a listener bound to the
 * liked item; on success that item's flag and count change and the list is redrawn. The expanded
 * set keeps each item's open grid across view recycling.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetor.R;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.AllEventShow;
import com.eltetor.bean.ImageBean;
import com.eltetor.bean.ReceiveItemRanklist;
import com.eltetor.tool.BuyItemUtil;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.my.RechargeActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.view.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WonderfulReviewListViewAdapter extends ArrayAdapter<AllEventShow> {

	private Context mContext;
	private List<AllEventShow> mList;
	private OnDataListener<ReceiveItemRanklist> listner;
	private PullToRefreshScrollView scrollView;
	/** Items whose reward grid is open, so a rebound view shows its own item's state. */
	private Set<AllEventShow> expanded = new HashSet<AllEventShow>();

	public WonderfulReviewListViewAdapter(Context context,
			List<AllEventShow> list, PullToRefreshScrollView scrollView) {
		super(context, 0, 0, list);
		this.mContext = context;
		this.mList = list;
		this.scrollView = scrollView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup root) {
		final ViewHolder holder;
		// Inflation and child lookups happen only for a new view; the holder kept as the tag lets
		// a recycled view skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.item_wonderful_review_listview, null);

			holder.iv_title_type = (ImageView) convertView
					.findViewById(R.id.iv_title_type);

			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

			holder.ll_title = (LinearLayout) convertView
					.findViewById(R.id.ll_title);

			holder.iv_face = (CircleImageView) convertView
					.findViewById(R.id.review_user_face);

			holder.rl_user_face = (RelativeLayout) convertView
					.findViewById(R.id.rl_user_face);

			holder.tv_user_name = (TextView) convertView
					.findViewById(R.id.tv_user_name_review);
			
			holder.iv_show_1 = (ImageView) convertView.findViewById(R.id.iv_review_1);
			holder.iv_show_2 = (ImageView) convertView.findViewById(R.id.iv_review_2);
			holder.iv_show_3 = (ImageView) convertView.findViewById(R.id.iv_review_3);

			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_review_content);

			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_review_time);

			holder.iv_zan = (ImageView) convertView
					.findViewById(R.id.iv_comment_zan);
			
			holder.tv_zan_num = (TextView) convertView
					.findViewById(R.id.tv_zan_num);

			holder.iv_shang = (ImageView) convertView
					.findViewById(R.id.iv_dashang_review);

			holder.iv_shang_ye = (ImageView) convertView
					.findViewById(R.id.iv_dashang_ye_review);

			holder.ll_shang = (LinearLayout) convertView
					.findViewById(R.id.ll_dashang_review);
			
			holder.tv_shang_num = (TextView) convertView
					.findViewById(R.id.tv_dashang_num_review);
			
			holder.ll_grid= (LinearLayout) convertView
					.findViewById(R.id.ll_grid);
			
			holder.gv_dashang = (GridView) convertView
					.findViewById(R.id.gv_dashanglist);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final AllEventShow item = mList.get(position);

		// Type ids other than "4", "5" and "7" clear the icon, so a recycled view does not keep the
		// previous row's icon.
		switch (item.getEvent_type_id()) {
		case "4":
			AppApplication.getApp().displayID(
					R.drawable.zhanpianyi_dynamic, holder.iv_title_type,
					R.drawable.loading);
			break;
		case "5":
			AppApplication.getApp().displayID(
					R.drawable.zhuanwaikuai_dynamic, holder.iv_title_type,
					R.drawable.loading);
			break;
		case "7":
			AppApplication.getApp().displayID(
					R.drawable.party_dynamic, holder.iv_title_type,
					R.drawable.loading);
			break;
		default:
			holder.iv_title_type.setImageDrawable(null);
			break;
		}
		holder.tv_title.setText(item.getEvent_title());
		AppApplication.getApp().display(item.getUserface(), holder.iv_face,
				R.drawable.loading);
		holder.tv_user_name.setText(item.getNickname());
		
		// Expects at least three entries in the image list; indexes 0 to 2 fill the three previews
		// with the small versions.
		AppApplication.getApp().display(item.getImage_list().get(0).getImage_small(), holder.iv_show_1, R.drawable.loading);
		AppApplication.getApp().display(item.getImage_list().get(1).getImage_small(), holder.iv_show_2, R.drawable.loading);
		AppApplication.getApp().display(item.getImage_list().get(2).getImage_small(), holder.iv_show_3, R.drawable.loading);
		
		holder.tv_content.setText(item.getContent());
		holder.tv_time.setText(item.getDatetime());
		
		holder.tv_zan_num.setText(item.getDig_count());
		
		// The like icon's selected state doubles as the already-liked flag that its click handler
		// reads below.
		if(item.getIs_dig().equals("1"))
		{
			//已经点过赞
			holder.iv_zan.setSelected(true);
		}
		else
		{
			holder.iv_zan.setSelected(false);
		}
		
		// Total is a numeric string; "0" hides the whole reward section.
		if(item.getReceive_item_ranklist().getTotal().equals("0"))
		{
			holder.ll_shang.setVisibility(View.GONE);
		}
		else
		{
			holder.tv_shang_num.setText(item.getReceive_item_ranklist().getTotal());
			
			// One column per giver up to ten; for example a total of 4 gives 4 columns, while a
			// total of 25 gives 10.
			int count=Integer.parseInt(item.getReceive_item_ranklist().getTotal());
			if(count>10)
			{
				holder.gv_dashang.setNumColumns(10);
			}
			else
			{
				holder.gv_dashang.setNumColumns(count);
			}
			
			holder.ll_shang.setVisibility(View.VISIBLE);
			// A new grid adapter is built on every bind, so the grid shows the list of the item
			// now bound to this row.
			DaShangGridAdapter gv_adapter = new DaShangGridAdapter(mContext, item.getReceive_item_ranklist().getList());
			holder.gv_dashang.setAdapter(gv_adapter);
			gv_adapter.notifyDataSetChanged();
		}
		
		
		// State comes from the set rather than from the recycled view, so a row reused for another
		// item does not keep an open grid.
		holder.iv_shang_ye.setSelected(expanded.contains(item));
		holder.ll_grid.setVisibility(expanded.contains(item) ? View.VISIBLE : View.GONE);
		intListener(holder, item, convertView);
		holder.iv_zan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A selected icon means the item already has is_dig "1", so only a toast is shown
				// and no request is sent.
				if (holder.iv_zan.isSelected()) {
					Toast.makeText(mContext, "您已经赞过了!", Toast.LENGTH_LONG).show();
				}
				else
				{
					// Each request gets its own api and listener, so the reply updates this item.
					MyHttpApi rowApi = new MyHttpApi(mContext);
					rowApi.setmOnGetFunctionShowZanListener(zanListener(item));
					rowApi.getZanFunctionShow(item.getTid());
				}
			}
		});
		return convertView;
	}

	/** A like reply listener bound to the item whose request it answers. */
	private OnNoDataListener zanListener(final AllEventShow target) {
		return new OnNoDataListener() {
			
			@Override
			public void onData(String stauts, String info, String time) {
				// Status "0" means success: the item's flag and count change in place, e.g. count
				// "12" becomes "13", and the redraw then selects its icon. Any other status shows
				// the already-liked toast.
				if(stauts.equals("0"))
				{
					target.setIs_dig("1");
					int count=Integer.parseInt(target.getDig_count());
					target.setDig_count((count+1)+"");
					notifyDataSetChanged();
				}
				else
				{
					Toast.makeText(mContext, "您已经赞过了!", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onError(ErrorCode info) {
				// Errors are only logged; the item and its icon stay unchanged.
				Log.i("WZX", "error"+info);
			}
		};
	}

	/**
	 * Builds the reward result listener for this row.
	 */
	private void intListener(ViewHolder holder, final AllEventShow item,
			final View view) {
		// The listener is also stored in the listner field, which each bind overwrites. The click
		// handler keeps the local copy, so a press answers with this row's view.
		listner = new OnDataListener<ReceiveItemRanklist>() {

			@Override
			public void onData(String stauts, ReceiveItemRanklist data,
					String info, String message) {
				// With status "0" and data present, showSuccess is given this row's view. Any
				// other status shows the message in a dialog whose confirm button opens
				// RechargeActivity.
				if (stauts.equals("0")) {
					if (data != null) {
						BuyItemUtil.showSuccess(mContext, view);
					}
				} else {
					String msg = "" + message;
					DialogHelper.showTipsWithOnClickTrueCallBack(mContext, null,
							msg, "确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									mContext.startActivity(new Intent(mContext,
											RechargeActivity.class));
								}
							});
				}
			}

			@Override
			public void onError(ErrorCode info) {
				// The button callback of the network error dialog does nothing further.
				DialogHelper.showTipsWithOnClickTrueCallBack(mContext, null,
						"网络错误", "确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
			}
		};

		final OnDataListener<ReceiveItemRanklist> rowListener = listner;
		holder.iv_shang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The purchase is started from the clicked icon's parent view with the post
				// author's uid.
				View viewParent = (View) v.getParent();
				BuyItemUtil.buyItem(viewParent, mContext, rowListener,
						item.getUid());
			}
		});

		holder.rl_user_face.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						DarenaDetailedActivity.class);
				// The profile screen gets both the uid and the face URL of the post's author.
				intent.putExtra("uid", item.getUid());
				intent.putExtra("face", item.getUserface());
				mContext.startActivity(intent);
			}
		});

		holder.ll_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						FunctionDetailActivity.class);
				intent.putExtra("eid", item.getEid());
				// The detail screen is opened with an empty "from" extra.
				intent.putExtra("from", "");
				mContext.startActivity(intent);
			}
		});
		
		holder.iv_show_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each preview passes the full list of original-size URLs, differing only in the
				// start index 0, 1 or 2, so the pager can move through every image of the post.
				ArrayList<String> url2=new ArrayList<String>();
    			for(ImageBean bean:item.getImage_list())
    			{
    				url2.add(bean.getImage_original());
    			}
				imageBrower(0, url2);
			}
		});
		
		holder.iv_show_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> url2=new ArrayList<String>();
    			for(ImageBean bean:item.getImage_list())
    			{
    				url2.add(bean.getImage_original());
    			}
				imageBrower(1, url2);
			}
		});
		
		holder.iv_show_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> url2=new ArrayList<String>();
    			for(ImageBean bean:item.getImage_list())
    			{
    				url2.add(bean.getImage_original());
    			}
				imageBrower(2, url2);
			}
		});
		
		holder.ll_shang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The indicator's selected state decides the toggle. The set is updated with it so
				// that getView restores the same state when the row is rebound.
				if(!holder.iv_shang_ye.isSelected())
				{
					expanded.add(item);
					holder.iv_shang_ye.setSelected(true);
					holder.ll_grid.setVisibility(View.VISIBLE);
				}
				else
				{
					expanded.remove(item);
					holder.iv_shang_ye.setSelected(false);
					holder.ll_grid.setVisibility(View.GONE);				
				}
			}
		});
	}

	private void showPopWindow(View view) {

	}

	/**
	 * Caches the child views of one row so that rebinding does not search the layout again.
	 */
	public class ViewHolder {

		public ImageView iv_title_type;

		public LinearLayout ll_title;

		public TextView tv_title;

		public CircleImageView iv_face;

		public RelativeLayout rl_user_face;

		public TextView tv_user_name;

		public ImageView iv_show_1;
		public ImageView iv_show_2;
		public ImageView iv_show_3;
		
		public TextView tv_content;

		public TextView tv_time;
		
		public TextView tv_zan_num;
		
		public ImageView iv_zan;

		public ImageView iv_shang;

		public ImageView iv_shang_ye;
		
		public TextView tv_num;
		
		public LinearLayout ll_shang;
		
		public TextView tv_shang_num;
		
		public LinearLayout ll_grid;
		
		public GridView gv_dashang;
	}

	protected void imageBrower(int position, ArrayList<String> urls2) {

		// Opens the pager at the given index and plays a slide transition; mContext must be an
		// Activity, or the cast below fails.
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
