/*
 * Shows an order passed in the intent extras and starts payment for it. Pressing the pay button
 * asks the server for payment parameters for the order. The reply listener copies those parameters
 * into a PayReq and sends it through IWXAPI. The order number and the "from" extra also go into
 * static fields of Url, where they outlive this activity.
 */
package com.eltetor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.SelectPayBean;
import com.eltetor.config.Url;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付：显示订单，经微信支付，结果由WXPayEntryActivity处理
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
	private static final String APP_ID = "YOUR_WX_APP_ID";
	private ImageButton pay_back;
	private TextView pay_subject;
	private TextView pay_body;
	private TextView pay_total_fee;
	private Button pay_bt;
	private String out_trade_no;
	private MyHttpApi api;
	private IWXAPI wxapi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		Bundle extras = getIntent().getExtras();
		// Expects extras to be present, carrying out_trade_no, subject, body, total_fee and from.
		out_trade_no = extras.getString("out_trade_no");
		Url.order_sn = out_trade_no;
		Url.From_FunctionorVIP = extras.getString("from");

		pay_back = (ImageButton) findViewById(R.id.pay_back);
		pay_subject = (TextView) findViewById(R.id.pay_subject);
		pay_body = (TextView) findViewById(R.id.pay_body);
		pay_total_fee = (TextView) findViewById(R.id.pay_total_fee);
		pay_bt = (Button) findViewById(R.id.pay_bt);
		pay_subject.setText(extras.getString("subject"));
		pay_body.setText(extras.getString("body"));
		// total_fee is shown exactly as given, after a currency sign.
		pay_total_fee.setText("￥" + extras.getString("total_fee"));
		pay_back.setOnClickListener(this);
		pay_bt.setOnClickListener(this);

		wxapi = WXAPIFactory.createWXAPI(this, APP_ID);
		// Registered in onCreate, before any click can send a request.
		wxapi.registerApp(APP_ID);
		api = new MyHttpApi(this);
		api.setmOnSelectPayListener(new OnDataListener() {
			@Override
			public void onData(String status, Object data, String errorno, String message) {
				// Status "0" with data counts as success; anything else shows the server message
				// in a dialog.
				if (status.equals("0") && data != null) {
					SelectPayBean bean = (SelectPayBean) data;
					PayReq req = new PayReq();
					// Every field comes straight from the server reply, including the signature;
					// nothing is computed here.
					req.appId = bean.getAppid();
					req.partnerId = bean.getPartnerid();
					req.prepayId = bean.getPrepayid();
					req.packageValue = bean.getPackage();
					req.nonceStr = bean.getNoncestr();
					req.timeStamp = bean.getTimestamp();
					req.sign = bean.getSign();
					wxapi.sendReq(req);
				} else {
					DialogHelper.showMyDialog(PayActivity.this, message);
				}
			}

			@Override
			public void onError(ErrorCode error) {
				ToastUtil.show(PayActivity.this, "网络错误");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_back:
			finish();
			break;
		case R.id.pay_bt:
			// "wxpay" names the payment method; the reply arrives in the listener set in onCreate.
			api.getSelectPay(out_trade_no, "wxpay");
			break;
		}
	}
}
