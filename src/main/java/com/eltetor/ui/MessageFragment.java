/*
 * Loads the signed-in user's messages from the server in one POST (page 1, up to 1000 items) and
 * shows them in a swipe-to-delete list whose taps open different screens by message type.
 * onActivityCreated finds the views, attaches the swipe menu and click listeners, then calls
 * getData; onRefresh calls getData again with the blocking dialog turned off. Swipe-delete and
 * tapping a message also post to the server through deleteMessage and is_read. All three requests
 * share one AsyncHttpClient and the single mProgressDialog field, and onLoad stops the list's pull
 * indicators after every list reply.
 */
package com.eltetor.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.MessageListAdapter;
import com.eltetor.bean.MessageItem;
import com.eltetor.lib.SwipeMenu;
import com.eltetor.lib.SwipeMenuCreator;
import com.eltetor.lib.SwipeMenuItem;
import com.eltetor.lib.SwipeMenuListView;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.darena.ApplicationDarenaActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.my.AgencyApprovaActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MessageFragment extends Fragment implements SwipeMenuListView.IXListViewListener {
	/**
	 * Null until the first list reply arrives; each later reply replaces it with a new adapter
	 * over messagelist.
	 */
	MessageListAdapter adapter = null;
	private SwipeMenuListView mListView;
	private Dialog mProgressDialog;
	/**
	 * Backs the adapter and is indexed directly by the click listeners, so removals must be
	 * followed by notifyDataSetChanged.
	 */
	private ArrayList<MessageItem> messagelist = new ArrayList<MessageItem>();
	private LinearLayout nomessage;
	private TextView message_nomessage;
	private View message_linear;
	/**
	 * Holds the server's "msg" text from the last list reply; the adapter and the handler display
	 * it.
	 */
	private String message;
	/**
	 * One client serves all requests, and each request sets a new cookie store and timeout on it
	 * before posting.
	 */
	private AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * True only for the first load after the view is created, so only that load shows a blocking
	 * dialog; onRefresh sets it false.
	 */
	private Boolean isShowDialog = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set here rather than at field init so a recreated view shows the dialog again on its
		// first load.
		isShowDialog = true;
		return inflater.inflate(R.layout.message, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListView = (SwipeMenuListView) getView().findViewById(
				R.id.message_list);
		nomessage = (LinearLayout) getView().findViewById(R.id.nomessage);
		message_linear = getView().findViewById(R.id.message_linear);
		message_nomessage = (TextView) getView().findViewById(
				R.id.message_nomessage);
		mListView.setXListViewListener(this);
		// Paging is enabled on the view, but onLoadMore only stops the indicator because getData
		// fetches everything in one page.
		mListView.setPullLoadEnable(true);

		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			// Each row gets exactly one menu item, so the click listener only ever sees index 0.
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				// set item width
				deleteItem.setWidth(dp2px(90));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set MenuCreator
		mListView.setMenuCreator(creator);

		// step 2. listener item click event
		mListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(final int position, SwipeMenu menu,
							int index) {
						switch (index) {
						case 0:
							// delete
							deleteMessage(messagelist.get(position).getId());
							messagelist.remove(position);
							adapter.notifyDataSetChanged();
							break;
						default:
							break;
						}
						return false;
					}
				});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The code treats list position 0 as the header row, so arg2 - 1 indexes
				// messagelist: tapping the first message gives arg2 = 1 and index 0.
				if (messagelist.get((int) arg2 - 1).getFrom_type()
						.equals("event")) {
					Intent intent = new Intent();
					intent.putExtra("eid", messagelist.get((int) arg2 - 1)
							.getEvent_id());
					intent.putExtra("create_uid", messagelist
							.get((int) arg2 - 1).getEvent_create_uid());
					intent.setClass(getActivity(), FunctionDetailActivity.class);
					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
					// Marked read locally first so the row redraws at once, before is_read reaches
					// the server.
					messagelist.get((int) arg2 - 1).setIs_read("1");
					adapter.notifyDataSetChanged();
					is_read(messagelist.get((int) arg2 - 1).getId());
				} else if (messagelist.get((int) arg2 - 1).getFrom_type()
						.equals("expert")) {
					// Expert and organization messages open their screens without calling is_read.
					getActivity()
							.startActivity(
									new Intent(getActivity(),
											ApplicationDarenaActivity.class));
				} else if (messagelist.get((int) arg2 - 1).getFrom_type()
						.equals("organization")) {
					getActivity()
							.startActivity(
									new Intent(getActivity(),
											AgencyApprovaActivity.class));
				} else {
					// Any other type restarts MainActivity with flag "0" and finishes the current
					// activity before the read request is sent.
					Intent intent = new Intent();
					intent.putExtra("flag", "0");
					intent.setClass(getActivity(), MainActivity.class);
					startActivity(intent);
					getActivity().finish();
					System.gc();
					getActivity().overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
					is_read(messagelist.get((int) arg2 - 1).getId());
				}
			}
		});
		getData();
	}

	/**
	 * Always requests page 1 with count 1000, so a refresh replaces the whole list rather than
	 * appending.
	 */
	private void getData() {

		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "getmessagelist");
		params.put("page", "1");
		params.put("count", "1000");

		// A persistent store lets the session cookies saved by earlier requests go out with this
		// one.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
		client.setCookieStore(myCookieStore);

		// Timeout in milliseconds: 30 seconds.
		client.setTimeout(30000);
		client.post("https://party.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				if (isShowDialog) {
					mProgressDialog = DialogHelper.showProgressDialog(getActivity());
					mProgressDialog.show();
				}
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// The first load shows a blocking dialog. A pull-to-refresh shows none and clears
				// the adapter. Old items are dropped before new ones are appended to messagelist.
				if (isShowDialog) {
					mProgressDialog.cancel();
				} else if (adapter != null) {
					adapter.clear();
				}
				// Cleared before parsing, so a failed parse leaves only the items read before the
				// error.
				messagelist.clear();
				String result = new String(arg2);
				LogUtil.e("test", "消息列表" + result.toString());
				JSONObject json;
				try {
					// Expected shape: "ret" and "msg" at top level, and "data" holding a JSON
					// object with a "list" array.
					json = new JSONObject(result);
					String ret = json.getString("ret");
					message = json.getString("msg");
					if (ret.equals("0")) {
						String data = json.getString("data");
						JSONObject jsondate = new JSONObject(data);

						JSONArray list = jsondate.getJSONArray("list");
						// Every element must carry all nine keys; a missing one makes getString
						// throw and jumps to the catch block.
						for (int i = 0; i < list.length(); i++) {
							JSONObject oj = list.getJSONObject(i);
							String id = oj.getString("id");
							String event_id = oj.getString("event_id");
							String title = oj.getString("title");
							String content = oj.getString("content");
							String is_read = oj.getString("is_read");
							String icon_status = oj.getString("icon_status");
							String event_create_uid = oj
									.getString("event_create_uid");
							String time_tamp = oj.getString("time_tamp");
							String from_type = oj.getString("message_type");

							messagelist.add(new MessageItem(id, event_id,
									title, content, is_read, icon_status,
									event_create_uid, time_tamp, from_type));
						}

						// An empty list gets one blank placeholder item so the adapter has a row
						// in which to show the message text; message_linear is shown only when
						// real items exist.
						if (messagelist.size() == 0) {
							messagelist.add(new MessageItem("", "", "", "", "",
									"", "", "", ""));
							adapter = new MessageListAdapter(getActivity(),
									messagelist, message);
							mListView.setAdapter(adapter);
						} else {
							message_linear.setVisibility(View.VISIBLE);
							adapter = new MessageListAdapter(getActivity(),
									messagelist, message);
							mListView.setAdapter(adapter);
						}
					} else if (ret.equals("100")) {
						startActivity(new Intent(getActivity(),
								LoginActicity.class));
						getActivity().overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
					} else {
						// Any other code also shows a single blank placeholder row carrying the
						// server's message.
						messagelist.add(new MessageItem("", "", "", "", "", "",
								"", "", ""));
						adapter = new MessageListAdapter(getActivity(),
								messagelist, message);
						mListView.setAdapter(adapter);
					}
					// Runs on every parsed reply so the refresh header never stays spinning.
					onLoad();
				} catch (JSONException e) {
					e.printStackTrace();
					onLoad();
					ToastUtil.show(getActivity(),
							R.string.network_error);
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// The dialog exists only if onStart created it, which matches the same
				// isShowDialog test.
				if (isShowDialog) {
					mProgressDialog.cancel();
				}
				onLoad();
				ToastUtil.show(getActivity(),
						R.string.network_error);
			}
		});
	}

	/**
	 * The reply is only logged and parsed; neither outcome changes the list, which the caller
	 * already updated.
	 */
	private void deleteMessage(String id) {
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "eventMessageDel");
		params.put("id", id);

		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
		client.setCookieStore(myCookieStore);

		client.setTimeout(30000);
		client.post("https://party.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				// Shown on every delete regardless of isShowDialog, and it overwrites the shared
				// dialog field.
				mProgressDialog = DialogHelper.showProgressDialog(getActivity());
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				String result = new String(arg2);
				LogUtil.e("test", result.toString());
				JSONObject json;
				try {
					json = new JSONObject(result);
					String ret = json.getString("ret");
					if (ret.equals("0")) {
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mProgressDialog.cancel();
				ToastUtil.show(getActivity(),
						R.string.network_error);
			}
		});
	}

	/**
	 * Posts the read mark for one message id with the same dialog and reply handling as
	 * deleteMessage.
	 */
	private void is_read(String id) {
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "eventMessageRead");
		params.put("id", id);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
		client.setCookieStore(myCookieStore);

		client.setTimeout(30000);
		client.post("https://party.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(getActivity());
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				String result = new String(arg2);
				LogUtil.e("test", result.toString());
				JSONObject json;
				try {
					json = new JSONObject(result);
					String ret = json.getString("ret");
					if (ret.equals("0")) {
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mProgressDialog.cancel();
				ToastUtil.show(getActivity(),
						R.string.network_error);
			}
		});
	}

	/**
	 * Message what 0 shows the empty-state panel with the last server message; other values are
	 * ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				nomessage.setVisibility(View.VISIBLE);
				message_nomessage.setText(message);
				break;
			default:
				break;
			}
			// Calling super after the switch keeps normal handleMessage and callback delivery
			// working.
			super.dispatchMessage(msg);
		}
	};

	@Override
	public void onRefresh() {
		// Turning the dialog off here makes onSuccess clear the adapter instead of cancelling a
		// dialog.
		isShowDialog = false;
		getData();
	}

	@Override
	public void onLoadMore() {
		// Stops at once because every message is already loaded.
		mListView.stopLoadMore();
	}

	/**
	 * Stops both list indicators and labels the refresh time. It runs after every reply, including
	 * failed or unreadable ones.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	/**
	 * Converts dp to pixels with the current display density and truncates the fraction toward
	 * zero.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
}
