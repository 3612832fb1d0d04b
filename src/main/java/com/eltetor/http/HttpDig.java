/*
 * Posts caller-supplied parameters to like an event, showing a progress dialog while the request
 * runs. When the server answers ret "0", it marks the praise icon selected and shows the count
 * raised by one.
 */
package com.eltetor.http;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// 活动点赞
public class HttpDig {
	private AsyncHttpClient client = new AsyncHttpClient();
	private RequestParams params;
	private Dialog mProgressDialog;
	private Context context;

	/**
	 * params are posted exactly as given; this class adds no mod or code of its own.
	 */
	public HttpDig(Context context, RequestParams params) {
		this.context = context;
		this.params = params;
	}

	/**
	 * number must be a decimal integer string for the current count. For example, "12" is shown as
	 * "13" after a successful like. The views are only updated when the reply arrives.
	 */
	public void phoneDig(final ImageView applyeventshowPraise,
			final TextView applyeventshowPraiseNumber, final String number) {
		PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				// The dialog is created here and cancelled in both onSuccess and onFailure, so
				// each response path closes it.
				mProgressDialog = DialogHelper.showProgressDialog(context);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				mProgressDialog.cancel();
				String result = new String(bytes);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					if (ret.equals("0")) {
						applyeventshowPraise.setSelected(true);
						applyeventshowPraiseNumber.setText(""
								+ (Integer.valueOf(number).intValue() + 1));
					} else {
						// A non-"0" ret shows the server's msg text and leaves the icon and count
						// unchanged.
						ToastUtil.show(context, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// An unparseable reply, or one missing ret or msg, shows the generic network
					// error string.
					ToastUtil.show(context, R.string.network_error);
				}

			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes,
					Throwable throwable) {
				// A failed request closes the dialog and shows no message to the user.
				mProgressDialog.cancel();
			}
		});
	}

}
