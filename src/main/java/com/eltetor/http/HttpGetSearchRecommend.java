/*
 * Requests search recommendations of one type and delivers them to a Handler as a list of id and
 * name pairs. getSearchRecommend posts asynchronously and shows a progress dialog, which it
 * cancels on success or failure. When ret is "0", message 0 is sent with the list. Any other ret
 * shows the server's msg as a toast, and parse or network errors show a generic network-error
 * toast.
 */
package com.eltetor.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eltetor.R;
import com.eltetor.bean.SearchRecommend;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetSearchRecommend {
	private Context context;
	private ArrayList<SearchRecommend> searchRecommends;
	private AsyncHttpClient client = new AsyncHttpClient();
	private Handler handler;
	private String type;
	private  Dialog mProgressDialog;

	public HttpGetSearchRecommend(Context context, Handler handler,
			String type) {
		super();
		this.context = context;
		this.handler = handler;
		this.type = type;
	}

	public void getSearchRecommend() {
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "search_recommend");
		params.put("type", type);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				 mProgressDialog = DialogHelper.showProgressDialog(context);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				searchRecommends = new ArrayList<SearchRecommend>();
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					// msg is read before ret is checked, so it must be present even on success, or
					// the whole response falls to the catch block.
					String msg = json.getString("msg");
					Log.i("WZX", result);
					if (ret.equals("0")) {
						JSONArray data = json.getJSONArray("data");
						// Each element needs both id and name, because one missing key aborts the
						// loop and no message is sent.
						for (int j = 0; j < data.length(); j++) {
							JSONObject oj = data.getJSONObject(j);
							SearchRecommend searchRecommend = new SearchRecommend();
							searchRecommend.setId(oj.getString("id"));
							searchRecommend.setName(oj.getString("name"));
							searchRecommends.add(searchRecommend);
						}

						Message mes = new Message();
						mes.what = 0;
						Bundle bundle = new Bundle();
						// The whole list goes under the key "serch", and an empty data array still
						// sends message 0 with an empty list.
						bundle.putSerializable("serch", searchRecommends);
						mes.setData(bundle);
						handler.sendMessage(mes);
						
						
					} else {
						ToastUtil.show(context, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(context, R.string.network_error);
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
				// A failure sends no handler message and only shows the toast.
				ToastUtil.show(context, R.string.network_error);
			}
		});
	}
}
