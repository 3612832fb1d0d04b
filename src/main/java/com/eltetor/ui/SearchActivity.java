/*
 * Lets the user choose a search term, either typed or tapped from a grid of recommendations, and
 * hands it back to the caller under the result extra "searchname" with RESULT_OK. onCreate wires
 * the views and starts HttpGetSearchRecommend with the "type" extra and mHandler. When that
 * request delivers message 0, the handler rebuilds names and the grid adapter. The search button
 * and a grid tap both end in back(), while the back button finishes without setting a result, so
 * the caller receives RESULT_CANCELED.
 */
package com.eltetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.SearchRecommend;
import com.eltetor.http.HttpGetSearchRecommend;
import com.eltetor.tool.ToastUtil;

import java.util.ArrayList;

/**
 * 搜索：输入或点选推荐词，返回 searchname
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton search_back;
	private EditText search_input;
	private Button search_button;
	private GridView search_recommend;
	/**
	 * Holds the label shown at each grid position, so a tapped position indexes it directly; it is
	 * refilled in place on each reply.
	 */
	private ArrayList<String> names = new ArrayList<String>();

	/**
	 * Created as a field on the main thread, so handleMessage runs on the main looper and may
	 * touch views; message codes other than 0 are ignored.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// The list is read under the key "serch"; the sending side must put it under the
				// same spelling.
				ArrayList<SearchRecommend> list = (ArrayList<SearchRecommend>) msg.getData()
						.getSerializable("serch");
				// Cleared before refilling so that a second reply replaces the grid contents
				// instead of appending to them.
				names.clear();
				for (SearchRecommend item : list) {
					names.add(item.getName());
				}
				search_recommend.setAdapter(new ArrayAdapter<String>(SearchActivity.this,
						android.R.layout.simple_list_item_1, names));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		search_back = (ImageButton) findViewById(R.id.search_back);
		search_input = (EditText) findViewById(R.id.search_input);
		search_button = (Button) findViewById(R.id.search_button);
		search_recommend = (GridView) findViewById(R.id.search_recommend);
		search_back.setOnClickListener(this);
		search_button.setOnClickListener(this);
		search_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter was built from names, so the grid position and the list index match.
				back(names.get(position));
			}
		});
		new HttpGetSearchRecommend(this, mHandler, getIntent().getStringExtra("type"))
				.getSearchRecommend();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back:
			finish();
			break;
		case R.id.search_button:
			// Trimming makes whitespace-only input count as empty: "   " becomes "" and only the
			// toast is shown.
			String name = search_input.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ToastUtil.show(this, "请输入搜索内容");
			} else {
				back(name);
			}
			break;
		}
	}

	/**
	 * The result intent carries just the term; finish() delivers it to the caller's
	 * onActivityResult.
	 */
	private void back(String name) {
		Intent intent = new Intent();
		intent.putExtra("searchname", name);
		setResult(RESULT_OK, intent);
		finish();
	}
}
