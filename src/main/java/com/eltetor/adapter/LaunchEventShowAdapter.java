/*
 * Shows the submissions to one event as list rows and lets the viewer approve or reject each one.
 * getView binds an item's avatar, name, time, image grid and review state, and wires the clicks:
 * grid images open a pager, the avatar opens a profile screen, agree posts at once, and refuse
 * first asks for a reason in a bottom dialog. manageeventshow sends the decision with the
 * adapter's eid and the item's tid. On a success reply it writes the new status into the shared
 * item list and refreshes, so the next bind shows the result image instead of the buttons. The
 * Context must be an Activity, since it is cast for transitions and for the window manager.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventShowItem;
import com.eltetor.bean.Image_listItem;
import com.eltetor.tool.BaseTools;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.view.NoScrollGridView;
import com.eltetor.view.RoundImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchEventShowAdapter extends BaseAdapter {
	private ArrayList<EventShowItem> eventshowitems;
	private Context mContext;
	/**
	 * Event id sent in every manage request; fixed at construction.
	 */
	private String eid;
	/**
	 * Progress dialog created when a request starts and cancelled when its reply or failure
	 * arrives; there is one field, so a second request replaces the reference.
	 */
	private Dialog mProgressDialog;
	/**
	 * Image URL list rebuilt on every getView call, so after binding it holds the URLs of
	 * whichever row was bound last.
	 */
	private ArrayList<String> imageUrls;
	public AsyncHttpClient client = new AsyncHttpClient();

	public LaunchEventShowAdapter(Context context,
			ArrayList<EventShowItem> eventshowitems, String eid) {
		this.mContext = context;
		this.eventshowitems = eventshowitems;
		this.eid = eid;
	}

	@Override
	public int getCount() {

		return eventshowitems.size();
	}

	@Override
	public Object getItem(int position) {

		return eventshowitems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		RoundImageView event_head;
		TextView event_name;
		TextView event_time;
		NoScrollGridView event_gridview;
		ImageButton agree;
		ImageButton refuse;
		LinearLayout agree_or_refuse;
		ImageView result;
		LinearLayout refused_result_linear;
		TextView refused_result;
		TextView text_result;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		View view = convertView;
		imageUrls = new ArrayList<String>();
		// Only a fresh row is inflated and has its views looked up; a recycled row brings its
		// holder back through getTag.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.eventshowlistitem, null);
			mHolder = new ViewHolder();
			mHolder.event_head = (RoundImageView) view
					.findViewById(R.id.event_head);// 头像
			mHolder.event_name = (TextView) view.findViewById(R.id.event_name);// 名字
			mHolder.event_time = (TextView) view.findViewById(R.id.event_time);// 时间
			mHolder.event_gridview = (NoScrollGridView) view
					.findViewById(R.id.event_gridview);// 活动秀图片列表
			mHolder.agree = (ImageButton) view
					.findViewById(R.id.agree);// 同意
			mHolder.refuse = (ImageButton) view
					.findViewById(R.id.refuse);// 拒绝
			mHolder.agree_or_refuse = (LinearLayout) view
					.findViewById(R.id.agree_or_refuse);// 同意或拒绝按钮
			mHolder.result = (ImageView) view
					.findViewById(R.id.result);// 结果
			mHolder.refused_result_linear = (LinearLayout) view
					.findViewById(R.id.refused_result_linear);// 拒绝理由布局
			mHolder.refused_result = (TextView) view
					.findViewById(R.id.refused_result);// 拒绝理由
			mHolder.text_result = (TextView) view
					.findViewById(R.id.text_result);

			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}

		String face = eventshowitems.get(position).getUserface();
		AppApplication.getApp().display(face, mHolder.event_head,
				R.drawable.loading);// 头像
		mHolder.event_name.setText(eventshowitems.get(position).getNickname());// 名字
		mHolder.event_time.setText(eventshowitems.get(position).getDatetime());// 时间
		// Review status picks the row's controls: "0" shows the agree and refuse buttons, "1"
		// hides them and shows the finished image, and "2" hides them and shows the refused image.
		if (eventshowitems.get(position).getCheck_status().equals("0")) {
			mHolder.agree_or_refuse.setVisibility(View.VISIBLE);// 审核按钮
			mHolder.result.setVisibility(View.GONE);// 审核结果
			mHolder.text_result.setVisibility(View.GONE);
		} else if (eventshowitems.get(position).getCheck_status().equals("1")) {
			mHolder.agree_or_refuse.setVisibility(View.GONE);// 审核按钮
			mHolder.text_result.setVisibility(View.GONE);
			mHolder.result.setVisibility(View.VISIBLE);// 审核结果
			mHolder.result.setBackgroundResource(R.drawable.function_finish);
		} else if (eventshowitems.get(position).getCheck_status().equals("2")) {
			mHolder.agree_or_refuse.setVisibility(View.GONE);// 审核按钮
			mHolder.result.setVisibility(View.VISIBLE);// 审核结果
			mHolder.text_result.setVisibility(View.GONE);
			mHolder.result.setBackgroundResource(R.drawable.function_refused);
		}

		// A non-empty reason shows the reason row with the label text in front; an empty one hides
		// it, so a recycled row does not keep an older reason.
		if (eventshowitems.get(position).getReason().equals("")
				|| eventshowitems.get(position).equals(null)) {
			mHolder.refused_result_linear.setVisibility(View.GONE);// 拒绝理由
		} else {
			mHolder.refused_result_linear.setVisibility(View.VISIBLE);// 拒绝理由
			mHolder.refused_result.setText("原因："
					+ eventshowitems.get(position).getReason());
		}

		// Each image entry is cast to Image_listItem and only its original-size URL is kept, in
		// list order.
		for (int i = 0; i < eventshowitems.get(position).getImages().size(); i++) {
			imageUrls.add(((Image_listItem) eventshowitems.get(position).getImages().get(i))
					.getImage_original());
		}
		EventShowGridviewAdapter egwl = new EventShowGridviewAdapter(imageUrls,
				mContext);
		mHolder.event_gridview.setAdapter(egwl);
		mHolder.event_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// URLs are rebuilt from the clicked row's own item because the shared field may by
				// now hold another row's list; arg2 then picks the start image, so the third
				// thumbnail opens the pager at index 2.
				imageUrls = new ArrayList<String>();
				for (int i = 0; i < eventshowitems.get(position).getImages()
						.size(); i++) {
					imageUrls.add(((Image_listItem) eventshowitems.get(position).getImages()
							.get(i)).getImage_original());
				}
				imageBrower(arg2, imageUrls);
			}
		});

		// Agree needs no reason, so an empty string is sent.
		mHolder.agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manageeventshow(eventshowitems.get(position).getTid(), "agree",
						"", position);
			}
		});

		mHolder.refuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(eventshowitems.get(position).getTid(), position);

			}
		});

		// Opens the profile screen with the item's face URL and uid, sliding in from the right;
		// the cast needs mContext to be an Activity.
		mHolder.event_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("face", eventshowitems.get(position)
						.getUserface());
				intent.putExtra("uid", eventshowitems.get(position).getUid());
				intent.setClass(mContext, DarenaDetailedActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		return view;
	}

	/**
	 * Posts one review decision for submission tid; type is "agree" or "refuse", and position is
	 * the row whose local status is updated when the server accepts.
	 */
	private void manageeventshow(String tid, final String type,
			String reason, final int position) {
		RequestParams params = new RequestParams();
		params.put("mod", "topic");
		params.put("code", "manageeventshow");
		params.put("eid", eid);
		params.put("tid", tid);
		params.put("type", type);
		params.put("reason", reason);
		// Attaches a cookie store tied to the context so the request carries the cookies kept on
		// the device.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
		client.setCookieStore(myCookieStore);// cookie保存
		client.post("http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog = DialogHelper
								.showProgressDialog(mContext);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						// The dialog is cancelled before parsing, so it closes even when the reply
						// is not valid JSON.
						mProgressDialog.cancel();
						String result = new String(arg2);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String msg = json.getString("msg");
							// ret "0" means accepted: agree sets status "1" and anything else sets
							// "2", matching the branches in getView; any other ret shows the
							// server's msg and leaves the row unchanged.
							if (ret.equals("0")) {
								if (type.equals("agree")) {
									eventshowitems.get(position)
											.setCheck_status("1");
								} else {
									eventshowitems.get(position)
											.setCheck_status("2");
								}

								notifyDataSetChanged();
							} else {
								ToastUtil.show(mContext, msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						// A network failure leaves the item unchanged and shows a generic error.
						mProgressDialog.cancel();
						ToastUtil.show(mContext, R.string.network_error);
					}
				});

	}

	/** 图片浏览 **/
	protected void imageBrower(int position, ArrayList<String> urls2) {
		// Starts the pager with the full URL list and the index of the tapped image; the cast
		// below needs an Activity.
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Collects a refusal reason for tid in a dialog pinned to the bottom of the screen, as wide as
	 * the display and 200 dip tall through BaseTools.dip2px.
	 */
	private void showDialog(final String tid, final  int position) {
		View diaView = View.inflate(mContext, R.layout.refuse_dialog, null);
		final Dialog dialog = new Dialog(mContext, R.style.upvipdialog);
		dialog.setContentView(diaView);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = ((Activity) mContext).getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		lp.width = d.getWidth();
		lp.height = BaseTools.dip2px(mContext, 200);
		dialogWindow.setAttributes(lp);
		TextView close = (TextView) diaView.findViewById(R.id.close);
		TextView confirm = (TextView) diaView.findViewById(R.id.confirm);
		final EditText refuse_dialog_result=(EditText) diaView.findViewById(R.id.refuse_dialog_result);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty reason only raises a toast and keeps the dialog open; otherwise the
				// dialog closes before the refuse request opens its own progress dialog.
				if(refuse_dialog_result.getText().toString().equals("")||refuse_dialog_result.getText().toString().equals(null)){
					ToastUtil.show(mContext, "请输入拒绝理由");
				}else{
					dialog.dismiss();
					manageeventshow(tid, "refuse", refuse_dialog_result.getText().toString(), position);
				}

			}
		});
		dialog.show();

	}
}
