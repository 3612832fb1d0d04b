/*
 * Receives the result of a WeChat payment, confirms it with the server and sends the user on to
 * the next screen. onCreate and onNewIntent hand the incoming intent to the SDK, which calls back
 * onResp. For a successful pay response, onResp posts an order query through HttpUtil, which is
 * given the handler that reacts to message codes. The handler and inquirePay both read static
 * state at callback time: the order number, origin flag, VIP name and eid held in Url, plus
 * Constants.userinfo.
 */
package com.eltetor.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eltetor.R;
import com.eltetor.config.Url;
import com.eltetor.http.HttpUtil;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.my.MyReleaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付回调功能
 */
@SuppressLint("HandlerLeak") public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;
    private Dialog mProgressDialog;
    private AsyncHttpClient client=new AsyncHttpClient();
	/**
	 * Message code 0 means the server confirmed the payment and 1 means it failed; any other code
	 * just closes this screen.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:// 成功
				ToastUtil.show(WXPayEntryActivity.this, "支付成功");
				// From_FunctionorVIP picks the destination. With "1" it opens MyReleaseActivity;
				// with "2" it marks the user as VIP grade "1" named Url.Vip_Name, then goes to
				// MainActivity; any other value goes straight to MainActivity.
				if(Url.From_FunctionorVIP.equals("1")){
					Intent intent = new Intent();
					intent.putExtra("flag", "0");
					intent.setClass(WXPayEntryActivity.this, MyReleaseActivity.class);
					WXPayEntryActivity.this.startActivity(intent);
					WXPayEntryActivity.this.setResult(0);
					WXPayEntryActivity.this.finish();
					System.gc(); 
					// Called after finish so the slide animation applies to leaving this screen.
					WXPayEntryActivity.this.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}else{
					if(Url.From_FunctionorVIP.equals("2")){
					Constants.userinfo.setVip_grade_name(Url.Vip_Name);
					Constants.userinfo.setVip_grade("1");
					}
					Intent intent = new Intent();
					intent.putExtra("flag", "0");
					intent.setClass(WXPayEntryActivity.this, MainActivity.class);
					WXPayEntryActivity.this.startActivity(intent);
					WXPayEntryActivity.this.setResult(0);
					WXPayEntryActivity.this.finish();
					System.gc(); 
				}
				break;
			case 1:// 失败
				WXPayEntryActivity.this.setResult(0);
				WXPayEntryActivity.this.finish();
				System.gc(); 
				break;
			default:
				WXPayEntryActivity.this.finish();
				System.gc(); 
				break;
			}
			super.handleMessage(msg);
		};
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // handleIntent parses the SDK data in the intent and dispatches it to onReq or onResp on
	    // this object.
	    api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
	    api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that
		// started the activity.
		setIntent(intent);
	    api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i("WZX"," errCode = " + resp.errCode);
		// 5: pay response
		if(resp.getType() == 5) {
			if(resp.errCode == 0){
				// A success code from the app is confirmed by querying the server for
				// Url.order_sn. This screen stays open until the handler receives the result.
				HttpUtil http = new HttpUtil(WXPayEntryActivity.this, handler);
				RequestParams params = new RequestParams();
				params.put("mod", "payment");
				params.put("code", "queryorder");
				params.put("order_sn",Url.order_sn);
				http.postHttp(params);
			}else if(resp.errCode == -1){
				ToastUtil.show(WXPayEntryActivity.this, "支付失败");
				finish();
				System.gc(); 
			}else{
				ToastUtil.show(WXPayEntryActivity.this, "支付取消");
				finish();
				System.gc(); 
			}
		}
	}
	
	
	/**
	 * 查询支付结果
	 * @param order_sn 订单号
	 */
	private void inquirePay(String order_sn){
		// Builds the same query as onResp, but sends it with its own client, a persistent cookie
		// store and a progress dialog.
		RequestParams params=new RequestParams();
		params.put("mod", "payment");
		params.put("code", "queryorder");
		params.put("order_sn",order_sn);

		// Cookies are kept in shared preferences, so stored session cookies are sent with this
		// request.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(WXPayEntryActivity.this);
				mProgressDialog.show();
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// The dialog opened in onStart is cancelled first, on both success and failure.
				mProgressDialog.cancel();
				String result = new String(arg2);
				try {
					JSONObject json=new JSONObject(result);
					String ret=json.getString("ret");
					// A "ret" of "0" means paid. If "ret" is missing, a JSONException is thrown
					// and only logged.
					if(ret.equals("0")){
						ToastUtil.show(WXPayEntryActivity.this, "支付成功");
						if(Url.From_FunctionorVIP.equals("1")){
							// The uid is read from the "user_info" preferences and is empty if
							// absent. It is passed as create_uid together with Url.eid and from
							// "pay".
							SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
							
							String login_uid=sp.getString("uid","");
							
							Intent intent=new Intent();
							intent.putExtra("eid", Url.eid);
							intent.putExtra("create_uid", login_uid);
							intent.putExtra("from", "pay");
							intent.setClass(WXPayEntryActivity.this, FunctionDetailActivity.class);
							WXPayEntryActivity.this.startActivity(intent);
						}else{
							Intent intent=new Intent();
							intent.putExtra("flag", "0");
							intent.setClass(WXPayEntryActivity.this, MainActivity.class);
							WXPayEntryActivity.this.finish();
							System.gc(); 
						}						
					}else{
						// Any other ret value shows a toast, opens MainActivity and closes this
						// screen.
						ToastUtil.show(WXPayEntryActivity.this, "支付失败,请联系管理员");
						startActivity(new Intent(WXPayEntryActivity.this,MainActivity.class));
						WXPayEntryActivity.this.finish();
						System.gc();
					}					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				// On a network failure only the error toast is shown.
				mProgressDialog.cancel();
				ToastUtil.show(WXPayEntryActivity.this, R.string.network_error);
			}
		});
	}
}
