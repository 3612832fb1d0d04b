/*
 * Moves a ViewPager forward on a timer. startAutoScroll posts scrollTask, which advances one page
 * and reposts itself every interval until stopAutoScroll or detaching removes it. A touch that
 * lands while scrolling is on pauses the timer, and the matching up or cancel restarts it. In
 * cycle border mode, a swipe outward from the first or last page jumps to the opposite end.
 */
package com.eltetor.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page every interval once startAutoScroll() is called. Auto
 * scrolling pauses while the user touches it.
 */
public class AutoScrollViewPager extends ViewPager {

	/** setSlideBorderMode: swiping past the first or last page does nothing special. */
	public static final int SLIDE_BORDER_MODE_NONE = 0;
	/** setSlideBorderMode: swiping past the first or last page jumps to the other end. */
	public static final int SLIDE_BORDER_MODE_CYCLE = 1;

	private long interval = 1500;
	private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
	private boolean isAutoScroll;
	private boolean stopByTouch;
	private float downX;
	private final Handler handler = new Handler();

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		// Removing first keeps repeated starts from queuing two tasks that would each repost.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		// With no adapter or a single page nothing moves, but the task still reposts itself.
		if (adapter == null || adapter.getCount() <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		// Past the last page it jumps back to 0 without animation; with 3 pages, item 2 goes to 0.
		if (next >= adapter.getCount()) {
			setCurrentItem(0, false);
		} else {
			setCurrentItem(next, true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			if (isAutoScroll) {
				// Records that the touch, not the caller, stopped scrolling, so lifting the finger
				// restarts it only in that case.
				stopByTouch = true;
				stopAutoScroll();
			}
		} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& stopByTouch) {
			stopByTouch = false;
			startAutoScroll();
		}
		// Read before super handles the event, because super may already move the page.
		int current = getCurrentItem();
		boolean handled = super.dispatchTouchEvent(ev);
		PagerAdapter adapter = getAdapter();
		if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE && action == MotionEvent.ACTION_UP
				&& adapter != null && adapter.getCount() > 1) {
			int last = adapter.getCount() - 1;
			// On page 0 the finger ended to the right of where it went down, which is a swipe back
			// past the first page.
			if (current == 0 && ev.getX() > downX) {
				setCurrentItem(last, false);
			} else if (current == last && ev.getX() < downX) {
				setCurrentItem(0, false);
			}
		}
		return handled;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Detaching only removes the callback and leaves isAutoScroll set, so scrolling resumes on
		// reattach.
		if (isAutoScroll) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
