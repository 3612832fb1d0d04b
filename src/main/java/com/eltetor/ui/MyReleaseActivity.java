/*
 * Collects the details of an event to publish (name, tag, times, address, pay type, head count,
 * linked members and uploaded images) into a ReleaseBean, checks them and hands them to
 * PreviewActivity. onCreate creates the bean and calls initView, which binds the views, asks
 * MyHttpApi for release tags and fills the two tag grids when they arrive; initListener then
 * attaches every handler. Images come from the album or the camera, are cropped by
 * ClipImageActivity1 and posted by upimage; each successful upload appends an id to imageids and a
 * MyBitmap to the shared Url.imageurls list, which onDestroy empties. Results from the other
 * screens come back through onActivityResult, keyed by request code.
 */
package com.eltetor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.eltetor.R;
import com.eltetor.adapter.ReleaseTagContentAdapter;
import com.eltetor.adapter.ReleaseTagTItleGridViewAdapter;
import com.eltetor.adapter.ShowPictureAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.DiscoveryType;
import com.eltetor.bean.DiscoveryTypeChild;
import com.eltetor.bean.MyBitmap;
import com.eltetor.bean.ReleaseBean;
import com.eltetor.config.Url;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.my.PersonalInformationActivity1;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.ui.place.NearlyActivity;
import com.eltetor.ui.web.WebActivity;
import com.eltetor.view.shearrectangle.ClipImageActivity1;
import com.eltetor.widget.ActionSheetDialog;
import com.eltetor.widget.ActionSheetDialog.OnSheetItemClickListener;
import com.eltetor.widget.ActionSheetDialog.SheetItemColor;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in bean and the view fields. The request codes 1 to 5, RELEASED and
 * SELECT_POSITION must stay distinct, because onActivityResult tells the returning screens apart
 * only by them.
 */
public class MyReleaseActivity extends Activity {
	/**
	 * Folder name under the external storage root. FILE_LOCAL and FILE_PIC_SCREENSHOT are built
	 * from it.
	 */
	public static final String IMAGE_PATH = "City";
	/**
	 * Request code for the preview screen. An OK result under it finishes this activity.
	 */
	private static final int RELEASED = 101;
	private ShowPictureAdapter showAdapter;
	private GridView photo_grid;

	private ImageButton back;
	private Button release;
	private TextView release_title;
	private EditText et_name;
	private GridView gv_tag_title;
	private ReleaseTagTItleGridViewAdapter title_adapter;
	private EditText et_information;
	private TextView tv_tag_name;
	/**
	 * Accumulates the form values. The release handler reads every required field from it.
	 */
	private ReleaseBean bean;
	private GridView gv_tag_content;
	private ReleaseTagContentAdapter contentAdapter;
	private TextView tv_tag_content;
	private ImageView iv_free;
	private ImageView iv_choulao;
	private ImageView iv_aa;
	private ImageView iv_xianxia;
	private LinearLayout ll_feiyong;
	private ImageView iv_jian;
	private ImageView iv_jia;
	private EditText tv_count;
	private ImageButton ib_switch;
	private TextView tv_rule;
	private LinearLayout ll_rule;
	private TextView tv_beginTime;
	private TextView tv_endTime;
	private LinearLayout ll_address;
	private TextView tv_address;
	private EditText et_address;
	/**
	 * Request code for NearlyActivity. Its result supplies the place name, address and
	 * coordinates.
	 */
	private static final int SELECT_POSITION = 10001;
	private TextView tv_zuanbi;
	private TextView tv_linkmenber;
	private LinearLayout ll_wanshan;
	private ImageView iv_wanshan;
	private LinearLayout ll_linkmenber;
	private LinearLayout ll_call;
	private MyHttpApi api;
	/**
	 * Top-level tag categories, appended by the tag callback in initView.
	 */
	private List<DiscoveryType> list;
	/**
	 * Children of the selected category. The title-grid handler clears and refills this same list
	 * so that contentAdapter, which is built once on it, sees the changes.
	 */
	private List<DiscoveryTypeChild> content_list;
	/**
	 * Index of the category whose children are in content_list. It starts at 0 to match the first
	 * fill in the tag callback.
	 */
	private int now_position = 0;
	private EditText et_feiyong;
	private PopupWindow popupWindow;
	/**
	 * Set to 1 by the begin-time view and to 2 by the end-time view before the popup opens. The
	 * popup's confirm handler uses it to pick which text view to fill.
	 */
	private int select_temp = 0;
	private TextView tv_guifan;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera writes to a file named by localTempImageFileName, and this activity may be
		// recreated while the camera is open, so the name is restored here. Without it,
		// CAMERA_WITH_DATA would build a path from an empty name.
		if (savedInstanceState != null
				&& savedInstanceState.getString("localTempImageFileName") != null) {
			localTempImageFileName = savedInstanceState
					.getString("localTempImageFileName");
		}
		setContentView(R.layout.layout_my_release_activity);
		// Type starts as the empty string, so the release check fails until a content tag is
		// tapped; that handler is the only place that sets type.
		bean = new ReleaseBean();
		bean.setType("");
		initView();
		// Shows the balance. The ll_wanshan prompt is hidden only when all seven profile fields
		// are non-empty.
		if (Constants.userinfo != null) {
			tv_zuanbi.setText(Constants.userinfo.getUser_money());
			if (!Constants.userinfo.getNickname().equals("")
					&& !Constants.userinfo.getAge().equals("")
					&& !Constants.userinfo.getMy_address().equals("")
					&& !Constants.userinfo.getMy_phone().equals("")
					&& !Constants.userinfo.getEmail().equals("")
					&& !Constants.userinfo.getLove().equals("")
					&& !Constants.userinfo.getSpeciality().equals("")) {
				ll_wanshan.setVisibility(View.GONE);
			}
		}
		Url.alldarenauseritems.clear();
	}

	private void initView() {
		list = new ArrayList<DiscoveryType>();
		api = new MyHttpApi(this);
		tv_tag_content = (TextView) findViewById(R.id.tv_myrelease_tag_content_name);
		iv_wanshan = (ImageView) findViewById(R.id.iv_to_complete);
		tv_guifan=(TextView) findViewById(R.id.release_duration);
		tv_zuanbi = (TextView) findViewById(R.id.tv_release_yu);
		ll_wanshan = (LinearLayout) findViewById(R.id.ll_release_wanshan);
		tv_linkmenber = (TextView) findViewById(R.id.tv_release_linkmenber);
		ll_linkmenber = (LinearLayout) findViewById(R.id.ll_release_linkmenber);
		ll_call = (LinearLayout) findViewById(R.id.ll_release_call);
		et_name = (EditText) findViewById(R.id.release_name);
		et_address = (EditText) findViewById(R.id.et_address_info);
		et_feiyong = (EditText) findViewById(R.id.et_release_feiyong);
		release = (Button) findViewById(R.id.release);
		back = (ImageButton) findViewById(R.id.release_back);
		release_title = (TextView) findViewById(R.id.release_title);
		// Default title. Each pay-type button replaces it with its own text.
		release_title.setText("发布活动");
		gv_tag_title = (GridView) findViewById(R.id.gv_myrelease_tag_title);
		tv_tag_name = (TextView) findViewById(R.id.tv_myrelease_tag_name);
		title_adapter = new ReleaseTagTItleGridViewAdapter(this, list);
		gv_tag_title.setAdapter(title_adapter);
		et_information = (EditText) findViewById(R.id.et_release_infomation);
		gv_tag_content = (GridView) findViewById(R.id.gv_myrelease_tag_content);
		// Content grid stays hidden until a category in the title grid is tapped.
		gv_tag_content.setVisibility(View.GONE);
		iv_free = (ImageView) findViewById(R.id.iv_release_free);
		iv_choulao = (ImageView) findViewById(R.id.iv_release_choulao);
		iv_aa = (ImageView) findViewById(R.id.iv_release_aa);
		iv_xianxia = (ImageView) findViewById(R.id.iv_release_xianxia);
		ll_feiyong = (LinearLayout) findViewById(R.id.ll_release_feiyong);
		iv_jian = (ImageView) findViewById(R.id.iv_release_jian);
		iv_jia = (ImageView) findViewById(R.id.iv_release_jia);
		tv_count = (EditText) findViewById(R.id.tv_release_count);
		ib_switch = (ImageButton) findViewById(R.id.ib_release_switch);
		tv_rule = (TextView) findViewById(R.id.tv_rule_feiyong);
		// Balance pay defaults to "yes" with the switch selected. The ib_switch handler keeps the
		// two in step.
		bean.setIs_balance_pay("yes");
		ib_switch.setSelected(true);
		tv_beginTime = (TextView) findViewById(R.id.tv_release_begintime);
		tv_endTime = (TextView) findViewById(R.id.tv_release_endtime);
		ll_address = (LinearLayout) findViewById(R.id.ll_release_address);
		tv_address = (TextView) findViewById(R.id.tv_release_address);
		photo_grid = (GridView) findViewById(R.id.my_release_gridview);
		ll_rule = (LinearLayout) findViewById(R.id.ll_rule_feiyong);
		// The rule link stays hidden and unclickable until a pay-type button sets pay_money_type,
		// which the link's click handler switches on.
		ll_rule.setClickable(false);
		ll_rule.setVisibility(View.INVISIBLE);
		showAdapter=new ShowPictureAdapter(this);
		showAdapter.chang();
		photo_grid.setAdapter(showAdapter);
		// Runs when the tags arrive. On status "0" with data, it appends every category, gives the
		// title grid one column per category and copies the children of the category at
		// now_position (0 at first) into a new contentAdapter. Other statuses and errors are only
		// logged, which leaves both grids empty.
		api.setmOnGetReleaseTypeListener(new OnListListener() {

			@Override
			public void onList(String status, List data, String errorno,
					String message) {
				if (status.equals("0")) {
					if (data.size() > 0) {
						DiscoveryType type = (DiscoveryType) data.get(0);
						for (int i = 0; i < data.size(); i++) {
							list.add((DiscoveryType) data.get(i));
						}
						// One column per category keeps all titles in a single row; for example,
						// four categories give four columns.
						gv_tag_title.setNumColumns(list.size());
						title_adapter.notifyDataSetChanged();
						content_list = new ArrayList<DiscoveryTypeChild>();
						content_list
								.addAll(((DiscoveryType) list.get(now_position))
										.getChild());
						contentAdapter = new ReleaseTagContentAdapter(
								MyReleaseActivity.this, content_list);
						gv_tag_content.setAdapter(contentAdapter);
						contentAdapter.notifyDataSetChanged();
					}
				} else {
					Log.i("WZX", "error");
				}
			}

			@Override
			public void onError(ErrorCode code) {
				Log.i("WZX", "error" + code);

			}
		});
		// Called after the listener is set, so the response has a receiver.
		api.getReleaseTags();
		initListener();
	}

	private void initListener() {
		iv_wanshan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyReleaseActivity.this,
						PersonalInformationActivity1.class);
				MyReleaseActivity.this.startActivity(intent);
			}
		});
		// Both this view and ll_linkmenber open the same invite screen. Its result fills
		// link_member and the nickname text.
		ll_call.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyReleaseActivity.this.startActivityForResult(new Intent(
						MyReleaseActivity.this, InviteFriendsActivity.class),
						INVITEFRIEND);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			}
		});
		ll_linkmenber.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyReleaseActivity.this.startActivityForResult(new Intent(
						MyReleaseActivity.this, InviteFriendsActivity.class),
						INVITEFRIEND);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			}
		});
		// Reloads content_list from the tapped category. Tapping a different category clears the
		// content selection with -1, shows the grid and records the index; tapping the same one
		// toggles the grid. For example, with now_position 0, a tap on index 2 shows category 2's
		// children and stores 2, and a second tap on 2 hides them.
		gv_tag_title.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				title_adapter.setSelectedPosition(position);
				tv_tag_name.setText(list.get(position).getName());
				title_adapter.notifyDataSetChanged();
				content_list.clear();
				content_list.addAll(((DiscoveryType) list.get(position))
						.getChild());
				if (now_position != position) {
					contentAdapter.setSelectedPosition(-1);
					if (gv_tag_content.getVisibility() == View.GONE)
						gv_tag_content.setVisibility(View.VISIBLE);
					now_position = position;
				} else {
					if (gv_tag_content.getVisibility() == View.GONE)
						gv_tag_content.setVisibility(View.VISIBLE);
					else
						gv_tag_content.setVisibility(View.GONE);
				}
				contentAdapter.notifyDataSetChanged();
			}
		});
		// Copies the text fields into the bean, requires every mandatory field to be non-empty,
		// then checks times, money and head count before opening the preview.
		release.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bean.setName(et_name.getText().toString());
				bean.setStart_time(tv_beginTime.getText().toString());
				bean.setEnd_time(tv_endTime.getText().toString());
				bean.setMoney(et_feiyong.getText().toString());
				bean.setContent(et_information.getText().toString());
				bean.setCall_num(tv_count.getText().toString());
				Log.i("WZX", bean.toString());
				// Address is set only by the SELECT_POSITION result, imageids only after a
				// successful upload, and pay_money_type only by the four pay buttons. Any one of
				// them still unset shows the generic message.
				if (!bean.getName().toString().equals("")
						&& bean.getType() != null
						&& !bean.getType().equals("")
						&& !bean.getStart_time().equals("")
						&& !bean.getEnd_time().equals("")
						&& bean.getAddress() != null
						&& !bean.getAddress().equals("")
						&& !bean.getContent().equals("")
						&& bean.getImageids() != null
						&& !bean.getImageids().equals("")
						&& bean.getPay_money_type() != null
						&& !bean.getPay_money_type().equals("")
						&& !bean.getCall_num().equals("")) {
					try {
						// This pattern matches the text written by the picker's confirm handler.
						// SimpleDateFormat parsing is lenient by default and accepts the unpadded
						// digits that handler produces, such as "9:5".
						DateFormat df = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						Date d1 = df.parse(bean.getStart_time());
						Date d2 = df.parse(bean.getEnd_time());
						// Only a negative difference is rejected, so an end time equal to the
						// start time passes.
						long diff = d2.getTime() - d1.getTime();
						if (diff<0) {
							DialogHelper.showMyDialog(MyReleaseActivity.this,
									"结束时间不能小于开始时间");
							return;
						}
						// Type "1" is the one the iv_free button sets, with the fee field showing
						// "0". Every other type needs a money value.
						if (!bean.getPay_money_type().equals("1")) {
							if (bean.getMoney() == null
									|| bean.getMoney().equals("")) {
								DialogHelper.showMyDialog(
										MyReleaseActivity.this, "请填写金额");
								return;
							}

						}
						// A head count that is not a number throws here and lands in the catch
						// with the generic message, as does a time text that will not parse.
						if (Integer.parseInt(bean.getCall_num()) <= 0) {
							DialogHelper.showMyDialog(MyReleaseActivity.this,
									"人数不能为0");
							return;
						}

					} catch (Exception e) {
						DialogHelper.showMyDialog(MyReleaseActivity.this,
								"请填写完整信息");
						return;

					}
					// Passes the bean fields as extras, plus the uploaded image URLs in upload
					// order.
					Intent intent = new Intent();
					intent.putExtra("name", bean.getName());
					intent.putExtra("type", bean.getType());
					intent.putExtra("start_time", bean.getStart_time());
					intent.putExtra("end_time", bean.getEnd_time());
					intent.putExtra("address", bean.getAddress());
					intent.putExtra("longitude", bean.getLongitude());
					intent.putExtra("latitude", bean.getLatitude());
					intent.putExtra("content", bean.getContent());
					intent.putExtra("imageids", bean.getImageids());
					intent.putExtra("money", bean.getMoney());
					intent.putExtra("call_num", bean.getCall_num());
					intent.putExtra("pay_money_type", bean.getPay_money_type());
					intent.putExtra("link_member", bean.getLink_member());
					intent.putExtra("is_balance_pay", bean.getIs_balance_pay());
					intent.putExtra("tag_id", bean.getTag_id());
					ArrayList<String> urls = new ArrayList<String>();
					for (int i = 0; i < Url.imageurls.size(); i++) {
						urls.add(Url.imageurls.get(i).getImageurl());
					} 
					intent.putExtra("imageurls", urls);
					intent.setClass(MyReleaseActivity.this,
							PreviewActivity.class);
					// Started for a result, so an OK result from the preview finishes this screen
					// through the RELEASED case.
					MyReleaseActivity.this.startActivityForResult(intent,
							RELEASED);

					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				} else {
					DialogHelper.showMyDialog(MyReleaseActivity.this,
							"请填写完整信息");
				}

			}
		});
		// Replaces the information text with the tag's template, overwriting anything already
		// typed. It stores type and tag_id in the bean, shows the chosen name and hides the grid.
		gv_tag_content.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				contentAdapter.setSelectedPosition(position);
				et_information
						.setText(content_list.get(position).getTemplate());
				bean.setType(content_list.get(position).getType());
				bean.setTag_id(content_list.get(position).getId());
				contentAdapter.notifyDataSetChanged();
				tv_tag_content.setText("-  "
						+ content_list.get(position).getName());
				tv_tag_content.setVisibility(View.VISIBLE);
				gv_tag_content.setVisibility(View.GONE);

			}
		});
		// Pay type "1". The fee shows "0" and cannot take focus; the release handler later copies
		// that "0" into money.
		iv_free.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_rule.setClickable(true);
				ll_rule.setVisibility(View.VISIBLE);
				bean.setPay_money_type("1");
				bean.setMoney("");
				et_feiyong.setText("0");
				release_title.setText("发布-占便宜");
				iv_free.setSelected(true);
				iv_choulao.setSelected(false);
				iv_aa.setSelected(false);
				iv_xianxia.setSelected(false);
				tv_rule.setText("\"占便宜\"");
				et_feiyong.setFocusable(false);

			}
		});
		// Pay type "2". Focus is restored after a possible iv_free tap, the fee is cleared and
		// ll_feiyong is shown.
		iv_choulao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_rule.setClickable(true);
				ll_rule.setVisibility(View.VISIBLE);
				et_feiyong.setFocusable(true);

				et_feiyong.setText("");
				release_title.setText("发布-赚外快");
				bean.setPay_money_type("2");
				tv_rule.setText("\"赚外快\"");
				iv_free.setSelected(false);
				iv_choulao.setSelected(true);
				iv_aa.setSelected(false);
				iv_xianxia.setSelected(false);
				if (ll_feiyong.getVisibility() == View.GONE)
					ll_feiyong.setVisibility(View.VISIBLE);
			}
		});
		// Pay type "3". The steps are the same as for iv_choulao apart from the labels.
		iv_aa.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_rule.setClickable(true);
				ll_rule.setVisibility(View.VISIBLE);
				et_feiyong.setFocusable(true);
				et_feiyong.setText("");
				bean.setPay_money_type("3");
				iv_free.setSelected(false);
				tv_rule.setText("\"组局\"");
				release_title.setText("发布-组局");
				iv_choulao.setSelected(false);
				iv_aa.setSelected(true);
				iv_xianxia.setSelected(false);
				if (ll_feiyong.getVisibility() == View.GONE)
					ll_feiyong.setVisibility(View.VISIBLE);
			}
		});
		// Pay type "4". The steps are the same as for iv_choulao apart from the labels.
		iv_xianxia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_rule.setClickable(true);
				ll_rule.setVisibility(View.VISIBLE);
				et_feiyong.setFocusable(true);
				et_feiyong.setText("");
				release_title.setText("发布-派对");
				bean.setPay_money_type("4");
				tv_rule.setText("\"派对\"");
				iv_free.setSelected(false);
				iv_choulao.setSelected(false);
				iv_aa.setSelected(false);
				iv_xianxia.setSelected(true);
				if (ll_feiyong.getVisibility() == View.GONE)
					ll_feiyong.setVisibility(View.VISIBLE);
			}
		});
		// Decrement that floors at 0. Text parseCount cannot read counts as 0, so "" becomes "0"
		// and "3" becomes "2".
		iv_jian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String temp = tv_count.getText().toString();
				int number = parseCount(temp);
				if (number - 1 < 0)
					tv_count.setText("0");
				else
					tv_count.setText((number - 1) + "");
			}
		});
		// Increment. For example, "3" becomes "4" and unreadable text becomes "1".
		iv_jia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String temp = tv_count.getText().toString();
				int number = parseCount(temp);
				tv_count.setText((number + 1) + "");
			}
		});
		// Toggles is_balance_pay between "yes" and "" together with the button's selected state.
		ib_switch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ib_switch.isSelected()) {
					bean.setIs_balance_pay("");
					ib_switch.setSelected(false);
				} else {
					bean.setIs_balance_pay("yes");
					ib_switch.setSelected(true);
				}

			}
		});

		// Opens WebActivity with tv_rule's text plus a suffix as the title and a page chosen by
		// pay type. A type outside "1" to "4" adds no url.
		ll_rule.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyReleaseActivity.this,
						WebActivity.class);
				String title = tv_rule.getText().toString() + "说明";
				intent.putExtra("title", title);
				switch (bean.getPay_money_type()) {
				case "1":
					intent.putExtra("url",
							"http://events.example/index.php?mod=index&code=pay_money_type_explain&pay_money_type=1");
					break;
				case "2":
					intent.putExtra("url",
							"http://events.example/index.php?mod=index&code=pay_money_type_explain&pay_money_type=2");
					break;
				case "3":
					intent.putExtra("url",
							"http://events.example/index.php?mod=index&code=pay_money_type_explain&pay_money_type=3");
					break;
				case "4":
					intent.putExtra("url",
							"http://events.example/index.php?mod=index&code=pay_money_type_explain&pay_money_type=4");
					break;
				}

				startActivity(intent);
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The popup is anchored to the parent of the tapped text.
		tv_beginTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				select_temp = 1;
				showPopWindow((View) v.getParent());

			}
		});
		tv_endTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				select_temp = 2;
				showPopWindow((View) v.getParent());

			}
		});
		// The result comes back under SELECT_POSITION.
		ll_address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyReleaseActivity.this,
						NearlyActivity.class);
				startActivityForResult(intent, SELECT_POSITION);
			}
		});
		// The cell at index Url.imageurls.size(), just past the last image, opens the picker
		// sheet; any earlier cell opens the pager there. With two images, positions 0 and 1
		// preview and position 2 adds.
		photo_grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == Url.imageurls.size()) {
					showCustomAlertDialog();
				} else {
					ArrayList<String> urls = new ArrayList<String>();
					for (int i = 0; i < Url.imageurls.size(); i++) {
						urls.add(Url.imageurls.get(i).getImageurl());
					}
					imageBrower(position, urls);
				}
			}
		});
		// Opens the agreement page in WebActivity.
		tv_guifan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent =new Intent(MyReleaseActivity.this, WebActivity.class);
				intent.putExtra("title", "报名规范");
				intent.putExtra("url", "http://events.example/index.php?mod=index&code=create_event_agreement");
				startActivity(intent);
			}
		});

		
	}

	/**
	 * Inflates a date and time picker, narrows its number wheels and shows it as a full-width,
	 * focusable popup at the bottom of the window that holds v. Confirm writes the chosen value
	 * into the begin or end text according to select_temp.
	 */
	private void showPopWindow(View v) {
		View convertView = LayoutInflater.from(this).inflate(
				R.layout.layout_pop_time_picker, null);
		TextView canel = (TextView) convertView
				.findViewById(R.id.tv_popwindow_cancel);
		TextView enter = (TextView) convertView
				.findViewById(R.id.tv_popwindow_enter);
		final DatePicker dp = (DatePicker) convertView
				.findViewById(R.id.datapiker_popwindow);
		final TimePicker tp = (TimePicker) convertView
				.findViewById(R.id.timepicker_popwindow);
		// 24-hour mode makes getCurrentHour return 0 to 23, which fits the HH the release handler
		// parses.
		tp.setIs24HourView(true);
		resizePikcer(dp);
		resizePikcer(tp);
		final PopupWindow popupWindow = new PopupWindow(convertView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		canel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		enter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int year = dp.getYear();
				// DatePicker months are zero-based, so 0 becomes 1.
				int month = dp.getMonth() + 1;
				int day = dp.getDayOfMonth();
				int hour = tp.getCurrentHour();
				int minute = tp.getCurrentMinute();
				if (select_temp == 1) {// 开始
					// Written without zero padding; for example, hour 9 and minute 5 give "9:5".
					tv_beginTime.setText(year + "-" + month + "-" + day + " "
							+ hour + ":" + minute);
				} else if (select_temp == 2) {// 结束
					tv_endTime.setText(year + "-" + month + "-" + day + " "
							+ hour + ":" + minute);
				}

				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}

			}
		});

		// Returning false leaves every touch to the popup's own handling.
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_withe));
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Trims, then parses. Any text that is not an integer, including the empty string, gives 0.
	 */
	private int parseCount(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Takes a FrameLayout because DatePicker and TimePicker both extend it. Each NumberPicker
	 * found gets the same fixed width.
	 */
	private void resizePikcer(FrameLayout tp) {
		List<NumberPicker> npList = findNumberPicker(tp);
		for (NumberPicker np : npList) {
			resizeNumberPicker(np);
		}
	}

	/**
	 * Two-item action sheet: the first item picks from the album (START_ALBUM_REQUESTCODE), the
	 * second takes a photo (CAMERA_WITH_DATA).
	 */
	private void showCustomAlertDialog() {
		new ActionSheetDialog(this)
				.builder()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("去相册中选择", SheetItemColor.Blue,
						new OnSheetItemClickListener() {

							@Override
							public void onClick(int which) {
								// The folder is created before use, because the camera branch
								// writes its capture there.
								File filePath = FILE_PIC_SCREENSHOT;
								if (!filePath.exists()) {
									filePath.mkdirs();
								}

								// The result returns under START_ALBUM_REQUESTCODE with the chosen
								// content URI.
								Intent intent = new Intent(
										Intent.ACTION_GET_CONTENT, null);
								intent.setAction(Intent.ACTION_PICK);
								intent.setType("image/*");
								startActivityForResult(intent,
										START_ALBUM_REQUESTCODE);
								overridePendingTransition(
										R.anim.in_from_right,
										R.anim.out_to_left);
							}
						})
				.addSheetItem("用相机拍摄", SheetItemColor.Blue,
						new OnSheetItemClickListener() {

							@Override
							public void onClick(int which) {
								// A millisecond timestamp names each capture, so successive shots
								// get different files. The name goes in the static field that
								// onSaveInstanceState also stores.
								SimpleDateFormat formatter = new SimpleDateFormat(
										"yyyyMMddHHmmssSSS");
								localTempImageFileName = formatter
										.format(System.currentTimeMillis())
										+ ".jpg";

								File filePath = FILE_PIC_SCREENSHOT;
								if (!filePath.exists()) {
									filePath.mkdirs();
								}

								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// The camera writes the full image to this file, and the result
								// handler rebuilds the same path from localTempImageFileName.
								intent.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(filePath,
												localTempImageFileName)));
								startActivityForResult(intent,
										CAMERA_WITH_DATA);
								overridePendingTransition(
										R.anim.in_from_right,
										R.anim.out_to_left);
							}
						}).show();
	}

	/**
	 * 从ViewGroup中找出NumberPicker
	 */
	private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {

		// Collects NumberPicker children and recurses only into LinearLayout children. The first
		// nested search that finds any pickers is returned at once, dropping pickers already
		// gathered at this level; other ViewGroup types are not searched.
		List<NumberPicker> npList = new ArrayList<NumberPicker>();

		if (null != viewGroup) {

			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View child = viewGroup.getChildAt(i);

				if (child instanceof NumberPicker) {
					npList.add((NumberPicker) child);
				} else if (child instanceof LinearLayout) {
					List<NumberPicker> result = findNumberPicker((ViewGroup) child);
					if (result.size() > 0) {
						return result;
					}
				}
			}
		}
		return npList;
	}

	private void resizeNumberPicker(NumberPicker np) {
		// The LayoutParams constructor takes pixels, so each wheel is 150 px wide with 10 px side
		// margins, and any earlier params are replaced.
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				150, LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 10, 0);
		np.setLayoutParams(params);
	}

	/**
	 * Evaluated once when the class loads, giving the path storage root, then City, then
	 * images/screenshots.
	 */
	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
			"images/screenshots");
	/**
	 * Static and saved in onSaveInstanceState, so the capture name outlives a recreated instance.
	 */
	private static String localTempImageFileName = "";
	private final int START_ALBUM_REQUESTCODE = 1;
	private final int CAMERA_WITH_DATA = 2;
	private final int CROP_RESULT_CODE = 3;
	private final int PREVIEW = 4;
	private final int INVITEFRIEND = 5;
	public File upFile;
	/**
	 * Ids end with a comma; for example, uploads returning 7 and 9 give "7,9,". The whole buffer
	 * is copied into the bean after each upload.
	 */
	private StringBuffer imageids = new StringBuffer();
	private MyBitmap mybitmap;
	private Dialog mProgressDialog;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled; a cancelled screen changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case START_ALBUM_REQUESTCODE:
				Uri uri = data.getData();
				String path = "";
				// A URI with an authority is resolved to a file path through the MediaStore DATA
				// column. One without an authority is used as a path directly. A null cursor or an
				// empty path stops here without cropping.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					if (null == cursor) {
						break;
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
			case CAMERA_WITH_DATA:

				// Same folder and name that the camera item passed as EXTRA_OUTPUT.
				File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);

				String path1 = f.getAbsolutePath();
				startCropImageActivity(path1);
				break;
			case CROP_RESULT_CODE:
				// The crop screen returns the path of the cropped file, and that file is what gets
				// uploaded.
				String clip_path = data.getStringExtra("crop_image");
				try {
					FileInputStream fis = new FileInputStream(clip_path);
					Bitmap bitmap = BitmapFactory.decodeStream(fis);
					fis.close();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(CompressFormat.JPEG, 100, baos);
					byte[] b = baos.toByteArray();
					double d = b.length / 1024;
				} catch (IOException e) {
					e.printStackTrace();
				}
				upFile = new File(clip_path);
				upimage(upFile, clip_path);
				break;
			// Refreshes the photo grid when the pager opened by imageBrower closes.
			case PREVIEW:
				showAdapter.chang();
				break;
			case INVITEFRIEND:
				data.getStringExtra("invitefriends");
				// Member ids go into the bean for the preview, and nicknames are only displayed.
				String ids = data.getStringExtra("link_member");
				String nickNames = data.getStringExtra("nickname");
				bean.setLink_member(ids);
				tv_linkmenber.setText(nickNames);
				break;
			// The preview screen reported OK, so this form is closed.
			case RELEASED:
				finish();
				break;
			case SELECT_POSITION:
				String temp1 = data.getStringExtra("name");
				String temt2 = data.getStringExtra("address");
				String temp3 = data.getStringExtra("lat");
				String temp4 = data.getStringExtra("lng");
				// The stored address is the place name and the address joined by a space; the two
				// views show them separately.
				bean.setAddress(temp1 + " " + temt2);
				bean.setLatitude(temp3);
				bean.setLongitude(temp4);
				et_address.setText(temt2);
				tv_address.setText(temp1);
				break;
			}

		}
	}

	/**
	 * One client per activity instance, reused by every upload.
	 */
	private AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Posts the file as a multipart field together with the mod and code parameters. A persistent
	 * cookie store sends the saved session cookies, and the timeout is 30 seconds.
	 */
	private void upimage(File file, final String path) {
		RequestParams params = new RequestParams();

		params.put("mod", "topic");
		params.put("code", "upeventpic");
		try {
			params.put("pic", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000); // 设置链接超时
		client.post("http://events.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// The progress dialog is opened here and cancelled in both onSuccess and
				// onFailure.
				mProgressDialog = DialogHelper
						.showProgressDialog(MyReleaseActivity.this);
				mProgressDialog.show();
			};

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				LogUtil.e("test", "----------" + result);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					// On ret "0", the image id and URL are appended; otherwise the server's msg is
					// shown.
					if (ret.equals("0")) {
						JSONObject data = json.getJSONObject("data");
						String img_id = data.getString("img_id");
						imageids.append(img_id + ",");
						String imageurl = data.getString("img_path");
						mybitmap = new MyBitmap();
						mybitmap.setImagepath(path);
						mybitmap.setImageurl(imageurl);
						// Appended at the same step as the id, so Url.imageurls and imageids stay
						// in the same order.
						Url.imageurls.add(mybitmap);
						showAdapter.chang();
						bean.setImageids(imageids.toString());
					} else {
						ToastUtil.show(MyReleaseActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
				ToastUtil.show(MyReleaseActivity.this, R.string.network_error);
			}
		});
	}

	private void startCropImageActivity(String path) {

		// The cropped path comes back under CROP_RESULT_CODE.
		ClipImageActivity1.startActivity(this, path, CROP_RESULT_CODE);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Opens the pager at position over the given URLs. Its result under PREVIEW refreshes the
	 * grid.
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		intent.putExtra("isShow", 1);
		startActivityForResult(intent, PREVIEW);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the capture name across recreation for the CAMERA_WITH_DATA case.
		outState.putString("localTempImageFileName", localTempImageFileName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared image list so the next time this form opens it starts with no images.
		// System.gc only requests a collection.
		Url.imageurls.clear();
		System.gc();
	}
}
