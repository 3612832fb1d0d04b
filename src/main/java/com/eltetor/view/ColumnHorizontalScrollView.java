package com.eltetor.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Horizontal strip of column tabs. The left and right shades show while more tabs lie beyond
 * that edge.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

	private View mContent;
	private ImageView mShadeLeft;
	private ImageView mShadeRight;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * content is the tab row inside this view. The activity, screen width, more-button and
	 * column bar are accepted for the caller's signature; the shades follow the scroll position.
	 */
	public void setParam(Activity activity, int screenWidth, View content, ImageView shadeLeft,
			ImageView shadeRight, View more, View column) {
		mContent = content;
		mShadeLeft = shadeLeft;
		mShadeRight = shadeRight;
		updateShades();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateShades();
	}

	private void updateShades() {
		if (mContent == null || mShadeLeft == null || mShadeRight == null) {
			return;
		}
		int x = getScrollX();
		mShadeLeft.setVisibility(x > 0 ? View.VISIBLE : View.GONE);
		mShadeRight.setVisibility(x + getWidth() < mContent.getWidth() ? View.VISIBLE : View.GONE);
	}
}
