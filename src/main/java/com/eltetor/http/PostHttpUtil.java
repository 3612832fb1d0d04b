/*
 * Posts caller-built parameters and forwards the raw response text, unparsed, to a Handler under a
 * message code the caller chooses. A progress dialog is shown in onStart and cancelled in either
 * outcome. Parsing is left to the handler, so any body the server returns counts as success here.
 * Only a network failure or a non-2xx status is treated as an error, which shows a toast and sends
 * no message.
 */
package com.eltetor.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eltetor.R;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class PostHttpUtil {
	private Handler mHandler;
	private Context mContext;
	private AsyncHttpClient client = new AsyncHttpClient();
	private Dialog mProgressDialog;

	public PostHttpUtil(Context mContext, Handler mHandler) {
		super();
		this.mContext = mContext;
		this.mHandler = mHandler;
	}

	/**
	 * what is final so the anonymous response handler can capture it, and it lets one handler tell
	 * several requests apart.
	 */
	public void postHttp(RequestParams params, final int what) {
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				mContext);
		client.setCookieStore(myCookieStore);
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
				// the raw response is handed to the caller's handler under the given what
				Message mes = new Message();
				mes.what =what;
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				mes.setData(bundle);
				mHandler.sendMessage(mes);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
				ToastUtil.show(mContext, R.string.network_error);
			}
		});
	}
}
