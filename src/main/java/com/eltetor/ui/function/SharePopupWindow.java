/*
 * A full-width popup, as tall as its content, that shows the inflated share board layout. It is
 * focusable, so it receives touch and key input while open.
 */
package com.eltetor.ui.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.eltetor.R;

public class SharePopupWindow extends PopupWindow {

	private View mMenuView;
	private ImageView weincle;
	private ImageView weixin;
	private ImageView qq;
	private ImageView sina;

	@SuppressWarnings("deprecation")
	public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.select_shareborad, null);
		setContentView(mMenuView);
		// FILL_PARENT is the deprecated name for MATCH_PARENT, which is why the deprecation
		// warning is suppressed.
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// 透明背景
		ColorDrawable dw = new ColorDrawable(0x0);
		// A background drawable, here fully transparent, lets the popup handle outside touches and
		// the back key on older platform versions.
		setBackgroundDrawable(dw);
	}

}
