/*
 * Lets the user pick specialities from a list the server provides. On creation it posts a
 * specialitylist request, builds SpecialityItem objects from the returned data and counts those
 * already set, then shows them in a grid through SpecialityAdapter. Saving reads each item's
 * setting from the adapter, sends the ids of chosen items and stores their names in the cached
 * profile once the server accepts. Both requests share one AsyncHttpClient and one progress dialog
 * field.
 */
package com.eltetor.ui.set;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;

import com.eltetor.R;
import com.eltetor.adapter.SpecialityAdapter;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.SpecialityItem;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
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
 * 我的特长
 */
public class SpecialityAvctivity extends BaseActivity implements View.OnClickListener {
	private ImageButton back;
	private Button love_savebutton;
	private Dialog mProgressDialog;
	private AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Filled by getSpecialitylist and handed to the adapter as its data.
	 */
	ArrayList<SpecialityItem> specialityitems = new ArrayList<SpecialityItem>();
	private String speciality;
	private GridView speciality_gridview;
	private CheckBox[] check;
	/**
	 * Number of items that arrived with setting "true"; passed to the adapter's constructor.
	 */
	private int number = 0;
	/**
	 * Names of the chosen items, each followed by a space. It is rebuilt on every save click and
	 * copied to the cached profile only after a successful reply.
	 */
	private StringBuffer speciality_sb = new StringBuffer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialit);
		initView();
		getSpecialitylist();
	}

	private void initView() {
		back = (ImageButton) findViewById(R.id.love_back);
		love_savebutton = (Button) findViewById(R.id.love_savebutton);
		back.setOnClickListener(this);
		love_savebutton.setOnClickListener(this);
		speciality_gridview = (GridView) findViewById(R.id.speciality_gridview);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.love_back: 
			finish();
			System.gc();
			break;
		case R.id.love_savebutton:
			// Save does nothing until the list has loaded and the adapter exists.
			if (adapter == null) {
				break;
			}
			LogUtil.e("test", adapter.getArraylist().toString());
			// Each chosen id is followed by a comma, so a trailing comma remains. For example, ids
			// 3 and 7 with names A and B give "3,7," and "A B ". With nothing chosen, an empty id
			// string is sent.
			StringBuffer sb = new StringBuffer();//以逗号相隔
			// Cleared first so repeated saves do not pile up names from earlier clicks.
			speciality_sb.setLength(0);
			for (int i = 0; i < adapter.getArraylist().size(); i++) {
				// Only an item whose setting is exactly "true" counts as chosen.
				if(adapter.getArraylist().get(i).getSetting().equals("true")){
					sb.append(adapter.getArraylist().get(i).getId()+",");
					//姓名显示
					speciality_sb.append(adapter.getArraylist().get(i).getName()+" ");
				}
			}
			LogUtil.e("test", "选择特长"+sb.toString());
			upDate(sb.toString());
		}
	}

	private void getSpecialitylist() {
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "specialitylist");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper
						.showProgressDialog(SpecialityAvctivity.this);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				String result = new String(arg2);
				LogUtil.e("test", result.toString());
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					if (ret.equals("0")) {
						// A missing data key, or a missing id, name or setting in any element,
						// throws JSONException. The catch only prints it, so no adapter is built.
						JSONArray data = json.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONObject oj = data.getJSONObject(i);
							String id = oj.getString("id");
							String name = oj.getString("name");
							String setting = oj.getString("setting");
							/*
							 * 设置的数量
							 */
							int position = 0;
							if(setting.equals("true")){
								number++;
								position = 1;
							}
							specialityitems.add(new SpecialityItem(id, name,setting,position));
						}
						// The adapter is built only after every item is parsed, so it receives the
						// final count.
						setData();
					} else {
						ToastUtil.show(SpecialityAvctivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mProgressDialog.cancel();
				ToastUtil.show(SpecialityAvctivity.this, R.string.network_error);
			}
		});
	}

	/**
	 * Null until the first list loads; onClick checks for this before saving.
	 */
	private SpecialityAdapter adapter;

	/**
	 * 数据展示或更新
	 */
	private void setData() {
		// Each call makes a new adapter and replaces the grid's current one.
		adapter = new SpecialityAdapter(this, specialityitems, number);
		speciality_gridview.setAdapter(adapter);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				super.handleMessage(msg);
			}
		}
	};

	/**
	 * 保存更新
	 * @param id
	 */
	private void upDate(String id){
		// id is the comma-joined selection string built in onClick.
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "speciality");
		params.put("id", id);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper
						.showProgressDialog(SpecialityAvctivity.this);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				String result = new String(arg2);
				LogUtil.e("test", result.toString());
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					if (ret.equals("0")) {
						ToastUtil.show(SpecialityAvctivity.this, "保存成功");
						// Stores the names gathered at click time, not anything taken from the
						// reply.
						Constants.userinfo.setSpeciality(speciality_sb.toString());
						// RESULT_OK tells the caller the speciality changed; the Intent carries no
						// extras.
						setResult(RESULT_OK, new Intent(SpecialityAvctivity.this,
								SetActivity.class));
						SpecialityAvctivity.this.finish();
						System.gc();
						SpecialityAvctivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					} else {
						ToastUtil.show(SpecialityAvctivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// The dialog is cancelled on failure too, so it never stays on screen after a
				// request ends.
				mProgressDialog.cancel();
				ToastUtil.show(SpecialityAvctivity.this, R.string.network_error);
			}
		});
	}
}
