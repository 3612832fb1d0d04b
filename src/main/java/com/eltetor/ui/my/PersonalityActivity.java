/*
 * Lets the user pick specialities from a server-provided list. onCreate registers the list
 * callback in initListener before calling api.getSpecialityList(). A status of "0" with data fills
 * the grid, and tapping an item passes its id to the adapter's selection. "complete" requires at
 * least three selected ids, joins them with commas into the "info" extra and opens
 * PersonalityActivityForAttention for a result. When that screen returns RESULT_OK, this one also
 * returns RESULT_OK and closes.
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.PersonalityGridViewAdapter;
import com.eltetor.bean.SpecialityListItem;
import com.eltetor.tool.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonalityActivity extends Activity {

	private MyHttpApi api;
	private TextView back;
	private Button button;
	private GridView gridView;
	private List<SpecialityListItem> list;
	private PersonalityGridViewAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personality);
		init();
		initListener();
		
		// Runs after initListener so the callback is in place before any response arrives.
		api.getSpecialityList();
	}
	
	private void init() {
		api = new MyHttpApi(this);
		list = new ArrayList<SpecialityListItem>();
		back = (TextView) findViewById(R.id.back);
		button = (Button) findViewById(R.id.complete);
		gridView = (GridView) findViewById(R.id.grid_view);
	}
	
	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		api.setGetmOnGetSpecialityListListener(new OnListListener<SpecialityListItem>() {

			@Override
			public void onList(String status, List<SpecialityListItem> data,
					String errorno, String message) {
				// Only status "0" with a non-empty list fills the grid; other statuses are ignored
				// without a message.
				if (status.equals("0")) {
					if (data != null && data.size() > 0) {
						// Appends to the existing list and builds a new adapter over it each time
						// data arrives.
						list.addAll(data);
						adapter = new PersonalityGridViewAdapter(PersonalityActivity.this, list);
						gridView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onError(ErrorCode code) {
				// Network errors are reported in a dialog; the grid stays empty.
				DialogHelper.showMyDialog(PersonalityActivity.this, "网络错误");
			}
		});
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list, which is the same list the adapter shows.
				adapter.setSelectList((list.get(position)).getId());
			}
		});
		
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null adapter means no list has loaded yet; it is treated like fewer than three
				// selections.
				if (adapter == null || adapter.getSelectList().size() < 3) {
					DialogHelper.showMyDialog(PersonalityActivity.this, "请至少选择3个特长");
				} else {
					Intent intent = new Intent(PersonalityActivity.this, PersonalityActivityForAttention.class);
					StringBuffer sb = new StringBuffer();
					// Joins all but the last id with trailing commas, then appends the last, e.g.
					// ids 3, 7 and 9 give "3,7,9".
					for (int i = 0; i < adapter.getSelectList().size() - 1; i++) {
						sb.append(adapter.getSelectList().get(i));
						sb.append(",");
					}
					sb.append(adapter.getSelectList().get(adapter.getSelectList().size() - 1));
					String info = sb.toString();
					intent.putExtra("info", info);
					startActivityForResult(intent, TO_ATTENTION);
				}
			}
		});
	}
	
	/**
	 * Request code that onActivityResult matches to the attention screen.
	 */
	private final int TO_ATTENTION = 201;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is passed on; any other result leaves this screen open so the choice can
		// be changed.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TO_ATTENTION:
				setResult(RESULT_OK);
				finish();
				System.gc();
				break;
			default:
				break;
			}
		}
	}
}
