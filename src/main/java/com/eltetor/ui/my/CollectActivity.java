/*
 * Shows the user's collected events in a pull-to-refresh list, loaded page by page.
 * MyHttpApi.mOnGetMyCollect requests a page, and the listener registered through
 * setmOnGetMyJoinListener receives the result, merges it into the shared list and switches between
 * the list and the empty-state layout. The page field is shared by the pull handlers and the
 * listener: pull-down resets it to 1, pull-up raises it, and an empty page or a failure lowers it
 * again. onResume asks the list to enter its refreshing state 100 ms after the screen resumes.
 */
package com.eltetor.ui.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.GoldMasterEventAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.EventInfo;
import com.eltetor.tool.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 *
 */
@SuppressLint("HandlerLeak")
public class CollectActivity extends Activity implements View.OnClickListener{
	private ImageButton collect_back;//后退按钮
	private PullToRefreshListView collect_list;//我的收藏列表
	private GoldMasterEventAdapter adapter;//收藏适配器
	private List<EventInfo> list;//收藏列表实体类
	private MyHttpApi api;//网络请求
	private LinearLayout mLinearLayout;//提示无内容部分
	private TextView collect_nomessage;//无内容提示界面
	
	/**
	 * Read by the handler; inside onList the listener's own message parameter hides this field.
	 */
	private String message;//提示文字内容
	/**
	 * One-based; page 1 replaces the list's contents and higher pages add to them.
	 */
	private int page = 1;//网络请求的页数
	AsyncHttpClient client = new AsyncHttpClient();
	  @Override
	  protected void onResume() {
	    super.onResume();
	    // postDelayed runs the call 100 ms later from the list view's own message queue, not
	    // directly inside onResume.
	    collect_list.postDelayed(new Runnable() {

	      @Override
	      public void run() {
	    	  collect_list.setRefreshing(true);
	      }
	    }, 100L);
	  }
	/**
	 * A message with what 0 switches to the empty-state layout and shows the message field's text;
	 * any other code only passes through to the default dispatch.
	 */
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mLinearLayout.setVisibility(View.VISIBLE);
				collect_list.setVisibility(View.GONE);
				collect_nomessage.setText(message);
				break;
			}
			super.dispatchMessage(msg);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect);
		
		//初始化界面
		initView();
		//初始化数据
		initData();
		//初始化事件
		initListener();
		// initListener runs first so the listener is registered before the first page is
		// requested.
		api.mOnGetMyCollect("" + page);
	}
	/**
	 * 初始化界面
	 */
	private void initView() {
		collect_list = (PullToRefreshListView) findViewById(R.id.collect_list);
		collect_back = (ImageButton) findViewById(R.id.collect_back);
		mLinearLayout = (LinearLayout) findViewById(R.id.nomessage);
		collect_nomessage = (TextView) findViewById(R.id.collect_nomessage);

	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		api = new MyHttpApi(CollectActivity.this);
		list = new ArrayList<EventInfo>();
	}
	/**
	 * 初始化事件
	 */

	private void initListener() {
		collect_back.setOnClickListener(this);
		api.setmOnGetMyJoinListener(new OnListListener() {

			@Override
			public void onList(String status, List data, String errorno,
					String message) {
				// Ends the refresh indicator whatever the outcome.
				collect_list.onRefreshComplete();
				if (status.equals("0")) {
					if (data != null && data.size() > 0) {
						// Page 1 results replace the list, while pull-up
						// pages pile onto earlier ones. The adapter is set once over that list.
						if (page == 1) {
							list.clear();
						}
						list.addAll(data);
						collect_list.setVisibility(View.VISIBLE);
						mLinearLayout.setVisibility(View.GONE);
						//为适配器设置数据
						if (adapter == null) {
							adapter = new GoldMasterEventAdapter(CollectActivity.this, list);
							collect_list.setAdapter(adapter);
						}
						adapter.notifyDataSetChanged();
					} else {
						// An empty page keeps rows already shown, and the empty layout appears
						// only when nothing has loaded. Example: page 3 comes back empty, page
						// drops to 2, and the next pull-up asks for 3 again.
						if (list.isEmpty()) {
							collect_list.setVisibility(View.GONE);
							mLinearLayout.setVisibility(View.VISIBLE);
						}
						DialogHelper.showMyDialog(CollectActivity.this, message);
						if (page > 1) {
							page--;
						}
					}
				} else {
					// A non-zero status hides the list even when earlier pages are in it.
					if (page > 1) {
						page--;
					}
					collect_list.setVisibility(View.GONE);
					mLinearLayout.setVisibility(View.VISIBLE);
					DialogHelper.showMyDialog(CollectActivity.this, message);
				}
			}

			@Override
			public void onError(ErrorCode code) {
				// Rolls back the page and shows the empty layout just as a failed status does,
				// with a fixed network-error text.
				collect_list.onRefreshComplete();
				if (page > 1) {
					page--;
				}
				collect_list.setVisibility(View.GONE);
				mLinearLayout.setVisibility(View.VISIBLE);
				DialogHelper.showMyDialog(CollectActivity.this, "网络错误");
			}

		});
		/**
		 * PULLTOREFRESH下拉刷新
		 */
		collect_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				// Clears the list and notifies the adapter before the request, so old rows vanish
				// while page 1 loads.
				list.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				page = 1;
				api.mOnGetMyCollect("" + page);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is raised before the request and lowered again on an empty page or error.
				page++;
				api.mOnGetMyCollect("" + page);
			}

		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_back:
			intent();
			break;
		default:
			break;
		}
	}
	// 返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 跳转页面
	 */
	private void intent() {
		// Only finishes this screen; nothing is passed back.
		finish();
		System.gc();
	}
}
