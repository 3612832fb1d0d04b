/*
 * Lets the user withdraw coins to an Alipay account by choosing one of the amounts the server
 * supplies. onCreate binds the views, registers the rate and withdrawal listeners on a new
 * MyHttpApi, then requests the coin rates, whose list fills the adapter. Tapping an amount marks
 * it selected in the adapter, and the withdraw button checks the name, the account and the
 * selection before it sends the chosen item's id. After a successful withdrawal, user info is
 * fetched again with mHandler, and a what-0 message repeats the whole setup so the shown balance
 * is read again.
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetor.R;
import com.eltetor.adapter.WithdrawListAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.bean.CoinRate;
import com.eltetor.bean.CoinRateItem;
import com.eltetor.bean.WithdrawResult;
import com.eltetor.http.GetUserInfoHttp;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.view.ListViewForScrollView;

public class WithdrawActivity extends Activity {
	private MyHttpApi api;
	private ImageView back;
	private ListViewForScrollView listView;
	private TextView tv_zhangdan;
	private TextView tv_zuanbi;// 钻币的账户
	private TextView tv_withdraw;// 提现的按钮
	private EditText et_user;// 用户名
	private EditText et_zhifubao;// 支付宝帐号
	private WithdrawListAdapter adapter;
	private CoinRate coinRate;

	/**
	 * mHandler is handed to GetUserInfoHttp after a withdrawal. Case 0 re-runs init, initListener
	 * and getCoinRate in that order, which replaces api and adapter with new ones and resets the
	 * balance text from Constants.userinfo.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					 init();
					 initListener();
					 api.getCoinRate();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		// Order matters: init creates api, initListener registers the listeners on it, and only
		// then is the rate request sent, so its reply has a listener to reach.
		init();
		initListener();
		api.getCoinRate();
	}

	private void init() {
		listView = (ListViewForScrollView) findViewById(R.id.listview_withdraw);
		api = new MyHttpApi(this);
		back = (ImageView) findViewById(R.id.back_withdraw);
		tv_zhangdan = (TextView) findViewById(R.id.tv_zhangdan);
		tv_zuanbi = (TextView) findViewById(R.id.tv_withdraw_zuanbi_money);
		// The balance comes from the cached user info, not from a server call here, so it is
		// current only after user info has been refreshed.
		tv_zuanbi.setText(Constants.userinfo.getCoin());
		tv_withdraw = (TextView) findViewById(R.id.tv_withdraw);
		et_user = (EditText) findViewById(R.id.et_user_withdraw);
		et_zhifubao = (EditText) findViewById(R.id.et_zhifubao_withdraw);
	}

	private void initListener() {
		api.setmOnGetCoinRateListener(new OnDataListener() {

			@Override
			public void onData(String status, Object data, String errorno,String message) {
				// Only a status "0" reply with data builds the list; any other status leaves the
				// list and coinRate unchanged, so later taps keep using the previous rates or
				// none.
				if (status.equals("0")) {
					if (data != null) {
						coinRate = (CoinRate) data;
						adapter = new WithdrawListAdapter(
								WithdrawActivity.this, coinRate.getList());
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onError(ErrorCode code) {
				Toast.makeText(WithdrawActivity.this, "网络错误",
						Toast.LENGTH_LONG).show();
			}
		});

		api.setmOnWithDrawListener(new OnDataListener() {

			@Override
			public void onData(String status, Object data, String errorno,String message) {
				// Result codes: 0 is success, 2944 means the Alipay name or account is missing,
				// 2945 is too few coins and 2956 is a failed withdrawal. Other statuses show
				// nothing; onError shows a network error toast.
				if (status.equals("0")) {
					if(data != null){
						WithdrawResult result = (WithdrawResult) data;
						DialogHelper.showTipsWithOnClickTrueCallBack(
								WithdrawActivity.this, null, "提现成功，余额:"
										+ result.getCoin()+"赚币",
								"确定", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Refreshes user info with mHandler so the screen can be
										// rebuilt with the new balance once the reply arrives.
										GetUserInfoHttp getuserinfo = new GetUserInfoHttp(WithdrawActivity.this,mHandler);//获取用户信息
										getuserinfo.getUserInfo();


									}
								});
					}
				} else if (errorno.equals("2944")) {
					DialogHelper.showTipsWithOnClickTrueCallBack(
							WithdrawActivity.this, null, "支付宝姓名或者账户没有填写",
							"确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
				} else if (errorno.equals("2945")) {
					DialogHelper.showTipsWithOnClickTrueCallBack(
							WithdrawActivity.this, null, "赚币不足",
							"确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
				} else if (errorno.equals("2956")) {
					DialogHelper.showTipsWithOnClickTrueCallBack(
							WithdrawActivity.this, null, "提现失败",
							"确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
				}
			}

			@Override
			public void onError(ErrorCode code) {
				Toast.makeText(WithdrawActivity.this, "网络错误",
						Toast.LENGTH_LONG).show();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WithdrawActivity.this.finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only items whose withdraw_cash is "yes" can be selected; "no" and any other
				// value leave the current selection as it was.
				if (!((CoinRateItem) coinRate.getList().get(position)).getWithdraw_cash()
						.equals("no")) {
					if (((CoinRateItem) coinRate.getList().get(position)).getWithdraw_cash()
							.equals("yes")) {
						adapter.setSelectPostion(position);
					}
				}
			}
		});

		tv_zhangdan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the bill screen for the coin log, passing the estate/coinLog request pair
				// as extras.
				Intent intent = new Intent(WithdrawActivity.this,MyBillActivity.class);
				intent.putExtra("mod", "estate");
				intent.putExtra("code", "coinLog");
				startActivity(intent);
			}
		});

		tv_withdraw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String user = et_user.getText().toString();
				String zhifubao = et_zhifubao.getText().toString();
				// The checks run in order: name, then Alipay account, then a selected amount. The
				// first one that fails shows its own dialog, and text that is only spaces counts
				// as empty after trim.
				if (user != null && !user.trim().equals("")) {
					if (zhifubao != null && !zhifubao.trim().equals("")) {
						// adapter is null until the rate list has loaded, and a position of -1 is
						// treated as no selection; either case blocks the request.
						if (adapter == null || adapter.getSelectPostion() == -1) {
							DialogHelper.showTipsWithOnClickTrueCallBack(
									WithdrawActivity.this, null, "请选择提现金额",
									"确定", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {

										}
									});

						} else {
							// Sends the id of the selected rate item, not its position or amount;
							// the reply goes to the withdraw listener above.
							api.getWithdraw(
									user,
									zhifubao,
									((CoinRateItem) coinRate.getList()
											.get(adapter.getSelectPostion()))
											.getId());
						}
					} else {
						DialogHelper.showTipsWithOnClickTrueCallBack(
								WithdrawActivity.this, null,  "请输入支付宝账号",
								"确定", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								});
					}
				} else {
					DialogHelper.showTipsWithOnClickTrueCallBack(
							WithdrawActivity.this, null, "请输入用户名",
							"确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});

				}

			}
		});

	}

}
