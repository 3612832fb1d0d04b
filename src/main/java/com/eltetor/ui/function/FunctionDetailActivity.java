/*
 * Shows one event and lets the user apply, collect, comment, share and browse its applicants and
 * shows. onCreate reads eid and calls getDetail. mHandler's message 0 stores functionitem, fills
 * the views, and only then requests applicants (what 1), event shows (what 2) and comments (what
 * 4), because setShows and the taps read functionitem. The comment and collect posts come back as
 * WHAT_COMMENT_ADD and WHAT_COLLECT and are settled in onPostResult. login_uid is captured in
 * getDetail; checkLogin gates member-only actions, and login or apply results re-run getDetail so
 * the uid and the flags refresh.
 */
package com.eltetor.ui.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltetor.R;
import com.eltetor.adapter.ApplyEventShowAdapter;
import com.eltetor.adapter.CommentAdapter;
import com.eltetor.adapter.GuidePageAdapter;
import com.eltetor.adapter.LoginApplyPeopleAdapter;
import com.eltetor.adapter.LoginEventShowAdapter;
import com.eltetor.app.AppApplication;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.CommentForEid;
import com.eltetor.bean.EventShowItem;
import com.eltetor.bean.EventadduserItem;
import com.eltetor.bean.FunctionItem;
import com.eltetor.http.HttpGetComment;
import com.eltetor.http.HttpGetEventShow;
import com.eltetor.http.HttpGetEventaddUserList;
import com.eltetor.http.HttpGetFunctionDetail;
import com.eltetor.http.PostHttpUtil;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.ui.place.MapActivity;
import com.eltetor.view.HorizontalListView;
import com.eltetor.view.ListViewForScrollView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情. Reads the extra eid; the creator comes from the detail reply, so the create_uid and from
 * extras some callers add are not needed.
 */
public class FunctionDetailActivity extends BaseActivity {
	/**
	 * Request codes for startActivityForResult; onActivityResult uses them to decide what to
	 * reload.
	 */
	private static final int LOGIN = 1000;
	private static final int APPLY = 1001;
	private static final int SHOW = 1002;
	/**
	 * Message codes handed to PostHttpUtil and seen again as msg.what; they differ from 0, 1, 2
	 * and 4, which the fetch replies use.
	 */
	private static final int WHAT_COMMENT_ADD = 5;
	private static final int WHAT_COLLECT = 6;

	TextView functiondetailApplybt;
	ImageView functiondeatilBack;
	ImageView share;
	RelativeLayout titleLayout;
	TextView functionTitle;
	ViewPager viewpager;
	LinearLayout viewGroup;
	RelativeLayout imgLayoutBg;
	TextView functionDetailTitle;
	TextView functiondetailIntroduction;
	ImageView functiondeatilClock;
	TextView functiondeatilTime;
	ImageView functiondeatilAdressImg;
	TextView functiondeatilAdress;
	ImageView functiondetailEarnImg;
	TextView functiondeatilEarn;
	ImageView funtiondetailHead;
	TextView functiondetailReleasename;
	TextView functinStatus;
	ImageView functionCollect;
	HorizontalListView functiondectionApplyPeople;
	TextView allApplyPeople;
	TextView functiondectionCallNum;
	TextView callNumText;
	TextView applyText;
	TextView applyOmission;
	ImageView functiondectionEvenshowIco;
	ImageView noshowImagebt;
	LinearLayout noshwoLayout;
	ListViewForScrollView logineventshowList;
	ImageView functiondetailCommentIco;
	ImageView nocommentImagebt;
	LinearLayout nocommentshowLayout;
	ScrollView functiondetailScroll;
	View lodingBg;
	TextView myCommentText;
	ListViewForScrollView commentList;
	ImageView cameraBt;
	TextView tvSend;
	EditText mEtMessage;
	GridView cameraList;
	LinearLayout camearLayout;
	LinearLayout functionLayout;
	LinearLayout functionClock;
	LinearLayout functionAddressLayout;
	RelativeLayout rl_apply_people;
	LinearLayout ll_event_show;

	/**
	 * Its visibility is the state of the comment panel: visible while typing. onBackPressed checks
	 * it to close the panel before leaving.
	 */
	private View commentInput;
	private String eid;
	/**
	 * An empty string means nobody is logged in; checkLogin and the organiser checks compare
	 * against it.
	 */
	private String login_uid = "";
	/**
	 * "" for a new comment, otherwise the id of the comment being answered; it is sent as
	 * comment_id.
	 */
	private String replyId = "";
	private FunctionItem functionitem;
	/**
	 * Both lists start empty rather than null because they are put into the applicants screen's
	 * extras even before their replies arrive.
	 */
	private ArrayList<EventadduserItem> eventadduseritems = new ArrayList<EventadduserItem>();
	private ArrayList<CommentForEid> comments = new ArrayList<CommentForEid>();
	private LoginApplyPeopleAdapter applyAdapter;

	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				functionitem = (FunctionItem) msg.getData().getSerializable("funtion");
				setData();
				// The follow-up requests are sent only after setData, so functionitem is already
				// set when their replies reach setShows or the taps.
				new HttpGetEventaddUserList(FunctionDetailActivity.this, mHandler, eid).getEventadduserlist("0", 1);
				new HttpGetEventShow(FunctionDetailActivity.this, mHandler, eid).getEventShow();
				getComment();
				break;
			case 1:
				eventadduseritems = (ArrayList<EventadduserItem>) msg.getData().getSerializable("apply");
				// The adapter made once in onCreate is refilled here, together with eid.
				applyAdapter.setData(eventadduseritems, eid);
				break;
			case 2:
				setShows((ArrayList<EventShowItem>) msg.getData().getSerializable("eventshow"));
				break;
			case 4:
				comments = (ArrayList<CommentForEid>) msg.getData().getSerializable("comment");
				// An empty comment list shows the no-comment placeholder instead.
				nocommentshowLayout.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
				commentList.setAdapter(new CommentAdapter(FunctionDetailActivity.this, comments));
				break;
			case WHAT_COMMENT_ADD:
			case WHAT_COLLECT:
				// Both post replies share one parser, which uses msg.what to tell them apart.
				onPostResult(msg.what, msg.getData().getString("result"));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function_detail);
		ButterKnife.bind(this);
		commentInput = findViewById(R.id.ll_comment_input);
		// Every request on this screen is keyed by this eid.
		eid = getIntent().getStringExtra("eid");
		applyAdapter = new LoginApplyPeopleAdapter(this);
		functiondectionApplyPeople.setAdapter(applyAdapter);
		getDetail();
	}

	private void getDetail() {
		// A null Constants.userinfo means logged out, which yields "". Re-reading it on each call
		// lets a fresh login take effect after the LOGIN result.
		login_uid = Constants.userinfo != null ? Constants.userinfo.getUid() : "";
		new HttpGetFunctionDetail(this, mHandler, login_uid, eid).getDetail();
	}

	public void getComment() {
		new HttpGetComment(this, mHandler, eid, 1).getComment();
	}

	private void setData() {
		lodingBg.setVisibility(View.GONE);
		functionDetailTitle.setText(functionitem.getTitle());
		functiondetailIntroduction.setText(functionitem.getContent());
		// The times are shown joined as "start~end".
		functiondeatilTime.setText(functionitem.getStart_time() + "~" + functionitem.getEnd_time());
		functiondeatilAdress.setText(functionitem.getAddress());
		functiondeatilEarn.setText(functionitem.getMoney());
		AppApplication.getApp().display(functionitem.getCreate_user_face(), funtiondetailHead, R.drawable.loading);
		functiondetailReleasename.setText(functionitem.getCreate_user_name());
		String status = functionitem.getEvent_status();
		// "0" shows 即将开始 and "1" shows 进行中; any other value shows 已结束.
		functinStatus.setText(status.equals("0") ? "即将开始" : status.equals("1") ? "进行中" : "已结束");
		// is_collect "0" means not collected; any other value shows the pressed icon.
		functionCollect.setImageResource(functionitem.getIs_collect().equals("0") ? R.drawable.collect_normal
				: R.drawable.collect_press);
		applyText.setText(functionitem.getApp_num());
		functiondectionCallNum.setText("限" + functionitem.getCall_num() + "人");
		// is_add "1" means the user has already applied.
		functiondetailApplybt.setText(functionitem.getIs_add().equals("1") ? "已报名" : "我要报名");

		// Final because each page's listener captures it and passes the whole list to the image
		// pager.
		final ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < functionitem.getImage_list().size(); i++) {
			urls.add(functionitem.getImage_list().get(i).getImage_original());
		}
		// With no gallery images, the cover image is used, so the pager always has at least one
		// page.
		if (urls.size() == 0) {
			urls.add(functionitem.getImage());
		}
		ArrayList<View> pages = new ArrayList<View>();
		for (int i = 0; i < urls.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			AppApplication.getApp().display(urls.get(i), iv, R.drawable.loading);
			// Each page keeps its own copy of i, so tapping the third page opens the pager at
			// index 2.
			final int index = i;
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(FunctionDetailActivity.this, ImagePagerActivity.class);
					intent.putExtra("image_urls", urls);
					intent.putExtra("image_index", index);
					startActivity(intent);
				}
			});
			pages.add(iv);
		}
		viewpager.setAdapter(new GuidePageAdapter(this, pages));
	}

	private void setShows(ArrayList<EventShowItem> shows) {
		// The placeholder and the list are toggled oppositely on the same empty test.
		noshwoLayout.setVisibility(shows.size() == 0 ? View.VISIBLE : View.GONE);
		logineventshowList.setVisibility(shows.size() == 0 ? View.GONE : View.VISIBLE);
		// The organiser reviews the shows; everyone else only sees and likes them.
		if (login_uid.equals(functionitem.getCreate_uid())) {
			logineventshowList.setAdapter(new LoginEventShowAdapter(this, shows));
		} else {
			logineventshowList.setAdapter(new ApplyEventShowAdapter(this, shows));
		}
	}

	/** Opens login (request LOGIN) and returns false when nobody is logged in. */
	private boolean checkLogin() {
		// The login screen is opened for result LOGIN; a RESULT_OK there reloads the detail.
		if (login_uid.equals("")) {
			Intent intent = new Intent(this, LoginActicity.class);
			intent.putExtra("from", "function");
			startActivityForResult(intent, LOGIN);
			return false;
		}
		return true;
	}

	public void onClick(View v) {
		// Back is handled before the null check, so it still works while the detail is loading.
		if (v.getId() == R.id.functiondeatil_back) {
			finish();
			return;
		}
		// All other taps read functionitem, so they are ignored until the detail reply has
		// arrived.
		if (functionitem == null) {
			return;
		}
		Intent intent;
		switch (v.getId()) {
		case R.id.share:
			showShare();
			break;
		case R.id.functiondetail_applybt:
			if (!checkLogin()) {
				break;
			}
			// An applicant who has already applied gets a dialog instead of the apply screen.
			if (functionitem.getIs_add().equals("1")) {
				DialogHelper.showMyDialog(this, "您已报名该活动");
				break;
			}
			intent = new Intent(this, ApplicantsActivity.class);
			intent.putExtra("title", functionitem.getTitle());
			intent.putExtra("time", functionitem.getStart_time() + "~" + functionitem.getEnd_time());
			intent.putExtra("price", functionitem.getMoney());
			intent.putExtra("type", functionitem.getPay_money_type());
			intent.putExtra("eid", eid);
			intent.putExtra("money", functionitem.getMoney());
			// A RESULT_OK from APPLY reloads the detail, so is_add and the button label update.
			startActivityForResult(intent, APPLY);
			break;
		case R.id.funtiondetail_head:
			intent = new Intent(this, DarenaDetailedActivity.class);
			intent.putExtra("face", functionitem.getCreate_user_face());
			intent.putExtra("uid", functionitem.getCreate_uid());
			startActivity(intent);
			break;
		case R.id.all_apply_people:
		case R.id.rl_apply_people:
			// The organiser gets the screen where applicants are agreed or refused.
			intent = new Intent(this, login_uid.equals(functionitem.getCreate_uid())
					? ApplyPeopleActivity1.class : ApplyPeopleActivity.class);
			// The organiser check above uses the same login_uid that is sent on as an extra here.
			intent.putExtra("eventadduseritems", eventadduseritems);
			intent.putExtra("comments", comments);
			intent.putExtra("eid", eid);
			intent.putExtra("login_uid", login_uid);
			intent.putExtra("create_uid", functionitem.getCreate_uid());
			startActivity(intent);
			break;
		case R.id.my_comment_text:
			// Passing true clears replyId, so the text is sent as a new comment.
			openSoftPanel(true, "");
			break;
		case R.id.camera_bt:
			if (checkLogin()) {
				intent = new Intent(this, MyShowActivity.class);
				intent.putExtra("eid", eid);
				// The SHOW result reloads the shows whatever the result code is.
				startActivityForResult(intent, SHOW);
			}
			break;
		case R.id.tv_send:
			sendComment();
			break;
		case R.id.function_clock:
			startActivity(new Intent(this, CalendarActivity.class));
			break;
		case R.id.function_address_layout:
			startActivity(new Intent(this, MapActivity.class));
			break;
		}
	}

	/** 收藏 / 取消收藏 */
	public void onClick() {
		// Toggles the collection: type is "add" when is_collect is "0" and "cancle" otherwise. The
		// local flag flips only when the reply reaches onPostResult.
		if (functionitem == null || !checkLogin()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("mod", "topic");
		params.put("code", "eventcollection");
		params.put("eid", eid);
		params.put("type", functionitem.getIs_collect().equals("0") ? "add" : "cancle");
		new PostHttpUtil(this, mHandler).postHttp(params, WHAT_COLLECT);
	}

	/** Shows the comment box: a new comment when isComment, else a reply to commentId. */
	public void openSoftPanel(boolean isComment, String commentId) {
		if (!checkLogin()) {
			return;
		}
		// A reply keeps commentId until the next call to openSoftPanel; a new comment resets it.
		replyId = isComment ? "" : commentId;
		mEtMessage.setHint(isComment ? "说点什么吧" : "回复评论");
		// The bottom bar is hidden while the input shows; closeSoftPanel restores it.
		functionLayout.setVisibility(View.GONE);
		commentInput.setVisibility(View.VISIBLE);
		mEtMessage.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEtMessage, 0);
	}

	private void closeSoftPanel() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(mEtMessage.getWindowToken(), 0);
		commentInput.setVisibility(View.GONE);
		functionLayout.setVisibility(View.VISIBLE);
	}

	private void sendComment() {
		String content = mEtMessage.getText().toString().trim();
		// After trimming, empty text only shows a dialog, and no request is sent.
		if (content.equals("")) {
			DialogHelper.showMyDialog(this, "评论内容不能为空");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("mod", "event");
		params.put("code", "add_comment");
		params.put("eid", eid);
		params.put("content", content);
		params.put("comment_id", replyId);
		new PostHttpUtil(this, mHandler).postHttp(params, WHAT_COMMENT_ADD);
	}

	private void onPostResult(int what, String result) {
		try {
			JSONObject json = new JSONObject(result);
			// Any ret other than "0" shows the server's msg and changes no state.
			if (!json.getString("ret").equals("0")) {
				DialogHelper.showMyDialog(this, json.getString("msg"));
			} else if (what == WHAT_COMMENT_ADD) {
				// On success the text is cleared, the panel is closed and the comment list is
				// fetched again from the server.
				mEtMessage.setText("");
				closeSoftPanel();
				getComment();
			} else {
				// add is taken from the value before the flip: "0" becomes "1", and a stored count
				// of "5" becomes "6"; cancelling turns "5" into "4".
				boolean add = functionitem.getIs_collect().equals("0");
				functionitem.setIs_collect(add ? "1" : "0");
				functionCollect.setImageResource(add ? R.drawable.collect_press : R.drawable.collect_normal);
				int count = Integer.parseInt(Constants.userinfo.getCollect_event_count());
				Constants.userinfo.setCollect_event_count("" + (add ? count + 1 : count - 1));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showShare() {
		final SharePopupWindow popup = new SharePopupWindow(this, null);
		// These are parallel arrays: the button ids[i] shares to the platform names[i], so both
		// must keep the same order.
		int[] ids = { R.id.share_weixin, R.id.share_pyquan, R.id.share_qq, R.id.share_qqzone, R.id.share_weibo };
		String[] names = { Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME };
		for (int i = 0; i < ids.length; i++) {
			// Each listener captures its own platform name.
			final String name = names[i];
			popup.getContentView().findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
					share(name);
				}
			});
		}
		popup.getContentView().findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		popup.showAtLocation(functiondetailScroll, Gravity.BOTTOM, 0, 0);
	}

	private void share(String name) {
		// The event is shared as a web page whose title link, page link and site link are all
		// event_share_url.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(functionitem.getTitle());
		sp.setTitleUrl(functionitem.getEvent_share_url());
		sp.setText(functionitem.getContent());
		sp.setUrl(functionitem.getEvent_share_url());
		sp.setImageUrl(functionitem.getImage());
		sp.setSite("玩得赚");
		sp.setSiteUrl(functionitem.getEvent_share_url());
		sp.setShareType(Platform.SHARE_WEBPAGE);
		Platform plat = ShareSDK.getPlatform(name);
		plat.setPlatformActionListener(new PlatformActionListener() {
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				ToastUtil.show(FunctionDetailActivity.this, "分享失败");
			}

			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				ToastUtil.show(FunctionDetailActivity.this, "分享成功");
			}

			// A cancelled share shows no message.
			public void onCancel(Platform arg0, int arg1) {
			}
		});
		plat.share(sp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SHOW is checked first and ignores the result code; LOGIN and APPLY reload only on
		// RESULT_OK.
		if (requestCode == SHOW) {
			new HttpGetEventShow(this, mHandler, eid).getEventShow();
		} else if (resultCode == RESULT_OK && (requestCode == LOGIN || requestCode == APPLY)) {
			getDetail();
		}
	}

	@Override
	public void onBackPressed() {
		// While the comment panel is open, back closes it instead of leaving the screen.
		if (commentInput.getVisibility() == View.VISIBLE) {
			closeSoftPanel();
		} else {
			super.onBackPressed();
		}
	}
}
