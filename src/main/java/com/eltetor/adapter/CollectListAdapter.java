/*
 * Shows the user's collected events as cards and lets each card toggle its collection on the
 * server. getView recycles rows through a ViewHolder kept in the view's tag. An event with no
 * status gets the placeholder layout; any other event gets the full card with its image, creator,
 * times, price, count, status badge and click handlers. Tapping the card or its function area
 * opens the event detail screen, and the creator's face opens the creator's page. The collect
 * button calls setCollect, whose server reply decides whether the item is dropped from the
 * inherited alObjects list before the view refreshes.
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
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventlistItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.view.RoundImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectListAdapter extends MyBaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Holds whichever row holder getView bound last; getView sets it on every call, and the click
	 * handlers capture the event instead of reading this field.
	 */
	ViewHolder mHolder;
	/**
	 * Dialog of the latest setCollect request: onStart creates and shows it, and onSuccess and
	 * onFailure cancel it.
	 */
	private Dialog mProgressDialog;
	/**
	 * One client serves all requests; before each post, setCollect gives it a cookie store backed
	 * by mContext, so stored cookies go with the request.
	 */
	public AsyncHttpClient client = new AsyncHttpClient();

	static class ViewHolder {
		TextView show_title;
		ImageButton show_collect;
		ImageView show_image;
		RoundImageView show_item_create_user_face;
		ImageView show_item_create_user_is_vip;
		TextView show_item_create_user_name;
		TextView show_item_post_time;
		TextView show_item_address;
		TextView show_item_start_time;
		TextView show_item_monery;
		TextView show_item_app_num;
		ImageView show_flag;
		View function;
		RelativeLayout show_item;
		LinearLayout haveshow;
		LinearLayout noshow;
		ImageView show_item_status;

	}

	public CollectListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		// mContext must be an Activity, because the click handlers cast it in order to call
		// overridePendingTransition.
		this.mContext = context;
	}

	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	/**
	 * Empties the shared list and redraws, which leaves the adapter with zero rows.
	 */
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int arg0) {
		return alObjects.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.showitem, null);
			mHolder = new ViewHolder();
			mHolder.show_title = (TextView) view.findViewById(R.id.show_title);
			mHolder.show_collect = (ImageButton) view
					.findViewById(R.id.show_collect);
			mHolder.show_image = (ImageView) view.findViewById(R.id.show_image);
			mHolder.show_item_create_user_face = (RoundImageView) view
					.findViewById(R.id.show_item_create_user_face);
			mHolder.show_item_create_user_is_vip = (ImageView) view
					.findViewById(R.id.show_item_create_user_is_vip);
			mHolder.show_item_create_user_name = (TextView) view
					.findViewById(R.id.show_item_create_user_name);
			mHolder.show_item_post_time = (TextView) view
					.findViewById(R.id.show_item_post_time);
			mHolder.show_item_address = (TextView) view
					.findViewById(R.id.show_item_address);
			mHolder.show_item_app_num = (TextView) view
					.findViewById(R.id.show_item_app_num);
			mHolder.show_item_start_time = (TextView) view
					.findViewById(R.id.show_item_start_time);
			mHolder.show_item_monery = (TextView) view
					.findViewById(R.id.show_item_monery);
			mHolder.function = view.findViewById(R.id.function);
			mHolder.show_item = (RelativeLayout) view
					.findViewById(R.id.show_item);
			mHolder.haveshow = (LinearLayout) view
					.findViewById(R.id.have_show);
			mHolder.noshow = (LinearLayout) view.findViewById(R.id.noshow);
			mHolder.show_item_status = (ImageView) view
					.findViewById(R.id.show_item_status);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		final EventlistItem eventlistItems = (EventlistItem) alObjects
				.get(position);
		// A null or empty event status shows only the placeholder layout, and none of the card
		// fields or handlers are set for that row.
		if(eventlistItems.getEvent_status()==null||eventlistItems.getEvent_status().equals("")){
			mHolder.noshow.setVisibility(View.VISIBLE);
			mHolder.haveshow.setVisibility(View.GONE);
		}else{
		// a recycled row may still be in the "no show" state
		mHolder.noshow.setVisibility(View.GONE);
		mHolder.haveshow.setVisibility(View.VISIBLE);

		mHolder.show_title.setText(eventlistItems.getTitle());
		// Any is_collect value other than "0" marks the button selected; a null value throws here.
		if (eventlistItems.getIs_collect().equals("0")) {
			mHolder.show_collect.setSelected(false);
		} else {
			mHolder.show_collect.setSelected(true);
		}
		String imageUrl = eventlistItems.getImage();
		// The tag is set to the url just before it is read back, so the image loads whenever the
		// url is non-null and is skipped when it is null.
		mHolder.show_image.setTag(imageUrl);
		if(mHolder.show_image.getTag()!=null){
			if (mHolder.show_image.getTag().equals(imageUrl)) {
				AppApplication.getApp().display(imageUrl,mHolder.show_image,R.drawable.loading);
			}
		}
		mHolder.show_item_address.setText(eventlistItems.getAddress());
		mHolder.show_item_start_time.setText(eventlistItems.getStart_time()
				+ "~" + eventlistItems.getEnd_time());
		mHolder.show_item_monery.setText(eventlistItems.getMoney());
		mHolder.show_item_app_num.setText(eventlistItems.getApp_num());
		String userface = eventlistItems.getCreate_user_face();
		AppApplication.getApp().display(userface,mHolder.show_item_create_user_face,R.drawable.loading);
		mHolder.show_item_create_user_name.setText(eventlistItems.getCreate_user_name());
		mHolder.show_item_post_time.setText(eventlistItems.getPost_time());

		// Only "1" shows the VIP mark; every other value hides it, which also resets a recycled
		// row.
		if (eventlistItems.getCreate_user_is_vip().equals("1")) {
			mHolder.show_item_create_user_is_vip.setVisibility(View.VISIBLE);
		} else {
			mHolder.show_item_create_user_is_vip.setVisibility(View.GONE);
		}
		// Show status "2" gives the end badge and "1" gives the in-progress badge with a shake
		// animation; any other value gives the pre badge.
		if (eventlistItems.getEvent_show_status().equals("2")) {
			mHolder.show_item_status
					.setBackgroundResource(R.drawable.end_icon);
		} else if (eventlistItems.getEvent_show_status().equals("1")) {
			mHolder.show_item_status
					.setBackgroundResource(R.drawable.ing_icon);
			// A fresh animation is loaded on each bind, and fillAfter keeps the badge at the
			// animation's final state once it ends.
			Animation animation = AnimationUtils.loadAnimation(mContext,
					R.anim.button_shake);
			animation.reset();
			animation.setFillAfter(true);
			mHolder.show_item_status.startAnimation(animation);
		} else {
			mHolder.show_item_status
					.setBackgroundResource(R.drawable.pre_icon);
		}

		// This handler and the one on the whole card both open the detail screen with the same eid
		// and create_uid extras, sliding in from the right.
		mHolder.function.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("eid", eventlistItems.getEid());
				intent.putExtra("create_uid",
						eventlistItems.getCreate_uid());
				intent.setClass(mContext, FunctionDetailActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		mHolder.show_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.e(
						"test",
						"eid=" + eventlistItems.getEid() + "create_uid="
								+ eventlistItems.getCreate_uid());
				Intent intent=new Intent();
				intent.putExtra("eid", eventlistItems.getEid());
				intent.putExtra("create_uid",
						eventlistItems.getCreate_uid());
				intent.setClass(mContext, FunctionDetailActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		});

		// Opens the creator's page with the face url under "face" and the creator's id under
		// "uid", keys that differ from the detail screen's "create_uid".
		mHolder.show_item_create_user_face
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.putExtra("face", eventlistItems.getCreate_user_face());
						intent.putExtra("uid",
								eventlistItems.getCreate_uid());
						intent.setClass(mContext, DarenaDetailedActivity.class);
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
					}
				});

		mHolder.show_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LogUtil.e("test", "收藏" + eventlistItems.getIs_collect());
				// The request type follows the item's is_collect at click time: "0" sends "add"
				// and anything else sends "cancle". This handler does not change the item itself.
				if (eventlistItems.getIs_collect().equals("0")) {
					setCollect(eventlistItems.getEid(), "add", position);
				} else {
					setCollect(eventlistItems.getEid(), "cancle", position);
				}
			}
		});
		}
		return view;
	}

	/**
	 * Posts one collection change for an event to the server, sending the fields mod, code, eid
	 * and type.
	 */
	private void setCollect(final String eid, final String type,
			final int position) {
		RequestParams params = new RequestParams();
		params.put("mod", "topic");
		params.put("code", "eventcollection");
		params.put("eid", eid);
		params.put("type", type);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				mContext);
		client.setCookieStore(myCookieStore);
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(mContext);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				// The body is decoded with the platform default charset before it is parsed as
				// JSON.
				String result = new String(arg2);

				try {
					// ret "0" means success and "100" prompts the user to log in. Any other value
					// changes nothing, and a body without ret throws into the catch below.
					String ret = new JSONObject(result).getString("ret");
					if (ret.equals("0")) {
						// Only a successful cancel removes the item. It is found by eid, not by
						// the clicked position, so rows that moved in the meantime do not matter,
						// and the loop stops at the first match. A successful add only redraws.
						if (type.equals("cancle")) {
							for (int i = 0; i < alObjects.size(); i++) {
								if (eid.equals(((EventlistItem) alObjects.get(i)).getEid())) {
									alObjects.remove(i);
									break;
								}
							}
						}
						notifyDataSetChanged();
					} else if (ret.equals("100")) {
						ToastUtil.show(mContext, "请先登录");
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON is only logged, and the dialog was already
					// cancelled above.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// A network or HTTP failure closes the dialog and shows the network error toast;
				// the list stays as it was.
				mProgressDialog.cancel();
				ToastUtil.show(mContext, R.string.network_error);
			}
		});
	}
}
