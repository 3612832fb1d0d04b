/*
 * Loads nearby events page by page through mOnGeEventByLBS in "local" scope for cityname. Each
 * EventInfo in a reply is converted by toItem into an EventlistItem for NearByFunctionAdapter.
 * Pull down resets to page 1 and clears the adapter before loading, while pull up advances the
 * page. One listener on MyHttpApi handles every reply, and network errors show a dialog.
 */
package com.eltetor.ui.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.NearByFunctionAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.EventInfo;
import com.eltetor.bean.EventlistItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近活动: the events of the extra cityname (lbs/eventlist), under the extra addrStr. Pull down
 * reloads, pull up pages; a row opens the event.
 */
public class NearByActivity extends BaseActivity {
	private PullToRefreshListView listView;
	private NearByFunctionAdapter adapter;
	private MyHttpApi api;
	private String cityname;
	/**
	 * The page most recently requested, starting at 1.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_by);
		// Read once; every later load, including refreshes, uses this city.
		cityname = getIntent().getStringExtra("cityname");
		((TextView) findViewById(R.id.nearby_address)).setText(getIntent().getStringExtra("addrStr"));
		findViewById(R.id.nearby_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (PullToRefreshListView) findViewById(R.id.nearby_list);
		// The empty view is shown while the adapter holds no rows.
		listView.setEmptyView(findViewById(R.id.nearby_empty));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new NearByFunctionAdapter(this);
		listView.setAdapter(adapter);
		api = new MyHttpApi(this);
		api.setmOnGetEventByLBSListener(new OnListListener() {
			@SuppressWarnings("rawtypes")
			@Override
			public void onList(String status, List data, String errorno, String message) {
				// The refresh spinner stops on every reply, good or bad.
				listView.onRefreshComplete();
				// Status "0" with null data still reaches the adapter, as an empty list.
				if (status.equals("0")) {
					List<Object> items = new ArrayList<Object>();
					if (data != null) {
						for (Object o : data) {
							// Each element is assumed to be an EventInfo and is converted before
							// it reaches the adapter.
							items.add(toItem((EventInfo) o));
						}
					}
					adapter.setList(items);
				} else {
					// Any other status shows the server message, and the adapter is left
					// unchanged.
					DialogHelper.showMyDialog(NearByActivity.this, message);
				}
			}

			@Override
			public void onError(ErrorCode code) {
				listView.onRefreshComplete();
				DialogHelper.showMyDialog(NearByActivity.this, "网络错误");
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				// The adapter is cleared before the request, so old rows are gone before the first
				// page returns.
				adapter.clear();
				load();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page advances before load() sends it.
				page++;
				load();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the refresh header.
				EventlistItem item = (EventlistItem) adapter.getItem(position - 1);
				Intent intent = new Intent(NearByActivity.this, FunctionDetailActivity.class);
				intent.putExtra("eid", item.getEid());
				intent.putExtra("create_uid", item.getCreate_uid());
				startActivity(intent);
			}
		});
		load();
	}

	private void load() {
		// Only the scope, the city and the page are given; every other filter argument is null.
		api.mOnGeEventByLBS("local", null, null, cityname, null, null, null, null, null, null, null, null,
				String.valueOf(page));
	}

	/**
	 * Copies the ten fields the list rows and the detail extras use; money goes into event_money.
	 */
	private EventlistItem toItem(EventInfo e) {
		EventlistItem item = new EventlistItem();
		item.setEid(e.getEid());
		item.setTitle(e.getTitle());
		item.setImage(e.getImage());
		item.setStart_time(e.getStart_time());
		item.setEnd_time(e.getEnd_time());
		item.setAddress(e.getAddress());
		item.setEvent_money(e.getMoney());
		item.setApp_num(e.getApp_num());
		item.setEvent_status(e.getEvent_status());
		item.setCreate_uid(e.getCreate_uid());
		return item;
	}
}
