/*
 * Feedback form. The save button posts the text as a public/idea request; a ret of "0" shows a
 * success toast and closes the screen. Any other ret, a malformed response or a network failure
 * shows a toast and keeps the screen open, so the text can be resent.
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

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

public class OpinionActivity extends Activity implements View.OnClickListener {
	private EditText opinion;
	private Button opinion_savebutton;
	private ImageButton opinion_back;
	private Dialog mProgressDialog;

	/**
	 * One client serves every submission from this screen.
	 */
	AsyncHttpClient client = new AsyncHttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opinion);
		opinion = (EditText) findViewById(R.id.opinion);
		opinion_savebutton = (Button) findViewById(R.id.opinion_savebutton);
		opinion_back = (ImageButton) findViewById(R.id.opinion_back);
		opinion_savebutton.setOnClickListener(this);
		opinion_back.setOnClickListener(this);

	}

	private void upOpinion() {

		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "idea");
		// The text is sent as typed, with no empty check.
		params.put("message", opinion.getText().toString());

		// Persisted cookies are attached so cookies from earlier requests go with the submission.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				OpinionActivity.this);
		client.setCookieStore(myCookieStore);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						// Created at request start; success and failure both cancel it before
						// showing their toast.
						mProgressDialog = DialogHelper.showProgressDialog(OpinionActivity.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int arg0, Header[] header,
							byte[] responseBody) {
						mProgressDialog.cancel();
						String result = new String(responseBody);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");

							// Only "0" counts as accepted; other values keep the entered text for
							// another try.
							if (ret.equals("0")) {
								ToastUtil.show(OpinionActivity.this, "提交成功");
								finish();
								System.gc();
							} else {
								ToastUtil.show(OpinionActivity.this, "提交失败,请稍后再试");
							}
						} catch (JSONException e) {
							// An unreadable response is reported to the user the same way as a
							// rejected one.
							ToastUtil.show(OpinionActivity.this, "提交失败,请稍后再试");
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] header, byte[] arg2, Throwable arg3) {
						mProgressDialog.cancel();
						ToastUtil.show(OpinionActivity.this, R.string.network_error);
					}

				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.opinion_savebutton:
			// Each press sends a new request; nothing blocks repeated presses except the progress
			// dialog.
			upOpinion();

			break;

		case R.id.opinion_back:
			finish();
			System.gc();
			break;
		}
	}

}
