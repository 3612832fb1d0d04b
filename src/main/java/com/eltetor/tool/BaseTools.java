/*
 * Converts between screen units: reads the current display width in pixels from an Activity, and
 * turns density-independent pixels into whole pixels.
 */
package com.eltetor.tool;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class BaseTools {

	/** 屏幕宽度(px) */
	public static int getWindowsWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
		// 4.5 + 0.5 = 5px.
		return (int) (dpValue * scale + 0.5f);
	}
}
