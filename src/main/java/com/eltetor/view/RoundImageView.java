/*
 * Clips drawing to a rounded rectangle over the whole view. The 8dp corner radius is converted to
 * pixels by the screen density, and the path is rebuilt on every draw so it follows size changes.
 */
package com.eltetor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is drawn with rounded corners (8dp).
 */
public class RoundImageView extends ImageView {

	private final Path mClip = new Path();
	private final RectF mRect = new RectF();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// At density 2 the corners are 16 pixels.
		float radius = 8 * getResources().getDisplayMetrics().density;
		mRect.set(0, 0, getWidth(), getHeight());
		mClip.reset();
		mClip.addRoundRect(mRect, radius, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mClip);
		super.onDraw(canvas);
		// The clip applies only to the picture drawn by super.onDraw and is dropped afterwards.
		canvas.restore();
	}
}
