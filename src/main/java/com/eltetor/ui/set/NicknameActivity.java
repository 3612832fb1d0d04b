/*
 * Edits the nickname of the cached profile. initView wires the back and save buttons and fills the
 * field from Constants.userinfo. Saving posts a user/save request for the nickname field through
 * HttpUtil, which receives the handler. On message 0 the handler copies the remembered nickname
 * into the cache, returns RESULT_OK to the caller and finishes with a slide animation.
 */
package com.eltetor.ui.set;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.http.HttpUtil;
import com.eltetor.tool.Constants;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.RequestParams;

/**
 * 昵称
 * 
 */
@SuppressLint("HandlerLeak")
public class NicknameActivity extends BaseActivity implements View.OnClickListener {

	private Button saveButton;
	private EditText nickname;
	private ImageButton ninckname_back;
	/**
	 * Nickname from the most recent save click, applied to the cache only after the reply arrives.
	 */
	private String savedNickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nickname);
		initView();

	}

	private void initView() {
		saveButton = (Button) findViewById(R.id.savebutton);
		nickname = (EditText) findViewById(R.id.nickname);
		ninckname_back = (ImageButton) findViewById(R.id.nickname_back);
		ninckname_back.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// Shows the cached nickname, so Constants.userinfo must already be set when this screen
		// opens.
		nickname.setText(Constants.userinfo.getNickname());
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 0 counts as success; nothing else changes the cache or closes the screen.
			case 0:
				ToastUtil.show(NicknameActivity.this, "保存成功");
				Constants.userinfo.setNickname(savedNickname);
				setResult(RESULT_OK, new Intent(NicknameActivity.this,
						SetActivity.class));
				NicknameActivity.this.finish();
				System.gc();
				NicknameActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nickname_back:
			finish();
			System.gc();
			break;
		case R.id.savebutton:
			String name = nickname.getText().toString();
			HttpUtil http = new HttpUtil(this, handler);
			RequestParams params = new RequestParams();
			params.put("mod", "user");
			params.put("code", "save");
			params.put("field", "nickname");
			params.put("value", name);
			// Assigned before postHttp so the handler can read it once the request completes.
			savedNickname = name;
			http.postHttp(params);
			break;
		}
	}
}
