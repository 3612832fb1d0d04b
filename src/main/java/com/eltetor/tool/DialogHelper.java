/*
 * Builds the app's standard dialogs: a progress dialog returned unshown, a one-button message, and
 * confirm or notice dialogs with an optional title that run a caller's click listener. The
 * two-button and one-button variants share builder(), which leaves out the title when it is null
 * or empty.
 */
package com.eltetor.tool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogHelper {

	/** 加载框，由调用者show()/cancel() */
	public static Dialog showProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		// Touches outside do not close it, so the caller must cancel it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/** 提示框，只有“确定” */
	public static void showMyDialog(Context context, String msg) {
		new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton("确定", null)
				.show();
	}

	/** 确认框：按钮执行回调，另有“取消” */
	public static void showMyDialog2(Context context, String title, String msg,
			String btnText, DialogInterface.OnClickListener listener) {
		// Delegates unchanged to showTipsWithOnClickCallBack.
		showTipsWithOnClickCallBack(context, title, msg, btnText, listener);
	}

	/** 确认框：按钮执行回调，另有“取消” */
	public static void showTipsWithOnClickCallBack(Context context, String title, String msg,
			String btnText, DialogInterface.OnClickListener listener) {
		// The null negative listener means the cancel button only dismisses the dialog.
		builder(context, title, msg)
				.setPositiveButton(btnText, listener)
				.setNegativeButton("取消", null)
				.show();
	}

	/** 提示框：只有一个按钮，点击执行回调 */
	public static void showTipsWithOnClickTrueCallBack(Context context, String title, String msg,
			String btnText, DialogInterface.OnClickListener listener) {
		// setCancelable(false) blocks the back key, so the single button with its listener is the
		// only way out.
		builder(context, title, msg)
				.setPositiveButton(btnText, listener)
				.setCancelable(false)
				.show();
	}

	private static AlertDialog.Builder builder(Context context, String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		return builder;
	}
}
