/*
 * Hosts HomeFragment in home_frame and passes the activity's intent extras to it as arguments.
 */
package com.eltetor.ui;

import android.os.Bundle;
import android.view.MotionEvent;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.ui.main.HomeFragment;

/**
 * 活动分类页，承载HomeFragment
 */
public class HomeActivty extends BaseActivity {

	/** 触摸事件回调（ShowFragment用来收起顶部栏） */
	public interface MyOnTouchListener {
		public boolean dispatchTouchEvent(MotionEvent ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// After recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			HomeFragment fragment = new HomeFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.home_frame, fragment).commit();
		}
	}
}
