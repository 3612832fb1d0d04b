/*
 * Registers a new account from a phone number and a password typed twice. Once the inputs pass the
 * checks, register posts them with AsyncHttpClient and shows a progress dialog while the request
 * runs. On a JSON reply it shows the msg and closes the screen when ret is "0". The protocol link
 * opens ProtocolActivity.
 */
package com.eltetor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton register_back;
	private EditText register_phone;
	private EditText register_password;
	private EditText register_password_again;
	private Button register_bt;
	private TextView register_protocol;
	private Dialog mProgressDialog;
	/**
	 * One client per activity; each register call sets its cookie store and timeout.
	 */
	AsyncHttpClient client = new AsyncHttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		register_back = (ImageButton) findViewById(R.id.register_back);
		register_phone = (EditText) findViewById(R.id.register_phone);
		register_password = (EditText) findViewById(R.id.register_password);
		register_password_again = (EditText) findViewById(R.id.register_password_again);
		register_bt = (Button) findViewById(R.id.register_bt);
		register_protocol = (TextView) findViewById(R.id.register_protocol);
		register_back.setOnClickListener(this);
		register_bt.setOnClickListener(this);
		register_protocol.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back:
			finish();
			break;
		case R.id.register_protocol:
			startActivity(new Intent(this, ProtocolActivity.class));
			break;
		case R.id.register_bt:
			String phone = register_phone.getText().toString().trim();
			String password = register_password.getText().toString();
			String again = register_password_again.getText().toString();
			// Same checks as password recovery: the phone is trimmed, passwords are taken as
			// typed, and all fields must be filled and matching.
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(again)) {
				ToastUtil.show(this, "请填写完整信息");
			} else if (!password.equals(again)) {
				ToastUtil.show(this, "两次输入的密码不一致");
			} else {
				register(phone, password);
			}
			break;
		}
	}

	private void register(String phone, String password) {
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "register");
		params.put("username", phone);
		params.put("password", password);

		// Cookies from the reply go into persistent storage, so they survive restarts of the app.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		// 30 seconds, given in milliseconds.
		client.setTimeout(30 * 1000);
		client.post("https://app.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// The dialog is created in onStart, so the cancel calls below depend on onStart
				// having run first.
				mProgressDialog = DialogHelper.showProgressDialog(RegisterActivity.this);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mProgressDialog.cancel();
				try {
					// Decodes the body with the platform default charset.
					JSONObject json = new JSONObject(new String(responseBody));
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					ToastUtil.show(RegisterActivity.this, msg);
					if (ret.equals("0")) {
						finish();
					}
				} catch (JSONException e) {
					// A body that is not JSON, or that lacks ret or msg, is reported as a network
					// error.
					e.printStackTrace();
					ToastUtil.show(RegisterActivity.this, R.string.network_error);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// A non-success HTTP status and a failed connection both land here; the dialog is
				// closed before the toast.
				mProgressDialog.cancel();
				ToastUtil.show(RegisterActivity.this, R.string.network_error);
			}
		});
	}
}
