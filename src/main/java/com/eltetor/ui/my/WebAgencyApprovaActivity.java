/*
 * Shows a web page in a WebView whose address arrives in the starting intent's extras under
 * validate_organization_url, with a back button that closes the screen.
 */
package com.eltetor.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;

public class WebAgencyApprovaActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageButton webagencyapprova_back;
	private WebView  webview;
	private String validate_organization_url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		
		webview = (WebView)findViewById(R.id.webview);
		webagencyapprova_back = (ImageButton)findViewById(R.id.webagencyapprova_back);
		webagencyapprova_back.setOnClickListener(this);
		
		Intent  intent = getIntent();
		
		if(intent != null){
			
			Bundle  bundle = intent.getExtras();
			
			validate_organization_url = bundle.getString("validate_organization_url");
			
		}
		
		// The page is loaded once here, during creation; nothing else on this screen changes it.
		webview.loadUrl(validate_organization_url);
		
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.webagencyapprova_back:
				WebAgencyApprovaActivity.this.finish();
				System.gc();
				break;

		default:
			break;
		}
		
	}

}
