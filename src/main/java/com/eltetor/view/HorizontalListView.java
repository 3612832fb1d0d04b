/*
 * An AdapterView that creates a child for every adapter item at once, lays them out in one row and
 * scrolls its own content. A GestureDetector sees every touch: drags move the scroll directly,
 * while flings and scrollTo(int) drive a Scroller that computeScroll steps each frame, and taps
 * are matched against the children's hit rectangles. A data change sets a flag so the next measure
 * rebuilds all children. Layout records the content width that bounds every scroll.
 */
package com.eltetor.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * List whose items are laid out left to right and scrolled horizontally by dragging or flinging.
 * A tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private final Scroller mScroller;
	private final GestureDetector mGesture;
	/**
	 * The children's total width plus horizontal padding, set in onLayout; the farthest scroll is
	 * this minus the view width.
	 */
	private int mContentWidth;
	/**
	 * True while the children must be rebuilt from the adapter; only onMeasure clears it, after
	 * fillChildren.
	 */
	private boolean mDataChanged;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			// Invalidation is handled like a change: everything is rebuilt from the adapter.
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops a running fling, so a touch holds the list where it is.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, which raises the scroll and
				// brings later items into view.
				scrollToClamped(getScrollX() + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because a leftward fling has negative velocity but must
				// raise the scroll; the fling stays within 0 and the farthest scroll.
				mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, getMaxScrollX(), 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				Rect rect = new Rect();
				// Hit rectangles are in content coordinates, which include the scroll; a tap at 50
				// with scroll 300 is tested at x 350.
				int x = (int) e.getX() + getScrollX();
				int y = (int) e.getY();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains(x, y)) {
						// The child index is the adapter position, because fillChildren adds one
						// child per item in order.
						performItemClick(child, i, mAdapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			// The old adapter stops notifying this view.
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		mDataChanged = true;
		// A new adapter starts at the left edge; this two-argument call moves at once, unlike the
		// smooth scrollTo(int).
		scrollTo(0, 0);
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// No selection is kept; setSelection does nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Smoothly scrolls so that x is the left edge of the visible part (kept within the list). */
	public void scrollTo(int x) {
		// Clamped to the list's end while scrolling, as the width may not be known yet.
		x = Math.max(0, x);
		// Any fling or smooth scroll still running is stopped, and the new one starts from the
		// current position.
		mScroller.forceFinished(true);
		mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
		postInvalidateOnAnimation();
	}

	private int getMaxScrollX() {
		// Never negative: content narrower than the view cannot scroll.
		return Math.max(0, mContentWidth - getWidth());
	}

	private void scrollToClamped(int x) {
		// With content 1000 wide and a view 400 wide the limit is 600, so 700 becomes 600 and -20
		// becomes 0.
		scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), 0);
	}

	@Override
	public void computeScroll() {
		// True while the Scroller is moving; each step is clamped, so a fling or smooth scroll
		// stops at the list's end.
		if (mScroller.computeScrollOffset()) {
			scrollToClamped(mScroller.getCurrX());
			postInvalidateOnAnimation();
		}
	}

	private void fillChildren() {
		// Every child is created again, with null passed as the convert view.
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Items without layout params are as wide as their content and as tall as the list
				// allows.
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			// addViewInLayout adds the child without asking for another layout while measuring is
			// under way.
			addViewInLayout(child, -1, params, true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			fillChildren();
			mDataChanged = false;
		}
		int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
				getPaddingTop() + getPaddingBottom(), LayoutParams.WRAP_CONTENT);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// A fixed width is used exactly; any other width is measured without limit, so each
			// child takes its natural width.
			int widthSpec = params.width > 0
					? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int heightSpec = params.height > 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: childHeightSpec;
			child.measure(widthSpec, heightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// The width comes from the parent's spec alone; the height is the tallest child plus
		// vertical padding.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are placed edge to edge and aligned to the top; widths 100 and 150 with
			// left padding 10 start at 10 and 110, ending at 260.
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		mContentWidth = left + getPaddingRight();
		// The current scroll is clamped again to the new content width, for example after items
		// were removed.
		scrollToClamped(getScrollX());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			// A disabled list takes touches without reacting to them.
			return true;
		}
		boolean handled = super.dispatchTouchEvent(ev);
		// The gesture detector sees every event after the children; since onDown returns true, the
		// down is consumed and the rest of the gesture keeps coming here.
		return mGesture.onTouchEvent(ev) || handled;
	}
}
