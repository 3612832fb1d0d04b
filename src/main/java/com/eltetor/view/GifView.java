/*
 * Decodes a GIF raw resource into a Movie and redraws it without end. Each frame is chosen by the
 * time elapsed since the first draw, taken modulo the movie's duration. The view measures to the
 * movie's size within the parent's limits and scales the movie to fill itself.
 */
package com.eltetor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF raw resource in a loop.
 */
public class GifView extends View {

	private Movie mMovie;
	private long mMovieStart;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMovieResource(int rawRes) {
		InputStream is = getResources().openRawResource(rawRes);
		try {
			mMovie = Movie.decodeStream(is);
		} finally {
			try {
				// The stream is closed in finally even if decoding throws; a failure to close is
				// ignored.
				is.close();
			} catch (IOException ignored) {
			}
		}
		// Zero here makes the next onDraw restart timing from the first frame.
		mMovieStart = 0;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mMovie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// resolveSize keeps the movie size within the spec; a 120-wide movie under AT_MOST 100
		// gets 100, and under EXACTLY 200 gets 200.
		setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec),
				resolveSize(mMovie.height(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mMovie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		// Zero stands for "not started", so the first draw fixes the start time.
		if (mMovieStart == 0) {
			mMovieStart = now;
		}
		// A zero duration becomes 1000 so the modulo never divides by zero; 2500 ms elapsed with a
		// 1000 ms movie gives time 500.
		int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
		mMovie.setTime((int) ((now - mMovieStart) % duration));
		canvas.save();
		if (mMovie.width() > 0 && mMovie.height() > 0) {
			// Width and height are scaled separately, so the movie's aspect ratio is not kept.
			canvas.scale(getWidth() / (float) mMovie.width(), getHeight() / (float) mMovie.height());
		}
		mMovie.draw(canvas, 0, 0);
		canvas.restore();
		// Asking for the next frame on every draw keeps the animation running while the view is
		// drawn.
		postInvalidateOnAnimation();
	}
}
