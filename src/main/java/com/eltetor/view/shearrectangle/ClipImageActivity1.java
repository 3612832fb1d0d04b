/*
 * Crop screen that keeps ClipImageActivity's behaviour but returns 0.5 from ratio(); startActivity
 * passes the picture path as the "path" extra and starts the screen for a result.
 */
package com.eltetor.view.shearrectangle;

import android.app.Activity;
import android.content.Intent;

import com.eltetor.view.shear.ClipImageActivity;

/**
 * Like ClipImageActivity, but cuts a 2:1 rectangle for event pictures.
 */
public class ClipImageActivity1 extends ClipImageActivity {

	public static void startActivity(Activity activity, String path, int requestCode) {
		Intent intent = new Intent(activity, ClipImageActivity1.class);
		intent.putExtra("path", path);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected float ratio() {
		return 0.5f;
	}
}
