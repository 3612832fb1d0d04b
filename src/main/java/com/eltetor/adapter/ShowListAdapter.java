/*
 * Shows a list of event records in a list view and lets the user follow or unfollow the creator of
 * each event through a server request. Callers append records with setList, and getView binds each
 * record to a recycled row through ViewHolder. getView also wires clicks that open the event
 * detail, the creator profile or the follow request. setFollow posts through the shared client
 * and, on success, rewrites the follow flag on every matching record and redraws the list. The
 * context must be an Activity, because every click handler and the login redirect cast it to call
 * overridePendingTransition.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventlistItem;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.gold.GoldDetail;
import com.eltetor.view.RoundImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowListAdapter extends BaseAdapter {

	/**
	 * Assigned in each request's onStart and cancelled in onSuccess or onFailure, so it always
	 * refers to the dialog of the request started most recently.
	 */
	private Dialog mProgressDialog;
	private LayoutInflater inflater = null;
	/**
	 * Holds the holder of the row bound most recently; the click listeners capture the record and
	 * position instead, so they never read this field later.
	 */
	ViewHolder mHolder;

	/**
	 * Each request gives this client a new PersistentCookieStore built on mContext, so posts carry
	 * the cookies the store keeps.
	 */
	public AsyncHttpClient client = new AsyncHttpClient();
	private Context mContext;
	/**
	 * getView and setFollow cast every element to EventlistItem, so only such records may be added
	 * here.
	 */
	protected ArrayList<Object> alObjects = new ArrayList<Object>();

	public ShowListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	/**
	 * Empties the list and redraws it, even when it was already empty.
	 */
	public void clear() {
		alObjects.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Appends rather than replaces: 10 shown records plus a list of 5 gives 15. A null or empty
	 * list is ignored and causes no redraw.
	 */
	public void setList(List<Object> alObjects) {
		if (alObjects != null && alObjects.size() > 0) {
			this.alObjects.addAll(alObjects);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids are not stable when records are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = inflater.inflate(R.layout.showitem, null);
			mHolder = new ViewHolder();
			mHolder.show_title = (TextView) row.findViewById(R.id.show_title);
			mHolder.show_collect = (ImageButton) row
					.findViewById(R.id.show_collect);
			mHolder.show_image = (ImageView) row.findViewById(R.id.show_image);
			mHolder.show_item_create_user_face = (RoundImageView) row
					.findViewById(R.id.show_item_create_user_face);
			mHolder.show_item_create_user_is_vip = (ImageView) row
					.findViewById(R.id.show_item_create_user_is_vip);
			mHolder.show_item_create_user_name = (TextView) row
					.findViewById(R.id.show_item_create_user_name);
			mHolder.show_item_post_time = (TextView) row
					.findViewById(R.id.show_item_post_time);
			mHolder.show_item_address = (TextView) row
					.findViewById(R.id.show_item_address);
			mHolder.show_item_app_num = (TextView) row
					.findViewById(R.id.show_item_app_num);
			mHolder.show_item_start_time = (TextView) row
					.findViewById(R.id.show_item_start_time);
			mHolder.show_item_monery = (TextView) row
					.findViewById(R.id.show_item_monery);
			mHolder.iv_count = (ImageView) row
					.findViewById(R.id.iv_attention_count_show);
			mHolder.tv_count = (TextView) row
					.findViewById(R.id.tv_attention_count_show);
			mHolder.function = (View) row.findViewById(R.id.function);
			mHolder.show_item = (RelativeLayout) row
					.findViewById(R.id.show_item);
			mHolder.haveshow = (LinearLayout) row.findViewById(R.id.have_show);
			mHolder.noshow = (LinearLayout) row.findViewById(R.id.noshow);
			mHolder.show_item_status = (ImageView) row
					.findViewById(R.id.show_item_status);
			// Stores the holder on the row so a later recycle can skip the findViewById lookups.
			row.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) row.getTag();
		}
		final EventlistItem eventlistItems = (EventlistItem) alObjects
				.get(position);
		// Raises the read-count icon and text above their siblings so the image cannot cover them.
		mHolder.iv_count.bringToFront();
		mHolder.tv_count.bringToFront();
		mHolder.tv_count.setText(eventlistItems.event_read_count);
		// A fresh shake animation starts on every bind, and setFillAfter keeps its end state. Only
		// show status "1" leaves it running; the other branches clear it again.
		Animation anim = AnimationUtils.loadAnimation(mContext,
				R.anim.button_shake);
		anim.reset();
		anim.setFillAfter(true);
		mHolder.show_item_status.startAnimation(anim);
		// A null or empty event status shows the noshow layout instead of the content.
		if (eventlistItems.getEvent_status() != null
				&& !eventlistItems.getEvent_status().equals("")) {
			// Rows are recycled, so restore the content layout
			mHolder.noshow.setVisibility(View.GONE);
			mHolder.haveshow.setVisibility(View.VISIBLE);
			mHolder.show_title.setText(eventlistItems.getTitle());
			// Show status "2" gets the end icon and "1" the in-progress icon. Any other value, for
			// example "0", falls to the pre icon.
			if (eventlistItems.getEvent_show_status().equals("2")) {
				mHolder.show_item_status.clearAnimation();
				mHolder.show_item_status.setBackgroundResource(R.drawable.end_icon);
			} else if (eventlistItems.getEvent_show_status().equals("1")) {
				mHolder.show_item_status.setBackgroundResource(R.drawable.ing_icon);
			} else {
				mHolder.show_item_status.clearAnimation();
				mHolder.show_item_status.setBackgroundResource(R.drawable.pre_icon);
			}
			// Only "0" leaves the follow button unselected; any other value marks it selected.
			if (eventlistItems.getIs_follow().equals("0")) {
				mHolder.show_collect.setSelected(false);
			} else {
				mHolder.show_collect.setSelected(true);
			}
			// The current user cannot follow himself
			if (Constants.userinfo != null
					&& Constants.userinfo.getUid() != null
					&& Constants.userinfo.getUid().equals(
							eventlistItems.getCreate_uid())) {
				mHolder.show_collect.setVisibility(View.GONE);
			} else {
				mHolder.show_collect.setVisibility(View.VISIBLE);
			}

			final String imageUrl = eventlistItems.getImage();
			mHolder.show_image.setTag(imageUrl);
			if (mHolder.show_image.getTag() != null
					&& mHolder.show_image.getTag().equals(imageUrl)) {
				AppApplication.getApp().display(imageUrl, mHolder.show_image,
						R.drawable.loading);
			}

			mHolder.show_item_address.setText(eventlistItems.getAddress());
			// Start and end times are joined with a tilde, for example "10:00~12:00".
			mHolder.show_item_start_time.setText(eventlistItems.getStart_time()
					+ "~" + eventlistItems.getEnd_time());
			mHolder.show_item_monery.setText(eventlistItems.getMoney());
			mHolder.show_item_app_num.setText(eventlistItems.getApp_num());
			// 创建人头像
			String userface = eventlistItems.getCreate_user_face();
			AppApplication.getApp().display(userface,
					mHolder.show_item_create_user_face, R.drawable.loading);

			mHolder.show_item_create_user_name.setText(eventlistItems
					.getCreate_user_name());
			mHolder.show_item_post_time.setText(eventlistItems.getPost_time());
			// The VIP badge shows only for "1".
			if (eventlistItems.getCreate_user_is_vip().equals("1")) {
				mHolder.show_item_create_user_is_vip.setVisibility(View.VISIBLE);
			} else {
				mHolder.show_item_create_user_is_vip.setVisibility(View.GONE);
			}
			// Creators flagged as organisations ("1") open GoldDetail with eid, create_uid and
			// uid. All others open DarenaDetailedActivity with face and uid.
			mHolder.function.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (eventlistItems.getCreate_user_is_organization()
							.equals("1")) {
						Intent dIntent = new Intent();
						dIntent.putExtra("eid", eventlistItems.getEid());// 传递参数
						dIntent.putExtra("create_uid",
								eventlistItems.getCreate_uid());// 传递参数
						dIntent.putExtra("uid", eventlistItems.getCreate_uid());// 传递参数
						dIntent.setClass(mContext, GoldDetail.class);
						mContext.startActivity(dIntent);
						((Activity) mContext).overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
					} else {
						Intent intent = new Intent();
						intent.putExtra("face", eventlistItems.getCreate_user_face());// 传递参数
						intent.putExtra("uid", eventlistItems.getCreate_uid());// 传递参数
						intent.setClass(mContext, DarenaDetailedActivity.class);
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
					}
				}
			});

			// A tap anywhere on the row opens the event detail with its eid and create_uid.
			mHolder.show_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					LogUtil.e("test", "eid=" + eventlistItems.getEid()
							+ "create_uid=" + eventlistItems.getCreate_uid());
					Intent aIntent = new Intent();
					aIntent.putExtra("eid", eventlistItems.getEid());// 传递参数
					aIntent.putExtra("create_uid",
							eventlistItems.getCreate_uid());// 传递参数
					aIntent.setClass(mContext, FunctionDetailActivity.class);
					mContext.startActivity(aIntent);
					((Activity) mContext).overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}
			});

			// 创建人头像点击跳转
			mHolder.show_item_create_user_face
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Uses the same routing as the function view, so avatar taps and
							// function taps lead to the same screen.
							if (eventlistItems.getCreate_user_is_organization()
									.equals("1")) {
								Intent dIntent = new Intent();
								dIntent.putExtra("eid", eventlistItems.getEid());// 传递参数
								dIntent.putExtra("create_uid",
										eventlistItems.getCreate_uid());// 传递参数
								dIntent.putExtra("uid",
										eventlistItems.getCreate_uid());// 传递参数
								dIntent.setClass(mContext, GoldDetail.class);
								mContext.startActivity(dIntent);
								((Activity) mContext).overridePendingTransition(
										R.anim.in_from_right, R.anim.out_to_left);
							} else {
								Intent intent = new Intent();
								intent.putExtra("face", eventlistItems.getCreate_user_face());// 传递参数
								intent.putExtra("uid",
										eventlistItems.getCreate_uid());// 传递参数
								intent.setClass(mContext, DarenaDetailedActivity.class);
								mContext.startActivity(intent);
								((Activity) mContext).overridePendingTransition(
										R.anim.in_from_right, R.anim.out_to_left);
							}
						}
					});

			mHolder.show_collect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads is_follow when the click happens, not when the row was bound, so it
					// sees flags that setFollow updated. "0" sends add and anything else sends
					// del.
					if (eventlistItems.getIs_follow().equals("0")) {
						setFollow("add", eventlistItems.getCreate_uid(),
								position);
					} else {
						setFollow("del", eventlistItems.getCreate_uid(),
								position);
					}
				}
			});
		} else {
			// Hides the content block so a recycled row drops the previous record's fields.
			mHolder.noshow.setVisibility(View.VISIBLE);
			mHolder.haveshow.setVisibility(View.GONE);
		}
		return row;
	}

	/**
	 * Caches the child views of one row so a recycled row needs no new lookups.
	 */
	static class ViewHolder {
		TextView show_title;
		ImageButton show_collect;
		ImageView show_image;
		ImageView show_flag;
		RoundImageView show_item_create_user_face;
		ImageView show_item_create_user_is_vip;
		TextView show_item_create_user_name;
		TextView show_item_post_time;
		TextView show_item_address;
		TextView show_item_app_num;
		TextView show_item_start_time;
		TextView show_item_monery;
		ImageView iv_count;
		TextView tv_count;
		View function;
		RelativeLayout show_item;
		LinearLayout haveshow;
		LinearLayout noshow;
		ImageView show_item_status;
	}

	/**
	 * Posts a collection change for event eid. On ret "0" it sets is_collect of the record at
	 * position to "1" for add and "0" otherwise, then redraws. On ret "100" it opens the login
	 * screen.
	 */
	private void setCollect(String eid, final String type, final int position) {
		RequestParams params = new RequestParams();
		params.put("mod", "topic");
		params.put("code", "eventcollection");
		params.put("eid", eid);
		params.put("type", type);
		// A new cookie store is attached before each post.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
		client.setCookieStore(myCookieStore);

		client.post("http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// 开启Dialog
						mProgressDialog = DialogHelper.showProgressDialog(mContext);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// 关闭提示框
						mProgressDialog.cancel();

						// Decodes the body with the platform default charset.
						String result = new String(responseBody);
						try {
							JSONObject jsonObject = new JSONObject(result);

							// A missing "ret" throws JSONException, which is only printed; the
							// dialog was already cancelled, so the screen stays usable. A ret
							// other than "0" or "100" changes nothing.
							String ret = jsonObject.getString("ret");
							if (ret.equals("0")) {
								if (type.equals("add")) {
									((EventlistItem) alObjects.get(position))
											.setIs_collect("1");
								} else {
									((EventlistItem) alObjects.get(position))
											.setIs_collect("0");
								}
								notifyDataSetChanged();
							} else if (ret.equals("100")) {
								// Ret "100" sends the user to the login screen instead of changing
								// any record.
								mContext.startActivity(new Intent(mContext,
										LoginActicity.class));
								((Activity) mContext).overridePendingTransition(
										R.anim.in_from_right,
										R.anim.out_to_left);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// 关闭提示框
						mProgressDialog.cancel();
						// Any transport failure shows a generic network-error toast, and no record
						// changes.
						ToastUtil.show(mContext, R.string.network_error);
					}
				});
	}

	/**
	 * act is "add" or "del" and uid is the creator being followed. position is passed in, but the
	 * success path matches records by uid rather than by position.
	 */
	private void setFollow(final String act, final String uid, final int position) {
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "follow");
		params.put("act", act);
		params.put("uid", uid);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
		client.setCookieStore(myCookieStore);

		// Same server endpoint as setCollect, with mod user and code follow instead.
		client.post("http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// 开启Dialog
						mProgressDialog = DialogHelper.showProgressDialog(mContext);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// 关闭提示框
						mProgressDialog.cancel();

						String result = new String(responseBody);
						try {
							JSONObject jsonObject = new JSONObject(result);

							String ret = jsonObject.getString("ret");
							if (ret.equals("0")) {
								// One creator can own several events, so every record with this
								// creator uid is updated. For example, with three events by uid 7,
								// following from one row marks all three buttons selected after
								// the redraw.
								for (Object o : alObjects) {
									EventlistItem item = (EventlistItem) o;
									if (uid.equals(item.getCreate_uid())) {
										// add stores "1" and del stores "0", the values getView
										// reads for the button state.
										item.setIs_follow(act.equals("add") ? "1" : "0");
									}
								}
								// Redraws so the visible rows pick up the new flags.
								notifyDataSetChanged();
							} else if (ret.equals("100")) {
								mContext.startActivity(new Intent(mContext,
										LoginActicity.class));
								((Activity) mContext).overridePendingTransition(
										R.anim.in_from_right,
										R.anim.out_to_left);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// 关闭提示框
						mProgressDialog.cancel();
						// On failure no flag changes, so the button keeps its old state.
						ToastUtil.show(mContext, R.string.network_error);
					}
				});
	}

}
