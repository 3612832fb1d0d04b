/*
 * Shows the agency verification entry screen, where the back button closes it and the apply button
 * asks the server for a verification page address. The apply request is sent with the cookie store
 * attached, and a progress dialog stays up until the request succeeds or fails. When the reply's
 * ret field is "0", the returned address is handed to WebAgencyApprovaActivity, which opens with a
 * slide-in animation. Any other ret shows the server's msg as a toast, and a network failure shows
 * the generic network error.
 */
package com.eltetor.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AgencyApprovaActivity extends BaseActivity implements View.OnClickListener{
	private ImageButton agencyapprova_back;
	private Button apply_now;
	private Dialog mProgressDialog;
	/**
	 * One client serves every apply call, and apply() sets the cookie store on it again before
	 * each post.
	 */
	AsyncHttpClient client=new AsyncHttpClient();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agencyapprova);
		
		agencyapprova_back=(ImageButton) findViewById(R.id.agencyapprova_back);
		apply_now=(Button)this.findViewById(R.id.apply_now);
		agencyapprova_back.setOnClickListener(this);
		apply_now.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agencyapprova_back:
			finish();
			System.gc();
			break;
		case R.id.apply_now:					//机构认证
			apply();
			break;
		default:
				break;
		}
	}
	
	private void apply(){						//机构认证
		RequestParams params=new RequestParams();
		params.put("mod", "user");
		params.put("code", "organizationurl");
		
		// The persistent cookie store sends cookies kept from earlier responses, such as a login
		// session, so the server can tell which user is applying.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.post("http://api.example/iapi.php",params,new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// 打开进度条
				mProgressDialog = DialogHelper.showProgressDialog(AgencyApprovaActivity.this);
				mProgressDialog.show();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {				
				mProgressDialog.cancel();
				String result = new String(responseBody);
				LogUtil.e("test", "机构认证="+result);
				try {
					JSONObject json=new JSONObject(result);
					String ret=json.getString("ret");
					String msg=json.getString("msg");
					// Only ret "0" counts as success. If the reply is missing ret, msg, data or
					// the address, JSONException is thrown and caught below, which leaves just a
					// stack trace and no message for the user.
					if(ret.equals("0")){
						JSONObject jsondate =json.getJSONObject("data");					
						String validate_organization_url=jsondate.getString("validate_organization_url");				
						Intent intent=new Intent();
						// The address is passed under the same key name the server used, so the
						// receiving screen must read that exact extra.
						intent.putExtra("validate_organization_url", validate_organization_url);
						intent.setClass(AgencyApprovaActivity.this, WebAgencyApprovaActivity.class);
						AgencyApprovaActivity.this.startActivity(intent);
						AgencyApprovaActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);						
					}else{
						ToastUtil.show(AgencyApprovaActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}					
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {		 
				mProgressDialog.cancel();				
				ToastUtil.show(AgencyApprovaActivity.this, R.string.network_error);
			}							
		});	
	}
}
