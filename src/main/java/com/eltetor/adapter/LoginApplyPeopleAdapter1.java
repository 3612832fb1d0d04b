/*
 * Holds a list of event applicants passed at construction and offers a server call to approve or
 * reject one of them. getView returns the given convertView as it is, with no inflation or
 * binding. choosemanage posts the decision with the stored eid and, on success, writes the result
 * into the item's check field and refreshes.
 */
package com.eltetor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.bean.EventadduserItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.view.RoundImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginApplyPeopleAdapter1 extends BaseAdapter {
	private ArrayList<EventadduserItem> eventadduseritems;
	private Context mContext;
	private Dialog mProgressDialog;
	public AsyncHttpClient client = new AsyncHttpClient();
	private String eid;

	/**
	 * Keeps the caller's list and event id by reference; the list is shared, not copied.
	 */
	public LoginApplyPeopleAdapter1(Context context,
			ArrayList<EventadduserItem> eventadduseritems, String eid) {
		this.mContext = context;
		this.eventadduseritems = eventadduseritems;
		this.eid = eid;
	}

	@Override
	public int getCount() {

		return eventadduseritems.size();
	}

	@Override
	public Object getItem(int position) {

		return eventadduseritems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Empties that shared list in place, so the caller's list is emptied as well, then refreshes.
	 */
	public void clear() {
		eventadduseritems.clear();
		notifyDataSetChanged();

	}

	static class ViewHolder {
		RoundImageView apple_head;
		TextView apple_name;
		TextView apple_realyname;
		TextView apple_time;
		TextView apple_address;
		LinearLayout agree_or_refuse;
		ImageButton agree;
		ImageButton refuse;
		ImageView agree_result;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		return view;
	}

	/**
	 * Sends mod topic, code choosemanage, the stored eid, the applicant uid as cuid and the type,
	 * with a progress dialog shown from start until the reply or failure.
	 */
	private void choosemanage(String uid, final String type, final int position) {
		RequestParams params = new RequestParams();
		params.put("mod", "topic");
		params.put("code", "choosemanage");
		params.put("eid", eid);
		params.put("cuid", uid);
		params.put("type", type);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
		client.setCookieStore(myCookieStore);// cookie保存
		client.post("http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog = DialogHelper
								.showProgressDialog(mContext);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						// Cancelled before parsing so the dialog closes even on invalid JSON.
						mProgressDialog.cancel();
						String result = new String(arg2);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String msg = json.getString("msg");
							// On ret "0" the row's check becomes "1" for agree and "-1" otherwise;
							// any other ret shows the server msg as a toast.
							if (ret.equals("0")) {
								if(type.equals("agree")){
									eventadduseritems.get(position).setCheck("1");
								}else{
									eventadduseritems.get(position).setCheck("-1");
								}
								
								notifyDataSetChanged();
							} else {
								ToastUtil.show(mContext, msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						// Failure leaves the item unchanged and shows a generic network error.
						mProgressDialog.cancel();
						ToastUtil.show(mContext, R.string.network_error);
					}
				});

	}
}
