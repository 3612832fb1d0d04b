package com.eltetor.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * ListView type of a field in ui/MyFragment; the fragment never fills it, so it adds nothing to ListView.
 */
public class LoadMoreListView extends ListView {

	public LoadMoreListView(Context context) {
		super(context);
	}
}
