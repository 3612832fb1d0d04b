/*
 * Hosts DarenaFragment in a frame, handing it the launching intent's extras as its arguments, and
 * adds a back button and a search button in its own header. Activity results are passed on to the
 * fragment before the default handling runs.
 */
package com.eltetor.ui.darena;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import com.eltetor.R;
import com.eltetor.ui.SearchActivity;

/**
 * 达人首页Activity
 * **/
public class DarenaActivity extends FragmentActivity {
	private DarenaFragment darenaFragment;
	private Bundle info;
	private ImageButton back;
	private ImageButton search;
	/**
	 * Request code for the search screen started from this header's search button.
	 */
	private final int FORSEARCH = 1000;
	
	private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_darena_activity);
	
		info = getIntent().getExtras();
		
		darenaFragment = new DarenaFragment();
		
		// The fragment reads the 'id' extra from these arguments to preselect a category.
		darenaFragment.setArguments(info);
		
		back = (ImageButton) findViewById(R.id.darena_back);     //返回按钮
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		search = (ImageButton) findViewById(R.id.search_darena_activity);      //搜索按钮
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("type", "expert");
				intent.setClass(DarenaActivity.this, SearchActivity.class);
				// The search screen's result comes back through onActivityResult below.
				startActivityForResult(intent,FORSEARCH);
			}
		});
		

		 // replace swaps out anything already in the frame, and commit applies the change
		 // asynchronously.
		 FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		 ft.replace(R.id.frame_darena_activity, darenaFragment);
		 ft.commit();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded explicitly; the fragment acts only on RESULT_OK with its own request code
		// 4000.
		darenaFragment.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
