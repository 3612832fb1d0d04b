/*
 * Posts caller-built parameters to the API and reports only whether the server accepted them. The
 * caller supplies every request parameter, including which action to run, and the response's ret
 * field picks the outcome. A ret of "0" sends empty message 0 to the handler. Any other ret sends
 * message 1 and shows the server's msg as a toast. Malformed JSON or a network failure only shows
 * a network-error toast and sends nothing.
 */
package com.eltetor.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.eltetor.R;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

	private Dialog mProgressDialog;
	private Handler mHandler;
	private Context mContext;
	private AsyncHttpClient client = new AsyncHttpClient();

	public HttpUtil(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	public void postHttp(RequestParams params) {
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				mContext);
		client.setCookieStore(myCookieStore);
		// The timeout of 30000 milliseconds gives each request thirty seconds.
		client.setTimeout(30000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(mContext);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				LogUtil.e("test", result);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					// msg must exist even on success, because a missing key throws before ret is
					// compared.
					String msg = json.getString("msg");
					if (ret.equals("0")) {
						mHandler.sendEmptyMessage(0);
					} else {
						mHandler.sendEmptyMessage(1);
						ToastUtil.show(mContext, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(mContext, R.string.network_error);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A failure sends no message, so a handler waiting for 0 or 1 never hears back.
				mProgressDialog.cancel();
				ToastUtil.show(mContext, R.string.network_error);
			}
		});
	}
}
