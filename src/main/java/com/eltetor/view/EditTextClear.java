/*
 * Shows a clear icon as the right compound drawable only while the field has focus and holds text.
 * init takes the drawable set in the layout, or the default one, and hides it; the focus and text
 * callbacks then switch it on and off. A touch released over the icon area empties the text.
 */
package com.eltetor.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.eltetor.R;

/**
 * EditText with a clear icon on the right while it has focus and text; tapping the icon clears
 * the text.
 */
public class EditTextClear extends EditText {

	private Drawable mClearDrawable;

	public EditTextClear(Context context) {
		super(context);
		init();
	}

	public EditTextClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextClear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Index 2 is the right drawable in the order left, top, right, bottom, so an icon set in
		// the layout is kept as the clear icon.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.drawable.edit_clear);
		}
		// setCompoundDrawables draws nothing for a drawable without bounds, so they are set once
		// here.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
	}

	public void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are passed back unchanged; only the right slot
		// changes.
		setCompoundDrawables(drawables[0], drawables[1],
				visible ? mClearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The icon lies between the total right padding and the plain right padding. With width
		// 300, total right padding 60 and right padding 10, a release at x 240 to 290 clears the
		// text.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			setText("");
		}
		// The event is still passed on so normal cursor handling goes ahead.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Losing focus always hides the icon, whatever the text.
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Called by the TextView constructor before init() has run.
		if (mClearDrawable != null && hasFocus()) {
			setClearIconVisible(text.length() > 0);
		}
	}
}
