/*
 * Signs a user in, by phone number and password sent to the app's server or by a Weibo, QQ or
 * Wechat account through ShareSDK. The password path posts the form through the shared client. On
 * a "ret" of "0" it hands mHandler to GetUserInfoHttp, and that handler's message 0 ends the
 * screen. The result depends on the "from" extra read in onCreate: "function" returns RESULT_OK to
 * the caller, anything else opens MainActivity. getUserInfo parses the full profile into
 * Constants.userinfo, then saveUserinfo stores the uid and registers a push alias. The three
 * social buttons report back through onComplete, onError or onCancel.
 */
package com.eltetor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.AllGradeExpList;
import com.eltetor.bean.Android;
import com.eltetor.bean.ExpInfo;
import com.eltetor.bean.UserInfo;
import com.eltetor.http.GetUserInfoHttp;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.main.MainActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.mob.tools.utils.UIHandler;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, ShareSDK action listener and Handler.Callback, so every button
 * and both the ShareSDK and UIHandler callbacks land on this one instance.
 */
public class LoginActicity extends BaseActivity implements Handler.Callback,View.OnClickListener,PlatformActionListener{
	private ImageButton login_back;
	private Button login_bt;
	private ImageButton weibo_bt;
	private ImageButton qq_bt;
	private ImageButton weixin_bt;
	private EditText phone_number;
	private EditText password;
	private TextView register;
	private TextView forget;
	private final static int MSG_USERID_FOUND =1;
	private static int LOGINFLAG = 1000;
	/**
	 * One client shared by login and getUserInfo; each call sets its cookie store and timeout
	 * again before posting.
	 */
	AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Starts as "" so the equals checks below work when the launching intent carries no extras.
	 */
	private String from = "";
	/**
	 * Created in each request's onStart and cancelled in both onSuccess and onFailure, so it holds
	 * the dialog of the most recent request.
	 */
	private Dialog mProgressDialog;
    /**
     * Built on the thread that constructs the activity, so handleMessage runs on the UI thread and
     * may finish the activity and start MainActivity directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // "function" means another screen started this one for a result and only needs
                    // RESULT_OK back; any other value opens MainActivity with flag "0".
                    if (from.equals("function")) {
                        setResult(Activity.RESULT_OK);
                        LoginActicity.this.finish();
                        System.gc();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("flag", "0");
                        intent.setClass(LoginActicity.this, MainActivity.class);
                        startActivity(intent);
                        LoginActicity.this.finish();
                        System.gc();
                    }
                    break;
            }
        }
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initView();
		try {
			// With no extras, getExtras() returns null and the exception is swallowed, leaving
			// from as "".
			from = getIntent().getExtras().getString("from");
		} catch (Exception e) {
		}
		
		// ShareSDK is initialised here, before any social button can be pressed, because the click
		// cases below call ShareSDK.getPlatform.
		ShareSDK.initSDK(this);
	}

	private void initView() {
		login_back = (ImageButton) findViewById(R.id.login_back);
		login_bt = (Button) findViewById(R.id.login_bt);
		weibo_bt = (ImageButton) findViewById(R.id.weibo_bt);
		qq_bt = (ImageButton) findViewById(R.id.qq_bt);
		weixin_bt = (ImageButton) findViewById(R.id.weixin_bt);
		phone_number = (EditText) findViewById(R.id.phone_number);
		password = (EditText) findViewById(R.id.password);
		register = (TextView) findViewById(R.id.register);
		forget = (TextView) findViewById(R.id.forget);
		
		login_back.setOnClickListener(this);
		register.setOnClickListener(this);
		login_bt.setOnClickListener(this);
		weibo_bt.setOnClickListener(this);
		qq_bt.setOnClickListener(this);
		weixin_bt.setOnClickListener(this);
		forget.setOnClickListener(this);
	}
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		LogUtil.e("test", "取消");
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// Runs when a social platform returns the user's profile; res holds the platform's fields
		// keyed by name.
		LogUtil.e("test", "成功"+res.toString());
		// toString is called on each looked-up value, so each of these keys must be in res or the
		// method throws a NullPointerException.
		String authopenid = res.get("openid").toString();
		String authnickname = res.get("nickname").toString();
		
		// The secret is the MD5 hex of the openid with a fixed suffix appended, computed by Md5
		// below.
		String valuemd5 = authopenid+"YOUR_AUTH_SALT";
		LogUtil.e("test", "加密前");
		String authsecret = Md5(valuemd5);
		LogUtil.e("test", "加密后");
		String authsex = res.get("sex").toString();
		String authfaceurl = res.get("headimgurl").toString();
		String authlocation = res.get("city").toString();
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		LogUtil.e("test", "失败");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.login_back:
			this.finish();
			System.gc();
			break;
		case R.id.login_bt:
			login();
			break;
		case R.id.register:
			Intent intent = new Intent();
			intent.setClass(LoginActicity.this, RegisterActivity.class);
			startActivity(intent);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.forget:
			Intent intent1 = new Intent(LoginActicity.this,FindPasswordActivity.class);
			
			startActivity(intent1);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.weibo_bt:
			// Weibo and Wechat pass false to SSOSetting, while authorize passes true for QQ;
			// showUser(null) asks for the signed-in user's own profile, which arrives in
			// onComplete.
			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME); 
			weibo.SSOSetting(false); 
			weibo.setPlatformActionListener(this);
			weibo.showUser(null); 
			break;
		case R.id.qq_bt:
			// QQ goes through authorize, which skips the profile request when the platform already
			// holds a valid stored user ID.
			this.authorize(new QQ(LoginActicity.this));
			break;
		case R.id.weixin_bt:
			Platform   weixin = ShareSDK.getPlatform(Wechat.NAME); 
			weixin.SSOSetting(false); 
			weixin.setPlatformActionListener(this);
			weixin.showUser(null); 
			
			break;
		}
	}
    private void authorize(Platform plat) {
		// A valid platform with a non-empty stored user ID counts as already authorised, so no new
		// request is made.
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				// Sends message 1 through ShareSDK's UIHandler to this class's handleMessage.
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				return;
			}
		}
		// The listener is set before showUser so the result reaches onComplete, onError or
		// onCancel.
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}
	private void login(){
		// The server chooses its action from "mod" and "code"; here public/login with the raw
		// phone number and password.
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "login");
		params.put("username", phone_number.getText().toString());
		params.put("password", password.getText().toString());
		
		// PersistentCookieStore keeps cookies across requests and app restarts, so a session
		// cookie from the login response can go with later requests made with the same store.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		// 30 * 1000 gives a 30000 ms timeout.
		client.setTimeout(30 * 1000);
		client.post("https://app.example/iapi.php", params, new AsyncHttpResponseHandler() {
			// 开始访问网络请求
			@Override
			public void onStart() {
				super.onStart();
				// The dialog is shown before the request runs and closed in whichever callback
				// ends it.
				mProgressDialog = DialogHelper.showProgressDialog(LoginActicity.this);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");

					String msg = json.getString("msg");
					// "ret" of "0" marks success; any other value shows the server's "msg" text as
					// a toast.
					if (ret.equals("0")) {
						// getString and getJSONObject throw JSONException when a key is absent,
						// which lands in the catch below as a network-error toast.
						JSONObject data = json.getJSONObject("data");
						UserInfo uerinfo = new UserInfo();
						uerinfo.setUid(data.getString("uid"));
						uerinfo.setValidate_idcard(data.getString("validate_idcard"));
						uerinfo.setVip_grade(data.getString("vip_grade"));
						uerinfo.setUsername(data.getString("username"));
						uerinfo.setNickname(data.getString("nickname"));
						uerinfo.setVip_end(data.getString("vip_end"));
						uerinfo.setUserface(data.getString("userface"));
						uerinfo.setValidate_organization(data.getString("validate_organization"));
						

						// Passes mHandler to GetUserInfoHttp; the screen closes only when that
						// handler gets a message with what 0.
						getUserInfo2();
					} else {
						ToastUtil.show(LoginActicity.this, msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(LoginActicity.this, R.string.network_error);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Any HTTP failure or timeout closes the dialog and shows the generic
				// network-error string.
				mProgressDialog.cancel();
				ToastUtil.show(LoginActicity.this, R.string.network_error);
			}
		});
	}

    private void getUserInfo2() {
        GetUserInfoHttp getuserinfo = new GetUserInfoHttp(LoginActicity.this, mHandler);
        getuserinfo.getUserInfo();
    }
	/**
	 * Fetches the full profile with mod user and code info, reusing the persistent cookie store so
	 * the request carries the session cookie.
	 */
	private void getUserInfo(){
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "info");
		
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("http://app.example/iapi.php", params, new AsyncHttpResponseHandler() {
			// 开始访问网络请求
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(LoginActicity.this);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					LogUtil.e("test","个人信息"+json.toString());
					// On a non-"0" ret nothing follows after the dialog closes: no toast and no
					// navigation.
					if (ret.equals("0")) {
						JSONObject data = json.getJSONObject("data");
						// The nested "android" object carries version, about and download, passed
						// to the Android constructor in that order.
						JSONObject androidinfo = data.getJSONObject("android");
						String about = androidinfo.getString("about");
						String download = androidinfo.getString("download");
						String version = androidinfo.getString("version");
						Android android = new Android(version, about, download);
						
						ExpInfo expInfo = new ExpInfo();
						JSONObject exp = data.getJSONObject("exp_info");
						String min_experience = exp.getString("min_experience");
						String grade_name = exp.getString("grade_name");
						String grade_id = exp.getString("grade_id");
						String my_experience = exp.getString("my_experience");
						String next_experience = exp.getString("next_experience");
						String next_need_experience = exp.getString("next_need_experience");
						expInfo.setGrade_name(grade_name);
						expInfo.setMin_experience(min_experience);
						expInfo.setGrade_id(grade_id);
						expInfo.setMy_experience(my_experience);
						expInfo.setNext_experience(next_experience);
						expInfo.setNext_need_experience(next_need_experience);
						
						List<AllGradeExpList> list = new ArrayList<AllGradeExpList>();
						JSONArray array = exp.getJSONArray("list");
						// Builds one AllGradeExpList per array entry; an empty array gives an
						// empty list.
						for (int i = 0; i < array.length(); i++) {
							AllGradeExpList listItem = new AllGradeExpList();
							JSONObject temp = array.getJSONObject(i);
							listItem.setGrade_id(temp.getString("grade_id"));
							listItem.setGrade_name(temp.getString("grade_name"));
							listItem.setMin_experience(temp.getString("min_experience"));
							list.add(listItem);
						}
						expInfo.setList(list);
						
						
						UserInfo uerinfo = new UserInfo();
						uerinfo.setCoin(data.getString("coin"));
						uerinfo.setUid(data.getString("uid"));
						uerinfo.setUsername(data.getString("username"));
						uerinfo.setNickname(data.getString("nickname"));
						uerinfo.setGender(data.getString("gender"));
						uerinfo.setEmail(data.getString("email"));
						uerinfo.setUserface(data.getString("face"));
						uerinfo.setProvince(data.getString("province"));
						uerinfo.setCity(data.getString("city"));
						uerinfo.setArea(data.getString("area"));
						uerinfo.setFollow_count(data.getString("follow_count"));
						uerinfo.setLove(data.getString("love"));
						uerinfo.setSpeciality(data.getString("speciality"));
						uerinfo.setAge(data.getString("age"));
						uerinfo.setStature(data.getString("stature"));
						uerinfo.setWeight(data.getString("weight"));
						uerinfo.setMsg_on_off(data.getString("msg_on_off"));
						uerinfo.setValidate_idcard(data.getString("validate_idcard"));
						uerinfo.setValidate_organization(data.getString("validate_organization"));
						uerinfo.setVip_grade(data.getString("vip_grade"));
						uerinfo.setVip_grade_name(data.getString("vip_grade_name"));
						uerinfo.setVip_start(data.getString("vip_start"));
						uerinfo.setVip_end(data.getString("vip_end"));
						uerinfo.setUser_money(data.getString("user_money"));
						uerinfo.setJoin_event_count(data.getString("join_event_count"));
						uerinfo.setPost_event_count(data.getString("post_event_count"));
						uerinfo.setCollect_event_count(data.getString("collect_event_count"));
						uerinfo.setMy_name(data.getString("my_name"));
						uerinfo.setMy_phone(data.getString("my_phone"));
						uerinfo.setMy_address(data.getString("my_address"));
						uerinfo.setAndroid(android);
						uerinfo.setExp_info(expInfo);
						// Must be set before saveUserinfo, which reads the uid from
						// Constants.userinfo.
						Constants.userinfo = uerinfo;
						saveUserinfo();
						// Same branch as mHandler's case 0: return RESULT_OK to the caller, or
						// open MainActivity with flag "0".
						if(from.equals("function")){
							setResult(Activity.RESULT_OK);
							LoginActicity.this.finish();
							System.gc();
						}else{
							Intent intent = new Intent();
							intent.putExtra("flag", "0");
							intent.setClass(LoginActicity.this, MainActivity.class);
							startActivity(intent);
							LoginActicity.this.finish();
							System.gc();
						}
						// Called after startActivity and finish so the slide-in and slide-out
						// animations apply to this change of screen.
						LoginActicity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

					} 
				} catch (JSONException e) {
					// A missing key anywhere in the profile lands here; the dialog is already
					// closed, and neither the profile nor navigation happens.
					e.printStackTrace();
				}
			}			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
				ToastUtil.show(LoginActicity.this, R.string.network_error);
			}
		});
	}
	
	/**
	 * 保存登陆用户信息
	 */
	private void saveUserinfo(){
		
	   	// JPush is started before putUid sets an alias on it.
	   	JPushInterface.init(getApplicationContext());	//开启极光推送
		LogUtil.e("test", "别名=" + "party_"+Constants.userinfo.getUid());
		// The alias is "party_" plus the uid, so uid 42 gives "party_42".
		putUid("party_"+Constants.userinfo.getUid());
		// Mode 0 is MODE_PRIVATE; commit writes the uid synchronously before the method returns.
		SharedPreferences userInfo=getSharedPreferences("user_info",0); 
		SharedPreferences.Editor editor=userInfo.edit();
		editor.putString("uid", Constants.userinfo.getUid());
		editor.commit();
	}
	/**
	 * Returns the MD5 digest of the text's bytes in the platform default charset, as lowercase hex
	 * with two characters per byte, 32 for the 16-byte digest.
	 */
	public static String Md5(String plainText) {
	      StringBuffer buf=null;
	    try {
	     MessageDigest md = MessageDigest.getInstance("MD5");
	     md.update(plainText.getBytes());
	     byte b[] = md.digest();


	     int i;

	      buf = new StringBuffer("");
	     for (int offset = 0; offset < b.length; offset++) {
	      // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; a byte of -5 becomes
	      // 251, written as "fb".
	      i = b[offset];
	      if(i<0)
	       i+= 256;
	      // Values under 16 need a leading zero to stay two characters wide: 10 gives "0a", not
	      // "a".
	      if(i<16)
	       buf.append("0");
	      buf.append(Integer.toHexString(i));
	     }

	    } catch (NoSuchAlgorithmException e) {
	     e.printStackTrace();
	    }
	   return buf.toString();
	}
	private void putUid(String uid) {
		// The callback only logs the result code, alias and tags; the outcome of setting the alias
		// does not change what the screen does.
		JPushInterface.setAlias(this, uid, new TagAliasCallback() {

			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				LogUtil.e("test", "结果=" + code + "------" + alias +"----"+tags);
			}
		});
	}

}
