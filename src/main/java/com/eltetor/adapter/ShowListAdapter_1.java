/*
 * Backs a list of event rows. Callers append EventlistItem objects with setList, and getView fills
 * a recycled row with the item's image, title, time range, address, price, app_num value and
 * status badge. Each row view is inflated once and keeps its ViewHolder in its tag, so later binds
 * skip the view lookups. Two private helpers post collect or follow requests through the shared
 * client. On ret "0" they flip a flag on the item at the given position and refresh; on ret "100"
 * they open the login screen. Both helpers share the single progress dialog field.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventlistItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.LoginActicity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowListAdapter_1 extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Dialog mProgressDialog;
	ViewHolder mHolder;
	/**
	 * One client serves every request. Each helper replaces its cookie store with a fresh
	 * PersistentCookieStore built from the context before posting.
	 */
	public AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Holds the rows in display order. It is typed as Object, but getView and both response
	 * handlers cast every element to EventlistItem, so only EventlistItem instances may be added.
	 */
	protected ArrayList<Object> alObjects = new ArrayList<Object>();
	private Context mContext;

	public ShowListAdapter_1(Context context) {
		this.inflater = LayoutInflater.from(context);
		mContext = context;
	
	}

	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends rather than replaces, so a caller reloading from the start must call clear first. A
	 * null or empty list is ignored and triggers no refresh.
	 */
	public void setList(List<Object> c) {
		if (c != null && c.size() > 0) {
			alObjects.addAll(c);
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return alObjects.size();
	}

	public Object getItem(int position) {
		return alObjects.get(position);
	}

	/**
	 * The id is just the position, so ids are not stable across clear and setList.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// For a new row, the ViewHolder constructor fills the @Bind fields. The two count views
		// have no binding, so they are looked up here, and both must exist in the earnpushitem
		// layout.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.earnpushitem, null);
			viewHolder = new ViewHolder(convertView);
			viewHolder.iv_count = (ImageView) convertView
					.findViewById(R.id.iv_attention_count);
			viewHolder.tv_count = (TextView) convertView
					.findViewById(R.id.tv_attention_count);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		EventlistItem eventlistItems = (EventlistItem) alObjects.get(position);
		// Moves the read-count icon and text to the top of their parent's drawing order, so they
		// draw over any siblings they overlap.
		viewHolder.iv_count.bringToFront();
		viewHolder.tv_count.bringToFront();
		viewHolder.tv_count.setText(eventlistItems.getEvent_read_count());
		String imgUrl = eventlistItems.getImage();
		AppApplication.getApp().display(imgUrl, viewHolder.earnpushImgbg,
				R.drawable.loading);
		viewHolder.earnpushTitle.setText(eventlistItems.getTitle());
		// Joins the two raw strings with a tilde and applies no formatting; start "A" and end "B"
		// show as "A~B".
		viewHolder.earnpushTime.setText(eventlistItems.getStart_time() + "~"
				+ eventlistItems.getEnd_time());
		viewHolder.earnpushAdress.setText(eventlistItems.getAddress());
		// Picks the price source. When money_rmb is exactly "0", the row shows getMoney and hides
		// both the yuan label and the icon. Otherwise it shows money_rmb with the label visible;
		// for example, money_rmb "0" with money "50" shows "50" alone. getMoney_rmb must not
		// return null.
		if (eventlistItems.getMoney_rmb().equals("0")) {
			viewHolder.earnpushHowmuch.setText(eventlistItems.getMoney());
			viewHolder.tv_yuan.setVisibility(View.INVISIBLE);
			viewHolder.icon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.earnpushHowmuch.setText(eventlistItems.getMoney_rmb());
			viewHolder.tv_yuan.setVisibility(View.VISIBLE);
			viewHolder.icon.setVisibility(View.VISIBLE);

			// Only category ids "5" and "6" have an icon; any other id hides it even though a
			// price is shown. Every branch sets visibility, so a recycled row never keeps the
			// previous item's state.
			if (eventlistItems.getEvent_category_id().equals("5")) {
				viewHolder.icon.setBackgroundResource(R.drawable.zuan_8);
			} else if (eventlistItems.getEvent_category_id().equals("6")) {
				viewHolder.icon.setBackgroundResource(R.drawable.pay_8);
			} else {
				viewHolder.icon.setVisibility(View.INVISIBLE);
			}
		}

		viewHolder.earnpushHowmany.setText(eventlistItems.getApp_num());
		// Status "0", "1" and any other value map to three badge drawables. Only "1" also starts
		// the shake animation on the badge.
		if (eventlistItems.getEvent_status().equals("0")) {
			viewHolder.earnpushStatus.setBackgroundResource(R.drawable.pre_icon);
		} else if (eventlistItems.getEvent_status().equals("1")) {
			viewHolder.earnpushStatus.setBackgroundResource(R.drawable.ing_icon);
			Animation shake = AnimationUtils.loadAnimation(mContext,
					R.anim.button_shake);

			// Rewinds the freshly loaded animation. setFillAfter keeps its last frame applied
			// after it ends.
			shake.reset();
			shake.setFillAfter(true);
			viewHolder.earnpushStatus.startAnimation(shake);
		} else {
			viewHolder.earnpushStatus.setBackgroundResource(R.drawable.end_icon);
		}

		return convertView;
	}

	// ret: 0成功，100未登录
	private void setCollect(final String eid, final String type,
			final int position) {

		// Sends a collect toggle for event eid. Type "add" marks the item's is_collect as "1" on
		// success, and any other type marks it "0".
		RequestParams params = new RequestParams();
		params.put("mod", "topic");
		params.put("code", "eventcollection");
		params.put("eid", eid);
		params.put("type", type);
		// A new PersistentCookieStore is built from the context on each call, so the request
		// carries whatever cookies that store has saved for the app.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				mContext);
		client.setCookieStore(myCookieStore);
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {

			// The new dialog is kept in the shared field so the success and failure callbacks can
			// cancel it.
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper
						.showProgressDialog(mContext);
				mProgressDialog.show();
			}

			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				mProgressDialog.cancel();
				// Decodes the body with the platform default charset before parsing it as JSON.
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					// A missing "ret" key throws JSONException, which is caught below. In that
					// case the item stays unchanged, though the dialog has already been cancelled.
					String ret = json.getString("ret");
					if (ret.equals("0")) {
						if (type.equals("add")) {
							((EventlistItem) alObjects.get(position)).setIs_collect("1");
						} else {
							((EventlistItem) alObjects.get(position)).setIs_collect("0");
						}
						notifyDataSetChanged();
					} else if (ret.equals("100")) {
						// The cast below requires the adapter to have been built with an Activity
						// as its context.
						mContext.startActivity(new Intent(mContext,
								LoginActicity.class));
						((Activity) mContext).overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A failed request changes no item; it only shows the network error toast.
				mProgressDialog.cancel();
				ToastUtil.show(mContext, R.string.network_error);
			}
		});

	}

	/**
	 * Mirrors setCollect for the user follow call. Act "add" sets is_follow to "1" on a "0" reply
	 * and any other act sets "0"; a "100" reply opens the login screen.
	 */
	private void setFollow(final String act, final String uid,
			final int position) {

		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "follow");
		params.put("act", act);
		params.put("uid", uid);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				mContext);
		client.setCookieStore(myCookieStore);
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {

			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper
						.showProgressDialog(mContext);
				mProgressDialog.show();
			}

			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					if (ret.equals("0")) {
						if (act.equals("add")) {
							((EventlistItem) alObjects.get(position)).setIs_follow("1");
						} else {
							((EventlistItem) alObjects.get(position)).setIs_follow("0");
						}
						notifyDataSetChanged();
					} else if (ret.equals("100")) {
						mContext.startActivity(new Intent(mContext,
								LoginActicity.class));
						((Activity) mContext).overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
				ToastUtil.show(mContext, R.string.network_error);
			}
		});

	}

	/**
	 * The ten annotated fields are filled by ButterKnife.bind in the constructor. iv_count and
	 * tv_count are filled by getView after construction.
	 */
	static class ViewHolder {
		@Bind(R.id.earnpush_imgbg)
		ImageView earnpushImgbg;
		@Bind(R.id.earnpush_status)
		ImageView earnpushStatus;
		@Bind(R.id.earnpush_title)
		TextView earnpushTitle;
		@Bind(R.id.earnpush_time)
		TextView earnpushTime;
		@Bind(R.id.earnpush_timelayout)
		LinearLayout earnpushTimelayout;
		@Bind(R.id.earnpush_adress)
		TextView earnpushAdress;
		@Bind(R.id.earnpush_howmuch)
		TextView earnpushHowmuch;
		@Bind(R.id.earnpush_howmany)
		TextView earnpushHowmany;
		@Bind(R.id.icon_earnpush)
		ImageView icon;
		@Bind(R.id.tv_yuan)
		TextView tv_yuan;
		ImageView iv_count;
		TextView tv_count;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
