package com.eltetor.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for texts that contain emoji (see emoji.Emojicon for the emoji data).
 */
public class EmojiconTextView extends TextView {

	public EmojiconTextView(Context context) {
		super(context);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Chooses between the system emoji font and bundled emoji images. No emoji images are
	 * bundled, so emoji are always drawn with the system font.
	 */
	public void setUseSystemDefault(boolean useSystemDefault) {
	}
}
