/*
 * Shows the conditions for applying and lets the user submit an application. On create, it binds
 * the views and posts an expertapply request. That request's success callback parses the data.list
 * entries into applicationconditions, sends message 0 so the handler runs initshow to set each
 * condition's icon, and sets isApply from data.status. Clicking apply_bt posts an expertsave
 * request only while isApply is true, and its ret code chooses a toast or a dialog whose confirm
 * closes the activity. Both requests share one AsyncHttpClient and the mProgressDialog field, and
 * each request replaces that dialog in its onStart.
 */
package com.eltetor.ui.darena;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.Applicationconditions;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.my.AuthenticationActivity;
import com.eltetor.ui.set.SetActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//点击申请成为达人 界面
@SuppressLint("HandlerLeak")
public class ApplicationDarenaActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton image_back;//返回按钮
	private RelativeLayout renfen,xinxi;//实名认证，信息完善
	private Button apply_bt;//申请按钮
	private ImageView apply_check_1,apply_check_2,apply_check_3,apply_check_4;//完成状态
	/**
	 * Filled in server order by applyInit's success callback, and position i decides which row
	 * initshow updates: entries 0, 1 and 2 map to apply_check_1, 2 and 3. Within this class the
	 * list is only appended to, never cleared.
	 */
	private ArrayList<Applicationconditions> applicationconditions = new ArrayList<Applicationconditions>();
	/**
	 * Shared by both requests; each call attaches a new PersistentCookieStore and a 30 second
	 * timeout before posting.
	 */
	AsyncHttpClient client = new AsyncHttpClient();
	private Dialog mProgressDialog;//加载圈圈
	/**
	 * Stays false until the conditions response reports data.status "0", so taps on apply_bt are
	 * ignored before that response arrives and after a failed one.
	 */
	private Boolean isApply = false;//是否能够申请成为达人的标志
	
	 //处理数据
	Handler handler = new Handler(){
		// Message 0 is sent from the conditions callback, and handling it here runs initshow from
		// the handler's queue; every other what value is passed on without action.
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initshow();//控制展示哪些控件
				break;
			default:
				break;
			}
			super.dispatchMessage(msg);
		};
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applictiondarena);
		// initView has to run before applyInit, because the request callbacks use apply_bt and the
		// check views that it looks up.
		initView();
		applyInit();
	}

	private void initView() {
		image_back = (ImageButton) findViewById(R.id.apply_darena_back);//返回按钮
		apply_check_1 = (ImageView) findViewById(R.id.apply_check_1);//实名认证完成状态
		apply_check_2 = (ImageView) findViewById(R.id.apply_check_2);//第二项条件完成状态
		apply_check_3 = (ImageView) findViewById(R.id.apply_check_3);//信息完善状态
		apply_check_4 = (ImageView) findViewById(R.id.apply_check_4);//经验达到3200完成状态
		renfen = (RelativeLayout) findViewById(R.id.renfen);//人份认证
		apply_bt = (Button) findViewById(R.id.apply_bt);//申请成为达人
		xinxi = (RelativeLayout) findViewById(R.id.xinxi);//信息完善
		
		image_back.setOnClickListener(this);//返回按钮监听
		apply_bt.setOnClickListener(this);//申请成为达人按钮监听
		renfen.setOnClickListener(this);//实名认证监听
		xinxi.setOnClickListener(this);//信息完善监听
		
	}

	
	//根据返回的申请条件状态控制显示状态
	private void initshow() {
		// Entries past index 2 change no condition row. The experience check below sits inside the
		// loop, so it runs once per entry and does not run at all when the list is empty.
		for (int i = 0; i < applicationconditions.size(); i++) {
			if (i == 0) {//第一行，完成状态、是否能够点击实名认证
				// Any status other than "0" counts as finished. A finished real-name row stops
				// being clickable, so it no longer opens AuthenticationActivity.
				if (applicationconditions.get(i).getStatus().equals("0")) {//未完成状态
					apply_check_1.setBackgroundResource(R.drawable.unfinished);
					renfen.setClickable(true);
				} else {
					apply_check_1.setBackgroundResource(R.drawable.finish);
					renfen.setClickable(false);
				}
			} else if (i == 1) {//第二行，完成状态
				if (applicationconditions.get(i).getStatus().equals("0")) {
					apply_check_2.setBackgroundResource(R.drawable.unfinished);
				} else {
					apply_check_2.setBackgroundResource(R.drawable.finish);
				}
			} else if (i == 2) {//第三行，完成状态、是否能够点击信息完善
				if (applicationconditions.get(i).getStatus().equals("0")) {
					xinxi.setClickable(true);
					apply_check_3.setBackgroundResource(R.drawable.unfinished);
				} else {
					apply_check_3.setBackgroundResource(R.drawable.finish);
					xinxi.setClickable(false);
				}
			}
            //是否达到3200经验，显示状态
			if (Constants.userinfo != null) {
				// Experience is held as a string, and null or empty counts as unfinished; for
				// example "3200" parses to 3200 and shows finish, while "3199" shows unfinished.
				if (Constants.userinfo.getExp_info().getMy_experience() != null && !Constants.userinfo.getExp_info().getMy_experience().equals("")) {
					if (Integer.parseInt(Constants.userinfo.getExp_info().getMy_experience()) >= 3200) {
						apply_check_4.setBackgroundResource(R.drawable.finish);
					} else {
						apply_check_4.setBackgroundResource(R.drawable.unfinished);
					}
				} else {
					apply_check_4.setBackgroundResource(R.drawable.unfinished);
				}
			} else {
				apply_check_4.setBackgroundResource(R.drawable.unfinished);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_darena_back://返回按钮
			finish();
			System.gc();
			break;
		case R.id.renfen://实名认证。点击跳转到实名认证页面
			startActivity(new Intent(this,AuthenticationActivity.class));
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case R.id.xinxi://信息完善。点击跳转到设置页面
			startActivity(new Intent(this,SetActivity.class));
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case R.id.apply_bt://申请成为达人
			// Taps before the conditions load, or while the server status is anything but "0", do
			// nothing.
			if (isApply) {
				applyDarena();
			}
			break;
		default:
			break;
		}
		
	}

	
	// 获取达人申请条件接口
	private void applyInit() {
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "expertapply");
		// PersistentCookieStore reuses the cookies stored by earlier requests for this post.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("http://api.example/iapi.php", params,new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// A new dialog is created for each request and stored in mProgressDialog, so
				// onSuccess and onFailure can cancel it.
				mProgressDialog = DialogHelper.showProgressDialog(ApplicationDarenaActivity.this);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				String result = new String(arg2);
				JSONObject json;
				try {
					json = new JSONObject(result);
					// Any ret other than "0" only shows the login toast, leaving the conditions,
					// the icons and isApply unchanged.
					if (!json.getString("ret").equals("0")) {
						ToastUtil.show(ApplicationDarenaActivity.this, R.string.please_login);
					}else {
						String data = json.getString("data");
						JSONObject jsondate = new JSONObject(data);
						String data_status = jsondate.getString("status");
						// Each list entry supplies content and status. A JSONException partway
						// through keeps the entries already added, but it skips the handler
						// message and the isApply update.
						JSONArray array = jsondate.getJSONArray("list");
						for(int i=0;i<array.length();i++){
							JSONObject ob = array.getJSONObject(i);
							String content = ob.getString("content");
							String status = ob.getString("status");	
							applicationconditions.add(new Applicationconditions(content, status));
						}
						 // Sent before isApply is set; initshow reads only applicationconditions,
						 // so this order does not change what it shows.
						 handler.sendEmptyMessage(0);
						 
						 // Only "0" enables applying. Each of "1" to "4" keeps isApply false and
						 // greys the button, and any other value changes neither.
						 if (data_status.equals("0")) {//0 可以申请达人
							isApply = true;
						 }else if (data_status.equals("1")) {
							 isApply = false;
							 apply_bt.setBackgroundResource(android.R.color.darker_gray);
						 }else if (data_status.equals("2")) {
							 isApply = false;
							 apply_bt.setBackgroundResource(android.R.color.darker_gray);
						 }else if (data_status.equals("3")) {
							 isApply = false;
							 apply_bt.setBackgroundResource(android.R.color.darker_gray);
						 }else if (data_status.equals("4")) {
							 isApply = false;
							 apply_bt.setBackgroundResource(android.R.color.darker_gray);
						 }
						LogUtil.e("test", "达人申请"+ applicationconditions.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// 网络错误
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mProgressDialog.cancel();
				ToastUtil.show(ApplicationDarenaActivity.this, R.string.network_error);
			}
		});
	}
	
	
	// 申请达人接口
		private void applyDarena() {
			RequestParams params = new RequestParams();
			params.put("mod", "user");
			params.put("code", "expertsave");
			PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
			client.setCookieStore(myCookieStore);
			client.setTimeout(30 * 1000);
			client.post("http://api.example/iapi.php", params,new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					mProgressDialog = DialogHelper.showProgressDialog(ApplicationDarenaActivity.this);
					mProgressDialog.show();
				}

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					// The dialog is cancelled before parsing, so it closes whether or not the body
					// is valid JSON.
					mProgressDialog.cancel();
					String result = new String(arg2);
					JSONObject json;
					try {
						json = new JSONObject(result);
						String ret =  json.getString("ret");
						// "0" shows a success toast and keeps the screen open. Each of the four
						// listed codes opens a dialog with its own string resource, and any other
						// ret shows nothing.
						if (ret.equals("0")) {
							ToastUtil.show(ApplicationDarenaActivity.this, R.string.apply_sucsses);
						} else if(ret.equals("2926")){
							showDialog(getString(R.string.dissatisfy));
						} else if(ret.equals("2927")){
							showDialog(getString(R.string.underreview));
						} else if(ret.equals("2928")){
							showDialog(getString(R.string.alreadypeople));
						} else if(ret.equals("2929")){
							showDialog(getString(R.string.nopass));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// 网络错误
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					mProgressDialog.cancel();
					ToastUtil.show(ApplicationDarenaActivity.this, R.string.network_error);
				}
			});
		}
		
		/**
		 * The dialog has an empty title and fixed confirm text. Confirming closes this activity,
		 * so every refusal message ends the screen.
		 */
		private void showDialog(String msg) {
			DialogHelper.showTipsWithOnClickTrueCallBack(ApplicationDarenaActivity.this, "", msg,"确认", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ApplicationDarenaActivity.this.finish();
					System.gc();
				}
			});
		}

	
	
	
}
