/*
 * Fetches one event's detail record from the server and hands it to a caller-supplied Handler. The
 * constructor stores the context, handler and event id, and getDetail posts the request
 * asynchronously, showing a progress dialog in onStart and cancelling it in either outcome. When
 * ret is "0", the data object is copied field by field, with its image list, into a FunctionItem
 * that is sent as message 0. Any other ret finishes the calling Activity and shows a toast, while
 * parse and network failures only show a network-error toast.
 */
package com.eltetor.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eltetor.R;
import com.eltetor.bean.FunctionItem;
import com.eltetor.bean.Image_listItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetFunctionDetail {
	private Context mContext;
	private String login_uid, eid;
	private AsyncHttpClient client = new AsyncHttpClient();
	private Handler mHandler;
	private FunctionItem functionitem;
	private ArrayList<Image_listItem> images;
	/**
	 * Nothing in this class reassigns these fields, so every FunctionItem built here gets these
	 * initial empty strings in its order and payment slots.
	 */
	private String order_sn = "", pay_amount = "", out_trade_no = "",
			total_fee = "", subject = "", body = "", notify_url = "",
			it_b_pay = "";
	/**
	 * Holds the dialog from the latest onStart, which the success or failure callback then
	 * cancels.
	 */
	private Dialog mProgressDialog;
	/**
	 * mContext must be an Activity, because the branch for an event that does not exist casts it
	 * in order to finish the screen.
	 */
	public HttpGetFunctionDetail(Context mContext, Handler mHandler,String login_uid,String eid) {
		super();
		this.mContext = mContext;
        this.mHandler =mHandler;
        this.login_uid =  login_uid;
        this.eid = eid;
	}
	public void getDetail(){
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "getevent");
		params.put("eid", eid);
		// Cookies come from the library's persistent store, so session cookies saved by earlier
		// requests in the app are sent with this one.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
		client.setCookieStore(myCookieStore);
		// The timeout is in milliseconds, so 30000 gives the request thirty seconds.
		client.setTimeout(30000);
		// post returns at once, and the callbacks below run later, after onStart has shown the
		// dialog.
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(mContext);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The dialog is cancelled before parsing, so it closes even when the body turns
				// out not to be valid JSON.
				mProgressDialog.cancel();
				// Decodes the body with the platform default charset.
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					// getString throws JSONException when a key is absent, so a response missing
					// ret or any data field below ends in the catch block with a network-error
					// toast rather than a partial item.
					String ret = json.getString("ret");
					LogUtil.e("test", "活动详情" + result);
					if (ret.equals("0")) {
						// A fresh list is made on each success, so images from an earlier response
						// are not mixed into this item.
						images = new ArrayList<Image_listItem>();
						JSONObject data = json.getJSONObject("data");
						// This local shadows the eid field, so the item carries the id the server
						// returns, not the one that was sent.
						String eid = data.getString("eid");
						String title = data.getString("title");
						String content = data.getString("content");
						String start_time_tamp = data
								.getString("start_time_tamp");
						String start_time = data.getString("start_time");
						String start_week = data.getString("start_week");
						String end_time_tamp = data.getString("end_time_tamp");
						String end_time = data.getString("end_time");
						String end_week = data.getString("end_week");
						String image = data.getString("image");
						String address = data.getString("address");
						String money = data.getString("money");
						String money_rmb = data.getString("money_rmb");
						String call_num = data.getString("call_num");
						String event_money = data.getString("event_money");
						String event_is_pay = data.getString("event_is_pay");
						String event_order_sn = data
								.getString("event_order_sn");
						String create_user_name = data
								.getString("create_user_name");
						String create_uid = data.getString("create_uid");
						String create_user_face = data
								.getString("create_user_face");
						String create_user_is_vip = data
								.getString("create_user_is_vip");
						String create_user_is_idcard = data
								.getString("create_user_is_idcard");
						String create_user_is_organization = data
								.getString("create_user_is_organization");
						String app_num = data.getString("app_num");
						String event_read_count = data
								.getString("event_read_count");
						String play_num = data.getString("play_num");

						String topic_count = data.getString("topic_count");
						String is_add = data.getString("is_add");
						String is_pass = data.getString("is_pass");
						String is_collect = data.getString("is_collect");//是否收藏活动
						String is_hot = data.getString("is_hot");
						String is_now = data.getString("is_now");
						String event_type = data.getString("event_type");
						String event_status = data.getString("event_status");
						String event_check_status = data.getString("event_check_status");
						String event_share_url = data.getString("event_share_url");//分享地址
						String event_user_make_msg = data.getString("event_user_make_msg");
						String event_user_make_status = data.getString("event_user_make_status");
						String event_show_status = data.getString("event_show_status");
						String event_is_jump = data.getString("event_is_jump");
						String post_time = data.getString("post_time");
						String event_category_id = data.getString("event_category_id");
						String action_type = data.getString("action_type");
						String event_longitude = data.getString("event_longitude");
						String event_latitude = data.getString("event_latitude");
						String pay_money_type  = data.getString("pay_money_type");
						String money_coin = data.getString("money_coin");
						String event_category_name = data.getString("event_category_name");

						JSONArray image_list = data.getJSONArray("image_list");
						// Only image_original is read from each entry, and an empty image_list
						// still yields a valid, empty list.
						for (int j = 0; j < image_list.length(); j++) {
							JSONObject imageobj = image_list.getJSONObject(j);
							Image_listItem image_listitems = new Image_listItem();
							image_listitems.setImage_original(imageobj
									.getString("image_original"));

							images.add(image_listitems);
						}

						LogUtil.e("test", "------------" + event_type);

						// The arguments must follow the FunctionItem constructor order exactly,
						// because almost all of them are Strings and a swap would still compile.
						functionitem = new FunctionItem(eid, title, content,
								start_time_tamp, start_time, start_week,
								end_time_tamp, end_time, end_week, image,
								address, money, money_rmb, call_num,
								event_money, event_is_pay, event_order_sn,
								create_user_name, create_uid,
								create_user_face, create_user_is_vip,
								create_user_is_idcard,
								create_user_is_organization, app_num,
								play_num, topic_count, is_add, is_pass,
								is_collect, is_hot, is_now, event_type,
								event_status, event_check_status,
								event_user_make_status, event_user_make_msg,
								event_show_status, event_is_jump, post_time,
								event_category_id, event_share_url, images,
								 order_sn, pay_amount, out_trade_no, total_fee, subject, body, notify_url, it_b_pay,event_longitude,  event_latitude);
						// These five values are set after construction because the constructor
						// does not take them.
						functionitem.setPay_money_type( pay_money_type);
						functionitem.setEvent_read_count(event_read_count);
						functionitem.setMoney_coin(money_coin);
						functionitem.setAction_type(action_type);
						functionitem.setEvent_category_name(event_category_name);
						// The item is sent as message 0 under the key "funtion", and the receiving
						// handler must read that exact key.
						Message mes = new Message();
						mes.what = 0;
						Bundle bundle = new Bundle();
						bundle.putSerializable("funtion", functionitem);
						mes.setData(bundle);
						mHandler.sendMessage(mes);
					} else {
						((Activity) mContext).finish();
						System.gc();
						ToastUtil.show(mContext,R.string.eveninotexist);
						
					}
				} catch (JSONException e) {
					// On a parse error nothing is sent to the handler, so the caller only sees the
					// toast.
					e.printStackTrace();
					LogUtil.e("test", "------------解析错误");
					ToastUtil.show(mContext, R.string.network_error);
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Runs for timeouts, connection errors and non-2xx statuses, and the handler gets
				// no message here either.
				mProgressDialog.cancel();
				ToastUtil.show(mContext, R.string.network_error);
			}
		});
	}
	
}
