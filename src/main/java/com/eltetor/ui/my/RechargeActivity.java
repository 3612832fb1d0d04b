/*
 * Lists the recharge options from getRechargeRate, shows the user's balance and starts payment for
 * the chosen option. A row tap stores the selection in the adapter. The button calls
 * getRechargeInfo with that option's id, and a good reply opens PayActivity with the order fields.
 * Both replies come through listeners set on one MyHttpApi before the first request in onCreate.
 */
package com.eltetor.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.RechargeListViewAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.RechargeBean;
import com.eltetor.bean.RechargeInfo;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.PayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 钻石充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton recharge_back;
	private TextView recharge_balance;
	private ListView recharge_list;
	private Button recharge_bt;
	private RechargeListViewAdapter adapter;
	/**
	 * The same list object is given to the adapter and refilled in place, so notifyDataSetChanged
	 * is enough to redraw it.
	 */
	private List<RechargeBean> list = new ArrayList<RechargeBean>();
	private MyHttpApi api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		recharge_back = (ImageButton) findViewById(R.id.recharge_back);
		recharge_balance = (TextView) findViewById(R.id.recharge_balance);
		recharge_list = (ListView) findViewById(R.id.recharge_list);
		recharge_bt = (Button) findViewById(R.id.recharge_bt);
		// When nobody is logged in, the balance keeps whatever the layout shows.
		if (Constants.userinfo != null) {
			recharge_balance.setText(Constants.userinfo.getUser_money());
		}
		adapter = new RechargeListViewAdapter(this, list);
		recharge_list.setAdapter(adapter);
		recharge_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection lives only in the adapter; onClick reads it back from there.
				adapter.setSelectPosition(position);
			}
		});
		recharge_back.setOnClickListener(this);
		recharge_bt.setOnClickListener(this);

		api = new MyHttpApi(this);
		// Listeners are set before getRechargeRate runs, so the first reply has somewhere to go.
		api.setmOnGetRechargeRateListener(new OnListListener() {
			@Override
			public void onList(String status, List data, String errorno, String message) {
				// Status "0" with non-null data replaces the options, and an empty list is
				// accepted too; anything else shows the server message.
				if (status.equals("0") && data != null) {
					list.clear();
					// The raw List is added unchecked; onClick later relies on its elements being
					// RechargeBean.
					list.addAll(data);
					adapter.notifyDataSetChanged();
				} else {
					DialogHelper.showMyDialog(RechargeActivity.this, message);
				}
			}

			@Override
			public void onError(ErrorCode error) {
				ToastUtil.show(RechargeActivity.this, "网络错误");
			}
		});
		api.setmOnGetRechargeInfoListener(new OnDataListener() {
			@Override
			public void onData(String status, Object data, String errorno, String message) {
				if (status.equals("0") && data != null) {
					RechargeInfo info = (RechargeInfo) data;
					Intent intent = new Intent(RechargeActivity.this, PayActivity.class);
					// Every order field from the reply is forwarded unchanged for PayActivity to
					// use.
					intent.putExtra("from", "3");// 3 表示充值
					intent.putExtra("out_trade_no", info.getOut_trade_no());
					intent.putExtra("total_fee", info.getTotal_fee());
					intent.putExtra("subject", info.getSubject());
					intent.putExtra("body", info.getBody());
					intent.putExtra("notify_url", info.getNotify_url());
					intent.putExtra("it_b_pay", info.getIt_b_pay());
					// This screen stays open beneath the payment screen and does not refresh the
					// balance itself.
					startActivity(intent);
				} else {
					DialogHelper.showMyDialog(RechargeActivity.this, message);
				}
			}

			@Override
			public void onError(ErrorCode error) {
				ToastUtil.show(RechargeActivity.this, "网络错误");
			}
		});
		api.getRechargeRate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_back:
			finish();
			break;
		case R.id.recharge_bt:
			int position = adapter.getSelectPosition();
			// -1 means no option has been selected yet.
			if (position == -1) {
				ToastUtil.show(this, "请选择充值金额");
			} else {
				// The position indexes list directly because the adapter shows that same list.
				api.getRechargeInfo(list.get(position).getId());
			}
			break;
		}
	}
}
