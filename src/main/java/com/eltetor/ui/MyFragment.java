/*
 * Builds the user's profile screen inside a support Fragment. It binds the layout's views in
 * onActivityCreated, fills them from the shared Constants.userinfo record through a Handler, and
 * opens a different Activity for each tappable view. onResume asks GetUserInfoHttp for fresh user
 * data and posts message 0, which runs initDta and then getLargBg. A radio group switches between
 * the profile list and a gallery tab, and choosing the gallery sends two requests through the
 * shared AsyncHttpClient: one for the photo list and one for the event show list. Adding a photo
 * chains startActivityForResult calls (album or camera, then ClipImageActivity for cropping), and
 * onActivityResult uploads the cropped file and reloads the photo list.
 */
package com.eltetor.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.DarenFunctionShowAdapter;
import com.eltetor.adapter.MyFuncticnShowAdapter;
import com.eltetor.adapter.MyShowGridAdapter;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.Image_listItem;
import com.eltetor.bean.PersonalShow;
import com.eltetor.bean.UsereEventShowItem;
import com.eltetor.config.Url;
import com.eltetor.http.GetUserInfoHttp;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.FastBlur;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.darena.ApplicationDarenaActivity;
import com.eltetor.ui.function.CalendarActivity;
import com.eltetor.ui.function.EventShowActivity;
import com.eltetor.ui.main.SignInActivity;
import com.eltetor.ui.my.AgencyApprovaActivity;
import com.eltetor.ui.my.AuthenticationActivity;
import com.eltetor.ui.my.BalanceWithdrawlsActivity;
import com.eltetor.ui.my.CollectActivity;
import com.eltetor.ui.my.MyAttentionActivity;
import com.eltetor.ui.my.MyJoinActivity;
import com.eltetor.ui.my.MyPersonalShowActivity;
import com.eltetor.ui.my.PersonalInformationActivity1;
import com.eltetor.ui.my.RechargeActivity;
import com.eltetor.ui.my.ReleaseActivityForMy;
import com.eltetor.ui.my.UpgradeVIPActivity;
import com.eltetor.ui.my.WithdrawActivity;
import com.eltetor.ui.nearby.NearByActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.ui.set.SetActivity;
import com.eltetor.view.CircleImageView;
import com.eltetor.view.GifView;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.NoScrollGridView;
import com.eltetor.view.shear.ClipImageActivity;
import com.eltetor.widget.ActionSheetDialog;
import com.eltetor.widget.ActionSheetDialog.OnSheetItemClickListener;
import com.eltetor.widget.ActionSheetDialog.SheetItemColor;
import com.eltetor.widget.LoadMoreListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "SdCardPath", "InlinedApi" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MyFragment extends Fragment implements OnClickListener {

	private LinearLayout myhead_fragment;
	private ListViewForScrollView myfunctionshow_list;
	private LinearLayout myfuntionshow_linear;
	private ImageButton my_set;
	private LinearLayout list_identity, list_attention, list_collect,
			list_institution, list_nearby, list_rili, list_account, list_join,
			list_release;
	private TextView tfollow_count, tcollect_event_count, tjoin_event_count,
			tpost_event_count;
	private TextView my_name, my_province, my_city, my_area,
			my_gender, mvalidate_idcard, mvalidate_organization;
	private CircleImageView myhead;
	// One client serves every request in this fragment. A timeout set by upImage or
	// getUsereventshow stays on it for later calls, including getPersonalShow, which sets none of
	// its own.
	AsyncHttpClient client = new AsyncHttpClient();
	private TextView show_count;
	// Filled by initDta from Constants.userinfo; the photo and event show requests send it as
	// their uid parameter.
	private String uid;
	/* 用户头像 */
	private String userface, vip_lv;
	// Shared by upImage and getPersonalShow. Each request's onStart replaces it with a new dialog,
	// and the matching onSuccess or onFailure cancels whichever dialog the field holds at that
	// moment.
	private Dialog mProgressDialog;
	// Written by Task's background download of userface.
	private Bitmap bitmap;
	// Original image URLs of the photos, in the same order as personalshows. getPersonalShow
	// replaces the list before each request, and a grid tap hands it to the image pager.
	public static ArrayList<String> imageUrls;
	// Delete-mode flag for the photo grid; each long press flips it and pushes the new value to
	// the grid adapter.
	public static boolean isShowDelete = false;
	// 内存卡文件夹名称
	public static final String IMAGE_PATH = "City";// 文件加路径
	private TextView tuser_money, iv_vip_lv;
	private RelativeLayout mvip_grade_name, personal_show;
	private LinearLayout ll_tixian;
	private String validate_idcard, vip_grade_name, vip_grade;
	public File UPFILENAME;
	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory();
	// Resolves to the City folder on external storage, and FILE_PIC_SCREENSHOT to
	// City/images/screenshots below it; the album and camera routes both create that folder before
	// use.
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
			"images/screenshots");
	private NoScrollGridView my_personalshow_gridview;
	// Folder used only by saveMyBitmap for the JPEG files it writes.
	private String imagepath = "/sdcard/img_interim/";
	private String TAG = "MyFragment";
	// 上传相关变量
	private final int START_ALBUM_REQUESTCODE = 1;
	// Request codes for startActivityForResult. onActivityResult tells the album, camera, crop and
	// preview flows apart by these distinct values 1 to 4.
	private final int CAMERA_WITH_DATA = 2;
	private final int CROP_RESULT_CODE = 3;
	private final int PREVIEW = 4;// 预览。

	// Name of the pending camera photo. It is set just before the camera opens and read back in
	// onActivityResult to rebuild the same path; being static, it outlives a new instance of this
	// fragment in the same process.
	private static String localTempImageFileName = "";
	private MyShowGridAdapter myshowgridadapter;
	private ImageView my_add_phote;
	private TextView tv_head_lv;
	// Photo array from the last successful getPersonalShow response.
	private JSONArray data = new JSONArray();
	MyFuncticnShowAdapter myfunctionshowadapter = null;
	LoadMoreListView loadMoreListView = null;
	private ImageView my_head_bg;
	private TextView my_head_blur;
	private ImageView my_garen_img;
	private TextView tv_vip_name;
	private ImageView for_daren;
	private ImageView over_diamond;
	private GifView gifView;// 动画钻石
	

	// Only inflates the layout. The views are looked up later in onActivityCreated through
	// getView().
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my, container, false);
		return view;
	}

	private ImageView my_join;
	private ImageView my_release;
	private TextView line_1, line_2, tv_tixian;
	private LinearLayout my_linear;
	private RadioGroup mRadioGroup;
	private LinearLayout gallery_linear;
	private ImageView head_large_bg;
	private RelativeLayout rl_sign;
	private String addrStr = "";
	private String cityname = "";
	// Runs after onCreateView, so getView() already returns the inflated layout for every
	// findViewById below.
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The location strings are copied from Url once, here, and later passed to NearByActivity
		// as extras.
		addrStr = Url.addrStr;
		cityname = Url.CityName;
		my_release = (ImageView) getView().findViewById(R.id.my_release);
		my_join = (ImageView) getView().findViewById(R.id.my_join);
		rl_sign = (RelativeLayout) getView().findViewById(R.id.rl_sign);
		tv_tixian = (TextView) getView().findViewById(R.id.tv_tixian_my);
		iv_vip_lv = (TextView) getView().findViewById(R.id.iv_vip_lv);
		line_1 = (TextView) getView().findViewById(R.id.tv_lines_my_1);
		line_2 = (TextView) getView().findViewById(R.id.tv_lines_my_2);
		head_large_bg = (ImageView) getView().findViewById(
				R.id.my_head_large_bg);
		mRadioGroup = (RadioGroup) getView().findViewById(R.id.my_radiogroup);
		gallery_linear = (LinearLayout) getView().findViewById(
				R.id.gallery_linear);
		my_linear = (LinearLayout) getView().findViewById(R.id.my_linear);
		my_set = (ImageButton) getView().findViewById(R.id.my_set);
		list_identity = (LinearLayout) getView().findViewById(
				R.id.list_identity);
		list_attention = (LinearLayout) getView().findViewById(
				R.id.list_attention);
		list_collect = (LinearLayout) getView()
				.findViewById(R.id.list_collect);
		list_institution = (LinearLayout) getView().findViewById(
				R.id.list_institution);
		list_nearby = (LinearLayout) getView().findViewById(R.id.list_nearby);
		list_rili = (LinearLayout) getView().findViewById(R.id.list_rili);
		gifView = (GifView) this.getView().findViewById(R.id.gif_my_head);
		// The diamond animation and its overlay are raised so they draw above their siblings.
		gifView.setMovieResource(R.raw.diamond_gif);
		gifView.bringToFront();
		over_diamond = (ImageView) this.getView().findViewById(
				R.id.over_diamond);
		over_diamond.bringToFront();
		list_account = (LinearLayout) getView()
				.findViewById(R.id.list_account);
		list_join = (LinearLayout) getView().findViewById(R.id.list_join);
		list_release = (LinearLayout) getView()
				.findViewById(R.id.list_release);
		myhead = (CircleImageView) getView().findViewById(R.id.myhead);
		mvalidate_idcard = (TextView) getView().findViewById(
				R.id.validate_idcard);
		mvip_grade_name = (RelativeLayout) getView().findViewById(
				R.id.vip_grade_name);
		tfollow_count = (TextView) getView().findViewById(R.id.follow_count);
		tcollect_event_count = (TextView) getView().findViewById(
				R.id.collect_event_count);
		tjoin_event_count = (TextView) getView().findViewById(
				R.id.join_event_count);
		tpost_event_count = (TextView) getView().findViewById(
				R.id.post_event_count);
		tv_vip_name = (TextView) getView().findViewById(R.id.tv_vip_names);
		personal_show = (RelativeLayout) getView().findViewById(
				R.id.personal_show);
		my_name = (TextView) getView().findViewById(R.id.my_name);
		my_province = (TextView) getView().findViewById(R.id.my_province);
		my_city = (TextView) getView().findViewById(R.id.my_city);
		my_area = (TextView) getView().findViewById(R.id.my_area);
		my_gender = (TextView) getView().findViewById(R.id.my_gender);
		tuser_money = (TextView) getView().findViewById(R.id.money);
		ll_tixian = (LinearLayout) getView().findViewById(R.id.ll_tixian_my);
		mvalidate_organization = (TextView) getView().findViewById(
				R.id.validate_organization);
		my_personalshow_gridview = (NoScrollGridView) getView().findViewById(
				R.id.my_personalshow_gridview);

		show_count = (TextView) getView().findViewById(
				R.id.personal_show_count_1);
		myfuntionshow_linear = (LinearLayout) getView().findViewById(
				R.id.myfuntionshow_linear);
		my_add_phote = (ImageView) getView().findViewById(R.id.my_add_phote);
		myhead_fragment = (LinearLayout) getView().findViewById(
				R.id.myhead_fragment);

		my_head_bg = (ImageView) getView().findViewById(R.id.my_head_bg);
		my_head_blur = (TextView) getView().findViewById(R.id.my_head_blur);
		my_garen_img = (ImageView) getView().findViewById(R.id.my_garen_img);
		for_daren = (ImageView) getView().findViewById(R.id.for_daren);
		for_daren.setOnClickListener(this);
		rl_sign.setOnClickListener(this);
		list_nearby.setOnClickListener(this);
		list_rili.setOnClickListener(this);
		myhead.setOnClickListener(this);
		my_add_phote.setOnClickListener(this);
		list_identity.setOnClickListener(this);
		my_set.setOnClickListener(this);
		list_attention.setOnClickListener(this);
		list_collect.setOnClickListener(this);
		mvip_grade_name.setOnClickListener(this);
		list_institution.setOnClickListener(this);
		list_account.setOnClickListener(this);
		list_join.setOnClickListener(this);
		personal_show.setOnClickListener(this);
		list_release.setOnClickListener(this);
		// The photo row starts unclickable. getPersonalShow makes it clickable once the server
		// returns at least one photo, so MyPersonalShowActivity opens only after personalshows has
		// been built.
		personal_show.setClickable(false);
		ll_tixian.setOnClickListener(this);
		tuser_money.setOnClickListener(this);
		my_release.setOnClickListener(this);
		my_join.setOnClickListener(this);
		// Sets the header background from gender as soon as the views exist, before onResume
		// refreshes the user data.
		getLargBg();
		mRadioGroup.setOnCheckedChangeListener(lister);
		// 我的功能展示
		myfunctionshow_list = (ListViewForScrollView) getView().findViewById(
				R.id.myfunction_show);
		/* 设置个人秀gridview条目的监听 */
		my_personalshow_gridview
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// position indexes both imageUrls and personalshows, which getPersonalShow
						// fills in step.
						imageBrower(position, imageUrls);

					}
				});
		// 长按个人秀图片删除按钮的点击事件
		my_personalshow_gridview
				.setOnItemLongClickListener(new OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// 点击的时候就让具展示删除按钮
						if (isShowDelete) {
							isShowDelete = false;

						} else {
							isShowDelete = true;
						}
						// myshowgridadapter is created in getPersonalShow's success path, which is
						// also the only place the grid gets items to long-press.
						myshowgridadapter.setIsShowDelete(isShowDelete);
						return true;
					}
				});

	}

	// Waits for the next pre-draw pass so that my_head_bg has been laid out and can build a
	// drawing cache. The listener removes itself so it runs only once, then blurs that cache into
	// my_head_blur.
	private void applyBlur() {
		my_head_bg.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						my_head_bg.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						my_head_bg.buildDrawingCache();

						Bitmap bmp = my_head_bg.getDrawingCache();
						blur(bmp, my_head_blur);
						return true;
					}
				});
	}

	// Draws the part of bkg that lies behind view into a bitmap one eighth of view's size, blurs
	// that small copy with radius 2, and sets it as view's background. Example: a 720 x 240 view
	// gives a 90 x 30 overlay, and the translate by left and top over 8 followed by the 1/8 scale
	// maps the view's area of bkg onto it.
	private void blur(Bitmap bkg, View view) {
		float radius = 2;
		float scaleFactor = 8;
		Bitmap overlay = Bitmap.createBitmap(
				(int) (view.getMeasuredWidth() / scaleFactor),
				(int) (view.getMeasuredHeight() / scaleFactor),
				Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		canvas.translate(-view.getLeft() / scaleFactor, -view.getTop()
				/ scaleFactor);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		// Bitmap filtering smooths the eightfold downscale.
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bkg, 0, 0, paint);

		// Blurring the small copy costs far less than blurring a full-size bitmap; the
		// BitmapDrawable is then stretched back to the view's bounds.
		overlay = FastBlur.doBlur(overlay, (int) radius, true);
		view.setBackground(new BitmapDrawable(getResources(), overlay));
		my_head_bg.setVisibility(View.VISIBLE);
	}

	/**
	 * 切换按钮监听
	 * */
	private OnCheckedChangeListener lister = new OnCheckedChangeListener() {

		// Swaps the two tab panes and their underline markers. Only the gallery branch loads data,
		// and it reloads every time that tab is checked.
		@Override
		public void onCheckedChanged(RadioGroup group, int CheckedId) {

			switch (CheckedId) {
			case R.id.radio_my:
				line_1.setVisibility(View.VISIBLE);
				line_2.setVisibility(View.INVISIBLE);

				my_linear.setVisibility(View.VISIBLE);
				gallery_linear.setVisibility(View.GONE);
				break;
			case R.id.radio_gallery:
				line_1.setVisibility(View.INVISIBLE);
				line_2.setVisibility(View.VISIBLE);

				my_linear.setVisibility(View.GONE);
				gallery_linear.setVisibility(View.VISIBLE);
				// Both requests go out together on the shared client; one fills the photo grid and
				// the other fills the event list.
				getPersonalShow();
				getUsereventshow();
				break;
			default:
				break;
			}
		}
	};

	// Runs each time the fragment returns to the foreground, so the profile is refreshed after any
	// screen opened from onClick.
	@Override
	public void onResume() {
		super.onResume();
		// The handler is passed along, so GetUserInfoHttp can post back to it.
		GetUserInfoHttp getuserinfo = new GetUserInfoHttp(getActivity(), handler);
		getuserinfo.getUserInfo();
		// Posts message 0 at once, so the views are filled from whatever Constants.userinfo holds
		// before the new request finishes.
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
	}

	// Bound to the looper of the thread that constructs the fragment. Message 0 reruns initDta and
	// then getLargBg; other codes are ignored.
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:

				initDta();
				// getLargBg runs after initDta, so its gender background for head_large_bg is
				// requested last, after the one initDta requested.
				getLargBg();

				break;

			}
			super.handleMessage(msg);
		};
	};

	// Copies Constants.userinfo into the labels, counters, verification texts, VIP card name and
	// level ring. When the record is null it starts another user-info request and posts message 0
	// again, so the handler keeps calling initDta until the record is set.
	private void initDta() {

		if (Constants.userinfo != null) {
			vip_lv = Constants.userinfo.getExp_info().getGrade_id();
			userface = Constants.userinfo.getUserface();
			validate_idcard = Constants.userinfo.getValidate_idcard();
			vip_grade_name = Constants.userinfo.getVip_grade_name();
			vip_grade = Constants.userinfo.getVip_grade();
			String validate_organization = Constants.userinfo
					.getValidate_organization();
			String user_money = Constants.userinfo.getUser_money();
			String join_event_count = Constants.userinfo.getJoin_event_count();
			String post_event_count = Constants.userinfo.getPost_event_count();
			String follow_count = Constants.userinfo.getFollow_count();
			String collect_event_count = Constants.userinfo
					.getCollect_event_count();
			uid = Constants.userinfo.getUid();
			String expert_apply = Constants.userinfo.getExpert_apply();
			// Expert application status "2" hides the apply-as-expert button; any other value
			// leaves its visibility as it was.
			if ("2".equals(expert_apply)) {
				for_daren.setVisibility(View.GONE);
			}

			// Only "0" counts as unverified, and any other value shows the verified text. onClick
			// checks the same field before opening AuthenticationActivity.
			if (validate_idcard.equals("0")) {
				mvalidate_idcard.setText("未认证");
			} else {
				mvalidate_idcard.setText("已认证");
			}
			tv_tixian.setText(Constants.userinfo.getCoin());

			// vip_grade "0" first shows the not-opened text. A recognised grade name checked below
			// then overwrites it, so the name wins when both apply.
			if (vip_grade.equals("0")) {
				tv_vip_name.setText("未开通");
			}
			// Each medal-named grade maps to the matching card name; an unrecognised name keeps
			// the previous text.
			if (vip_grade_name.equals("金牌")) {
				tv_vip_name.setText("金卡");
			} else if (vip_grade_name.equals("银牌")) {
				tv_vip_name.setText("银卡");
			} else if (vip_grade_name.equals("铜牌")) {
				tv_vip_name.setText("铜卡");
			}

			if (validate_organization.equals("0")) {
				mvalidate_organization.setText("未认证");
			} else {
				mvalidate_organization.setText("已认证");
			}

			// vip_lv sets the level label and makes the matching head ring view, lv0 through lv10,
			// visible. Values outside "0" to "10" change neither the label nor the ring.
			switch (vip_lv) {
			case "0":
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv0);
				tv_head_lv.setVisibility(View.VISIBLE);
				iv_vip_lv.setText("Lv0");
				break;
			case "1":
				iv_vip_lv.setText("Lv1");
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv1);
				tv_head_lv.setVisibility(View.VISIBLE);
				break;
			case "2":
				iv_vip_lv.setText("Lv2");
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv2);
				tv_head_lv.setVisibility(View.VISIBLE);
				break;
			case "3":
				iv_vip_lv.setText("Lv3");
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv3);
				tv_head_lv.setVisibility(View.VISIBLE);
				break;
			case "4":
				iv_vip_lv.setText("Lv4");
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv4);
				tv_head_lv.setVisibility(View.VISIBLE);
				break;
			case "5":
				iv_vip_lv.setText("Lv5");
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv5);
				tv_head_lv.setVisibility(View.VISIBLE);
				break;
			case "6":
				iv_vip_lv.setText("Lv6");
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv6);
				tv_head_lv.setVisibility(View.VISIBLE);
				break;
			case "7":
				iv_vip_lv.setText("Lv7");
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv7);
				tv_head_lv.setVisibility(View.VISIBLE);
				break;
			case "8":
				iv_vip_lv.setText("Lv8");
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv8);
				tv_head_lv.setVisibility(View.VISIBLE);
				break;
			case "9":
				iv_vip_lv.setText("Lv9");
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv9);
				tv_head_lv.setVisibility(View.VISIBLE);
				break;
			case "10":
				iv_vip_lv.setText("Lv10");
				tv_head_lv = (TextView) getView().findViewById(
						R.id.tv_cycle_for_head_lv10);
				tv_head_lv.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}

			tuser_money.setText(user_money);
			tjoin_event_count.setText(join_event_count);
			tpost_event_count.setText(post_event_count);
			tfollow_count.setText(follow_count);
			tcollect_event_count.setText(collect_event_count);
			my_name.setText(Constants.userinfo.getNickname());
			my_province.setText(Constants.userinfo.getProvince());
			my_city.setText(Constants.userinfo.getMy_address());
			my_area.setText(Constants.userinfo.getArea());

			// Gender "0", "1" and "2" pick the neutral, male and female picture for head_large_bg;
			// any other value requests nothing here.
			if (Constants.userinfo.getGender().equals("0")) {
				AppApplication.getApp().displayID(R.drawable.my_baomi,
						head_large_bg, R.drawable.loading);
			} else if (Constants.userinfo.getGender().equals("1")) {
				AppApplication.getApp().displayID(R.drawable.my_man,
						head_large_bg, R.drawable.loading);
			} else if (Constants.userinfo.getGender().equals("2")) {
				AppApplication.getApp().displayID(R.drawable.my_woman,
						head_large_bg, R.drawable.loading);
			}

			// Loads the avatar URL into the round head view, with the default user picture as its
			// placeholder resource.
			AppApplication.getApp().display(userface, myhead, R.drawable.user);
		} else {

			GetUserInfoHttp getuserinfo = new GetUserInfoHttp(getActivity(), handler);
			getuserinfo.getUserInfo();
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}

	}

	/** 根据链接得到图片 */
	public static Bitmap returnBitMap(String url) {
		// Blocking download on the calling thread with 30-second connect and read timeouts, so it
		// has to run off the main thread, as Task does. Returns null for a malformed URL, for an
		// IOException, or for a stream BitmapFactory cannot decode.
		URL myFileUrl = null;
		Bitmap bitmap = null;

		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setConnectTimeout(30*1000);
			conn.setReadTimeout(30*1000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	// Each tappable view id opens its own screen. Most rows push in from the right, while the
	// recharge, withdraw and balance screens slide up from the bottom.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.for_daren:
			startActivity(new Intent(getActivity(),
					ApplicationDarenaActivity.class));
			break;
		case R.id.rl_sign:
			startActivity(new Intent(getActivity(), SignInActivity.class));
			break;
		case R.id.list_nearby:
			// intent declared here stays in scope for the rest of the switch, which is why later
			// cases assign it without a declaration.
			Intent intent = new Intent();
			intent.putExtra("addrStr", addrStr);
			intent.putExtra("cityname", cityname);
			intent.setClass(getActivity(), NearByActivity.class);
			startActivity(intent);
			break;
		case R.id.list_rili:
			startActivity(new Intent(getActivity(), CalendarActivity.class));
			break;
		case R.id.myhead:
			startActivity(new Intent(getActivity(),
					PersonalInformationActivity1.class));
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.list_identity:
			// Opens verification only while the ID card is unverified; once verified, the row does
			// nothing.
			if (validate_idcard.equals("0")) {
				startActivity(new Intent(getActivity(),
						AuthenticationActivity.class));
				getActivity().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
			break;
		case R.id.my_set:
			startActivity(new Intent(getActivity(), SetActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;

		case R.id.list_attention:
			startActivity(new Intent(getActivity(), MyAttentionActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.list_collect:
			startActivity(new Intent(getActivity(), CollectActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.vip_grade_name:
			// The upgrade screen opens only for users whose vip_grade is "0".
			if (vip_grade.equals("0")) {
				startActivity(new Intent(getActivity(), UpgradeVIPActivity.class));
				getActivity().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
			break;
		case R.id.list_institution:
			startActivity(new Intent(getActivity(), AgencyApprovaActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.list_account:
			startActivity(new Intent(getActivity(), RechargeActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_buttom,
					R.anim.out_to_top);
			break;
		case R.id.ll_tixian_my:
			intent = new Intent(getActivity(), WithdrawActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_buttom,
					R.anim.out_to_top);

			break;
		case R.id.money:
			startActivity(new Intent(getActivity(), BalanceWithdrawlsActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_buttom,
					R.anim.out_to_top);
			break;
		case R.id.list_join:
			startActivity(new Intent(getActivity(), MyJoinActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.list_release:
			startActivity(new Intent(getActivity(), ReleaseActivityForMy.class));
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;

		case R.id.personal_show:
			intent = new Intent(getActivity(), MyPersonalShowActivity.class);
			// Passes the parsed photo list to the preview screen. Coming back with RESULT_OK under
			// PREVIEW reloads the list.
			intent.putExtra("imageurls", personalshows);
			startActivityForResult(intent, PREVIEW);

			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.my_add_phote:
			showCustomAlertDialog();

			break;
		case R.id.my_release:
			startActivity(new Intent(getActivity(), MyReleaseActivity.class));
			break;
		case R.id.my_join:
			startActivity(new Intent(getActivity(), EventShowActivity.class));
			break;
		default:
			break;
		}
	}

	// Offers two choices, album or camera. Both create FILE_PIC_SCREENSHOT if it is missing, then
	// start an activity for result whose request code tells onActivityResult where to find the
	// image path.
	private void showCustomAlertDialog() {

		new ActionSheetDialog(getActivity())
				.builder()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("去相册中选择", SheetItemColor.Blue,
						new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {

								File filePath = FILE_PIC_SCREENSHOT;

								if (!filePath.exists()) {
									filePath.mkdirs();// 创建照片的存储目录
								}
								Intent intent = new Intent(
										Intent.ACTION_GET_CONTENT, null);
								intent.setAction(Intent.ACTION_PICK);
								intent.setType("image/*");
								startActivityForResult(intent,
										START_ALBUM_REQUESTCODE);
								getActivity().overridePendingTransition(
										R.anim.in_from_right,
										R.anim.out_to_left);
							}
						})
				.addSheetItem("用相机拍摄", SheetItemColor.Blue,
						new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// The yyyyMMddHHmmssSSS pattern gives a 17-digit name plus .jpg,
								// so photos taken in different milliseconds get different files.
								SimpleDateFormat formatter = new SimpleDateFormat(
										"yyyyMMddHHmmssSSS");
								localTempImageFileName = formatter
										.format(System.currentTimeMillis())
										+ ".jpg";
								File filePath = FILE_PIC_SCREENSHOT;
								if (!filePath.exists()) {
									filePath.mkdirs();// 创建照片的存储目录
								}
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// With EXTRA_OUTPUT the camera writes the full image to this file
								// instead of returning it in the result intent, which is why
								// CAMERA_WITH_DATA rebuilds the path from localTempImageFileName.
								intent.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(filePath,
												localTempImageFileName)));
								startActivityForResult(intent,
										CAMERA_WITH_DATA);
								getActivity().overridePendingTransition(
										R.anim.in_from_right,
										R.anim.out_to_left);
							}
						}).show();

	}

	// Every result that is not RESULT_OK is ignored, so a cancelled pick, shot or crop changes
	// nothing.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity activity = getActivity();// 得到当前activity
		if (resultCode == Activity.RESULT_OK) {
			String path = "";// 图片
			switch (requestCode) {
			case START_ALBUM_REQUESTCODE:// 相册选择的
				Uri uri = data.getData();
				// A URI with an authority comes from a content provider, so the file path is read
				// from MediaStore's DATA column. A URI without one is treated as a file URI, and
				// its path is used directly.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = activity.getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA }, null,
							null, null);
					// No cursor returns at once, and an empty path breaks out below; in both cases
					// no crop is started.
					if (null == cursor) {
						return;
					}
					int index = cursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					if (cursor.moveToFirst() && index >= 0) {
						path = cursor.getString(index);
					}
					cursor.close();
					if (TextUtils.isEmpty(path)) {
						break;
					}
				} else {
					path = uri.getPath();
				}
				startCropImageActivity(path);
				break;
			case CAMERA_WITH_DATA:// 拍摄的
				File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
				path = f.getAbsolutePath();
				startCropImageActivity(path);
				break;
			case CROP_RESULT_CODE:// 图片剪切选择结果

				// ClipImageActivity returns the path of the cropped file in the crop_image extra.
				String clip_path = data.getStringExtra("crop_image");

				Bitmap bitmap;
				FileInputStream fis = null;
				try {

					fis = new FileInputStream(clip_path);
					bitmap = BitmapFactory.decodeStream(fis);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				LogUtil.e("test", clip_path);

				// The cropped file on disk is what upImage sends as the multipart upload.
				File file = new File(clip_path);

				try {

					upImage(file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				break;
			// Coming back from MyPersonalShowActivity reloads the photo list.
			case PREVIEW:
				getPersonalShow();
				break;
			default:
				break;
			}
		}
	}

	// Sends the chosen file path to ClipImageActivity under "path"; the crop result comes back to
	// onActivityResult as CROP_RESULT_CODE.
	private void startCropImageActivity(String path) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), ClipImageActivity.class);
		intent.putExtra("path", path);
		// 设置你需要剪切的图片
		startActivityForResult(intent, CROP_RESULT_CODE);
		getActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * 压缩图片
	 * 
	 * @param path
	 */
	public static final Bitmap lessenUriImage(String path) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // 这里设置inJustDecodeBounds为true表示只得到图片的宽高信息，而不是整个图片
		// This first decode only fills options.outWidth and outHeight. The second decode reads the
		// pixels with the same options, now with inJustDecodeBounds false.
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 保存bitmap
	 * 
	 * @param filename
	 *            图片名字
	 * @param bit
	 *            图片
	 * @return 返回文件或者null;
	 */
	public File saveMyBitmap(String filename, Bitmap bit) {
		// Writes bit as a JPEG at quality 100 to imagepath + filename + ".jpg", creating only the
		// last folder level if it is missing. Returns null when any step throws IOException.
		File f = null;
		File dir = new File(imagepath);
		if (!dir.exists()) {
			dir.mkdir();
		}
		f = new File(imagepath + filename + ".jpg");
		try {
			f.createNewFile();
			FileOutputStream fOut = new FileOutputStream(f);
			bit.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (IOException e) {
			f = null;
			e.printStackTrace();
		}
		return f;
	}

	/** 上传个人秀图片 */
	private void upImage(File file) throws FileNotFoundException {
		// Posts the file as multipart field userfile with module photo. ret "0" reloads the photo
		// list so the new image appears, any other ret shows a toast, and a network failure shows
		// the network error text.
		RequestParams params = new RequestParams();
		params.put("mod", "upload");
		params.put("code", "image");
		params.put("userfile", file);
		params.put("module", "photo");
		// A PersistentCookieStore for this activity lets the request carry the cookies saved by
		// earlier requests made through such a store.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper
						.showProgressDialog(getActivity());
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				String result = new String(arg2);
				try {
					JSONObject json = new JSONObject(result);
					// getString throws JSONException when ret is missing; the catch below swallows
					// it and the screen stays as it was.
					String ret = json.getString("ret");

					if (ret.equals("0")) {

						getPersonalShow();
					} else {

						ToastUtil.show(getActivity(), "没有该用户");

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mProgressDialog.cancel();
				ToastUtil.show(getActivity(), R.string.network_error);
			}

		});
	}

	// Parsed photo entries from the last getPersonalShow response, indexed in step with imageUrls.
	private ArrayList<PersonalShow> personalshows;

	// Requests up to 999 photos for uid in one call, then rebuilds personalshows and imageUrls
	// from the data array in the same order.
	public void getPersonalShow() {
		// imageUrls is replaced before the request is sent, so it stays empty until the response
		// arrives.
		imageUrls = new ArrayList<String>();
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "photo");// 获取个人秀的分页列表
		params.put("uid", uid);
		params.put("num", "999");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
		client.setCookieStore(myCookieStore);
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper
						.showProgressDialog(getActivity());
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				String result = new String(arg2);
				LogUtil.e("test", "我的获取个人秀" + result);
				personalshows = new ArrayList<PersonalShow>();
			
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					// ret "0" carries the list; "7" is treated as no photos and sets the count to
					// 0; any other ret leaves the count unchanged.
					if (ret.equals("0")) {
						data = json.getJSONArray("data");
						// Every entry needs id, image, thumb and desc. A missing key throws
						// JSONException, which skips the grid setup below and leaves personalshows
						// partly filled.
						for (int i = 0; i < data.length(); i++) {

							JSONObject oj = data.getJSONObject(i);
							String id = oj.getString("id");
							String image = oj.getString("image");
							String thumb = oj.getString("thumb");
							String desc = oj.getString("desc");

							PersonalShow item = new PersonalShow(id, image,
									thumb);
							item.desc = desc;
							personalshows.add(item);
							imageUrls.add(image);
						}
						// Enables the row that opens MyPersonalShowActivity only when at least one
						// photo came back.
						if (imageUrls.size() > 0) {
							personal_show.setClickable(true);
						}
						show_count.setText("" + personalshows.size());
					} else if (ret.equals("7")) {

						show_count.setText("0");

					}
					// setGridView sizes the grid from imageUrls, so it has to run after the loop.
					// A fresh adapter then binds personalshows, which may be empty.
					setGridView();
					myshowgridadapter = new MyShowGridAdapter(getActivity(),
							personalshows);
					my_personalshow_gridview.setAdapter(myshowgridadapter);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mProgressDialog.cancel();
				ToastUtil.show(getActivity(), R.string.network_error);
			}

		});
	}

	/** 设置个人秀图片gridview */
	private void setGridView() {

		// Lays the grid out as a single row with one column per photo. Example: 3 photos at
		// density 2 give columns (int)(115 x 2) = 230 px wide and a grid 3 x 119 x 2 = 714 px
		// wide, with 5 px between columns.
		int size = imageUrls.size();
		int length = 115;

		DisplayMetrics dm = new DisplayMetrics();

		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		float density = dm.density;

		// The grid width comes from the photo count, not the screen width, so a long list makes
		// the grid wider than its parent.
		int gridviewWidth = (int) (size * (length + 4) * density);

		int itemWidth = (int) (length * density);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);

		my_personalshow_gridview.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键

		my_personalshow_gridview.setColumnWidth(itemWidth); // 设置列表项宽

		my_personalshow_gridview.setHorizontalSpacing(5); // 设置列表项水平间距

		// NO_STRETCH keeps each column at itemWidth instead of spreading the columns over the grid
		// width.
		my_personalshow_gridview.setStretchMode(GridView.NO_STRETCH);

		my_personalshow_gridview.setNumColumns(size); // 设置列数量=列表集合数

	}

	/** 放大图片 */

	protected void imageBrower(int position, ArrayList<String> urls) {

		// Opens the pager at position with all the URLs. The caption is the desc of personalshows
		// at the same index, so the two lists have to stay in step.
		Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		intent.putExtra("title", "个人秀");
		intent.putExtra("content", personalshows.get(position).getDesc());
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}

	/** 我的功能展示 */
	private void getUsereventshow() {
		// Fetches the first page of up to 200 event show posts for uid and binds them to the event
		// list; any ret other than "0" hides the whole section.
		ArrayList<UsereEventShowItem> darenuseritems = new ArrayList<UsereEventShowItem>();
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "usereventshow");
		params.put("uid", uid);
		params.put("count", "200");
		params.put("page", "1");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String result = new String(arg2);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					if (ret.equals("0")) {

						JSONArray data = json.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							// A fresh image list for each post, so each item holds only its own
							// pictures.
							ArrayList<Image_listItem> imagelistitem = new ArrayList<Image_listItem>();
							JSONObject oj = data.getJSONObject(i);
							String tid = oj.getString("tid");
							// These locals shadow the uid and userface fields, so the fragment's
							// own values stay unchanged.
							String uid = oj.getString("uid");
							String eid = oj.getString("eid");
							String event_create_uid = oj
									.getString("event_create_uid");
							String nickname = oj.getString("nickname");
							String username = oj.getString("username");
							String userface = oj.getString("userface");
							String content = oj.getString("content");
							String datetime = oj.getString("datetime");
							String datetimetamp = oj.getString("datetimetamp");
							String forwards = oj.getString("forwards");
							String replys = oj.getString("replys");
							String check_status = oj.getString("check_status");
							String reason = oj.getString("reason");
							JSONArray image_list = oj.getJSONArray("image_list");
							for (int j = 0; j < image_list.length(); j++) {
								String image_id = image_list.getJSONObject(j)
										.getString("image_id");
								String image_original = image_list
										.getJSONObject(j).getString(
												"image_original");
								String image_width = image_list.getJSONObject(j)
										.getString("image_width");
								String image_height = image_list
										.getJSONObject(j).getString(
												"image_height");
								imagelistitem.add(new Image_listItem(image_id,
										image_original, image_width,
										image_height));
							}
							LogUtil.e("test", "图片=" + imagelistitem.toString());
							darenuseritems.add(new UsereEventShowItem(eid,
									tid, uid, event_create_uid, username,
									nickname, userface, content, datetime,
									datetimetamp, forwards, replys,
									check_status, reason, imagelistitem));
						}

						// The adapter is rebuilt on each successful load, replacing any list shown
						// before.
						DarenFunctionShowAdapter darenfunctionshowadapter = new DarenFunctionShowAdapter(
								getActivity(), darenuseritems);

						myfunctionshow_list.setAdapter(darenfunctionshowadapter);
						LogUtil.e("test", TAG + "darenuseritems"
								+ darenuseritems);

					} else {
						myfuntionshow_linear.setVisibility(View.GONE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				ToastUtil.show(getActivity(), R.string.network_error);
			}

		});
	}
	// 线程下载图片
	class Task extends AsyncTask<String, Integer, String> {
		/**
		 * doInBackground downloads the avatar into the bitmap field off the main thread.
		 * onPostExecute then runs on the main thread and posts message 0, which reruns initDta and
		 * getLargBg.
		 */
		@Override
		protected String doInBackground(String... params) {
			bitmap = returnBitMap(userface);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);

		}

	}

	/**
	 * 得到大背景
	 */
	private void getLargBg() {
		// Picks the header background for gender "0", "1" or "2". Any other value leaves the
		// background as it is, and with no user data the view shows the loading picture.
		if (Constants.userinfo != null) {
			switch (Constants.userinfo.getGender()) {
			case "0":
				AppApplication.getApp().displayID(R.drawable.baomi_background,
						head_large_bg, R.drawable.loading);
				break;
			case "1":
				AppApplication.getApp().displayID(R.drawable.nanbeijng,
						head_large_bg, R.drawable.loading);
				break;
			case "2":
				AppApplication.getApp().displayID(R.drawable.nvbeijing,
						head_large_bg, R.drawable.loading);
				break;

			default:
				break;
			}
		} else {
			AppApplication.getApp().displayID(R.drawable.loading, head_large_bg,
					R.drawable.loading);
		}
	}

}
