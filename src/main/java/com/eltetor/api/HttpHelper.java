/*
 * Sends form POST requests with a 30-second timeout through AsyncHttpClient and turns each JSON
 * reply into a call to the onData or onError hook, which subclasses override. All request methods
 * share one progress dialog field: it is shown when a request starts and cancelled when any reply
 * or failure arrives, so overlapping requests close each other's dialog. In most variants a reply
 * reaches onData only when it parses as JSON, has both "ret" and "msg", and "ret" is "0". Other
 * replies and transport failures become ServerError. The variants differ in how parameters are
 * built, whether cookies persist, and whether the dialog is reused or replaced.
 */
package com.eltetor.api;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.eltetor.app.AppApplication;
import com.eltetor.tool.DialogHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

	private Context context;

	/**
	 * Shared by every request this helper starts, replaced by showNewProgressDialog and cancelled
	 * by each response callback.
	 */
	private Dialog mProgressDialog;

	public Dialog getmProgressDialog() {
		return mProgressDialog;
	}

	/**
	 * 构造方法
	 */
	public HttpHelper(Context context) {
		this.context = context;
		// Created here so the callbacks that call isShowing or cancel on the field have a dialog
		// before any request runs.
		mProgressDialog = DialogHelper.showProgressDialog(context);
	}

	/**
	 * Cancels the dialog in the field if it is still showing, then shows a new one in its place.
	 */
	private void showNewProgressDialog() {
		// Cancelling first keeps the old dialog from staying on screen once the field points at
		// the new one.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.cancel();
		}
		mProgressDialog = DialogHelper.showProgressDialog(context);
		mProgressDialog.show();
	}

	/**
	 * Hook called with the full response text when a reply passes a request method's checks; watch
	 * is passed through untouched for the subclass to use.
	 */
	protected void onData(int event, String data, String watch) {
	}

	/**
	 * Hook for transport failures, unparsable or incomplete replies, a non-zero ret, and
	 * unreadable upload files.
	 */
	protected void onError(int event, ErrorCode errorCode) {
	}

	/**
	 * Posts the non-null entries of requestParams as form fields without any cookie store, so
	 * requestParams itself must not be null. The synchronized lock covers only building and
	 * sending, because post returns before the reply arrives.
	 */
	protected synchronized void beginRequest(final int event, String url,
			Map<String, String> requestParams, final String watch) {
		AsyncHttpClient client = new AsyncHttpClient();

		RequestParams params = new RequestParams();

		Iterator iterator = requestParams.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			// Null values are skipped rather than sent, e.g. {a=1, b=null} posts only a=1.
			if (requestParams.get(key) != null) {
				params.add(key, requestParams.get(key));
			}
		}

		// The timeout is given in milliseconds: 30 * 1000 is 30 seconds.
		client.setTimeout(30 * 1000);
		client.post(url, params, new AsyncHttpResponseHandler() {

			// 开始 显示进度条
			public void onStart() {
				super.onStart();

				// Reuses the shared dialog instead of creating a new one, so a second overlapping
				// request does not stack another dialog.
				if (!mProgressDialog.isShowing()) {
					mProgressDialog.show();
				}
			}

			// 被用来接收服务器端response数据
			public void onSuccess(int returnCode, Header[] headers, byte[] data) {

				// Cancelled before parsing so the dialog closes whatever the outcome.
				mProgressDialog.cancel();

				if (data != null) {
					// Decoded with the platform default charset.
					String res = new String(data);
					try {
						JSONObject jsonObj = new JSONObject(res);
						// getString throws JSONException when ret is missing, and the catch below
						// reports that as ServerError.
						String status = jsonObj.getString("ret");
						// 缺少 msg 字段时按服务器错误处理
						jsonObj.getString("msg");
						if (status.equals("0")) {
							onData(event, res != null ? res.toString() : null,
									watch);
						} else {
							onError(event, ErrorCode.ServerError);
						}

					} catch (JSONException e) {
						onError(event, ErrorCode.ServerError);
					}
				} else {
					onError(event, ErrorCode.ServerError);
				}

			}

			// Any non-2xx status or network error ends here. The status code and body are not
			// inspected, and every case is reported as ServerError.
			@Override
			public void onFailure(int returnCode, Header[] headers, byte[] data,
					Throwable throwable) {

				mProgressDialog.cancel();

				onError(event, ErrorCode.ServerError);
			}
		});
	}

	/**
	 * Works like beginRequest, but keeps cookies in a PersistentCookieStore built on the
	 * application context, so cookies the server sets are kept between requests.
	 */
	protected synchronized void beginRequestLogin(final int event, String url,
			Map<String, String> requestParams, final String watch) {
		AsyncHttpClient client = new AsyncHttpClient();
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				AppApplication.getApp());
		// Logs how many cookies are already stored before the request is sent.
		Log.i("HTTP", "cookies: " + myCookieStore.getCookies().size());
		client.setCookieStore(myCookieStore);
		RequestParams params = new RequestParams();

		Iterator iterator = requestParams.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			if (requestParams.get(key) != null) {
				params.add(key, requestParams.get(key));
			}
		}

		client.setTimeout(30 * 1000);
		client.post(url, params, new AsyncHttpResponseHandler() {

			// 开始 显示进度条
			public void onStart() {
				super.onStart();
				// Unlike beginRequest, a fresh dialog replaces the shared one for each request.
				showNewProgressDialog();
			}

			// 被用来接收服务器端response数据
			public void onSuccess(int returnCode, Header[] headers, byte[] data) {

				mProgressDialog.cancel();

				if (data != null) {
					String res = new String(data);
					try {
						JSONObject jsonObj = new JSONObject(res);
						String status = jsonObj.getString("ret");
						// 缺少 msg 字段时按服务器错误处理
						jsonObj.getString("msg");
						if (status.equals("0")) {
							onData(event, res != null ? res.toString() : null,
									watch);
						} else {
							onError(event, ErrorCode.ServerError);
						}
					} catch (JSONException e) {
						onError(event, ErrorCode.ServerError);
					}
				} else {
					onError(event, ErrorCode.ServerError);
				}

			}

			@Override
			public void onFailure(int returnCode, Header[] headers, byte[] data,
					Throwable throwable) {

				mProgressDialog.cancel();
                Log.i("HTTP", "false");
				onError(event, ErrorCode.ServerError);
			}
		});
	}

	/**
	 * 服务器端使用cookie保存状态的请求方式
	 * 
	 * @param event
	 *            事件
	 * @param url
	 *            服务器端执行程序地址
	 * @param requestParams
	 *            请求参数
	 * @param watch
	 *            返回数据中要取出的字段名
	 */
	protected synchronized void beginCookieRequest(final int event, String url,
			RequestParams requestParams, final String watch) {
		// Posts a caller-built RequestParams with persistent cookies. The shared dialog is shown
		// without checking whether it is already showing.
		AsyncHttpClient client = new AsyncHttpClient();
		PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
		client.setCookieStore(myCookieStore);

		client.setTimeout(30 * 1000);
		client.post(url, requestParams, new AsyncHttpResponseHandler() {

			// 开始 显示进度条
			public void onStart() {
				super.onStart();
				mProgressDialog.show();
			}

			// 被用来接收服务器端response数据
			public void onSuccess(int returnCode, Header[] headers, byte[] data) {

				mProgressDialog.cancel();

				if (data != null) {
					String res = new String(data);
					try {
						JSONObject jsonObj = new JSONObject(res);
						String status = jsonObj.getString("ret");
						// 缺少 msg 字段时按服务器错误处理
						jsonObj.getString("msg");
						if (status.equals("0")) {
							onData(event, res != null ? res.toString() : null,
									watch);
						} else {
							onData(event, res != null ? res.toString() : null,
									watch);
						}
					} catch (JSONException e) {
						onError(event, ErrorCode.ServerError);
					}
				} else {
					onError(event, ErrorCode.ServerError);
				}

			}

			@Override
			public void onFailure(int returnCode, Header[] headers, byte[] data,
					Throwable throwable) {

				mProgressDialog.cancel();

				onError(event, ErrorCode.ServerError);
			}

		});
	}

	/**
	 * 服务器端使用cookie保存状态的请求方式，参数值为要上传的文件路径
	 * 
	 * @param event
	 *            事件
	 * @param url
	 *            服务器端执行程序地址
	 * @param requestParams
	 *            请求参数
	 * @param watch
	 *            返回数据中要取出的字段名
	 */
	protected synchronized void beginCookieRequestPhone(final int event,
			String url, Map<String, String> requestParams, final String watch) {
		// Treats every non-null map value as a local file path and uploads it as a file part under
		// its key. A null map sends a request with no parameters.
		AsyncHttpClient client = new AsyncHttpClient();
		PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
		client.setCookieStore(myCookieStore);

		RequestParams params = new RequestParams();

		try {
			if (requestParams != null) {
				Iterator iterator = requestParams.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					String value = requestParams.get(key);
					if (value != null) {
						File file = new File(value);
						// RequestParams.put with a File throws FileNotFoundException, an
						// IOException, when the path does not exist. Control then skips post, so
						// no request is sent and onError gets DataError without any dialog being
						// shown.
						params.put(key, file);
					}
				}
			}

			client.setTimeout(30 * 1000);
			client.post(url, params, new AsyncHttpResponseHandler() {

				// 开始 显示进度条
				public void onStart() {
					super.onStart();
					showNewProgressDialog();
				}

				// 被用来接收服务器端response数据
				public void onSuccess(int returnCode, Header[] headers,
						byte[] data) {

					mProgressDialog.cancel();
					if (data != null) {
						String res = new String(data);
						try {
							JSONObject jsonObj = new JSONObject(res);
							String status = jsonObj.getString("ret");
							// 缺少 msg 字段时按服务器错误处理
							jsonObj.getString("msg");
							if (status.equals("0")) {
								onData(event,
										res != null ? res.toString() : null,
										watch);
							} else {
								onError(event, ErrorCode.ServerError);
							}
						} catch (JSONException e) {
							onError(event, ErrorCode.ServerError);
						}
					} else {
						onError(event, ErrorCode.ServerError);
					}
				}

				@Override
				public void onFailure(int returnCode, Header[] headers,
						byte[] data, Throwable throwable) {

					mProgressDialog.cancel();
					Log.i("HTTP", "false");
					onError(event, ErrorCode.ServerError);
				}

			});
		} catch (IOException e) {
			onError(event, ErrorCode.DataError);
		}
	}

	/**
	 * Sends a POST with no form parameters, keeping persistent cookies and replacing the dialog
	 * the same way beginRequestLogin does.
	 */
	protected synchronized void beginRequestNull(final int event, String url,
			final String watch) {
		AsyncHttpClient client = new AsyncHttpClient();
		PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
		client.setCookieStore(myCookieStore);

		client.setTimeout(30 * 1000);
		client.post(url, null, new AsyncHttpResponseHandler() {

			// 开始 显示进度条
			public void onStart() {
				super.onStart();
				showNewProgressDialog();
			}

			// 被用来接收服务器端response数据
			public void onSuccess(int returnCode, Header[] headers, byte[] data) {

				mProgressDialog.cancel();

				if (data != null) {
					String res = new String(data);
					try {
						JSONObject jsonObj = new JSONObject(res);
						String status = jsonObj.getString("ret");
						// 缺少 msg 字段时按服务器错误处理
						jsonObj.getString("msg");
						if (status.equals("0")) {
							onData(event, res != null ? res.toString() : null,
									watch);
						} else {
							onError(event, ErrorCode.ServerError);
						}
					} catch (JSONException e) {
						onError(event, ErrorCode.ServerError);
					}
				} else {
					onError(event, ErrorCode.ServerError);
				}

			}

			@Override
			public void onFailure(int returnCode, Header[] headers, byte[] data,
					Throwable throwable) {

				mProgressDialog.cancel();
				Log.i("HTTP", "false");
				onError(event, ErrorCode.ServerError);
			}

		});
	}
}
