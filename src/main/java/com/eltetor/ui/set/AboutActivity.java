/*
 * Shows the app version and the about text held in the android part of the user info kept in
 * Constants; the back button closes the screen.
 */
package com.eltetor.ui.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.Android;
import com.eltetor.tool.Constants;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
	private ImageButton about_back;
	private TextView about_version;
	private TextView about_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		about_back = (ImageButton) findViewById(R.id.about_back);
		about_version = (TextView) findViewById(R.id.about_version);
		about_text = (TextView) findViewById(R.id.about_text);
		// Without user info, or without its android part, both text views keep whatever the layout
		// gave them.
		if (Constants.userinfo != null && Constants.userinfo.getAndroid() != null) {
			Android android = Constants.userinfo.getAndroid();
			about_version.setText("版本号：" + android.getVersion());
			about_text.setText(android.getAbout());
		}
		about_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
