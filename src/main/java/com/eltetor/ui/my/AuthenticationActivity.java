/*
 * Posts a real name and an ID card number as user/validate_idcard through PostHttpUtil, once both
 * fields are non-empty after trimming. The reply arrives on handler, which shows the server's msg
 * and closes the screen when ret is "0".
 */
package com.eltetor.ui.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.http.PostHttpUtil;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton authentication_back;
	private EditText authentication_name;
	private EditText authentication_idcard;
	private Button authentication_bt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication);
		authentication_back = (ImageButton) findViewById(R.id.authentication_back);
		authentication_name = (EditText) findViewById(R.id.authentication_name);
		authentication_idcard = (EditText) findViewById(R.id.authentication_idcard);
		authentication_bt = (Button) findViewById(R.id.authentication_bt);
		authentication_back.setOnClickListener(this);
		authentication_bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.authentication_back:
			finish();
			break;
		case R.id.authentication_bt:
			String realname = authentication_name.getText().toString().trim();
			String idcard = authentication_idcard.getText().toString().trim();
			// An empty name or an empty ID number is rejected locally with a toast, and no request
			// is sent.
			if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(idcard)) {
				ToastUtil.show(this, "请填写真实姓名和身份证号");
			} else {
				validate(realname, idcard);
			}
			break;
		}
	}

	private void validate(String realname, String idcard) {
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "validate_idcard");
		params.put("realname", realname);
		params.put("idcard", idcard);
		// The handler treats every message as this reply, so the code 0 passed here is not
		// checked.
		new PostHttpUtil(this, handler).postHttp(params, 0);
	}

	/** The reply of the request: its msg is shown, and ret 0 closes the screen. */
	private Handler handler = new Handler() {
		// As a field initializer, the handler exists before any click can send a request.
		@Override
		public void handleMessage(Message msg) {
			try {
				// The raw reply is read under the key "result".
				JSONObject json = new JSONObject(msg.getData().getString("result"));
				// The msg is shown for success and failure alike.
				ToastUtil.show(AuthenticationActivity.this, json.getString("msg"));
				if (json.getString("ret").equals("0")) {
					finish();
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON is only printed, and the screen stays open.
				e.printStackTrace();
			}
		}
	};
}
