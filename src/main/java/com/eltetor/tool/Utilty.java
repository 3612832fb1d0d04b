/*
 * Sets a GridView's height to its full content height so it does not need to scroll inside a
 * scrolling parent.
 */
package com.eltetor.tool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class Utilty {

	/** 按子项高度设置GridView的高度，使其在ScrollView中完整显示 */
	public static void setListViewHeightBasedOnChilder(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		// Before layout getNumColumns can be non-positive; one column is then assumed.
		int columns = gridView.getNumColumns() > 0 ? gridView.getNumColumns() : 1;
		int totalHeight = 0;
		// Steps one row at a time and measures the first item of each row, e.g. 7 items in 3
		// columns measures items 0, 3 and 6.
		for (int i = 0; i < adapter.getCount(); i += columns) {
			View item = adapter.getView(i, null, gridView);
			// Zero specs mean unspecified mode, so each item takes its natural size.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight;
		gridView.setLayoutParams(params);
	}
}
