/*
 * Shows a weekly check-in screen backed by MyHttpApi. On start it registers callbacks and requests
 * the check-in list, whose per-day flags are combined with locally computed weekday labels and
 * day-of-month numbers to fill a seven-cell grid. Tapping the check-in button either prompts for
 * login when Constants.userinfo is null or sends a check-in, and a successful check-in requests
 * the list again so the grid and count refresh. The rules entry loads rule text into a full-screen
 * popup, and the share icon opens a bottom dialog that passes a webpage share to ShareSDK
 * platforms. The list callback fills the shared fields list, check_list, temp_count and
 * event_share_url, which the grid and sharing code then read.
 */
package com.eltetor.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltetor.R;
import com.eltetor.adapter.SignInGridViewAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.CheckSignIn;
import com.eltetor.bean.SignInBean;
import com.eltetor.tool.BaseTools;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.LoginActicity;
import com.eltetor.view.GifView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class SignInActivity extends Activity{
	private ImageView back,share;
	// 签到规则入口、签到完成提示
	private LinearLayout ll_infomation,ll_complete;
	// 签到按钮
	private RelativeLayout rl_button;
	// 签到文本提示
	private TextView tv_yet,tv_signIn_count;
	// 显示星期、日期
	private GridView gv_sign;
	//控制动图的类
	private GifView gif_bg;
	private SignInGridViewAdapter adapter;
	private MyHttpApi api;
	/**
	 * The seven grid beans, cleared and rebuilt by initData on every successful list response, in
	 * Monday-first order.
	 */
	private List<CheckSignIn> list;
	// 当前日在一周中的索引值
	private int temp_count = 0;
	private SignInBean signInBean;
	/**
	 * Raw per-day check-in flags from the server, read by position to match the grid cells and
	 * also scanned to count "yes" entries for the total.
	 */
	private List<String> check_list;
	// 规则弹窗依附的view
	private View parent;
	/**
	 * Share link, empty until a list response carries a message other than "ok"; until then every
	 * share is sent with an empty URL.
	 */
	private String event_share_url="";
	private String shareContent = "好吃好喝、好玩好乐尽在玩得赚~";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in_layout);
		init();
		// Listeners are registered before the first list request so that its response has a
		// handler to reach.
		initListener();
		api.getSignInList();
	}
	/**
	 * Labels for cells that are not today, indexed like temp_count, so index 6 is the Sunday cell.
	 */
	private String[] day_temp = {"一","二","三","四","五","六","日"};
	// 初始化视图
	private void init(){
		api = new MyHttpApi(this);
		check_list = new ArrayList<String>();
		list = new ArrayList<CheckSignIn>();
		back = (ImageView) findViewById(R.id.back_sign_in);
		share = (ImageView) findViewById(R.id.share_sign_in);
		tv_signIn_count = (TextView) findViewById(R.id.tv_sign_in_count);
		tv_yet = (TextView) findViewById(R.id.tv_sign_in_yet);
		rl_button = (RelativeLayout) findViewById(R.id.rl_sign_in);
		ll_complete = (LinearLayout) findViewById(R.id.ll_complete_sign_in);
		ll_infomation = (LinearLayout) findViewById(R.id.ll_sign_in_information);
		gv_sign = (GridView) findViewById(R.id.grid_sign_in);
	}
	private void initListener(){
		ll_infomation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stores the clicked entry's parent view so the rule callback, which runs later,
				// has an anchor for the popup.
				parent = (View) v.getParent();
				api.getSignInfo("checkin_rule");
			}
		});
		rl_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no logged-in user, no request is sent; the dialog's button only opens the
				// login screen.
				if (Constants.userinfo == null) {
					DialogHelper.showTipsWithOnClickCallBack(SignInActivity.this, null, "请先登陆", "确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(SignInActivity.this,LoginActicity.class));
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}
					});
				}else{
					api.getSignIn();
				}
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		// Rule text callback: status "0" with non-null data shows the returned text, any other
		// status shows a placeholder text, and a failure shows a network error text, all in the
		// popup anchored on parent.
		api.setmOnGetSignInfoListener(new OnDataListener()
        {

			@Override
			public void onData(String status, Object data, String errorno,
					String message) {
				if (status.equals("0")) {
					if (data!=null) {
						String str = (String)data;
						showInfoPopWindow(parent, str);
					}
				}else{
					String s = (String)data;
					showInfoPopWindow(parent, "暂无");
				}
			}

			@Override
			public void onError(ErrorCode code) {
				showInfoPopWindow(parent, "网络错误");
			}
        });
		api.setmSignInListener(new OnDataListener() {

			@Override
			public void onData(String status, Object data, String errorno,
					String message) {
				// A successful check-in triggers a fresh list request instead of editing the grid
				// locally, so the displayed flags always come from the server.
				if (status.equals("0")) {
					api.getSignInList();
				}else{
					DialogHelper.showMyDialog(SignInActivity.this, message);
				}
			}

			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(SignInActivity.this, "网络错误");
			}
		});
		api.setmGetSignInListListener(new OnListListener() {

			@Override
			public void onList(String status, final List data, String errorno,
					String message) {
				if (status.equals("0")) {
					if (data != null) {
						// Both lists are cleared first because initData appends to list; without
						// this a second response would grow the grid past seven cells.
						check_list.clear();
						list.clear();
						check_list.addAll(data);
						// Must run after check_list is filled, because getDays copies check_list
						// entries into the beans.
						initData();
						// A new adapter is built for each response rather than updating the old
						// one.
						adapter = new SignInGridViewAdapter(SignInActivity.this, list);
						gv_sign.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						// 今日的状态
						for (int i = 0; i < list.size(); i++) {
							// Only when today's cell is flagged "yes" is the prompt swapped for
							// the completion view. The count covers every "yes" in check_list,
							// including any entries past the seventh.
							if (list.get(i).getDay().equals("今")&&list.get(i).getIs_check().equals("yes")) {
								int j = 0;
								for (String str : check_list) {
									if (str.equals("yes")) {
										j++;
									}
								}
								tv_yet.setVisibility(View.GONE);
								ll_complete.setVisibility(View.VISIBLE);
								tv_signIn_count.setText(j+"天");
							}
						}
						// The message field is overloaded: "ok" hides the share icon, and any
						// other non-null value becomes the share URL.
						if (message!=null) {
							if (message.equals("ok")) {
								share.setVisibility(View.GONE);
							}else{
								event_share_url = message;
							}
						}
					}
				}
			}

			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(SignInActivity.this, "网络错误");
			}
		});
	}
	
	 /**
	  * Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so mWay-2 gives a Monday-first
	  * index. Sunday gives -1, which the first branch maps to index 6. For example, Wednesday
	  * gives 4-2=2, so cell 2 is labelled "今" and temp_count becomes 2.
	  */
	 private void initData(){
		Calendar c = Calendar.getInstance();
		// Weekday is computed in GMT+8 regardless of the device zone.
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int mWay = c.get(Calendar.DAY_OF_WEEK);
		for (int j = 0; j < 7; j++) {
				CheckSignIn bean = new CheckSignIn();
				if (mWay - 2 == -1 && j == 6) {
					temp_count = j;
					bean.setDay("今");
				}else if(j==mWay-2){
					temp_count = j;
					bean.setDay("今");
				}else{
					bean.setDay(day_temp[j]);
				}
				bean.setDays("");
				bean.setIs_check("");
				list.add(bean);
		}
		 getDays();
	 }

	             /**
	              * Builds eight day-of-month strings and uses the first seven. The first loop adds
	              * the temp_count days before today, oldest first. The second adds today and the
	              * following 8-temp_count-1 days. With temp_count=2, it adds now-2d and now-1d,
	              * then now+0d through now+5d.
	              */
	             public void getDays(){
	             	List<String> days = new ArrayList<String>();
	            	 for (int j =temp_count-1; j > -1; j--) {
	                      // Steps are whole 24-hour spans from the current instant; the largest
	                      // offset, 6 days in milliseconds (518,400,000), still fits in an int.
	                      Date as = new Date(new Date().getTime() - (j + 1) * 24 * 60 * 60 * 1000);
	                      SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM dd");
	                      // Formatting as "yyyy-MM dd" and taking the part after the space keeps
	                      // only the two-digit day of the month.
	                      days.add(matter1.format(as).split(" ")[1]);
	                 }
	            	 for (int j = 0; j < 8-temp_count; j++) {
	            		 Date as = new Date(new Date().getTime() + j * 24 * 60 * 60 * 1000);
	                     SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM dd");
	                     days.add(matter1.format(as).split(" ")[1]);
					}
	            	 // Requires check_list to hold at least seven values, one per cell in grid
	            	 // order; fewer would make get(i) throw.
	            	 for (int i = 0; i < 7; i++) {
	            		 list.get(i).setDays(days.get(i));
	            		 list.get(i).setIs_check(check_list.get(i));
					}
	            }
	 /*
	  * 显示签到说明的popwindow
	  */
	 @SuppressLint("ClickableViewAccessibility")
	private void showInfoPopWindow(View parent,String msg){
			// Inflates the rule layout, puts msg in its text view, and shows it centred over
			// parent; the cancel icon dismisses it only if it is still showing.
			View view = View.inflate(this, R.layout.layout_sign_in_info, null);
			ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_info_cancel);
			TextView tv_info = (TextView) view.findViewById(R.id.tv_sign_info);
			tv_info.setText(msg);
			// Both -1 sizes make the popup fill the window, and the true argument makes it
			// focusable.
			final PopupWindow pop = new PopupWindow(view, -1, -1, true);
			pop.setTouchable(true);
			iv_cancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (pop.isShowing()) {
						pop.dismiss();
					}
				}
			});
			// Returning false lets every touch continue to the popup's own views.
			pop.setTouchInterceptor(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			pop.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bandoutming_bg));
			pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	 /*
	  * 分享
	  */
	 private void showDialog() {
			// Builds a bottom-anchored dialog as wide as the default display and 250 passed
			// through BaseTools.dip2px tall. It wires five share icons: WeChat, Moments and Weibo
			// go through showShare, while QQ and QZone use their own builders, which set a title
			// URL. Sharing does not close the dialog; only the dismiss button does.
			final View diaView = View.inflate(SignInActivity.this,
					R.layout.select_shareborad, null);
			final Dialog dialog = new android.app.Dialog(SignInActivity.this,
					R.style.upvipdialog);
			dialog.setContentView(diaView);
			Window dialogWindow = dialog.getWindow();
			android.view.WindowManager.LayoutParams lp = dialogWindow
					.getAttributes();
			dialogWindow.setGravity(Gravity.BOTTOM);
			
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay();
			lp.width = d.getWidth();

			lp.height = BaseTools.dip2px(SignInActivity.this, 250);

			dialogWindow.setAttributes(lp);
			ImageView share_weixin = (ImageView) diaView
					.findViewById(R.id.share_weixin);

			ImageView share_pyquan = (ImageView) dialog
					.findViewById(R.id.share_pyquan);

			ImageView share_qq = (ImageView) dialog.findViewById(R.id.share_qq);

			ImageView share_qqzone = (ImageView) dialog
					.findViewById(R.id.share_qqzone);

			ImageView share_weibo = (ImageView) dialog
					.findViewById(R.id.share_weibo);
			Button dialog_dismiss = (Button) dialog.findViewById(R.id.dialog_dismiss);
			dialog_dismiss.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			share_weixin.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showShare(Wechat.NAME);
				}
			});

			share_pyquan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showShare(WechatMoments.NAME);
				}
			});

			share_qq.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					shareQQ();
				}
			});
			share_qqzone.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					shareQZone();
				}
			});

			share_weibo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showShare(SinaWeibo.NAME);
				}
			});
			dialog.show();
		}
		/**
		 * Sends a webpage-type share to the named platform with the fixed title, shareContent and
		 * event_share_url as both link and site URL. Failures show a toast, and completion and
		 * cancel do nothing.
		 */
		private void showShare(String platform) {
			Platform plat = ShareSDK.getPlatform(platform);
			Platform.ShareParams share = new Platform.ShareParams();
			share.setTitle("玩得赚");
			share.setText(shareContent);
			share.setUrl(event_share_url);
			// The image is read from icon_1.png in the app's files directory; nothing in this
			// class writes that file.
			share.setImagePath(getFilesDir().getAbsolutePath() + "/icon_1.png");
			share.setSite("玩得赚");
			share.setSiteUrl(event_share_url);
			share.setShareType(Platform.SHARE_WEBPAGE);

			plat.share(share);
			plat.setPlatformActionListener(new PlatformActionListener() {
				// 回调信息，可以在这里获取详细的分享列表信息
				@Override
				public void onError(Platform platform, int action,
						Throwable throwable) {
					ToastUtil.show(SignInActivity.this, "分享失败");

				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> data) {
				}

				@Override
				public void onCancel(Platform platform, int action) {
				}
			});
		}
		/**
		 * Same content as showShare, but the link goes in TitleUrl and no share type is set. Only
		 * errors produce feedback.
		 */
		private void shareQQ() {
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle("玩得赚");
			sp.setTitleUrl(event_share_url);
			sp.setText(shareContent);
			sp.setImagePath(getFilesDir().getAbsolutePath() + "/icon_1.png");
			sp.setSite("玩得赚");
			sp.setSiteUrl(event_share_url);

			Platform qzone = ShareSDK.getPlatform(QQ.NAME);
			qzone.setPlatformActionListener(new PlatformActionListener() {
				// 回调信息，可以在这里获取详细的分享列表信息
				@Override
				public void onError(Platform platform, int action,
						Throwable throwable) {
					ToastUtil.show(SignInActivity.this, "分享失败");

				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> data) {

				}

				@Override
				public void onCancel(Platform platform, int action) {

				}
			});
			qzone.share(sp);
		}

		/**
		 * Identical to shareQQ except that the QZone platform is looked up.
		 */
		private void shareQZone() {
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle("玩得赚");
			sp.setTitleUrl(event_share_url);
			sp.setText(shareContent);
			sp.setImagePath(getFilesDir().getAbsolutePath() + "/icon_1.png");
			sp.setSite("玩得赚");
			sp.setSiteUrl(event_share_url);

			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(new PlatformActionListener() {
				// 回调信息，可以在这里获取详细的分享列表信息
				@Override
				public void onError(Platform platform, int action,
						Throwable throwable) {
					ToastUtil.show(SignInActivity.this, "分享失败");

				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> data) {

				}

				@Override
				public void onCancel(Platform platform, int action) {

				}
			});
			qzone.share(sp);
		}	
}
