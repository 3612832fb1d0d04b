/*
 * Shows and edits the signed-in user's profile, which is held in the shared Constants.userinfo
 * object. initData copies that object into the fields, marks the gender, picks the background and
 * level, and starts ProgressAsycTask; the task posts what=1 messages that mHandler turns into a
 * stepwise progress-bar animation. Tapping a field stores the server field name in key and opens
 * showEditDialog, whose submit sends key and value through api; on success the listener asks
 * GetUserInfoHttp for fresh data, passing it mHandler. Avatar changes go through an album or
 * camera request, a crop screen, upImage and then finishUpImage, and Task's what=0 message finally
 * reruns initData.
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.PersonalInfomationLVAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.http.GetUserInfoHttp;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.set.SpecialityAvctivity;
import com.eltetor.view.CircleImageView;
import com.eltetor.view.shear.ClipImageActivity;
import com.eltetor.widget.ActionSheetDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInformationActivity1 extends Activity {
	private ImageView back;
	private TextView tv_nan, tv_nv, tv_baomi;
	/**
	 * Server field name of the last tapped field; showEditDialog's submit reads it, so each
	 * field's click handler sets it before opening the dialog.
	 */
	private String key = "";
	private Dialog mProgressDialog;
	private ImageView background;
	private CircleImageView head;

	private ProgressBar bar;
	private List<String> lv_list;
	private GridView gv_lv;

	private TextView iv_vip_lv;
	private TextView tv_head_lv;
	/**
	 * Last text typed into the edit dialog, read when the submit button is tapped.
	 */
	private String text;

	/**
	 * 如果是从推送跳转过来的，那么需要请求数据
	 */
	private void initIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			String str = intent.getStringExtra("from");
			// The equals("push") test alone already rules out null and empty values here.
			if (str != null && !str.equals("") && str.equals("push")) {
				Log.i("WZX", intent.getStringExtra("from") + "from");
				// Asks for fresh user info and hands over mHandler, the same handler whose what=0
				// case reruns initData.
				GetUserInfoHttp getuserinfo = new GetUserInfoHttp(PersonalInformationActivity1.this, mHandler);
				getuserinfo.getUserInfo();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_infomation_1);
		initIntent();
		//得到View
		initView();
		//初始化数据
		initData();
		//监听
		initListener();
	}

	/**
	 * Created in initView; it sends gender and text-field updates, and initListener registers its
	 * result listener.
	 */
	private MyHttpApi api;
	private PersonalInfomationLVAdapter adapter_lv;
	private TextView tv_exp;
	private TextView tv_diamond;
	private LinearLayout ll_nan, ll_nv;

	private ImageView iv_nan;
	private ImageView iv_nv;
	private EditText et_email;
	private EditText et_favorate;
	private EditText et_nickname;
	private EditText et_name;
	private EditText et_age;
	private EditText et_address;
	private EditText et_phone;
	private EditText et_height;
	private EditText et_weight;
	private TextView tv_speciality;
	private LinearLayout ll_speciality;
	private TextView tv_next_exp;

	/**
	 * 得到View
	 */
	private void initView() {
		api = new MyHttpApi(PersonalInformationActivity1.this);
		bar = (ProgressBar) findViewById(R.id.progress_bar);
		ll_speciality = (LinearLayout) findViewById(R.id.ll_speciality_infomation);
		ll_nan = (LinearLayout) findViewById(R.id.ll_nan);
		ll_nv = (LinearLayout) findViewById(R.id.ll_nv);
		iv_nan = (ImageView) findViewById(R.id.iv_nan_infomation);
		iv_nv = (ImageView) findViewById(R.id.iv_nv_infomation);
		tv_nan = (TextView) findViewById(R.id.tv_nan_infomation);
		tv_nv = (TextView) findViewById(R.id.tv_nv_infomation);
		tv_baomi = (TextView) findViewById(R.id.tv_baomi);
		background = (ImageView) findViewById(R.id.my_head_large_bg_infomation);
		back = (ImageView) findViewById(R.id.back_personal_infomation_back);
		head = (CircleImageView) findViewById(R.id.myhead_infomation);
		iv_vip_lv = (TextView) findViewById(R.id.iv_vip_lv);
		tv_diamond = (TextView) findViewById(R.id.tv_information_head_diamond);
		tv_exp = (TextView) findViewById(R.id.tv_information_head_exp);
		gv_lv = (GridView) findViewById(R.id.gridview_information);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		et_name = (EditText) findViewById(R.id.et_name);
		et_age = (EditText) findViewById(R.id.et_age);
		et_address = (EditText) findViewById(R.id.et_address);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_height = (EditText) findViewById(R.id.et_height);
		et_email = (EditText) findViewById(R.id.et_email);
		et_favorate = (EditText) findViewById(R.id.et_favorate);
		et_weight = (EditText) findViewById(R.id.et_weight);
		tv_next_exp = (TextView) findViewById(R.id.tv_need_exp);

		tv_speciality = (TextView) findViewById(R.id.tv_speciality);
	}

	/**
	 * Created while the activity is constructed on the main thread, so its messages run there.
	 * what=0 reloads every field from Constants.userinfo; what=1 moves the bar down one step.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					initData();
					break;
				case 1:
					// Each message lowers now_lv by one only while it is above to_lv. Example: for
					// to_lv 70, the bar shows 100, 99 … 71, and the message that shows 71 leaves
					// now_lv at 70, so later messages change nothing.
					if (now_lv > to_lv) {
						bar.setProgress(now_lv);
						now_lv--;
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Volatile because ProgressAsycTask reads both values on a background thread while the handler
	 * and initData write them on the main thread.
	 */
	private volatile int now_lv = 100;
	private volatile int to_lv = 30;

	/**
	 * 初始化数据
	 */
	private void initData() {
		bar.setMax(100);
		// Resetting to 100 makes every reload replay the bar animation from full.
		now_lv = 100;
		// 等级列表
		lv_list = new ArrayList<String>();
		for (int i = 0; i <= 10; i++) {
			String str = "v" + i;
			lv_list.add(str);
		}
		adapter_lv = new PersonalInfomationLVAdapter(PersonalInformationActivity1.this, lv_list);
		gv_lv.setAdapter(adapter_lv);
		adapter_lv.notifyDataSetChanged();
		// Requires Constants.userinfo and its exp info to be loaded; every value shown on screen
		// comes from that shared object.
		tv_next_exp.setText(Constants.userinfo.getExp_info().getNext_need_experience());
		tv_speciality.setText(Constants.userinfo.getSpeciality());
		et_weight.setText(Constants.userinfo.getWeight());
		et_email.setText(Constants.userinfo.getEmail());
		et_nickname.setText(Constants.userinfo.getNickname());
		et_name.setText(Constants.userinfo.getMy_name());
		et_phone.setText(Constants.userinfo.getMy_phone());
		et_address.setText(Constants.userinfo.getMy_address());
		et_age.setText(Constants.userinfo.getAge());
		et_favorate.setText(Constants.userinfo.getLove());
		et_height.setText(Constants.userinfo.getStature());
		AppApplication.getApp()
				.display(Constants.userinfo.getUserface(), head,
						R.drawable.loading);

		tv_diamond.setText(Constants.userinfo.getUser_money());
		tv_exp.setText(Constants.userinfo.getExp_info().getMy_experience());
		// Switching on a null String throws NullPointerException, so gender must be set. Values
		// other than "0", "1" and "2" leave the selection states as they were. The same codes are
		// sent by the gender click handlers.
		switch (Constants.userinfo.getGender()) {
			case "0":
				tv_nan.setSelected(false);
				iv_nan.setSelected(false);
				iv_nv.setSelected(false);
				tv_nv.setSelected(false);
				tv_baomi.setSelected(true);
				break;
			case "1":
				tv_nan.setSelected(true);
				iv_nan.setSelected(true);
				iv_nv.setSelected(false);
				tv_nv.setSelected(false);
				tv_baomi.setSelected(false);
				break;
			case "2":
				tv_nan.setSelected(false);
				iv_nan.setSelected(false);
				iv_nv.setSelected(true);
				tv_nv.setSelected(true);
				tv_baomi.setSelected(false);
				break;
		}
		// The background follows the same gender codes; an unknown code keeps whatever image is
		// already shown.
		switch (Constants.userinfo.getGender()) {
			case "0":
				AppApplication.getApp().displayID(R.drawable.baomi_background, background,
						R.drawable.loading);
				break;
			case "1":
				AppApplication.getApp().displayID(R.drawable.nanbeijng, background,
						R.drawable.loading);
				break;
			case "2":
				AppApplication.getApp().displayID(R.drawable.nvbeijing, background,
						R.drawable.loading);
				break;
		}
		// The grade sets the bar target as 100 minus ten times the grade, except that grade 0 uses
		// 99. Example: grade "4" gives to_lv 60, so the animation takes 40 steps. An unknown grade
		// keeps the previous to_lv, which starts at 30.
		switch (Constants.userinfo.getExp_info().getGrade_id()) {
			case "0":
				to_lv = 99;
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv0);
				tv_head_lv.setVisibility(View.VISIBLE);
				iv_vip_lv.setText("Lv0");
				adapter_lv.setSelectPosition(0);
				break;
			case "1":
				to_lv = 90;
				iv_vip_lv.setText("Lv1");
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv1);
				tv_head_lv.setVisibility(View.VISIBLE);
				adapter_lv.setSelectPosition(1);
				break;
			case "2":
				to_lv = 80;
				iv_vip_lv.setText("Lv2");
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv2);
				tv_head_lv.setVisibility(View.VISIBLE);
				adapter_lv.setSelectPosition(2);
				break;
			case "3":
				to_lv = 70;
				iv_vip_lv.setText("Lv3");
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv3);
				tv_head_lv.setVisibility(View.VISIBLE);
				adapter_lv.setSelectPosition(3);
				break;
			case "4":
				to_lv = 60;
				iv_vip_lv.setText("Lv4");
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv4);
				tv_head_lv.setVisibility(View.VISIBLE);
				adapter_lv.setSelectPosition(4);
				break;
			case "5":
				to_lv = 50;
				iv_vip_lv.setText("Lv5");
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv5);
				tv_head_lv.setVisibility(View.VISIBLE);
				adapter_lv.setSelectPosition(5);
				break;
			case "6":
				to_lv = 40;
				iv_vip_lv.setText("Lv6");
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv6);
				tv_head_lv.setVisibility(View.VISIBLE);
				adapter_lv.setSelectPosition(6);
				break;
			case "7":
				to_lv = 30;
				iv_vip_lv.setText("Lv7");
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv7);
				tv_head_lv.setVisibility(View.VISIBLE);
				adapter_lv.setSelectPosition(7);
				break;
			case "8":
				to_lv = 20;
				iv_vip_lv.setText("Lv8");
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv8);
				tv_head_lv.setVisibility(View.VISIBLE);
				adapter_lv.setSelectPosition(8);
				break;
			case "9":
				to_lv = 10;
				iv_vip_lv.setText("Lv9");
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv9);
				tv_head_lv.setVisibility(View.VISIBLE);
				adapter_lv.setSelectPosition(9);
				break;
			case "10":
				to_lv = 0;
				iv_vip_lv.setText("Lv10");
				tv_head_lv = (TextView) findViewById(R.id.tv_cycle_for_head_lv10);
				tv_head_lv.setVisibility(View.VISIBLE);
				adapter_lv.setSelectPosition(10);
				break;
		}
		// A new task is started on every initData call to drive the animation toward the to_lv
		// chosen above.
		ProgressAsycTask task = new ProgressAsycTask();
		task.execute();
	}

	/**
	 * 初始化listener
	 */
	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Receives the outcome of every api.getChangeUserInfo call, whether it came from the edit
		// dialog or from a gender tap.
		api.setmOnChangeUserInfoListener(new OnNoDataListener() {

			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showTipsWithOnClickTrueCallBack(
						PersonalInformationActivity1.this, null, "网络错误", "确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
			}

			@Override
			public void onData(String status, String errorno, String message) {
				String msg = "";
				// Status "0" means the change was accepted; refetching the user info lets the
				// screen show the stored values. Any other status is mapped by errorno to a fixed
				// message, and otherwise the server's own message is used.
				if (status.equals("0")) {
					GetUserInfoHttp getuserinfo = new GetUserInfoHttp(PersonalInformationActivity1.this, mHandler);
					getuserinfo.getUserInfo();
				} else if (errorno.equals("5")) {
					msg = "参数错误";
				} else if (errorno.equals("100")) {
					msg = "用户没有登录";
				} else if (errorno.equals("105")) {
					msg = "用户的昵称不能为空";
				} else if (errorno.equals("107")) {
					msg = "用户的昵称已经存在";
				} else if (errorno.equals("108")) {
					msg = "邮箱已经存在";
				} else if (errorno.equals("2231")) {
					msg = "email地址不正确";
				} else {
					msg = message;
				}
				// The success branch leaves msg empty, so a tip dialog appears only for errors.
				if (!msg.equals("")) {
					DialogHelper.showTipsWithOnClickTrueCallBack(
							PersonalInformationActivity1.this, null, msg, "确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
				}
			}
		});

		// Each edit field acts as a button: it records the server field name in key, then opens
		// the dialog with a matching hint.
		et_nickname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				key = "nickname";
				showEditDialog("请输入昵称");
			}
		});
		et_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				key = "my_name";
				showEditDialog("请输入姓名");
			}
		});
		et_age.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				key = "age";
				showEditDialog("请输入年龄");
			}
		});
		et_favorate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				key = "love";
				showEditDialog("请输入爱好");
			}
		});
		et_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				key = "my_address";
				showEditDialog("请输入地址");
			}
		});
		et_email.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				key = "email";
				showEditDialog("请输入email");
			}
		});
		et_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				key = "my_phone";
				showEditDialog("请输入电话号码");
			}
		});
		et_height.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				key = "stature";
				showEditDialog("请输入身高");
			}
		});
		et_weight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				key = "weight";
				showEditDialog("请输入体重");
			}
		});
		// Gender taps send the update at once, with no dialog: "1" for this row, "2" for the next
		// and "0" for tv_baomi.
		ll_nan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				api.getChangeUserInfo("gender", "1");
			}
		});
		ll_nv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				api.getChangeUserInfo("gender", "2");
			}
		});
		tv_baomi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				api.getChangeUserInfo("gender", "0");
			}
		});
		ll_speciality.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opened with STAR_SET so that, when it returns RESULT_OK, onActivityResult reruns
				// initData to show the new speciality.
				startActivityForResult(new Intent(
						PersonalInformationActivity1.this,
						SpecialityAvctivity.class), STAR_SET);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		});
		head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCustomAlertDialog();
			}
		});
	}

	/**
	 * dialog提交修改资料选项
	 *
	 * @param hint
	 */
	private void showEditDialog(String hint) {
		// Builds a bottom-anchored dialog with one input. Submit rejects blank text, requires
		// digits for numeric fields, and otherwise sends the pair through api.getChangeUserInfo
		// under the current key.
		AlertDialog.Builder builder = new AlertDialog.Builder(PersonalInformationActivity1.this);
		View view = View.inflate(PersonalInformationActivity1.this, R.layout.dialog_personal_infomation, null);
		final EditText et_info = (EditText) view.findViewById(R.id.et_dialog_infomation);
		et_info.setHint(hint);
		final TextView tv_entry = (TextView) view.findViewById(R.id.tv_queding_dialog);
		builder.setView(view).setCancelable(true);
		final AlertDialog alert = builder.create();
		// Gravity is set on the created dialog's window before show, so it opens at the bottom of
		// the screen.
		alert.getWindow().setGravity(Gravity.BOTTOM);
		tv_entry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				text = et_info.getText().toString();
				// Blank or whitespace-only input closes the dialog and shows a tip; nothing is
				// sent.
				if (text.trim().equals("")) {
					if (alert.isShowing()) {
						alert.dismiss();
					}
					DialogHelper.showMyDialog(PersonalInformationActivity1.this, "修改内容不能为空");
				} else {
					if (key.equals("weight") || key.equals("stature") || key.equals("age")
							|| key.equals("my_phone")) {
						// matches() requires the whole text to be digits. "170" passes, while
						// "1.7" or "-5" fail. Empty text would match, but it was already rejected
						// above.
						Pattern p = Pattern.compile("[0-9]*");
						Matcher m = p.matcher(text);
						if (!m.matches()) {
							if (alert.isShowing()) {
								alert.dismiss();
							}
							DialogHelper.showMyDialog(PersonalInformationActivity1.this, "内容必须为数字");
						} else {
							api.getChangeUserInfo(key, text);
						}
					} else {
						api.getChangeUserInfo(key, text);
					}
				}
				// This closes the dialog after a send; the error paths have already dismissed it,
				// and isShowing keeps a second dismiss from being called.
				if (alert.isShowing()) {
					alert.dismiss();
				}
			}
		});
		alert.show();
	}

	// 长传头像常量
	private AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * These request codes are distinct values that onActivityResult uses to route each returning
	 * child screen.
	 */
	private final int STAR_SET = 4;
	private final int START_ALBUM_REQUESTCODE = 1;
	private final int CAMERA_WITH_DATA = 2;
	private final int CROP_RESULT_CODE = 3;
	public static final String IMAGE_PATH = "City";

	/**
	 * Camera shots go to FILE_PIC_SCREENSHOT, a folder under external storage; the album and
	 * camera handlers create it when it is missing.
	 */
	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots");
	/**
	 * Static: it is set when the camera is launched and read again when the camera result arrives,
	 * to rebuild the same file path.
	 */
	private static String localTempImageFileName = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code, including STAR_SET.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case START_ALBUM_REQUESTCODE:
				Uri uri = data.getData();
				String thePath = "";
				// A URI with an authority is resolved to a file path through the MediaStore DATA
				// column; a URI without one is used as a path directly. No crop starts if the
				// cursor is null, empty or lacks the column.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver()
							.query(uri,
									new String[] {MediaStore.Images.Media.DATA},
									null,
									null,
									null);
					if (null == cursor) {
						return;
					}
					try {
						if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
							return;
						}
						thePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					} finally {
						// The finally block closes the cursor on the early returns above as well.
						cursor.close();
					}
				} else {
					thePath = uri.getPath();
				}
				startCropImageActivity(thePath);
				break;
			case CAMERA_WITH_DATA:
				// The camera wrote its image to the file named at launch, so the path is rebuilt
				// from the same folder and name.
				String path = new File(FILE_PIC_SCREENSHOT, localTempImageFileName).getAbsolutePath();
				startCropImageActivity(path);
				break;
			case CROP_RESULT_CODE:
				// The crop screen returns the cropped file path in the "crop_image" extra.
				String clip_path = data.getStringExtra("crop_image");
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(clip_path);
					// The image is decoded and re-encoded as JPEG at quality 100 only to log its
					// size in KB. The integer division truncates: 150000 bytes logs 146.0.
					Bitmap bitmap = BitmapFactory.decodeStream(fis);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					double mid = baos.toByteArray().length / 1024;
					Log.e("test", "大小=" + mid);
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
				File file = new File(clip_path);
				// The upload starts whether or not the size check above succeeded.
				upImage(file);
				break;
			case STAR_SET:
				initData();
				break;
		}
	}

	private void startCropImageActivity(String path) {
		// Uses CROP_RESULT_CODE so the cropped path comes back through onActivityResult.
		ClipImageActivity.startActivity(this, path, CROP_RESULT_CODE);
		overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	private void showCustomAlertDialog() {
		new ActionSheetDialog(PersonalInformationActivity1.this)
				.builder()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("去相册选择头像", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {

							@Override
							public void onClick(int which) {
								File filePath = FILE_PIC_SCREENSHOT;
								if (!filePath.exists()) {
									filePath.mkdirs();
								}
								Intent intent = new Intent(
										Intent.ACTION_GET_CONTENT, null);
								// The action is replaced with ACTION_PICK, so the intent opens the
								// picker limited to images.
								intent.setAction(Intent.ACTION_PICK);
								intent.setType("image/*");
								startActivityForResult(intent, START_ALBUM_REQUESTCODE);
								overridePendingTransition(R.anim.in_from_right,
										R.anim.out_to_left);
							}
						})
				.addSheetItem("用相机更换头像",
						ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {

							@Override
							public void onClick(int which) {
								SimpleDateFormat format = new SimpleDateFormat(
										"yyyyMMddHHmmssSSS");
								// A name built from the current time down to milliseconds keeps
								// successive shots from overwriting each other.
								localTempImageFileName = format.format(System.currentTimeMillis())
										+ ".jpg";
								File filePath = FILE_PIC_SCREENSHOT;
								if (!filePath.exists()) {
									filePath.mkdirs();
								}
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// EXTRA_OUTPUT makes the camera save the full image to this file;
								// the CAMERA_WITH_DATA branch reads it from there and ignores the
								// returned data.
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(filePath,
												localTempImageFileName)));
								startActivityForResult(intent,
										CAMERA_WITH_DATA);
								overridePendingTransition(R.anim.in_from_right,
										R.anim.out_to_left);
							}
						}).show();
	}

	// 上传图像
	private void upImage(File file) {
		// Posts the cropped image as a multipart upload under "attach[]". If the file is missing,
		// the exception is only printed and the request is sent without it.
		RequestParams params = new RequestParams();
		params.put("m", "app_upload");
		params.put("a", "uploadface");
		try {
			params.put("attach[]", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The persistent cookie store adds the saved session cookies to the request. The same
		// client is reused by finishUpImage.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("https://www.city-app.example/center/index.php", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						// The progress dialog is created here and cancelled in both onSuccess and
						// onFailure.
						mProgressDialog = DialogHelper.showProgressDialog(PersonalInformationActivity1.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						mProgressDialog.cancel();
						String result = new String(responseBody);
						LogUtil.e("test", "长传头像返回值=" + result);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String msg = json.getString("msg");
							// A ret of "0" starts the second request. The userface read here is
							// overwritten when finishUpImage's response arrives.
							if (ret.equals("0")) {
								finishUpImage();
								JSONObject data = json.getJSONObject("data");
								userface = data.getString("userface");
							} else {
								ToastUtil.show(PersonalInformationActivity1.this, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						mProgressDialog.cancel();
						ToastUtil.show(PersonalInformationActivity1.this, R.string.network_error);
					}
				});
	}

	// 更新头像
	private void finishUpImage() {
		// Sends a follow-up request after a successful upload. When it succeeds, the new userface
		// is stored in Constants.userinfo, and Task then posts what=0 so initData redisplays the
		// avatar.
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "updatehead");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("https://party.city-app.example/iapi.php", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						String result = new String(responseBody);
						LogUtil.e("test", "最新长传头像返回值" + result);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String msg = json.getString("msg");
							if (ret.equals("0")) {
								JSONObject data = json.getJSONObject("data");
								userface = data.getString("userface");
								Constants.userinfo.setUserface(userface);
								new Task().execute();
							} else {
								ToastUtil.show(PersonalInformationActivity1.this, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						ToastUtil.show(PersonalInformationActivity1.this, R.string.network_error);
					}
				});
	}

	private String userface;

	/**
	 * It does nothing in the background. onPostExecute runs on the main thread and sends what=0,
	 * which makes mHandler rerun initData.
	 */
	class Task extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Message msg = new Message();
			msg.what = 0;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Raw AsyncTask that posts a what=1 message every 50 ms until the handler has brought now_lv
	 * down to to_lv. Grade 0 takes one step, about 50 ms; grade 10 takes 100 steps, about five
	 * seconds.
	 */
	public class ProgressAsycTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			try {
				// now_lv is decremented on the main thread, so the loop may post an extra message
				// before it sees the new value; the handler's own check makes such messages do
				// nothing.
				while (now_lv > to_lv) {
					Thread.sleep(50);
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

	}
}
