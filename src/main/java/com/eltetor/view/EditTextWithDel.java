package com.eltetor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Search field with a delete icon that clears the text (same behaviour as EditTextClear).
 */
public class EditTextWithDel extends EditTextClear {

	public EditTextWithDel(Context context) {
		super(context);
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
