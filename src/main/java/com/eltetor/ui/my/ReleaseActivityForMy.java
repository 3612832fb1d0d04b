/*
 * Shows the events the user created, a page at a time, in a pull-to-refresh list. Pull down resets
 * to page 1 and empties the list; pull up asks for the next page. Replies arrive on the shared
 * join listener and are appended. An empty first result swaps the list for a message view, and a
 * row opens FunctionDetailActivity.
 */
package com.eltetor.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.MyReleaseAdapterForMy;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.EventInfo;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发起的活动
 */
public class ReleaseActivityForMy extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageButton release_for_my_back;
	private PullToRefreshListView release_for_my_list;
	private LinearLayout release_for_my_none;
	private TextView release_for_my_msg;
	private List<EventInfo> list = new ArrayList<EventInfo>();
	private MyReleaseAdapterForMy adapter;
	private MyHttpApi api;
	/**
	 * The number of the page most recently requested, sent as a string.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_for_my);
		release_for_my_back = (ImageButton) findViewById(R.id.release_for_my_back);
		release_for_my_list = (PullToRefreshListView) findViewById(R.id.release_for_my_list);
		release_for_my_none = (LinearLayout) findViewById(R.id.release_for_my_none);
		release_for_my_msg = (TextView) findViewById(R.id.release_for_my_msg);
		release_for_my_back.setOnClickListener(this);
		release_for_my_list.setOnItemClickListener(this);
		release_for_my_list.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MyReleaseAdapterForMy(this, list);
		release_for_my_list.setAdapter(adapter);

		release_for_my_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The list is emptied before the request, so the reply appends to an empty list.
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				api.mOnGetMyRelease(page + "");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page advances before the request is sent.
				page += 1;
				api.mOnGetMyRelease(page + "");
			}
		});

		// The api is created after the refresh listener that uses it; a refresh cannot fire before
		// onCreate ends.
		api = new MyHttpApi(this);
		// 我发起的与我参与的共用同一个监听
		api.setmOnGetMyJoinListener(new OnListListener() {
			@Override
			public void onList(String status, List data, String errorno, String message) {
				// The spinner is stopped first, whatever the reply holds.
				release_for_my_list.onRefreshComplete();
				// Only a non-empty page with status "0" is appended.
				if (status.equals("0") && data != null && data.size() > 0) {
					list.addAll(data);
					adapter.notifyDataSetChanged();
				} else if (list.size() == 0) {
					// With nothing loaded yet, the server message replaces the list view.
					release_for_my_msg.setText(message);
					release_for_my_list.setVisibility(View.GONE);
					release_for_my_none.setVisibility(View.VISIBLE);
				} else {
					// Once rows are shown, an empty or failed later page only toasts and keeps the
					// rows.
					ToastUtil.show(ReleaseActivityForMy.this, message);
				}
			}

			@Override
			public void onError(ErrorCode error) {
				release_for_my_list.onRefreshComplete();
				ToastUtil.show(ReleaseActivityForMy.this, "网络错误");
			}
		});
		api.mOnGetMyRelease(page + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.release_for_my_back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 下拉刷新列表有一个头部，数据下标要减一
		EventInfo item = list.get(position - 1);
		Intent intent = new Intent(this, FunctionDetailActivity.class);
		intent.putExtra("eid", item.getEid());
		intent.putExtra("create_uid", item.getCreate_uid());
		startActivity(intent);
		// Slides the detail screen in from the right.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
