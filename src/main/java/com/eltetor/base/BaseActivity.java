/*
 * Tracks every created activity in a static list so that finishAll can close them all at once;
 * onCreate adds each activity and onDestroy removes it.
 */
package com.eltetor.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {

	/** 打开着的界面 */
	private static List<Activity> activities = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		activities.remove(this);
		super.onDestroy();
	}

	/** 关闭所有界面 */
	public static void finishAll() {
		// Iterates over a copy, so a removal from the list during the loop cannot disturb
		// iteration, and skips activities that are already finishing.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
