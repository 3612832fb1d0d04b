/*
 * Lists the events held in the current city. On create it asks the API for events by location and
 * city name; the callback copies each returned EventInfo into a FunctionItem, appends it to the
 * list backing the adapter and refreshes the list. Tapping a row opens the detail screen with that
 * event's eid and creator id. A status other than "0" or a network error shows a dialog instead.
 */
package com.eltetor.ui.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.PlacaeFunctionAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.EventInfo;
import com.eltetor.bean.FunctionItem;
import com.eltetor.config.Url;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.function.FunctionDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 场所: the events held in the current city (lbs/eventlist, region Url.CityName) by title and start
 * time; a row opens the event.
 */
public class PlacActivity extends BaseActivity {
	/**
	 * Shared with the adapter and filled only by the API callback, so the list stays empty until
	 * the reply arrives.
	 */
	private ArrayList<FunctionItem> items = new ArrayList<FunctionItem>();
	private PlacaeFunctionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plac);
		((TextView) findViewById(R.id.plac_title)).setText(Url.CityName + "场所活动");
		findViewById(R.id.plac_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.plac_list);
		adapter = new PlacaeFunctionAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PlacActivity.this, FunctionDetailActivity.class);
				// The position indexes items directly because the adapter was built on this same
				// list.
				intent.putExtra("eid", items.get(position).getEid());
				intent.putExtra("create_uid", items.get(position).getCreate_uid());
				startActivity(intent);
			}
		});
		MyHttpApi api = new MyHttpApi(this);
		api.setmOnGetEventByLBSListener(new OnListListener() {
			@SuppressWarnings("rawtypes")
			@Override
			public void onList(String status, List data, String errorno, String message) {
				// "0" is success; any other status shows the server's message and leaves the list
				// as it was.
				if (!status.equals("0")) {
					DialogHelper.showMyDialog(PlacActivity.this, message);
					return;
				}
				// Items are appended, not replaced; null data still reaches the refresh below and
				// leaves the list unchanged.
				if (data != null) {
					for (Object o : data) {
						EventInfo e = (EventInfo) o;
						FunctionItem item = new FunctionItem();
						item.setEid(e.getEid());
						item.setCreate_uid(e.getCreate_uid());
						item.setTitle(e.getTitle());
						item.setStart_time(e.getStart_time());
						items.add(item);
					}
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(PlacActivity.this, "网络错误");
			}
		});
		// Only the city name and the last argument are set; every other criterion is passed as
		// null, and the answer comes back through the listener above.
		api.mOnGeEventByLBS("local", null, null, Url.CityName, null, null, null, null, null, null, null, null, "1");
	}
}
