/*
 * Draws 26 letters evenly over its height and maps the touch's y to a letter index. While a finger
 * is down the bar gets a shaded background and the touched letter is drawn highlighted. The
 * listener is called only when that index changes. Lifting the finger or a cancel clears both the
 * choice and the background.
 */
package com.eltetor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index bar. Touching or sliding over it reports each newly touched letter.
 */
public class MyLetterSortView extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Index of the touched letter, or -1 when none is touched.
	 */
	private int mChoose = -1;

	public MyLetterSortView(Context context) {
		super(context);
	}

	public MyLetterSortView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLetterSortView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = getHeight() / (float) LETTERS.length;
		// The cell is the height divided by 26 and the text is 80% of the cell, capped at 12dp; a
		// height of 520 gives cells of 20 and text of 16, capped at 12dp.
		mPaint.setTextSize(Math.min(cell * 0.8f, 12 * getResources().getDisplayMetrics().density));
		mPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(i == mChoose ? Color.parseColor("#d83a3f") : Color.parseColor("#666666"));
			// Each baseline sits 80% of the way down its cell, centred across the width.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With height 520, y 130 gives 130 / 520 * 26 = 6.5, truncated to 6, which is "G"; a touch
		// above or below the bar gives an index outside 0..25, which is ignored below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mChoose = -1;
			setBackgroundColor(Color.TRANSPARENT);
			break;
		default:
			setBackgroundColor(0x22000000);
			// Moves that stay on the same letter do not notify again.
			if (index != mChoose && index >= 0 && index < LETTERS.length) {
				mChoose = index;
				if (mListener != null) {
					mListener.onTouchingLetterChanged(LETTERS[index]);
				}
			}
			break;
		}
		invalidate();
		// Always true, so the view goes on receiving the moves and the release of the gesture.
		return true;
	}
}
