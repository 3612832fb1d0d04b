/*
 * Shows the users the current user follows in a pull-to-refresh grid. Each time the screen
 * resumes, it starts a refresh in code, and a pull down then reloads page 1 in place of the
 * current rows. A pull up asks for the next page and adds its rows to the end. The page field is
 * shared between the refresh listener and the request. Each reply is turned into DarenaUserItem
 * rows, and Constants.userinfo's follow count is updated from the size of the last page. An error
 * reply on page 1 shows an empty-state message, while on later pages it only shows a toast.
 */
package com.eltetor.ui.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.DarenaAdapter;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.DarenaUserItem;
import com.eltetor.tool.Constants;
import com.eltetor.tool.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionActivity extends BaseActivity implements android.view.View.OnClickListener {

	private PullToRefreshGridView pull_refresh_grid;

	private ImageButton attention_back;
	private DarenaAdapter darenaAdapter = null;

	private LinearLayout mLinearLayout;
	private TextView attentin_nomessage;
	/**
	 * Holds the msg field of the latest reply. It is written in onSuccess and shown either in the
	 * empty-state text or in a toast.
	 */
	private String message;

	private int page = 1;
	AsyncHttpClient http = new AsyncHttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attention);
		pull_refresh_grid = (PullToRefreshGridView) this.findViewById(R.id.attention_gridview);
		attention_back = (ImageButton) this.findViewById(R.id.attention_back);
		darenaAdapter = new DarenaAdapter(AttentionActivity.this);

		pull_refresh_grid.setAdapter(darenaAdapter);

		attention_back.setOnClickListener(this);
		mLinearLayout = (LinearLayout) this.findViewById(R.id.attentin_linear);
		attentin_nomessage = (TextView) this.findViewById(R.id.attentin_nomessage);

		// OnRefreshListener2 gives pull-down and pull-up their own callbacks, which map to flag 0
		// (replace) and flag 1 (append).
		pull_refresh_grid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				page = 1;
				getAttentionData(page,0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// The page number is raised before the request. For example, once pages 1 and 2
				// are loaded, the next pull up asks for page 3.
				page = page + 1;
				
				getAttentionData(page,1);
				
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the foreground, so the list is reloaded after coming back from
		// another screen.
		gridviewRefresh();
	}

	/**
	 * 
	 * 描述：关注列表自动刷新
	 */
	private void gridviewRefresh() {
		pull_refresh_grid.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Putting the grid into its refreshing state runs the refresh listener, which
				// reloads page 1 through the pull-down path.
				pull_refresh_grid.setRefreshing(true);
			}
		}, 100);
	}

	/**
	 * 网络请求关注列表数据
	 * 
	 * @param CurrentPage
	 *            当前页
	 * @param flag
	 *            flag=0下拉刷新 flag=1上拉加载
	 */
	private void getAttentionData(int CurrentPage, final int flag) {

		// A new list is built for each request, and its rows reach the adapter only when ret is
		// "0".
		final ArrayList<Object> darenuseritems = new ArrayList<Object>();

		RequestParams params = new RequestParams();

		params.put("mod", "user");
		params.put("code", "follow");
		params.put("act", "list");
		// This page size of 999 must match the 999 used below to spot the last page.
		params.put("count", 999);
		params.put("page", CurrentPage);

		PersistentCookieStore myCookieStore = new PersistentCookieStore(AttentionActivity.this);
		http.setCookieStore(myCookieStore);
		http.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
		

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					message = json.getString("msg");

					if (ret.equals("0")) {
						String data = json.getString("data");
						JSONObject jsondate = new JSONObject(data);
						JSONArray users = jsondate.getJSONArray("users");
						// A short page is the last one, so the total is the rows on earlier pages plus these.
						if (users.length() < 999) {
							// For example, page 2 with 5 users gives (2 - 1) * 999 + 5 = 1004. A
							// full page of 999 leaves the stored count unchanged.
							Constants.userinfo.setFollow_count(""+((CurrentPage - 1) * 999 + users.length()));
						}
						for (int i = 0; i < users.length(); i++) {
							JSONObject oj = users.getJSONObject(i);
							String uid = oj.getString("uid");
							String username = oj.getString("username");
							String nickname = oj.getString("nickname");
							String email = oj.getString("email");
							String gender = oj.getString("gender");
							String face = oj.getString("face");
							String province = oj.getString("province");
							String city = oj.getString("city");
							String area = oj.getString("area");
							String ucuid = oj.getString("ucuid");
							String role_id = oj.getString("role_id");
							String role_type = oj.getString("role_type");
							String topic_count = oj.getString("topic_count");
							String fans_count = oj.getString("fans_count");
							String follow_count = oj.getString("follow_count");
							String topic_favorite_count = oj.getString("topic_favorite_count");
							String tag_favorite_count = oj.getString("tag_favorite_count");
							String validate = oj.getString("validate");
							String aboutme = oj.getString("aboutme");
							String signature = oj.getString("signature");
							String level = oj.getString("level");
							String is_follow = oj.getString("is_follow");
							String is_follow_me = oj.getString("is_follow_me");
							String is_follow_relation = oj.getString("is_follow_relation");
							String love = oj.getString("love");
							String speciality = oj.getString("speciality");
							String age = oj.getString("age");
							String stature = oj.getString("stature");
							String weight = oj.getString("weight");
							String vip_grade = oj.getString("vip_grade");
							String is_organization = oj.getString("is_organization");
							String is_idcard = oj.getString("is_idcard");
							darenuseritems.add(new DarenaUserItem(uid, username, nickname, email, gender, face, province, city, area, ucuid, role_id, role_type, topic_count, fans_count, follow_count, topic_favorite_count, tag_favorite_count, validate, aboutme,
									signature, level, is_follow, is_follow_me, is_follow_relation, love, speciality, age, stature, weight, vip_grade, is_organization, is_idcard));
						}
						// A pull down empties the adapter first, so the new rows replace the old
						// ones. A pull up keeps the old rows and adds the new page after them.
						if(flag==0){
							darenaAdapter.clear();
						}
						darenaAdapter.setList(darenuseritems, true);
						pull_refresh_grid.setVisibility(View.VISIBLE);
						mLinearLayout.setVisibility(View.GONE);
					} else {

						// On page 1, an error reply hides the grid, shows the server message in
						// the empty-state layout, and sets the follow count to "0". On later
						// pages, it only shows a toast and keeps the rows already loaded.
						if(flag==0){
							pull_refresh_grid.setVisibility(View.GONE);
							mLinearLayout.setVisibility(View.VISIBLE);
							attentin_nomessage.setText(message);
							Constants.userinfo.setFollow_count("0");
						}else{
							ToastUtil.show(AttentionActivity.this, message);
						}
					}
					// The refresh state is ended on the success, parse-error and failure paths, so
					// the spinning header does not stay on screen.
					pull_refresh_grid.onRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
					pull_refresh_grid.onRefreshComplete();
					ToastUtil.show(AttentionActivity.this, R.string.network_error);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				pull_refresh_grid.onRefreshComplete();
				ToastUtil.show(AttentionActivity.this, R.string.network_error);
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.attention_back:
			intent();
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for a repeat count of 0 means a held-down back key closes the screen only once.
		// Returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shared by the on-screen back button and the hardware back key, so both close the screen the
	 * same way.
	 */
	private void intent() {
		finish();
		System.gc();
	}
}
