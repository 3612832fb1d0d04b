/*
 * Runs either password recovery by phone or a password change from one layout, chosen by the
 * "from" intent extra. The field used only by the other mode is hidden. The click handler checks
 * the inputs and builds the request parameters for the chosen mode. PostHttpUtil then hands the
 * server's reply to handler.
 */
package com.eltetor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.http.PostHttpUtil;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码；from=change 时为修改密码
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton find_back;
	private TextView find_title;
	private EditText find_phone;
	private EditText find_old_password;
	private EditText find_password;
	private EditText find_password_again;
	private Button find_bt;
	private boolean isChange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		// Any other value, or no extra at all, selects recovery.
		isChange = "change".equals(getIntent().getStringExtra("from"));
		find_back = (ImageButton) findViewById(R.id.find_back);
		find_title = (TextView) findViewById(R.id.find_title);
		find_phone = (EditText) findViewById(R.id.find_phone);
		find_old_password = (EditText) findViewById(R.id.find_old_password);
		find_password = (EditText) findViewById(R.id.find_password);
		find_password_again = (EditText) findViewById(R.id.find_password_again);
		find_bt = (Button) findViewById(R.id.find_bt);
		if (isChange) {
			find_title.setText("修改密码");
			find_phone.setVisibility(View.GONE);
		} else {
			find_old_password.setVisibility(View.GONE);
		}
		find_back.setOnClickListener(this);
		find_bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_back:
			finish();
			break;
		case R.id.find_bt:
			String first = isChange ? find_old_password.getText().toString()
					: find_phone.getText().toString().trim();
			String password = find_password.getText().toString();
			String again = find_password_again.getText().toString();
			// All three fields must be filled and the two new passwords must match before anything
			// is sent.
			if (TextUtils.isEmpty(first) || TextUtils.isEmpty(password) || TextUtils.isEmpty(again)) {
				ToastUtil.show(this, "请填写完整信息");
			} else if (!password.equals(again)) {
				ToastUtil.show(this, "两次输入的密码不一致");
			} else {
				RequestParams params = new RequestParams();
				// A change sends the old password under mod user; recovery sends the phone as
				// username under mod public.
				if (isChange) {
					params.put("mod", "user");
					params.put("code", "changepwd");
					params.put("oldpassword", first);
				} else {
					params.put("mod", "public");
					params.put("code", "findpwd");
					params.put("username", first);
				}
				params.put("password", password);
				// handler is a field initializer, so it already exists before onCreate runs and is
				// ready when this click happens.
				new PostHttpUtil(this, handler).postHttp(params, 0);
			}
			break;
		}
	}

	/** The reply of the request: its msg is shown, and ret 0 closes the screen. */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// The reply arrives as JSON text under the "result" key of the message data.
				JSONObject json = new JSONObject(msg.getData().getString("result"));
				ToastUtil.show(FindPasswordActivity.this, json.getString("msg"));
				if (json.getString("ret").equals("0")) {
					finish();
				}
			} catch (JSONException e) {
				// A malformed reply, or one missing the ret or msg key, lands here and shows a
				// generic failure toast.
				e.printStackTrace();
				ToastUtil.show(FindPasswordActivity.this, "请求失败，请稍后重试");
			}
		}
	};
}
