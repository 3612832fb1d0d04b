/*
 * Lets the user edit the hobby text of the cached profile and send it to the server. onCreate
 * fills the field from Constants.userinfo. A save click posts a user/save request for the love
 * field through HttpUtil and hands it the handler below. When that handler gets message 0, it
 * writes the remembered text into the cache, returns RESULT_OK and closes the screen with a slide
 * animation.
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
 * 我的爱好
 */
@SuppressLint("HandlerLeak")
public class LoveActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton love_back;
	private Button love_savebutton;
	private EditText love;
	/**
	 * Text sent by the last save request, kept so the handler can copy it into the cached profile
	 * once the reply comes back.
	 */
	private String savedLove;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love);
		love_back = (ImageButton) findViewById(R.id.love_back);
		love_savebutton = (Button) findViewById(R.id.love_savebutton);
		love = (EditText) findViewById(R.id.love);
		love_back.setOnClickListener(this);
		love_savebutton.setOnClickListener(this);
		love.setText(Constants.userinfo.getLove());

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 0 is treated as a successful save; any other code only reaches the base
			// handleMessage.
			case 0:
				ToastUtil.show(LoveActivity.this, "保存成功");
				Constants.userinfo.setLove(savedLove);
				// The Intent is just the result payload for the caller and carries no extras.
				setResult(RESULT_OK, new Intent(LoveActivity.this,
						SetActivity.class));
				LoveActivity.this.finish();
				System.gc();
				// Called right after finish() so the exit uses these animations instead of the
				// default ones.
				LoveActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.love_back: 
			finish();
			System.gc();
			break;
		case R.id.love_savebutton:
			String lovetext = love.getText().toString();
			HttpUtil http = new HttpUtil(this, handler);
			RequestParams params = new RequestParams();
			params.put("mod", "user");
			params.put("code", "save");
			params.put("field", "love");
			params.put("value", lovetext);
			// Set before posting so the value is already in place when the handler runs.
			savedLove = lovetext;
			http.postHttp(params);
			break;
		}
	}
}
