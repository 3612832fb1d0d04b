/*
 * Lists events fetched from the server, choosing the request by the "from" extra. "darena" asks
 * for the events posted by the user in the "uid" extra (public/usereventlist, page 1). Any other
 * value asks for the current user's own events (topic/myeventlist). Both responses are parsed the
 * same way into MyReleaseItem objects and shown with MyReleaseAdapter; an empty result hides the
 * list and shows the no_information panel with the server's msg. Leaving through the back button
 * or key goes through intent(): a "flag" of "0" relaunches MainActivity, any other value just
 * finishes.
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.MyReleaseAdapter;
import com.eltetor.bean.MyReleaseItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.main.MainActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReleaseActivity extends Activity implements View.OnClickListener {
	private ListView myrelease_list;
	private ImageButton myrelease_back;
	private LinearLayout mLinearLayout;
	private ArrayList<MyReleaseItem> myreleases;
	private TextView message, release_title;
	private Dialog mProgressDialog;
	AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Each of these three keeps its empty default when reading the extra throws, e.g. when the
	 * intent has no extras bundle.
	 */
	private String flag = "";
	private String release_titletext = "";
	private String uid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myrelease);
		initView();
		// Each extra is read in its own try so one failure does not stop the others from being
		// read.
		try {
			flag = getIntent().getExtras().getString("flag");
		} catch (Exception e) {
		}
		
		try {
			release_titletext = getIntent().getExtras().getString("from");
		} catch (Exception e) {
		}

		try {
			uid = getIntent().getExtras().getString("uid");
		} catch (Exception e) {
		}

		// "darena" selects another user's events and changes the title; everything else loads the
		// current user's list.
		if (release_titletext.equals("darena")) {
			release_title.setText("ta发起的活动");
			getDarenaRelease();

		} else {
			getRelease();

		}

	}

	private void initView() {
		myrelease_list = (ListView) findViewById(R.id.myrelease_list);
		myrelease_back = (ImageButton) findViewById(R.id.myrelease_back);
		mLinearLayout = (LinearLayout) findViewById(R.id.no_information);
		release_title = (TextView) findViewById(R.id.release_title);
		message = (TextView) findViewById(R.id.msg);
		myrelease_back.setOnClickListener(this);
	}

	private void getDarenaRelease() {
		// A fresh list for each load; items are appended in the order the server returns them.
		myreleases = new ArrayList<MyReleaseItem>();

		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "usereventlist");
		params.put("type", "mypost");
		params.put("uid", uid);
		// Only the first page is requested.
		params.put("page", 1);
		// Persisted cookies are attached so cookies stored by earlier requests are sent with this
		// one.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						// Created when the request starts and cancelled in both onSuccess and
						// onFailure.
						mProgressDialog = DialogHelper.showProgressDialog(MyReleaseActivity.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int arg0, Header[] header,
							byte[] responseBody) {
						mProgressDialog.cancel();
						String result = new String(responseBody);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String msg = json.getString("msg");
							// With a nonzero ret no items are parsed, but an empty adapter is
							// still installed and the msg shown below.
							if (ret.equals("0")) {

								JSONArray data = json.getJSONArray("data");

								for (int i = 0; i < data.length(); i++) {
									MyReleaseItem releaseItem = new MyReleaseItem();

									JSONObject oj = data.getJSONObject(i);

									// getString throws JSONException on any missing key, which
									// skips setAdapter and jumps to the catch, showing the empty
									// panel and an error toast.
									String event_status = oj
											.getString("event_status");
									String title = oj.getString("title");
									String start_time = oj
											.getString("start_time");
									String address = oj.getString("address");
									String content = oj.getString("content");

									String app_num = oj.getString("app_num");
									String eid = oj.getString("eid");
									String create_uid = oj
											.getString("create_uid");
									String event_check_status = oj
											.getString("event_check_status");
									String event_show_status = oj
											.getString("event_show_status");
									String event_share_url = oj
											.getString("event_share_url");
									String image = oj.getString("image");

									releaseItem.setTitle(title);
									releaseItem.setEvent_status(event_status);
									releaseItem.setStart_time(start_time);
									releaseItem.setAddress(address);
									releaseItem.setContent(content);
									releaseItem.setApp_num(app_num);
									releaseItem.setEid(eid);
									releaseItem.setCreate_uid(create_uid);
									releaseItem
											.setEvent_check_status(event_check_status);
									releaseItem
											.setEvent_show_status(event_show_status);
									releaseItem
											.setEvent_share_url(event_share_url);
									releaseItem.setImage(image);

									myreleases.add(releaseItem);
								}

							}
							LogUtil.e("test", "我发布的" + myreleases.toString());
							MyReleaseAdapter adapter = new MyReleaseAdapter(
									MyReleaseActivity.this, myreleases);
							myrelease_list.setAdapter(adapter);

							// An empty list, from no data or a nonzero ret, swaps the list for the
							// no_information panel carrying the server's message.
							if (myreleases.size() == 0) {
								message.setText(msg);
								myrelease_list.setVisibility(View.GONE);
								mLinearLayout.setVisibility(View.VISIBLE);

							}
						} catch (JSONException e) {

							e.printStackTrace();
							// On a parse error the list is hidden and the empty panel shown, even
							// if some items were already parsed.
							myrelease_list.setVisibility(View.GONE);
							mLinearLayout.setVisibility(View.VISIBLE);
							ToastUtil.show(MyReleaseActivity.this, R.string.network_error);
						}

					}

					@Override
					public void onFailure(int arg0, Header[] header, byte[] arg2, Throwable arg3) {
						mProgressDialog.cancel();
						ToastUtil.show(MyReleaseActivity.this, R.string.network_error);
					}
				});

	}

	/**
	 * Same parsing and empty-state handling as getDarenaRelease, but with the topic/myeventlist
	 * request and no uid or page parameter.
	 */
	private void getRelease() {
		myreleases = new ArrayList<MyReleaseItem>();

		RequestParams params = new RequestParams();

		params.put("mod", "topic");
		params.put("code", "myeventlist");
		params.put("type", "mypost");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				MyReleaseActivity.this);
		client.setCookieStore(myCookieStore);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog = DialogHelper.showProgressDialog(MyReleaseActivity.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int arg0, Header[] header,
							byte[] responseBody) {
						mProgressDialog.cancel();
						String result = new String(responseBody);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String msg = json.getString("msg");
							if (ret.equals("0")) {

								JSONArray data = json.getJSONArray("data");

								for (int i = 0; i < data.length(); i++) {
									MyReleaseItem releaseItem = new MyReleaseItem();

									JSONObject oj = data.getJSONObject(i);

									String event_status = oj
											.getString("event_status");
									String title = oj.getString("title");
									String start_time = oj
											.getString("start_time");
									String address = oj.getString("address");
									String content = oj.getString("content");

									String app_num = oj.getString("app_num");
									String eid = oj.getString("eid");
									String create_uid = oj
											.getString("create_uid");
									String event_check_status = oj
											.getString("event_check_status");
									String event_show_status = oj
											.getString("event_show_status");
									String event_share_url = oj
											.getString("event_share_url");
									String image = oj.getString("image");

									releaseItem.setTitle(title);
									releaseItem.setEvent_status(event_status);
									releaseItem.setStart_time(start_time);
									releaseItem.setAddress(address);
									releaseItem.setContent(content);
									releaseItem.setApp_num(app_num);
									releaseItem.setEid(eid);
									releaseItem.setCreate_uid(create_uid);
									releaseItem
											.setEvent_check_status(event_check_status);
									releaseItem
											.setEvent_show_status(event_show_status);
									releaseItem
											.setEvent_share_url(event_share_url);
									releaseItem.setImage(image);

									myreleases.add(releaseItem);
								}

							}
							LogUtil.e("test", "我发布的" + myreleases.toString());
							MyReleaseAdapter adapter = new MyReleaseAdapter(
									MyReleaseActivity.this, myreleases);
							myrelease_list.setAdapter(adapter);

							if (myreleases.size() == 0) {
								message.setText(msg);
								myrelease_list.setVisibility(View.GONE);
								mLinearLayout.setVisibility(View.VISIBLE);

							}
						} catch (JSONException e) {

							e.printStackTrace();
							myrelease_list.setVisibility(View.GONE);
							mLinearLayout.setVisibility(View.VISIBLE);
							ToastUtil.show(MyReleaseActivity.this, R.string.network_error);
						}

					}

					@Override
					public void onFailure(int arg0, Header[] header, byte[] arg2, Throwable arg3) {
						mProgressDialog.cancel();
						ToastUtil.show(MyReleaseActivity.this, R.string.network_error);
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myrelease_back:
			intent();
			break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The repeat-count check makes a held back key call intent() only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent();
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * With "flag" "0", starts MainActivity with "flag" "0" and a slide transition before
	 * finishing. With any other value, it only finishes.
	 */
	private void intent() {
		if (flag.equals("0")) {
			Intent intent = new Intent();
			intent.putExtra("flag", "0");
			intent.setClass(MyReleaseActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			System.gc();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else {
			finish();
			System.gc();
		}
	}

}
