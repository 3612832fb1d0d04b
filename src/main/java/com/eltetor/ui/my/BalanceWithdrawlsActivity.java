/*
 * A screen for withdrawing the account balance. On create it shows the cached balance from
 * Constants.userinfo and posts a "useraccount" request whose data.msg fills the payment-terms
 * text. The commit button checks the form and compares the amount against the cached balance, then
 * posts "accountraply". When that request succeeds, the cached balance is reduced with BigDecimal
 * and the screen returns to MainActivity. Both requests share one AsyncHttpClient, a cookie store
 * and the progress-dialog field, and the back button, back key and successful withdrawal all leave
 * through intent().
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.main.MainActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 余额提现
 *
 */
public class BalanceWithdrawlsActivity extends Activity implements View.OnClickListener{
	private ImageButton balance_back;//返回
	private EditText balance_momery;//提现金额
	private EditText balance_account;//支付宝帐号
	private EditText balance_name;//收款人姓名
	private Button balance_commit;//确定按钮
	private TextView balance_msg;//收款约定
	private Button bill;//使用账单
	private TextView balance;//余额
	
	/**
	 * Form values copied when commit is pressed; withdraw() sends them and its success handler
	 * subtracts amount, so they must be filled before withdraw() runs.
	 */
	private String account;//支付宝账号
	private String name;//收款人姓名
	private String amount;//提现金额
	private String message;//收款约定
	/**
	 * Each request's onStart puts a new dialog here, and its callbacks cancel whatever dialog this
	 * field holds at that moment.
	 */
	private Dialog mProgressDialog;//等待dialog
	
	/**
	 * Shared by both requests; each call attaches a PersistentCookieStore so the app's stored
	 * session cookies go out with the request.
	 */
	AsyncHttpClient client = new AsyncHttpClient();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balancewithdrawls_1);
		//初始化界面
		initView();
		// Loads the payment terms as soon as the screen opens, without waiting for input.
		getInit();
	}
	/**
	 * 初始化界面
	 */
	private void initView() {
		balance_back = (ImageButton) findViewById(R.id.balance_back);
		balance_momery= (EditText) findViewById(R.id.balance_momery);
		balance_account= (EditText) findViewById(R.id.balance_account);
		balance_name= (EditText) findViewById(R.id.balance_name);
		balance_commit= (Button) findViewById(R.id.balance_commit);
		balance_msg=(TextView)findViewById(R.id.balance_msg);
		bill=(Button)findViewById(R.id.bill);
		balance=(TextView)findViewById(R.id.balance);
		balance_back.setOnClickListener(this);
		balance_commit.setOnClickListener(this);
		bill.setOnClickListener(this);
		//设置余额
		balance.setText(Constants.userinfo.getUser_money());
		balance_momery.setHint("账户当前余额"+Constants.userinfo.getUser_money()+"元");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.balance_back:
			intent();
			break;
		case R.id.balance_commit:
			//请求提现账号
			account=balance_account.getText().toString();
			name=balance_name.getText().toString();
			amount=balance_momery.getText().toString();
			// The fields are checked in the order name, account, amount; the first empty one shows
			// its prompt and stops the commit.
			if(name.equals("")||name.equals(null)){
				ToastUtil.show(BalanceWithdrawlsActivity.this, "请输入收款人姓名");
				return;
			}
			if(account.equals("")||account.equals(null)){
				ToastUtil.show(BalanceWithdrawlsActivity.this, "请输入支付宝帐号");
				return;
			}
			if(amount.equals("")||amount.equals(null)){
				ToastUtil.show(BalanceWithdrawlsActivity.this, "请输入提现金额");
				return;
			}
			//判断提现金额是否大于余额
			try {
				if(Double.parseDouble(amount)>Double.parseDouble(Constants.userinfo.getUser_money())){
					ToastUtil.show(BalanceWithdrawlsActivity.this, "提现超出余额");
					return;
				}
			} catch (NumberFormatException e) {
				ToastUtil.show(BalanceWithdrawlsActivity.this, "请输入提现金额");
				return;
			}
			withdraw();
			break;
		case R.id.bill:
			//使用账单
			Intent intent=new Intent(BalanceWithdrawlsActivity.this,BillActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取提现专用帐号+收款约定
	 */
	private void getInit(){
		RequestParams params = new RequestParams();
		// mod and code pick the server action; this one returns the terms text in data.msg.
		params.put("mod", "user");
		params.put("code", "useraccount");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				BalanceWithdrawlsActivity.this);
		client.setCookieStore(myCookieStore);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog = DialogHelper
								.showProgressDialog(BalanceWithdrawlsActivity.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// The dialog is closed before parsing so it also closes when the body is
						// not valid JSON.
						mProgressDialog.cancel();
						String result = new String(responseBody);
						JSONObject json;
						try {
							json = new JSONObject(result);
							// getString throws JSONException if ret or msg is missing; the catch
							// only prints it and leaves the terms text as it was.
							String ret = json.getString("ret");
							String msg = json.getString("msg");

							// ret "0" means success; any other value shows the server's msg.
							if (ret.equals("0")) {
								JSONObject data = json.getJSONObject("data");

								message= data.getString("msg");
								
								balance_msg.setText(message);

							} else {

								ToastUtil.show(BalanceWithdrawlsActivity.this, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mProgressDialog.cancel();
						ToastUtil.show(BalanceWithdrawlsActivity.this,
								R.string.network_error);
					}

				});
	}
	
	 /**
     * 提交提现申请
     */
	private void withdraw(){
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		// Sends the entered name, account and amount exactly as typed.
		params.put("code", "accountraply");
		params.put("name", name);
		params.put("account", account);
		params.put("amount", amount);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				BalanceWithdrawlsActivity.this);
		client.setCookieStore(myCookieStore);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog = DialogHelper
								.showProgressDialog(BalanceWithdrawlsActivity.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						mProgressDialog.cancel();
						String result = new String(responseBody);
						JSONObject json;
						try {
							json = new JSONObject(result);
							if ((json.getString("ret").equals("0"))) {
								// BigDecimal keeps decimal digits exact: balance "100.10" minus
								// amount "30.05" stores "70.05", and later reads of
								// Constants.userinfo see that figure.
								BigDecimal b1 = new BigDecimal(Constants.userinfo.getUser_money());
							    BigDecimal b2 = new BigDecimal(amount);
							    //更新余额
							    Constants.userinfo.setUser_money(b1.subtract(b2).toString());
							    LogUtil.e("test", "余额转出"+b1.subtract(b2).toString());
								ToastUtil.show(BalanceWithdrawlsActivity.this, "余额提现成功");
								
								//返回主界面
								intent();

							} else {

								// A non-zero ret shows a fixed retry message rather than the
								// server's text.
								ToastUtil.show(BalanceWithdrawlsActivity.this, "提交失败,请稍后再试");
							}
						} catch (JSONException e) {
							// A body that is not valid JSON is reported with the network-error
							// string.
							e.printStackTrace();
							ToastUtil.show(BalanceWithdrawlsActivity.this,
									R.string.network_error);
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mProgressDialog.cancel();
						ToastUtil.show(BalanceWithdrawlsActivity.this,
								R.string.network_error);
					}

				});
	}
	// 返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, so holding the key does not repeat navigation; it
		// goes to MainActivity instead of the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 跳转页面
	 */
	private void intent() {
		 // Opens MainActivity with flag "0" and finishes this screen; the transition override
		 // follows startActivity and finish so it applies to this switch.
		 Intent intent = new Intent();  
         intent.putExtra("flag", "0");  
         intent.setClass(BalanceWithdrawlsActivity.this, MainActivity.class);  
         startActivity(intent);
		finish();
		System.gc();
		// 设置跳转动画
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
