/*
 * Lists the user's withdrawal records. onCreate binds the views and calls getBillData, which posts
 * "getuseraccountlist". On ret "0" each element of data becomes a UseracCount, and a new
 * BillAdapter over those rows is set on the ListView. A non-zero ret shows the server's msg, while
 * a parse or network failure shows the network-error string; the back button finishes the screen.
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.eltetor.R;
import com.eltetor.adapter.BillAdapter;
import com.eltetor.bean.UseracCount;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现账单
 *
 */
public class BillActivity extends Activity  implements View.OnClickListener{
	private ImageButton bill_back;//返回按钮
	private ListView bill_list;//账单列表
	/**
	 * Replaced by a fresh list on each getBillData call and then handed to the adapter.
	 */
	private ArrayList<UseracCount> useraccounts; //账号信息
	private BillAdapter billadapter;
	
	private Dialog mProgressDialog;//等待dialog
	
	AsyncHttpClient client=new AsyncHttpClient();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill);
		
		bill_back=(ImageButton)findViewById(R.id.bill_back);
		bill_list=(ListView)findViewById(R.id.bill_list);
		bill_back.setOnClickListener(this);
		// The only load; this screen has no refresh action, so the records are fetched once per
		// open.
		getBillData();
	}
	
	/**
	 * 获取账单列表
	 */
	private void getBillData(){
		// Created before the request so a repeated call cannot append to rows from an earlier
		// response.
		useraccounts=new ArrayList<UseracCount>();
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "getuseraccountlist");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				BillActivity.this);
		client.setCookieStore(myCookieStore);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog = DialogHelper
								.showProgressDialog(BillActivity.this);
						mProgressDialog.show();
					}
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// Cancelled before parsing so the dialog also closes when parsing throws.
						mProgressDialog.cancel();
						String result = new String(responseBody);
						JSONObject json;
						try {
							json = new JSONObject(result);
							// A missing ret throws JSONException, which ends in the catch and the
							// network-error toast.
							String ret = json.getString("ret");
							// msg is read before ret is checked; a response without msg yields an
							// empty string.
							String msg = json.optString("msg");
							if (ret.equals("0")) {
								// getJSONArray throws if data is missing or is not an array, which
								// also ends in the catch; an empty array sets an adapter with no
								// rows.
								JSONArray data = json.getJSONArray("data");
								// Every row field is read with optString, so a missing key yields an
								// empty string instead of dropping the whole list.
								for(int i=0;i<data.length();i++){
									JSONObject oj = data.getJSONObject(i);
									String id = oj.optString("id");
									String amount = oj.optString("amount");
									String add_time = oj.optString("add_time");
									String account_type = oj.optString("account_type");
									String account_name = oj.optString("account_name");
									String is_paid = oj.optString("is_paid");
									UseracCount useraccount=new UseracCount();
									useraccount.setId(id);
									useraccount.setAmount(amount);
									useraccount.setAdd_time(add_time);
									useraccount.setAccount_type(account_type);
									useraccount.setAccount_name(account_name);
									useraccount.setIs_paid(is_paid);
									useraccounts.add(useraccount);
								}
								// The adapter is built only after every row is added, so the list
								// appears in one step.
								billadapter=new BillAdapter(BillActivity.this, useraccounts);
								bill_list.setAdapter(billadapter);
							} else {
								//失败
								ToastUtil.show(BillActivity.this,msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtil.show(BillActivity.this,R.string.network_error);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mProgressDialog.cancel();
						ToastUtil.show(BillActivity.this,R.string.network_error);
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_back:
			// Finishes this screen, going back to whatever screen started it.
			finish();
			System.gc();
			break;

		default:
			break;
		}
		
	}

}
