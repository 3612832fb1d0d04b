/*
 * Edits the real-name field of the cached profile. The field starts with Constants.userinfo's
 * current value, and a save click posts a user/save request for my_name through HttpUtil together
 * with the handler. The handler commits the remembered name to the cache only on message 0, then
 * returns RESULT_OK and closes.
 */
package com.eltetor.ui.set;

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
 * 真实姓名
 * 
 */
public class MyNameActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton myname_back;
	private Button myname_savebutton;
	private EditText myname;
	/**
	 * Name captured at click time; the handler copies it into the cache after the reply, so the
	 * field is not read a second time.
	 */
	private String savedName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myname);
		myname_back = (ImageButton) findViewById(R.id.myname_back);
		myname_savebutton = (Button) findViewById(R.id.myname_savebutton);
		myname = (EditText) findViewById(R.id.myname);
		myname_back.setOnClickListener(this);
		myname_savebutton.setOnClickListener(this);
		myname.setText(Constants.userinfo.getMy_name());
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only code 0 updates the cache and closes; other codes leave the screen open.
			case 0:
				ToastUtil.show(MyNameActivity.this, "保存成功");
				Constants.userinfo.setMy_name(savedName);
				setResult(RESULT_OK, new Intent(MyNameActivity.this,
						SetActivity.class));
				MyNameActivity.this.finish();
				System.gc();
				// Placed after finish() so the closing transition uses the slide animations.
				MyNameActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myname_back:
			finish();
			System.gc();
			break;
		case R.id.myname_savebutton:
			String name = myname.getText().toString();
			// Stored before the request starts, so it is set before any reply can reach the
			// handler.
			savedName = name;
			HttpUtil http = new HttpUtil(this, handler);
			RequestParams params = new RequestParams();
			params.put("mod", "user");
			params.put("code", "save");
			params.put("field", "my_name");
			params.put("value", name);
			http.postHttp(params);
			break;
		}
	}
}
