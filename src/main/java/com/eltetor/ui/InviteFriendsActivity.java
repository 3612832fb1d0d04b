/*
 * Shows the user's followed accounts in a pull-to-refresh list, loaded 20 per page by POST. The
 * user taps rows to toggle selection, and the search text filters the list. On confirm, the
 * selected uids, usernames and nicknames go back to the caller as a result Intent. darenuseritems
 * collects every page loaded since the last pull-down. Url.alldarenauseritems keeps that list as
 * it was at the last confirm, so selection flags can be restored by position when pages reload.
 * page tracks the last page requested: pull-down resets it to 1 and replaces the list, and pull-up
 * advances it and appends.
 */
package com.eltetor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.eltetor.R;
import com.eltetor.adapter.InviteFriendsAdapter;
import com.eltetor.base.BaseActivity;
import com.eltetor.bean.DarenaUserItem;
import com.eltetor.config.Url;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The back and confirm buttons are handled by onClick here; list taps, refresh gestures and search
 * typing use anonymous listeners registered in initView.
 */
public class InviteFriendsActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText invite_search;

	private Button invite_determine;

	private ImageButton invite_back;

	private PullToRefreshListView pull_refresh_list;

	private InviteFriendsAdapter adapter;

	/**
	 * One-based number of the last page requested; onFailure steps it back after a failed pull-up.
	 */
	private int page = 1;

	/**
	 * Set to the server's msg on every parsed response, or to a network error text on failure.
	 */
	private String message;

	/**
	 * One client is shared by all requests; getData sets its cookie store before each post.
	 */
	AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Every item loaded since the last pull-down, in server order, so an item's index is
	 * (page-1)*20+i.
	 */
	private ArrayList<Object> darenuseritems = new ArrayList<Object>();

	private HashMap<String, Boolean> isSelected = new HashMap<String, Boolean>();

	/**
	 * Rebuilt on each confirm as comma-terminated uids.
	 */
	private StringBuffer link_member = new StringBuffer();

	private StringBuffer invitefriends = new StringBuffer();

	private StringBuffer nickNames = new StringBuffer();

	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite);

		initView();
	}

	private void initView() {

		invite_search = (EditText) this.findViewById(R.id.invite_search);

		invite_determine = (Button) this.findViewById(R.id.invite_determine);

		pull_refresh_list = (PullToRefreshListView) this
				.findViewById(R.id.pull_refresh_list);

		invite_back = (ImageButton) this.findViewById(R.id.invite_back);

		adapter = new InviteFriendsAdapter(this);

		invite_search = (EditText) this.findViewById(R.id.invite_search);

		invite_determine.setOnClickListener(this);

		invite_back.setOnClickListener(this);

		pull_refresh_list.setAdapter(adapter);
		// BOTH lets pull-down reload the first page and pull-up fetch the next one.
		pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
		// Only the header labels are set; they show the time initView ran and are not updated
		// afterwards in this code.
		ILoadingLayout startLabels = pull_refresh_list
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("最近刷新时间" + new Date().toLocaleString());

		startLabels.setRefreshingLabel("最近刷新时间" + new Date().toLocaleString());

		startLabels.setReleaseLabel("最近刷新时间" + new Date().toLocaleString());

		// A programmatic refresh shortly after creation; in this library it goes through
		// onPullDownToRefresh, so the first page loads without a gesture.
		pull_refresh_list.postDelayed(new Runnable() {

			@Override
			public void run() {
				pull_refresh_list.setRefreshing(true);
			}
		}, 100);
		pull_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position is offset by one because of the pull-to-refresh header
				DarenaUserItem darenau = (DarenaUserItem) adapter.getlist().get(
						position - 1);
				// Any value other than "1" becomes "1", so a missing or odd flag counts as
				// unselected.
				if (darenau.getIs_Select().equals("1")) {
					darenau.setIs_Select("0");
				} else {
					darenau.setIs_Select("1");
				}
				// Hands the adapter's own list back to it after the toggle, so the change reaches
				// the adapter.
				adapter.setSelect(adapter.getlist());
			}
		});
		pull_refresh_list
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							final PullToRefreshBase<ListView> refreshView) {

						page = 1;
						// Flag "0" makes the response replace the current list.
						getData(page, refreshView, "0");
					}

					@Override
					public void onPullUpToRefresh(
							final PullToRefreshBase<ListView> refreshView) {

						// The page is advanced before the request; onFailure restores it, so the
						// next pull-up retries the same page.
						page = page + 1;
						getData(page, refreshView, "1");
					}
				});
		invite_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Filters on every keystroke through the adapter's Filter.
				adapter.getFilter().filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Requests one page asynchronously; the returned list is darenuseritems as it is at call time,
	 * before the response arrives, and both callers discard it. Flag "0" replaces the list and "1"
	 * appends to it.
	 */
	private List<Object> getData(final int CurrentPage,
			final PullToRefreshBase<ListView> refreshView, final String flag) {
		final ArrayList<Object> pageitems = new ArrayList<Object>();
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "follow");
		params.put("act", "list");
		params.put("count", "20");
		params.put("page", "" + CurrentPage);
		// A fresh PersistentCookieStore per call makes the request carry cookies persisted by
		// earlier sessions.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.post("http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] headrs, byte[] arg2) {
						String result = new String(arg2);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							message = json.getString("msg");
							LogUtil.e("test", "好友列表=" + result);
							// ret "0" means data is present; "100" triggers the login prompt
							// below; any other value only stops the spinner.
							if (ret.equals("0")) {

								String data = json.getString("data");
								JSONObject jsondate = new JSONObject(data);
								JSONArray users = jsondate
										.getJSONArray("users");
								// A short page is taken as the last one, so the total follow count
								// can be computed. For example, page 3 with 7 users gives
								// (3-1)*20+7 = 47. If the last page holds exactly 20, the count is
								// not updated.
								if (users.length() < 20) {
									Constants.userinfo.setFollow_count(""
											+ ((CurrentPage - 1) * 20 + users.length()));
								}
								for (int i = 0; i < users.length(); i++) {
									JSONObject oj = users.getJSONObject(i);
									String uid = oj.getString("uid");
									String username = oj
											.getString("username");
									String nickname = oj.getString("nickname");
									String email = oj.getString("email");
									String gender = oj.getString("gender");
									String face = oj.getString("face");
									String province = oj.getString("province");
									String city = oj.getString("city");
									String area = oj.getString("area");
									String ucuid = oj.getString("ucuid");
									String role_id = oj.getString("role_id");
									String role_type = oj
											.getString("role_type");
									String topic_count = oj
											.getString("topic_count");
									String fans_count = oj
											.getString("fans_count");
									String follow_count = oj
											.getString("follow_count");
									String topic_favorite_count = oj
											.getString("topic_favorite_count");
									String tag_favorite_count = oj
											.getString("tag_favorite_count");
									String validate = oj.getString("validate");
									String aboutme = oj.getString("aboutme");
									String signature = oj
											.getString("signature");
									String level = oj.getString("level");
									String is_follow = oj
											.getString("is_follow");
									String is_follow_me = oj
											.getString("is_follow_me");
									String is_follow_relation = oj
											.getString("is_follow_relation");
									String love = oj.getString("love");
									String speciality = oj
											.getString("speciality");
									String age = oj.getString("age");
									String stature = oj.getString("stature");
									String weight = oj.getString("weight");
									String vip_grade = oj
											.getString("vip_grade");
									String is_organization = oj
											.getString("is_organization");
									String is_idcard = oj
											.getString("is_idcard");
									// keep the selection made the last time the list was confirmed
									String is_Select="0";
									// Selection is matched by position, not uid. For page 2, i=5,
									// this reads index 25 of the list saved at the last confirm,
									// and only if that list is long enough.
									if(Url.alldarenauseritems.size()>(CurrentPage-1)*20+i){
										if(((DarenaUserItem) Url.alldarenauseritems.get((CurrentPage-1)*20+i)).getIs_Select().equals("1")){
											is_Select="1";
										}else{
											is_Select="0";
										}
									}
									pageitems.add(new DarenaUserItem(uid,
											username, nickname, email, gender,
											face, province, city, area, ucuid,
											role_id, role_type, topic_count,
											fans_count, follow_count,
											topic_favorite_count,
											tag_favorite_count, validate, aboutme,
											signature, level, is_follow,
											is_follow_me, is_follow_relation,
											love, speciality, age, stature,
											weight, vip_grade, is_organization,
											is_idcard,is_Select));
								}

								// Clearing both the adapter and the backing list makes a pull-down
								// replace the contents. setList then receives only this page,
								// while darenuseritems keeps every page.
								if (flag.equals("0")) {
									adapter.clear();
									darenuseritems.clear();
								}
								refreshView.onRefreshComplete();
								adapter.setList(pageitems);
								darenuseritems.addAll(pageitems);
							} else if(ret.equals("100")){
								refreshView.onRefreshComplete();
								// The dialog's button opens the login screen with a slide-in
								// transition; the list itself is left as it was.
								DialogHelper.showTipsWithOnClickCallBack(InviteFriendsActivity.this, "", "您暂时还没登录", "登录", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										startActivity(new Intent(InviteFriendsActivity.this,LoginActicity.class));
										overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
									}
								});			
							}else {
								refreshView.onRefreshComplete();
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						// On a failed pull-up the page number is rolled back so paging stays in
						// step with what was loaded.
						message = "网络连接异常,请稍后再试";
						if (flag.equals("1")) {
							page = CurrentPage - 1;
						}
						refreshView.onRefreshComplete();
					}
				});

		return darenuseritems;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.invite_back:

			finish();

			break;
		case R.id.invite_determine:

			// Saves the current list so the next load can restore these selections by position.
			Url.alldarenauseritems = darenuseritems;

			link_member = new StringBuffer();
			invitefriends = new StringBuffer();
			// For two selected users with uids 7 and 9 and usernames a and b, link_member becomes
			// "7,9," and invitefriends becomes "@a @b ".
			for (int i = 0; i < darenuseritems.size(); i++) {
				    DarenaUserItem darenauser =(DarenaUserItem) darenuseritems.get(i);
				
				if(darenauser.getIs_Select().equals("1")){
					
					DarenaUserItem da = (DarenaUserItem) darenuseritems.get(i);
					
					link_member.append(da.getUid() + ",");
					
					invitefriends.append("@" + da.getUsername() + " ");

					nickNames.append("@" + da.getNickname() + " ");
				}
				
			}
			Intent intent = new Intent();
			intent.putExtra("link_member", link_member.toString());
			intent.putExtra("invitefriends", invitefriends.toString());
			intent.putExtra("nickname", nickNames.toString());
			// The caller receives the three strings as extras together with RESULT_OK.
			setResult(RESULT_OK, intent);
			finish();

			break;

		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
