/*
 * Loads the picture at the given path scaled down by a power of two and shows it. Confirm cuts the
 * centred region whose height to width is ratio() from that loaded bitmap. It writes the cut as a
 * JPEG at quality 90 into the cache folder and returns its path. Cancel, or a picture that cannot
 * be read, finishes without setting a result, and a subclass can override ratio() for other
 * shapes.
 */
package com.eltetor.view.shear;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.tool.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the centre square of the picture at extra path. Confirm saves it as a JPEG in the cache
 * folder and returns RESULT_OK with its path in extra crop_image.
 */
public class ClipImageActivity extends BaseActivity {
	private Bitmap bitmap;

	/**
	 * The answer reaches the caller's onActivityResult under requestCode.
	 */
	public static void startActivity(Activity activity, String path, int requestCode) {
		Intent intent = new Intent(activity, ClipImageActivity.class);
		intent.putExtra("path", path);
		activity.startActivityForResult(intent, requestCode);
	}

	/** Height divided by width of the cut. */
	protected float ratio() {
		// 1 gives a square cut.
		return 1f;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clip_image);
		String path = getIntent().getStringExtra("path");
		// Large camera pictures are scaled down to at most about 1280 pixels a side.
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the picture's size, not its pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// The factor doubles until the longer side fits; 4000x3000 gives 2000 at 2, then 1000 at
		// 4, so it decodes at about 1000x750.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(path, options);
		// A file that cannot be decoded gives null, so the screen reports it and closes.
		if (bitmap == null) {
			ToastUtil.show(this, "图片读取失败");
			finish();
			return;
		}
		((ImageView) findViewById(R.id.clip_image)).setImageBitmap(bitmap);
		findViewById(R.id.clip_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.clip_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clip();
			}
		});
	}

	private void clip() {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int cw = w;
		// The full width is tried first, with the height taken from the ratio; if that is too
		// tall, the full height is used instead. For 1000x750 with ratio 1, ch 1000 exceeds 750,
		// so the cut is 750x750 at x offset 125.
		int ch = (int) (w * ratio());
		if (ch > h) {
			ch = h;
			cw = (int) (h / ratio());
		}
		Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
		// The current time in the name gives each crop its own file.
		File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			ToastUtil.show(this, "图片保存失败");
			// After a write failure the screen stays open, so the user can try again or cancel.
			return;
		}
		Intent data = new Intent();
		data.putExtra("crop_image", file.getAbsolutePath());
		setResult(RESULT_OK, data);
		finish();
	}
}
