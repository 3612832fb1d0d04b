/*
 * Shows a dialog for choosing an item to send to user to, loads the item list and diamond balance
 * into it, and sends the chosen item. The items list is both the adapter's data and the source the
 * send button reads from, so the fetch fills it and the click reads it. Both MyHttpApi listeners
 * are set before the fetch starts. Every send result closes the dialog before it reaches the
 * caller's listener. showSuccess separately pops a short message over a view.
 */
package com.eltetor.tool;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.BuyItemGridViewAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.bean.PropBean;
import com.eltetor.bean.PropItem;
import com.eltetor.bean.ReceiveItemRanklist;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏：选择道具后向用户to赠送一个，结果交给调用者的listener
 */
public class BuyItemUtil {

	public static void buyItem(View parent, final Context context,
			final OnDataListener<ReceiveItemRanklist> listener, final String to) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_buy_item);
		GridView gridView = (GridView) dialog.findViewById(R.id.gv_buy_item);
		final TextView tv_diamond = (TextView) dialog.findViewById(R.id.tv_diamond_buy_item);

		// This is the same list object the adapter shows, and the prop-list reply fills it in
		// place.
		final List<PropItem> items = new ArrayList<PropItem>();
		final BuyItemGridViewAdapter adapter = new BuyItemGridViewAdapter(context, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p, View view, int position, long id) {
				// Only records the selection in the adapter; nothing is sent until the confirm
				// button is pressed.
				adapter.setSelectPosition(position);
			}
		});

		final MyHttpApi api = new MyHttpApi(context);
		api.setmOnGetPropListListener(new OnDataListener<PropBean>() {
			@Override
			public void onData(String status, PropBean data, String errorno, String message) {
				// Status "0" with a body counts as success; any other reply shows the server
				// message and leaves the grid empty.
				if (status.equals("0") && data != null) {
					tv_diamond.setText(context.getString(R.string.buy_item_diamond, data.getDiamond()));
					if (data.getList() != null) {
						items.addAll(data.getList());
					}
					// Needed because items was changed behind the adapter's back.
					adapter.notifyDataSetChanged();
				} else {
					ToastUtil.show(context, message);
				}
			}

			@Override
			public void onError(ErrorCode code) {
				ToastUtil.show(context, R.string.network_error);
			}
		});
		api.setmOnDaShangLinster(new OnDataListener<ReceiveItemRanklist>() {
			@Override
			public void onData(String status, ReceiveItemRanklist data, String errorno, String message) {
				// The dialog closes on every reply, success or not, and the caller still receives
				// the reply with its status unchanged.
				dialog.dismiss();
				if (!status.equals("0")) {
					// 钻石不足等，显示服务器的提示
					ToastUtil.show(context, message);
				}
				listener.onData(status, data, errorno, message);
			}

			@Override
			public void onError(ErrorCode code) {
				dialog.dismiss();
				ToastUtil.show(context, R.string.network_error);
				listener.onError(code);
			}
		});

		dialog.findViewById(R.id.bt_buy_item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = adapter.getSelectPosition();
				// Rejects a negative position (nothing selected) and any position past the list,
				// e.g. a press before the list has loaded.
				if (position < 0 || position >= items.size()) {
					ToastUtil.show(context, R.string.buy_item_choose);
					return;
				}
				// The result of this request arrives in the listener set above.
				api.getDaShang(to, items.get(position).getItem_no(), "1");
			}
		});
		dialog.findViewById(R.id.bt_cancel_buy_item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The dialog is shown first, so the list fills in a dialog that is already visible.
		dialog.show();
		api.getPropList();
	}

	/** 打赏成功的提示，显示在view上方，1.5秒后消失 */
	public static void showSuccess(Context context, View view) {
		// Without a window token the popup has no window to attach to, so a toast carries the same
		// text instead.
		if (view.getWindowToken() == null) {
			// view已不在界面上
			ToastUtil.show(context, R.string.buy_item_success);
			return;
		}
		TextView textView = new TextView(context);
		textView.setText(R.string.buy_item_success);
		textView.setTextColor(0xFFFFFFFF);
		textView.setBackgroundColor(0xCC000000);
		textView.setPadding(30, 15, 30, 15);
		final PopupWindow popupWindow = new PopupWindow(textView,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Centered in the window that holds view, with no offset.
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		// Dismissed after 1500 ms through the view's message queue.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				popupWindow.dismiss();
			}
		}, 1500);
	}
}
