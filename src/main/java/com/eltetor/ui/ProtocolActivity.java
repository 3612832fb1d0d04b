/*
 * Displays the server's agreement page in a WebView, with a back button that just finishes the
 * activity.
 */
package com.eltetor.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;

public class ProtocolActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton protocol_back;
	private WebView mWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.protocol);
		
		mWebView = (WebView) findViewById(R.id.webview);
		
		protocol_back = (ImageButton) findViewById(R.id.protocol_back);
		// The page is chosen by the query mod=index and code=agree. No WebView settings are
		// changed here, so the defaults apply.
		mWebView.loadUrl("http://events.example/index.php?mod=index&code=agree");
		protocol_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.protocol_back:
			finish();
			break;

		default:
			break;
		}
	}

	
}
