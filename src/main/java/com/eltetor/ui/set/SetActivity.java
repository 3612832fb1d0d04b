/*
 * Acts as the hub for account settings: it opens the profile, feedback, about, recommendation and
 * password screens, clears the image caches, switches push messages on or off and logs out. The
 * push switch and logout both act on the shared Constants.userinfo cache. The switch saves
 * msg_on_off through HttpUtil. Logout posts directly with its own AsyncHttpClient and persistent
 * cookies. On success it blanks the stored uid, resets the push alias, drops the cached profile
 * and returns to MainActivity.
 */
package com.eltetor.ui.set;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.http.HttpUtil;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.FindPasswordActivity;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.my.HotRecommendedActivity;
import com.eltetor.ui.my.OpinionActivity;
import com.eltetor.ui.my.PersonalInformationActivity1;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人设置
 */
@SuppressLint({ "SdCardPath", "SimpleDateFormat", "HandlerLeak" })
public class SetActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private ImageButton setback;
	private Dialog mProgressDialog;
	// Client used by out(); its cookie store and timeout are set again before every logout post.
	private AsyncHttpClient client = new AsyncHttpClient();
	private Button out_button;
	private RelativeLayout clearDiskCache, relative_opinion, relative_assess,
			relative_about, relative_wonderful, relative_personalinformation,
			change_password; 
	private CheckBox mes_on_off;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set);
		initView();
	}

	private void initView() {
		setback = (ImageButton) findViewById(R.id.set_back);
		clearDiskCache = (RelativeLayout) findViewById(R.id.clearDiskCache);
		relative_opinion = (RelativeLayout) findViewById(R.id.relative_opinion);
		relative_assess = (RelativeLayout) findViewById(R.id.relative_assess);
		relative_about = (RelativeLayout) findViewById(R.id.relative_about);
		relative_wonderful = (RelativeLayout) findViewById(R.id.relative_wonderful);
		relative_personalinformation = (RelativeLayout) findViewById(R.id.relative_personalinformation);
		change_password = (RelativeLayout) findViewById(R.id.relative_change_password);
		mes_on_off = (CheckBox) findViewById(R.id.mes_on_off);
		out_button = (Button) findViewById(R.id.out_button);
		out_button.setOnClickListener(this);
		setback.setOnClickListener(this);
		clearDiskCache.setOnClickListener(this);
		// The box is checked unless the cached value is exactly "off", so null or any other value
		// counts as on. It is set before the listener is attached, so this initial state does not
		// fire onCheckedChanged or a save request.
		mes_on_off.setChecked(!"off".equals(Constants.userinfo.getMsg_on_off()));
		mes_on_off.setOnCheckedChangeListener(this);
		relative_opinion.setOnClickListener(this);
		relative_assess.setOnClickListener(this);
		relative_about.setOnClickListener(this);
		relative_personalinformation.setOnClickListener(this);
		relative_wonderful.setOnClickListener(this);
		change_password.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_back:
			this.finish();
			System.gc();
			break;
		case R.id.relative_personalinformation:
			startActivity(new Intent(this, PersonalInformationActivity1.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.clearDiskCache:
			ToastUtil.show(this, "成功清理本地缓存");
			// Both the disk and memory caches of the shared ImageLoader instance are emptied, so
			// images are fetched again the next time they are shown.
			ImageLoader.getInstance().clearDiskCache();// 清除磁盘缓存
			ImageLoader.getInstance().clearMemoryCache();// 清除内存缓存
			break;
		case R.id.relative_opinion:
			startActivity(new Intent(this, OpinionActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.relative_about:
			startActivity(new Intent(this, AboutActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.relative_wonderful:
			startActivity(new Intent(this, HotRecommendedActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.relative_change_password:
			//修改密码可通过“找回密码”来找回
			Intent intent = new Intent();
			intent.setClass(this, FindPasswordActivity.class);
			intent.putExtra("from", "change");
			startActivity(intent);
			break;
		case R.id.out_button:
			out();
			break;
		}
	}

	/**
	 * 退出
	 */
	private void out() {
		// Logout request with mod=user and code=logout, and no other parameters.
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "logout");
		// A persistent cookie store is attached so the request carries the cookies saved on the
		// device.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		// 30000 ms, i.e. 30 seconds, before the request fails with onFailure.
		client.setTimeout(30000);// 毫秒
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				// The dialog is created here and cancelled in both onSuccess and onFailure, so
				// every finished request closes it.
				mProgressDialog = DialogHelper.showProgressDialog(SetActivity.this);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				// Body decoded with the platform default charset.
				String result = new String(arg2);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					// Only ret equal to "0" counts as success; any other value shows the server's
					// msg. A missing ret or msg key throws JSONException, which is only printed,
					// so the screen stays open and no toast is shown.
					if (ret.equals("0")) {
						ToastUtil.show(SetActivity.this, "退出成功");
						SharedPreferences userInfo = getSharedPreferences(
								"user_info", MODE_PRIVATE);
						SharedPreferences.Editor editor = userInfo.edit();
						// uid is stored as an empty string in the user_info preferences; commit
						// writes synchronously before the code goes on.
						editor.putString("uid", "");
						editor.commit();
						// Passes the literal string "null" as the device's push alias.
						putUid("null");
						// From here on, any code that reads Constants.userinfo gets null until it
						// is set again.
						Constants.userinfo = null;
						Intent intent = new Intent(getApplicationContext(),
								MainActivity.class);
						startActivity(intent);
						finish();
						System.gc();
						overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
					} else {
						ToastUtil.show(SetActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mProgressDialog.cancel();
				ToastUtil.show(SetActivity.this, R.string.network_error);
			}
		});
	}

	
	
	// Registers uid as this device's JPush alias; the callback only logs the result code, alias
	// and tags.
	private void putUid(String uid){
		JPushInterface.setAlias(getApplicationContext(),uid, new TagAliasCallback() {
			
			@Override
			public void gotResult(int arg0, String arg1, Set<String> arg2) {
				LogUtil.e("test", "结果="+arg0+"------"+arg1+"----"+arg2);
			}
		});
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.mes_on_off:
			String msg_on_off;
			// Push is resumed or stopped locally first. The cache is updated right after the
			// request is posted, without waiting for the reply.
			if(mes_on_off.isChecked()){
				JPushInterface.resumePush(getApplicationContext());
				msg_on_off = "on";
			}else{
				JPushInterface.stopPush(getApplicationContext());
				msg_on_off = "off";
			}
			HttpUtil http = new HttpUtil(this, handler);
			RequestParams params = new RequestParams();
			params.put("mod", "user");
			params.put("code", "save");
			params.put("field", "msg_on_off");
			params.put("value", msg_on_off);
			http.postHttp(params);
			Constants.userinfo.setMsg_on_off(msg_on_off);
			break;

		default:
			break;
		}
	}
	
	// Passed to HttpUtil for the msg_on_off save; every message gets default handling, so a reply
	// causes no visible change.
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				super.handleMessage(msg);
			}
		}
	};
}
