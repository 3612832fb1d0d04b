/*
 * Lets the user pick one of three VIP tiers and confirm an upgrade paid from the account balance.
 * Tapping a tier row stores its grade code in type and highlights only that row. The confirm
 * button then opens a dialog that compares the tier price with the user's money, and either calls
 * api.getUpdateVip or offers a recharge. The listener registered in initView turns the server
 * reply into a success, already-VIP, wrong-grade, recharge or generic error dialog. A static
 * instance field points at the live screen between onCreate and onDestroy.
 */
package com.eltetor.ui.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltetor.R;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.base.BaseActivity;
import com.eltetor.config.Url;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.PayActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级VIP界面
 */
public class UpgradeVIPActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Shared HTTP client used by upgarde; each call to upgarde gives it a new persistent cookie
	 * store built on this activity.
	 */
	AsyncHttpClient client = new AsyncHttpClient();

	private MyHttpApi api;
	private ImageButton upgardeback;// 返回
	private Button up_button;// 确认升级

	private RelativeLayout layout_t;// 铜VIP选项
	private RelativeLayout layout_y;// 银VIP
	private RelativeLayout layout_j;// 金VIP

	private ImageButton tong_vip;// 铜VIP
	private ImageButton yin_vip;// 银VIP
	private ImageButton jin_vip;// 金VIP

	private ImageView up_add_t;
	private ImageView up_add_y;
	private ImageView up_add_j;
	private Dialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgradevip);

		initView();
		instance = this;

	}

	@Override
	protected void onDestroy() {
		// Clear the static reference only if it still points here; if a newer instance of this
		// screen has already replaced it, that newer reference is kept.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Grade codes sent to the server: copper 30, silver 20, gold 10. type stays empty until a tier
	 * row is tapped, and the confirm button checks for exactly that.
	 */
	private String TONGVIP = "30";
	private String YINVIP = "20";
	private String JINGVIP = "10";
	private String type = "";

	private void initView() {

		api = new MyHttpApi(this);

		upgardeback = (ImageButton) findViewById(R.id.upgarde_back);

		up_button = (Button) findViewById(R.id.up_button);

		layout_t = (RelativeLayout) findViewById(R.id.layout_t);
		layout_y = (RelativeLayout) findViewById(R.id.layout_y);
		layout_j = (RelativeLayout) findViewById(R.id.layout_j);

		up_add_t = (ImageView) findViewById(R.id.up_add_t);
		up_add_y = (ImageView) findViewById(R.id.up_add_y);
		up_add_j = (ImageView) findViewById(R.id.up_add_j);

		upgardeback.setOnClickListener(this);
		up_button.setOnClickListener(this);
		layout_t.setOnClickListener((android.view.View.OnClickListener) this);
		layout_y.setOnClickListener((android.view.View.OnClickListener) this);
		layout_j.setOnClickListener((android.view.View.OnClickListener) this);


		// Handles the upgrade reply. Status "0" is success; otherwise errorno selects the message,
		// and 2949 (not enough diamonds) offers to open RechargeActivity. errorno is only read
		// when status is not "0".
		api.setmOnUpdateVipListener(new OnDataListener() {

			@Override
			public void onData(String status, Object data, String errorno,String message) {

				if (status.equals("0")) {

					DialogHelper.showMyDialog(UpgradeVIPActivity.this, "升级成功");

				} else if (errorno.equals("2905")) {
					DialogHelper.showMyDialog(UpgradeVIPActivity.this,
							"您已经是vip了");
				} else if (errorno.equals("2906")) {
					DialogHelper.showMyDialog(UpgradeVIPActivity.this,
							"会员等级错误");
				} else if (errorno.equals("2949")) {
					DialogHelper.showTipsWithOnClickCallBack(
							UpgradeVIPActivity.this, "", "钻石不足，是否充值？",
							"确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									Intent intent = new Intent(
											UpgradeVIPActivity.this,
											RechargeActivity.class);
									startActivity(intent);
								}
							});

				} else {
					DialogHelper.showMyDialog(UpgradeVIPActivity.this, "未知错误");
				}

			}

			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(UpgradeVIPActivity.this, "网络错误");

			}

		});

	}

	public static UpgradeVIPActivity instance;

	@Override
	public void onClick(View v) {

		// Each tier case sets type, paints its own row with the select colour and plus icon, and
		// resets the other two rows, so exactly one row looks selected after any tier tap.
		switch (v.getId()) {
		case R.id.upgarde_back:
			UpgradeVIPActivity.this.finish();
			System.gc();
			break;
		case R.id.layout_t:
			type = TONGVIP;
			layout_t.setBackgroundColor(getResources().getColor(
					R.color.upvip_layout_select));
			up_add_t.setBackgroundResource(R.drawable.upvip_add);

			layout_y.setBackgroundColor(getResources().getColor(
					R.color.upvip_layout_noselect));
			up_add_y.setBackgroundResource(R.drawable.upvip_no_add);

			layout_j.setBackgroundColor(getResources().getColor(
					R.color.upvip_layout_noselect));
			up_add_j.setBackgroundResource(R.drawable.upvip_no_add);
			break;

		case R.id.layout_y:
			type = YINVIP;
			layout_y.setBackgroundColor(getResources().getColor(
					R.color.upvip_layout_select));
			up_add_y.setBackgroundResource(R.drawable.upvip_add);

			layout_t.setBackgroundColor(getResources().getColor(
					R.color.upvip_layout_noselect));
			up_add_t.setBackgroundResource(R.drawable.upvip_no_add);

			layout_j.setBackgroundColor(getResources().getColor(
					R.color.upvip_layout_noselect));
			up_add_j.setBackgroundResource(R.drawable.upvip_no_add);

			break;

		case R.id.layout_j:
			type = JINGVIP;
			layout_j.setBackgroundColor(getResources().getColor(
					R.color.upvip_layout_select));
			up_add_j.setBackgroundResource(R.drawable.upvip_add);

			layout_t.setBackgroundColor(getResources().getColor(
					R.color.upvip_layout_noselect));
			up_add_t.setBackgroundResource(R.drawable.upvip_no_add);

			layout_y.setBackgroundColor(getResources().getColor(
					R.color.upvip_layout_noselect));
			up_add_y.setBackgroundResource(R.drawable.upvip_no_add);
			break;

		case R.id.up_button:

			// An empty type means no tier has been tapped yet, so the user is asked to choose
			// before any confirm dialog opens.
			if (type.equals("")) {

				DialogHelper.showMyDialog(this, "请选择VIP类型");
			} else {

				showDialog(type);

			}

			break;

		default:
			break;
		}

	}

	/**
	 * 确认升级框
	 */
	private void showDialog(final String flag) {
		DialogHelper.showTipsWithOnClickCallBack(this, "", "确认要升级?", "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// On confirm the price is looked up from the current type field: 10 costs
						// 300, 20 costs 180, 30 costs 50, and anything else costs 0. For example,
						// gold (type 10) with user_money "250" fails 250 >= 300 and shows the
						// recharge prompt instead of calling the API.
						int temp_money = 0;
						switch (type) {

						case "10":
							temp_money = 300;
							break;
						case "20":
							temp_money = 180;
							break;
						case "30":
							temp_money = 50;
							break;

						default:
							break;
						}

						// user_money from the cached user info is parsed as a whole number; the
						// comparison is inclusive, so a balance equal to the price is enough.
						int money = Integer.parseInt(Constants.userinfo.getUser_money());

						if (money >= temp_money){
							// The reply, including a 2949 insufficient-diamonds answer, is handled
							// by the listener set in initView.
							api.getUpdateVip(type);
						} else{

							DialogHelper.showTipsWithOnClickCallBack(
									UpgradeVIPActivity.this, "", "钻石不足，是否充值？",
									"确定", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {

											Intent intent = new Intent(
													UpgradeVIPActivity.this,
													RechargeActivity.class);
											startActivity(intent);
										}
									});
						}


					}


				});

	}

	/**
	 * 升级VIP接口
	 */
	private void upgarde(final String grade) {

		// Builds the form for the user/upgradevip call with the chosen grade. When ret is "0", the
		// reply carries the order fields that are passed on to PayActivity.
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "upgradevip");
		params.put("grade", grade);

		// Cookies kept in the persistent store are sent with the request, and new ones from the
		// reply are stored there.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);

		client.post("https://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// The progress dialog is created in onStart and cancelled at the top of both
				// onSuccess and onFailure, so it closes whichever way the request ends.
				mProgressDialog = DialogHelper.showProgressDialog(UpgradeVIPActivity.this);
				mProgressDialog.show();
			}
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				String result = new String(arg2);
				LogUtil.e("test", "升级VIP" + result);

				try {
					JSONObject json = new JSONObject(result);
					// ret and msg are read with getString, so a reply missing either throws
					// JSONException, which is only printed and leaves the screen as it is.
					String ret = json.getString("ret"); // 0成功
					String msg = json.getString("msg"); // 返回消息

					if (ret.equals("0")) {

						JSONObject data = json.getJSONObject("data");
						String out_trade_no = data.getString("out_trade_no");
						String total_fee = data.getString("total_fee");
						String subject = data.getString("subject");
						String body = data.getString("body");
						String notify_url = data.getString("notify_url");
						String it_b_pay = data.getString("it_b_pay");

						Intent intent = new Intent();
						intent.putExtra("from", "2");// 2 表示是VIP来的
						intent.putExtra("out_trade_no", out_trade_no);
						intent.putExtra("total_fee", total_fee);
						intent.putExtra("subject", subject);
						intent.putExtra("body", body);
						intent.putExtra("notify_url", notify_url);
						intent.putExtra("it_b_pay", it_b_pay);

						// The order number, the source flag "2" and the tier name are also stored
						// in static Url fields, so the payment flow can read them outside this
						// intent.
						Url.order_sn = out_trade_no;
						Url.From_FunctionorVIP = "2";

						// Maps the grade back to its display name; a grade matching none of the
						// three leaves Url.Vip_Name unchanged.
						if (grade.equals(TONGVIP)) {
							Url.Vip_Name = "铜牌";
						} else if (grade.equals(YINVIP)) {
							Url.Vip_Name = "银牌";
						} else if (grade.equals(JINGVIP)) {
							Url.Vip_Name = "金牌";
						}

						intent.setClass(UpgradeVIPActivity.this,
								PayActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);

					} else {

						ToastUtil.show(UpgradeVIPActivity.this, msg);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			/** 出错时执行 */
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mProgressDialog.cancel();
				ToastUtil.show(UpgradeVIPActivity.this, R.string.network_error);

			}

		});
	}
}
