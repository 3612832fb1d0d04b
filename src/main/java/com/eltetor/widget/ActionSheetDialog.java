/*
 * Builds a dialog pinned to the bottom of the window that holds a vertical column of white text
 * rows over a grey background, with a cancel row fixed at the bottom. builder() creates the
 * column, the cancel row and the dialog, so it must run before setCancelable,
 * setCanceledOnTouchOutside, addSheetItem or show, which all use them. Each added item is inserted
 * above cancel. When tapped, it reports its 1-based number to its listener and closes the dialog.
 */
package com.eltetor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of choices with a cancel button. Use: new ActionSheetDialog(ctx).builder()
 * .addSheetItem(...).show().
 */
public class ActionSheetDialog {

	public enum SheetItemColor {
		Blue("#037BFF");

		private final String name;

		SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private final Context context;
	private Dialog dialog;
	private LinearLayout content;
	private final List<TextView> items = new ArrayList<TextView>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.parseColor("#EEEEEE"));

		// Cancel is added first, and later items are inserted at index items.size(), which is
		// always just before it.
		TextView cancel = newItem("取消", "#333333");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
		params.topMargin = dp(8);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only dismisses; no listener hears about it.
				dialog.dismiss();
			}
		});
		content.addView(cancel, params);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		// A transparent window background means only the rows' own colours show.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/** Items are numbered from 1 in the order they are added; that number is passed to onClick. */
	public ActionSheetDialog addSheetItem(String text, SheetItemColor color,
			final OnSheetItemClickListener listener) {
		TextView item = newItem(text, color.getName());
		// Taken before items.add, so the first item gets 1, the second 2, and so on.
		final int which = items.size() + 1;
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(which);
				dialog.dismiss();
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
		// Rows after the first get a 1 px top margin, which lets the grey background show as a
		// divider line.
		if (!items.isEmpty()) {
			params.topMargin = 1;
		}
		// Items go above the cancel button.
		content.addView(item, items.size(), params);
		items.add(item);
		return this;
	}

	public void show() {
		dialog.show();
	}

	private TextView newItem(String text, String color) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(18);
		item.setTextColor(Color.parseColor(color));
		item.setGravity(Gravity.CENTER);
		item.setBackgroundColor(Color.WHITE);
		return item;
	}

	private int dp(int dp) {
		// Rounds to the nearest pixel: 8 dp at density 1.33 is 10.64, plus 0.5 gives 11.14, and
		// the cast makes it 11.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
