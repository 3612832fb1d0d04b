/*
 * Shows a searchable city list loaded from a remote district endpoint, with a hot-city section
 * first and then letter sections. onCreate binds the views, starts the request, and wires three
 * listeners: the side letter bar jumps the list to a section, the search box filters the adapter,
 * and the back button closes the screen. The adapter is created only when the response is parsed,
 * so the letter bar and the search box both ignore input until then. The progress dialog is shown
 * when the request starts and is cancelled in both the success and failure callbacks.
 */
package com.eltetor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.eltetor.R;
import com.eltetor.adapter.CityAdapter;
import com.eltetor.bean.City;
import com.eltetor.config.Url;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.view.EditTextWithDel;
import com.eltetor.view.MyLetterSortView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市列表Activity
 */
public class CityActivity extends Activity {

	private EditTextWithDel search_edit;
	private MyLetterSortView right_letter;
	private ListView city_list;
	private CityAdapter adapter;
	private ImageButton citylist_back;
	private Dialog mProgressDialog;
	/**
	 * One client per activity; getCitylist sets its cookie store and timeout before posting.
	 */
	AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Filled in response order, hot cities first and then letters B, C, J, S, T, Z; the same list
	 * backs the adapter.
	 */
	private ArrayList<City> citys;
	/**
	 * Index into citys of a chosen city; -1 means none, and the back button writes Url.CityName
	 * only when it is not -1.
	 */
	private int position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylist);
		city_list = (ListView) findViewById(R.id.city_list);
		right_letter = (MyLetterSortView) findViewById(R.id.right_letter);
		search_edit = (EditTextWithDel) findViewById(R.id.search_edit);
		citylist_back = (ImageButton) findViewById(R.id.citylist_back);
		// The request is asynchronous, so adapter is still null while the listeners below are
		// registered.
		getCitylist();

		// 右侧快速查询转移
		right_letter
				.setOnTouchingLetterChangedListener(new MyLetterSortView.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {
						// Before the response has been parsed there is nothing to jump within.
						if (adapter == null) {
							return;
						}
						// The touched letter's first character is mapped to the first list row of
						// that section; this local shadows the field of the same name. A result of
						// -1 means the section has no rows, and the list then keeps its scroll
						// position.
						int position = adapter.getPositionForSection(s
								.charAt(0));
						if (position != -1) {
							city_list.setSelection(position);
						}
					}
				});

		// 过滤查询
		search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (adapter != null) {
					// Filtering runs through the adapter's Filter on every change, deletions
					// included, and is skipped until the list has loaded.
					adapter.getFilter().filter(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 返回
		citylist_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When a city index is set, its name is stored in Url.CityName before the result
				// is set and the activity finishes.
				if (position != -1) {
					String cityname = citys.get(position).getCityname();
					Url.CityName = cityname;
					setResult(RESULT_CANCELED);
				}
				finish();
				System.gc();
			}
		});
	}

	/**
	 * 城市接口
	 */
	private void getCitylist() {
		// Starting from a fresh list means a repeated load does not append to earlier results.
		citys = new ArrayList<City>();
		RequestParams params = new RequestParams();
		// The request selects the public module's district code, sent as POST form fields.
		params.put("mod", "public");
		params.put("code", "district");
		// Cookies are kept by the library's persistent store, so session cookies carry across
		// requests and app launches.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		// Timeout is in milliseconds: 30000 ms is 30 seconds.
		client.setTimeout(30000);
		client.post("http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {

						super.onStart();
						// Created here rather than in onCreate so each request gets its own
						// dialog, which the success and failure callbacks cancel.
						mProgressDialog = DialogHelper
								.showProgressDialog(CityActivity.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						mProgressDialog.cancel();// 关闭进度条
						// Decodes the body with the platform default charset.
						String result = new String(responseBody);
						ObjectMapper mapper = new ObjectMapper();
						try {
							ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
							JSONObject job = new JSONObject(result);
							String ret = job.getString("ret");
							String type = "";
							ArrayList<String> typs = new ArrayList<String>();
							// Only ret "0" counts as success; any other value leaves citys empty
							// and no adapter is attached.
							if (ret.equals("0")) {
								JSONObject data = job.getJSONObject("data");
								// A missing data, hot or first key throws JSONException into the
								// outer catch, which still attaches an adapter over whatever has
								// been collected so far.
								JSONArray hot = data.getJSONArray("hot");
								for (int i = 0; i < hot.length(); i++) {
									JSONObject oj = hot.getJSONObject(i);
									String name = oj.getString("name");
									// Hot cities use a fixed section label instead of a letter.
									type = "热门城市";
									citys.add(new City(type, name));
									Map<String, String> map = new HashMap<String, String>();
									map.put("hot", name);
									lists.add(map);
									typs.add(type);
								}
								// Letter groups live under data.first, each keyed by a single
								// capital letter.
								JSONObject first = data.getJSONObject("first");
								JSONArray B = null;
								// Each letter has its own try, so a missing letter key, for
								// example no "J" array, is logged and skipped while the other
								// letters still load.
								try {
									B = first.getJSONArray("B");
									for (int i = 0; i < B.length(); i++) {
										JSONObject oj = B.getJSONObject(i);
										String name = oj.getString("name");
										type = "B";
										citys.add(new City(type, name));
										Map<String, String> map = new HashMap<String, String>();
										map.put("B", name);
										lists.add(map);
										typs.add(type);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JSONArray C = null;
								try {
									C = first.getJSONArray("C");
									for (int i = 0; i < C.length(); i++) {
										JSONObject oj = C.getJSONObject(i);
										String name = oj.getString("name");
										type = "C";
										citys.add(new City(type, name));
										Map<String, String> map = new HashMap<String, String>();
										map.put("C", name);
										lists.add(map);
										typs.add(type);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JSONArray J = null;
								try {
									J = first.getJSONArray("J");
									for (int i = 0; i < J.length(); i++) {
										JSONObject oj = J.getJSONObject(i);
										String name = oj.getString("name");
										type = "J";
										citys.add(new City(type, name));
										Map<String, String> map = new HashMap<String, String>();
										map.put("J", name);
										lists.add(map);
										typs.add(type);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JSONArray S = null;
								try {
									S = first.getJSONArray("S");
									for (int i = 0; i < S.length(); i++) {
										JSONObject oj = S.getJSONObject(i);
										String name = oj.getString("name");
										type = "S";
										citys.add(new City(type, name));
										Map<String, String> map = new HashMap<String, String>();
										map.put("S", name);
										lists.add(map);
										typs.add(type);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JSONArray T = null;
								try {
									T = first.getJSONArray("T");
									for (int i = 0; i < T.length(); i++) {
										JSONObject oj = T.getJSONObject(i);
										String name = oj.getString("name");
										type = "T";
										citys.add(new City(type, name));
										Map<String, String> map = new HashMap<String, String>();
										map.put("T", name);
										lists.add(map);
										typs.add(type);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JSONArray Z = null;
								try {
									Z = first.getJSONArray("Z");
									for (int i = 0; i < Z.length(); i++) {
										JSONObject oj = Z.getJSONObject(i);
										String name = oj.getString("name");
										type = "Z";
										citys.add(new City(type, name));
										Map<String, String> map = new HashMap<String, String>();
										map.put("Z", name);
										lists.add(map);
										typs.add(type);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// Each parsed city is written to the log under the "TAG" tag.
								for (City city : citys) {
									Log.i("TAG", city.toString());
								}
								// The adapter is built only after every section is appended, so
								// section positions match the final order.
								adapter = new CityAdapter(CityActivity.this,
										citys);
								city_list.setAdapter(adapter);

							}

						} catch (JSONException e) {
							e.printStackTrace();
							// On a parse error after some sections were appended, the list still
							// shows those cities.
							adapter = new CityAdapter(CityActivity.this, citys);
							city_list.setAdapter(adapter);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mProgressDialog.cancel();// 关闭进度条
						// Only a toast is shown here; citys stays empty and adapter stays null.
						ToastUtil.show(CityActivity.this, R.string.network_error);
					}

				});

	}
}
