/*
 * Feeds a list with up to three kinds of rows for one event's detail screen, choosing each row's
 * layout from the integer at that position in typs. A kind-0 row inflates the information layout,
 * stores its FunctionItem in the shared functionitem field and fills it through setData, which
 * also builds an image pager with indicator dots. A kind-1 row reads that same functionitem
 * together with the sign-up data from setSign, so it depends on a kind-0 row having been bound
 * first. The favourite button flips isCollect at once and calls setCollect, which posts the change
 * and puts isCollect back if the server or network fails. Callers push data through setType,
 * setSign and showFunction, and each of them triggers a redraw.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventShowItem;
import com.eltetor.bean.EventadduserItem;
import com.eltetor.bean.FunctionItem;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.function.ApplyPeopleActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.view.HorizontalListView;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.RoundImageView;
import com.eltetor.view.WrapContentHeightViewPager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionDetailAdapter extends BaseAdapter {
	/**
	 * Request code passed to startActivityForResult when the favourite button is tapped with no
	 * logged-in user, so the result comes back to the hosting activity's onActivityResult with
	 * this code.
	 */
	private static int LOGINFLAG = 1000;
	ImageView functin_collect;
	ArrayList<Object> list;
	ArrayList<String> showimageurls;
	TextView function_title;
	TextView function_address;
	TextView function_start_time;
	TextView function_call_num;
	TextView function_app_num;
	ImageView function_flag;
	TextView funtion_money_rmb;
	TextView funtion_name;
	TextView function_content;
	RoundImageView funtion_head;

	RelativeLayout img_layout_bg;
	WrapContentHeightViewPager viewPager;
	// 定义底部标签图片大小和位置
	private ImageView[] imageViews = null;
	/**
	 * Reused across the dot-building loop in setData; after the loop it refers to the last dot
	 * created.
	 */
	private ImageView imageView = null;
	/**
	 * One page per image URL, rebuilt on every setData call and handed to GuidePageAdapter.
	 */
	private ArrayList<View> pageViews;

	/**
	 * Must equal the number of distinct types getItemViewType returns for valid input (0, 1 and
	 * 2), because the list recycles views per type.
	 */
	final int VIEW_TYPE = 3;
	final int TYPE_0 = 0;
	final int TYPE_1 = 1;
	final int TYPE_2 = 2;
	private Context mContext;
	private LoginApplyPeopleAdapter loginadapter;
	private ApplyEventShowAdapter applyeventshowadapter;
	/**
	 * One entry per row: its size is the row count and its value (0, 1 or 2) picks the layout;
	 * each setter replaces the whole list.
	 */
	ArrayList<Integer> typs = new ArrayList<Integer>();
	LinearLayout linearLayout = null;
	LaunchEventShowAdapter eventshowadapter;
	private ArrayList<EventShowItem> evenshowitems;
	/**
	 * Holders of the row most recently bound for each kind; setData and the network callbacks
	 * write through holder1, so they act on whichever kind-0 row was bound last.
	 */
	viewHolder1 holder1 = null;
	viewHolder2 holder2 = null;
	viewHolder3 holder3 = null;
	/**
	 * Set when a kind-0 row is bound and read by kind-1 rows and by the click handlers, which see
	 * its value at click time rather than at bind time.
	 */
	FunctionItem functionitem;
	Object object;
	private ArrayList<EventadduserItem> eventadduseritems;
	private Dialog mProgressDialog;
	private String eid;
	private String login_uid;
	private Boolean islogin;
	/**
	 * Favourite state behind the button: set from getIs_collect in setData, flipped on click
	 * before the request, and put back by setCollect when the request does not succeed.
	 */
	private Boolean isCollect;
	/**
	 * One client shared by every favourite request; setCollect sets its cookie store and timeout
	 * before each post.
	 */
	AsyncHttpClient client = new AsyncHttpClient();
	LayoutInflater inflater;

	/**
	 * Keeps the context for inflating rows, building views and starting activities; click handlers
	 * cast it to Activity, and the login path to FunctionDetailActivity, so it must be such an
	 * activity.
	 */
	public FunctionDetailAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	/**
	 * Supplies the row kinds, the data list whose entry at each kind-0 position must be a
	 * FunctionItem, the pager image URLs and the viewer uid, where an empty string means nobody is
	 * logged in.
	 */
	public void setType(ArrayList<Integer> typs, ArrayList<Object> list,
			ArrayList<String> showimageurls, String login_uid) {
		this.typs = typs;
		this.list = list;
		this.showimageurls = showimageurls;
		this.login_uid = login_uid;
		notifyDataSetChanged();
	}

	/**
	 * Supplies the row kinds, the users shown in the kind-1 row and the event id eid that later
	 * identifies the event in favourite requests.
	 */
	public void setSign(ArrayList<Integer> typs,
			ArrayList<EventadduserItem> eventadduseritems, Boolean islogin,
			String eid, String login_uid) {
		this.typs = typs;
		this.eventadduseritems = eventadduseritems;
		this.eid = eid;
		this.login_uid = login_uid;
		notifyDataSetChanged();
	}

	public void showFunction(ArrayList<Integer> typs,
			ArrayList<EventShowItem> evenshowitems, String uid, Boolean islogin) {
		this.evenshowitems = evenshowitems;
		this.typs = typs;
		this.islogin = islogin;
		// With islogin true the uid goes to login_uid; otherwise it is stored in eid, replacing
		// the event id set by setSign.
		if (islogin) {
			login_uid = uid;
		} else {
			eid = uid;
		}
		notifyDataSetChanged();
	}

	/**
	 * Any value in typs other than 0, 1 or 2 yields -1; getView then inflates and binds nothing
	 * and returns convertView as received.
	 */
	@Override
	public int getItemViewType(int position) {
		int p = typs.get(position);
		int type = -1;
		switch (p) {
		case 0:
			type = TYPE_0;
			break;
		case 1:
			type = TYPE_1;
			break;
		case 2:
			type = TYPE_2;
			break;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	/**
	 * The row count comes from typs, not from list, so list needs an entry only at kind-0
	 * positions.
	 */
	@Override
	public int getCount() {
		return typs.size();
	}

	/**
	 * Returns the row's kind code, not a data object.
	 */
	@Override
	public Object getItem(int position) {
		return typs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Resolves the holder in two steps: a new view gets a fresh holder stored in its tag, a
	 * recycled one hands its tag back; either way the holder lands in the shared field for its
	 * kind, which the binding switch below reads.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case TYPE_0:
				convertView = inflater.inflate(
						R.layout.functiondeatil_information, parent, false);
				holder1 = new viewHolder1();
				holder1.img_layout_bg = (RelativeLayout) convertView
						.findViewById(R.id.img_layout_bg);
				holder1.viewPager = (WrapContentHeightViewPager) convertView
						.findViewById(R.id.viewpager);
				holder1.group = (ViewGroup) convertView
						.findViewById(R.id.viewGroup);
				holder1.function_title = (TextView) convertView
						.findViewById(R.id.function_title);
				holder1.functin_collect = (ImageButton) convertView
						.findViewById(R.id.functin_collect);
				holder1.function_flag = (ImageView) convertView
						.findViewById(R.id.function_flag);
				holder1.function_address = (TextView) convertView
						.findViewById(R.id.function_address);
				holder1.function_start_time = (TextView) convertView
						.findViewById(R.id.function_start_time);
				holder1.funtion_money_rmb = (TextView) convertView
						.findViewById(R.id.funtion_money_rmb);
				holder1.funtion_name = (TextView) convertView
						.findViewById(R.id.funtion_name);
				holder1.function_content = (TextView) convertView
						.findViewById(R.id.function_content);
				holder1.funtion_head = (RoundImageView) convertView
						.findViewById(R.id.funtion_head);
				convertView.setTag(holder1);
				break;
			case TYPE_1:
				convertView = inflater.inflate(R.layout.functiondeatil_sign,
						parent, false);
				holder2 = new viewHolder2();
				holder2.function_apply_people = (HorizontalListView) convertView
						.findViewById(R.id.function_apply_people);
				holder2.function_call_num = (TextView) convertView
						.findViewById(R.id.function_call_num);
				holder2.function_app_num = (TextView) convertView
						.findViewById(R.id.function_app_num);
				holder2.function_flag = (ImageView) convertView
						.findViewById(R.id.function_flag);
				// Created once per inflated kind-1 view; the field holds the most recent one, and
				// the binding step below passes the sign-up data to it.
				loginadapter = new LoginApplyPeopleAdapter(mContext);
				holder2.function_apply_people.setAdapter(loginadapter);
				holder2.applypeople_rel = (RelativeLayout) convertView
						.findViewById(R.id.applypeople_rel);
				convertView.setTag(holder2);
				break;
			case TYPE_2:
				convertView = inflater.inflate(R.layout.function_show, parent,
						false);
				holder3 = new viewHolder3();
				holder3.eventshow_list = (ListViewForScrollView) convertView
						.findViewById(R.id.eventshow_list);
				convertView.setTag(holder3);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case TYPE_0:
				holder1 = (viewHolder1) convertView.getTag();
				break;
			case TYPE_1:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			case TYPE_2:
				holder3 = (viewHolder3) convertView.getTag();
				break;
			default:
				break;
			}
		}

		// Binding step; kind-2 rows get no data here, only the layout inflated above.
		switch (type) {
		case TYPE_0:
			// The cast assumes the entry at a kind-0 position is a FunctionItem; the field it
			// fills is what setData and later kind-1 rows read.
			functionitem = (FunctionItem) list.get(position);
			// Tapping the avatar opens the creator's page with face and uid extras, sliding in
			// from the right.
			holder1.funtion_head.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("face", functionitem.getCreate_user_face());
					intent.putExtra("uid", functionitem.getCreate_uid());
					intent.setClass(mContext, DarenaDetailedActivity.class);
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}
			});
			setData();
			break;
		case TYPE_1:
			// Shows the cap as 限N人, for example a call_num of 20 gives 限20人.
			holder2.function_call_num.setText("限" + functionitem.getCall_num()
					+ "人");
			holder2.function_app_num.setText(functionitem.getApp_num());
			// Status "0", "1" and "2" pick the new, started and ended badges; any other status
			// leaves the badge background unchanged.
			if (functionitem.getEvent_status().equals("0")) {
				holder2.function_flag
						.setBackgroundResource(R.drawable.function_new);
			} else if (functionitem.getEvent_status().equals("1")) {
				holder2.function_flag
						.setBackgroundResource(R.drawable.function_begin);
			} else if (functionitem.getEvent_status().equals("2")) {
				holder2.function_flag
						.setBackgroundResource(R.drawable.function_end);
			}

			// Hands the sign-up users and event id to the horizontal list's adapter.
			loginadapter.setData(eventadduseritems, eid);
			holder2.function_apply_people
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
						}
					});
			// Tapping the sign-up area opens the full list screen, passing the users, event id,
			// viewer uid and creator uid in a bundle.
			holder2.applypeople_rel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("eventadduseritems",
							eventadduseritems);
					bundle.putString("eid", eid);
					bundle.putString("login_uid", login_uid);
					bundle.putString("create_uid", functionitem.getCreate_uid());
					intent.putExtras(bundle);
					intent.setClass(mContext, ApplyPeopleActivity.class);
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}
			});
			break;
		case TYPE_2:
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Views of the information row, looked up once per inflated view.
	 */
	class viewHolder1 {
		ViewGroup group;
		RelativeLayout img_layout_bg;
		WrapContentHeightViewPager viewPager;
		TextView function_title;
		ImageButton functin_collect;
		ImageView function_flag;
		TextView function_address;
		TextView function_start_time;
		TextView funtion_money_rmb;
		TextView funtion_name;
		TextView function_content;
		RoundImageView funtion_head;
	}

	class viewHolder2 {
		HorizontalListView function_apply_people;
		TextView function_call_num;
		TextView function_app_num;
		ImageView function_flag;
		RelativeLayout applypeople_rel;
	}

	class viewHolder3 {
		ListViewForScrollView eventshow_list;
	}

	/**
	 * Fills holder1 from functionitem, so it must run after both are set for the current row; each
	 * call rebuilds the pager pages and indicator dots from showimageurls and rewires the
	 * favourite button.
	 */
	private void setData() {
		// Category ids "4", "5" and "7" each pick a badge; any other id leaves the badge
		// background untouched.
		if (functionitem.getEvent_category_id().equals("4")) {
			holder1.function_flag.setBackgroundResource(R.drawable.ico_zhan);
		} else if (functionitem.getEvent_category_id().equals("5")) {
			holder1.function_flag.setBackgroundResource(R.drawable.ico_zhuan);
		} else if (functionitem.getEvent_category_id().equals("7")) {
			holder1.function_flag.setBackgroundResource(R.drawable.ico_pai);
		}

		holder1.function_title.setText(functionitem.getTitle());
		// Only "0" counts as not collected; any other value, such as "1", shows the pressed icon.
		if (functionitem.getIs_collect().equals("0")) {
			isCollect = false;
			holder1.functin_collect.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.collect_normal));
		} else {
			isCollect = true;
			holder1.functin_collect.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.collect_press));
		}
		holder1.function_address.setText(functionitem.getAddress());
		holder1.function_start_time.setText(functionitem.getStart_time() + "~"
				+ functionitem.getEnd_time());
		holder1.funtion_money_rmb.setText(functionitem.getMoney());
		String headUrl = functionitem.getCreate_user_face();
		AppApplication.getApp().display(headUrl, holder1.funtion_head,
				R.drawable.loading);
		holder1.funtion_name.setText(functionitem.getCreate_user_name());
		holder1.function_content.setText(functionitem.getContent());
		// Each page wraps one ImageView whose width and height are copied from img_layout_bg's
		// layout params, so every image fills that same box.
		pageViews = new ArrayList<View>();
		for (int i = 0; i < showimageurls.size(); i++) {
			LinearLayout layout = new LinearLayout(mContext);
			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(holder1.img_layout_bg
					.getLayoutParams().width, holder1.img_layout_bg
					.getLayoutParams().height);
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(ltp);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setClickable(false);
			AppApplication.getApp().display(showimageurls.get(i), imageView,
					R.drawable.loading);
			layout.addView(imageView, ltp);
			pageViews.add(layout);
		}
		// 设定底部标签图片大小和位置
		imageViews = new ImageView[pageViews.size()];
		// 清空用于显示小圆圈的布局
		holder1.group.removeAllViews();
		// One 10×10 dot per URL, each with a 10-pixel left margin; with three URLs dot 0 starts
		// focused and dots 1 and 2 unfocused.
		for (int i = 0; i < showimageurls.size(); i++) {
			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			margin.setMargins(10, 0, 0, 0);
			// 循环取得小图片
			imageView = new ImageView(mContext);
			imageView
					.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews[i] = imageView;
			// 默认选中第一张图片显示
			if (i == 0) {
				imageViews[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			holder1.group.addView(imageViews[i], margin);
		}
		// The pager and the dot listener both use pageViews and imageViews as just rebuilt, so
		// page count and dot count match.
		GuidePageAdapter pageadapter = new GuidePageAdapter(mContext, pageViews);
		holder1.viewPager.setAdapter(pageadapter);
		// 设置更新监听
		holder1.viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		if (functionitem.getEvent_status().equals("0")) {
		}
		holder1.functin_collect.setOnClickListener(new View.OnClickListener() {
			// 收藏or取消收藏
			@Override
			public void onClick(View v) {
				// An empty login_uid means no user, so the login screen is opened for a result
				// instead of sending a request.
				if (!login_uid.equals("")) {
					// isCollect is flipped before the request so the next tap sends the opposite
					// action; the server action names are "add" and "cancle" exactly as written.
					if (!isCollect) {
						isCollect = true;
						setCollect(eid, "add");
					} else {
						isCollect = false;
						setCollect(eid, "cancle");
					}
				} else {
					// The cast needs mContext to be a FunctionDetailActivity so the login result
					// returns there with LOGINFLAG.
					Intent intent = new Intent();
					intent.putExtra("from", "function");
					intent.setClass(mContext, LoginActicity.class);
					((FunctionDetailActivity) mContext).startActivityForResult(
							intent, LOGINFLAG);
					((Activity) mContext).overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}
			}
		});
	}

	/**
	 * Posts the favourite change for eid, and on a ret of "0" updates the button icon and the
	 * user's stored favourite count; a non-zero ret, an unparsable body or a network failure
	 * restores isCollect to its value before the click.
	 */
	private void setCollect(String eid, final String type) {
		RequestParams params = new RequestParams();
		params.put("mod", "topic");
		params.put("code", "eventcollection");
		params.put("eid", eid);
		params.put("type", type);
		// A persistent cookie store sends stored cookies with the post and keeps any the server
		// returns.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				mContext);
		client.setCookieStore(myCookieStore);
		// 30000 ms, that is 30 seconds.
		client.setTimeout(30000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			// The dialog shown here is closed in both onSuccess and onFailure.
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(mContext);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				// The stored count is a string, parsed here so the update below can add or
				// subtract one; for example "3" becomes "4" after add and "2" after cancle.
				int collect_event_count = Integer
						.valueOf(Constants.userinfo.getCollect_event_count());
				try {
					JSONObject jsobject = new JSONObject(result);
					// Only ret "0" counts as success; a body without ret throws JSONException and
					// reaches the catch.
					if (jsobject.getString("ret").equals("0")) {
						if (type.equals("add")) {
							holder1.functin_collect.setImageDrawable(mContext
									.getResources().getDrawable(
											R.drawable.collect_press));
							Constants.userinfo
									.setCollect_event_count(""
											+ (collect_event_count + 1));
						} else {
							holder1.functin_collect.setImageDrawable(mContext
									.getResources().getDrawable(
											R.drawable.collect_normal));
							Constants.userinfo
									.setCollect_event_count(""
											+ (collect_event_count - 1));
						}
					} else {
						// Restores the pre-click value: a failed add leaves isCollect false, a
						// failed cancle leaves it true.
						isCollect = !type.equals("add");
					}
				} catch (JSONException e) {
					isCollect = !type.equals("add");
					e.printStackTrace();
				}
			}

			// Runs on network errors and error statuses; the icon has not changed yet, so only
			// isCollect needs restoring.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
				isCollect = !type.equals("add");
				ToastUtil.show(mContext, R.string.network_error);
			}
		});
	}

	/**
	 * 显示当前选中小点显示状态
	 * 
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Marks the selected dot focused and every other dot unfocused; for example, with three
		 * dots and page 1 selected, dots 0 and 2 become unfocused. It reads the imageViews field,
		 * so it follows the dots built by the latest setData.
		 */
		@Override
		public void onPageSelected(int arg0) {
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0]
						.setBackgroundResource(R.drawable.page_indicator_focused);
				if (arg0 != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}
		}
	}

}
