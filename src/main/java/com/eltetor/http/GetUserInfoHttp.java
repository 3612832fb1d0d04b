/*
 * Fetches the user's profile from the server's user/info endpoint, sending the cookies saved on
 * the device, and turns the JSON reply into a UserInfo that also holds Android app info and
 * experience levels. The result is not passed back: it is cached in Constants.userinfo, and the
 * caller's Handler only receives an empty message when the request ends, what 0 from getUserInfo
 * and what 99 from getUserInfo2. After a readable reply, saveUserinfo starts push and registers an
 * alias built from the cached uid. The instance from getInstance shares its context, handler and
 * HTTP client across all calls.
 */
package com.eltetor.http;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;

import com.eltetor.bean.AllGradeExpList;
import com.eltetor.bean.Android;
import com.eltetor.bean.ExpInfo;
import com.eltetor.bean.UserInfo;
import com.eltetor.tool.Constants;
import com.eltetor.tool.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息
 */
public class GetUserInfoHttp {

	/**
	 * Public, so a caller can also build a separate instance that shares neither the singleton's
	 * client nor its handler.
	 */
	public GetUserInfoHttp(Context context, Handler handler) {
		this.mContext = context;
		mHandler = handler;
	}

	/**
	 * Lazily created shared instance; each getInstance call rebinds its context and handler.
	 */
	private static GetUserInfoHttp http;

	/**
	 * Returns the shared instance, rebinding it to the given context and handler. Response
	 * callbacks read mHandler when the reply arrives, not when the request was sent, so a request
	 * still in flight reports to whichever handler was passed last.
	 */
	public static GetUserInfoHttp getInstance(Context context, Handler handler) {
		if (http == null) {
			http = new GetUserInfoHttp(context, handler);
		} else {
			http.mContext = context;
			http.mHandler = handler;
		}
		return http;
	}

	/**
	 * One client is reused by both requests; its cookie store and timeout are set again before
	 * each post.
	 */
	private AsyncHttpClient client = new AsyncHttpClient();
	private Context mContext;
	private Handler mHandler;

	/**
	 * Posts mod=user and code=info and parses the reply in the callback. Every outcome ends in
	 * sendEmptyMessage(0): ret "0", any other ret, an unparseable reply or a failed request. The
	 * receiver must therefore check Constants.userinfo to learn whether fresh data arrived.
	 * synchronized only covers issuing the request; the callback runs later, outside the lock.
	 */
	public synchronized void getUserInfo() {
		ShareSDK.initSDK(mContext);
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "info");
		// 获取cookie
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				mContext);
		// A new PersistentCookieStore over the context is installed each time, so cookies saved to
		// disk by earlier requests go out with this one.
		client.setCookieStore(myCookieStore);
		// Timeout of 30000 ms, which is 30 seconds.
		client.setTimeout(30000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// Decodes the body with the platform default charset.
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					// A missing ret throws and lands in the catch block; any value other than the
					// string "0" skips all parsing.
					String ret = json.getString("ret");
					LogUtil.e("test", "个人信息" + json.toString());
					if (ret.equals("0")) {

						// data, android, exp_info, the exp_info string fields and list are all
						// required. If any is absent, getJSONObject, getString or getJSONArray
						// throws. The catch block then sends the message, saveUserinfo is skipped
						// and Constants.userinfo stays as it was.
						JSONObject data = json.getJSONObject("data");
						// 安卓信息
						JSONObject androidinfo = data.getJSONObject("android");
						String about = androidinfo.getString("about");
						String download = androidinfo.getString("download");
						String version = androidinfo.getString("version");
						Android android = new Android(version, about, download);
						// 经验值
						ExpInfo expInfo = new ExpInfo();
						JSONObject exp = data.getJSONObject("exp_info");
						String min_experience = exp
								.getString("min_experience");
						String grade_name = exp.getString("grade_name");
						String grade_id = exp.getString("grade_id");
						String my_experience = exp.getString("my_experience");
						String next_experience = exp
								.getString("next_experience");
						String next_need_experience = exp
								.getString("next_need_experience");
						expInfo.setGrade_name(grade_name);
						expInfo.setMin_experience(min_experience);
						expInfo.setGrade_id(grade_id);
						expInfo.setMy_experience(my_experience);
						expInfo.setNext_experience(next_experience);
						expInfo.setNext_need_experience(next_need_experience);
						// Each entry of exp_info.list becomes one AllGradeExpList, kept in array
						// order; an empty array gives an empty list.
						List<AllGradeExpList> list = new ArrayList<AllGradeExpList>();
						JSONArray array = exp.getJSONArray("list");
						for (int i = 0; i < array.length(); i++) {
							AllGradeExpList listItem = new AllGradeExpList();
							JSONObject temp = array.getJSONObject(i);
							listItem.setGrade_id(temp.getString("grade_id"));
							listItem.setGrade_name(temp
									.getString("grade_name"));
							listItem.setMin_experience(temp
									.getString("min_experience"));
							list.add(listItem);
						}
						expInfo.setList(list);

						// 个人信息
						UserInfo uerinfo = new UserInfo();
						// The profile fields from here on are optional. A missing key is stored as
						// an empty string instead of throwing, so each of these setters receives a
						// non-null string.
						if (data.has("uid")) {
							uerinfo.setUid(data.getString("uid"));
						} else {
							uerinfo.setUid("");
						}
						if (data.has("username")) {
							uerinfo.setUsername(data.getString("username"));
						} else {
							uerinfo.setUsername("");
						}
						if (data.has("nickname")) {
							uerinfo.setNickname(data.getString("nickname"));
						} else {
							uerinfo.setNickname("");
						}
						if (data.has("gender")) {
							uerinfo.setGender(data.getString("gender"));
						} else {
							uerinfo.setGender("");
						}
						if (data.has("email")) {
							uerinfo.setEmail(data.getString("email"));
						} else {
							uerinfo.setEmail("");
						}
						if (data.has("face")) {
							// The reply key is face, but it is stored through setUserface.
							uerinfo.setUserface(data.getString("face"));
						} else {
							uerinfo.setUserface("");
						}
						if (data.has("province")) {
							uerinfo.setProvince(data.getString("province"));
						} else {
							uerinfo.setProvince("");
						}
						if (data.has("city")) {
							uerinfo.setCity(data.getString("city"));
						} else {
							uerinfo.setCity("");
						}
						if (data.has("area")) {
							uerinfo.setArea(data.getString("area"));
						} else {
							uerinfo.setArea("");
						}
						if (data.has("follow_count")) {
							uerinfo.setFollow_count(data
									.getString("follow_count"));
						} else {
							uerinfo.setFollow_count("");
						}
						if (data.has("love")) {
							uerinfo.setLove(data.getString("love"));
						} else {
							uerinfo.setLove("");
						}
						if (data.has("speciality")) {
							uerinfo.setSpeciality(data.getString("speciality"));
						} else {
							uerinfo.setSpeciality("");
						}
						if (data.has("age")) {
							uerinfo.setAge(data.getString("age"));
						} else {
							uerinfo.setAge("");
						}
						if (data.has("stature")) {
							uerinfo.setStature(data.getString("stature"));
						} else {
							uerinfo.setStature("");
						}
						if (data.has("weight")) {
							uerinfo.setWeight(data.getString("weight"));
						} else {
							uerinfo.setWeight("");
						}
						if (data.has("msg_on_off")) {
							uerinfo.setMsg_on_off(data.getString("msg_on_off"));
						} else {
							uerinfo.setMsg_on_off("");
						}
						if (data.has("validate_idcard")) {
							uerinfo.setValidate_idcard(data
									.getString("validate_idcard"));
						} else {
							uerinfo.setValidate_idcard("");
						}
						if (data.has("validate_organization")) {
							uerinfo.setValidate_organization(data
									.getString("validate_organization"));
						} else {
							uerinfo.setValidate_organization("");
						}
						if (data.has("vip_grade")) {
							uerinfo.setVip_grade(data.getString("vip_grade"));
						} else {
							uerinfo.setVip_grade("");
						}
						if (data.has("vip_grade_name")) {
							uerinfo.setVip_grade_name(data
									.getString("vip_grade_name"));
						} else {
							uerinfo.setVip_grade_name("");
						}
						if (data.has("vip_start")) {
							uerinfo.setVip_start(data.getString("vip_start"));
						} else {
							uerinfo.setVip_start("");
						}
						if (data.has("vip_end")) {
							uerinfo.setVip_end(data.getString("vip_end"));
						} else {
							uerinfo.setVip_end("");
						}
						if (data.has("user_money")) {
							uerinfo.setUser_money(data.getString("user_money"));
						} else {
							uerinfo.setUser_money("");
						}
						if (data.has("join_event_count")) {
							uerinfo.setJoin_event_count(data
									.getString("join_event_count"));
						} else {
							uerinfo.setJoin_event_count("");
						}
						if (data.has("post_event_count")) {
							uerinfo.setPost_event_count(data
									.getString("post_event_count"));
						} else {
							uerinfo.setPost_event_count("");
						}
						if (data.has("collect_event_count")) {
							uerinfo.setCollect_event_count(data
									.getString("collect_event_count"));
						} else {
							uerinfo.setCollect_event_count("");
						}
						if (data.has("my_name")) {
							uerinfo.setMy_name(data.getString("my_name"));
						} else {
							uerinfo.setMy_name("");
						}
						if (data.has("my_phone")) {
							uerinfo.setMy_phone(data.getString("my_phone"));
						} else {
							uerinfo.setMy_phone("");
						}
						if (data.has("my_address")) {
							uerinfo.setMy_address(data.getString("my_address"));
						} else {
							uerinfo.setMy_address("");
						}
						if (data.has("coin")) {
							uerinfo.setCoin(data.getString("coin"));
						} else {
							uerinfo.setCoin("");
						}
						if (data.has("expert_apply")) {
							uerinfo.setExpert_apply(data
									.getString("expert_apply"));
						} else {
							uerinfo.setExpert_apply("");
						}
						if (data.has("apply_time")) {
							uerinfo.setApply_time(data.getString("apply_time"));
						} else {
							uerinfo.setApply_time("");
						}
						if (data.has("expert_time")) {
							uerinfo.setExpert_time(data
									.getString("expert_time"));
						} else {
							uerinfo.setExpert_time("");
						}
						if (data.has("expert_remark")) {
							uerinfo.setExpert_remark(data
									.getString("expert_remark"));
						} else {
							uerinfo.setExpert_remark("");
						}

						// The cache is assigned only after every field above has parsed, so an
						// exception anywhere earlier never leaves a half-filled UserInfo in
						// Constants.userinfo.
						uerinfo.setExp_info(expInfo);
						uerinfo.setAndroid(android);
						// 缓存为全局用户信息
						Constants.userinfo = uerinfo;
						mHandler.sendEmptyMessage(0);
					} else {
						// A ret other than "0" leaves the earlier Constants.userinfo in place,
						// which may be null.
						mHandler.sendEmptyMessage(0);
					}

					// Runs after both ret branches, so the push alias is registered again from
					// whatever user is cached. For example, a cached uid of 42 gives the alias
					// party_42.
					saveUserinfo();

				} catch (JSONException e) {
					e.printStackTrace();
					// Parse errors still report completion, but they skip saveUserinfo because it
					// sits inside the try block.
					mHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A network or HTTP error does no parsing and no alias registration; it only sends
				// the completion message.
				mHandler.sendEmptyMessage(0);
			}

		});
	}

	/**
	 * Same request and parsing as getUserInfo, with three differences: it is not synchronized, it
	 * reads no expert fields, and it sends what 99 on every outcome. A Handler that receives both
	 * calls can tell them apart by what.
	 */
	public void getUserInfo2() {
		ShareSDK.initSDK(mContext);
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "info");
		// 获取cookie
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				mContext);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		// The callback reads mHandler at reply time, so the 99 message goes to the most recently
		// bound handler.
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					LogUtil.e("test", "个人信息" + json.toString());
					// Only the exact string "0" is success; a missing ret throws into the catch
					// block.
					if (ret.equals("0")) {

						// As in getUserInfo, the android and exp_info objects, their string fields
						// and list are required; a missing one aborts parsing without touching the
						// cache.
						JSONObject data = json.getJSONObject("data");
						// 安卓信息
						JSONObject androidinfo = data.getJSONObject("android");
						String about = androidinfo.getString("about");
						String download = androidinfo.getString("download");
						String version = androidinfo.getString("version");
						Android android = new Android(version, about, download);
						// 经验值
						ExpInfo expInfo = new ExpInfo();
						JSONObject exp = data.getJSONObject("exp_info");
						String min_experience = exp
								.getString("min_experience");
						String grade_name = exp.getString("grade_name");
						String grade_id = exp.getString("grade_id");
						String my_experience = exp.getString("my_experience");
						String next_experience = exp
								.getString("next_experience");
						String next_need_experience = exp
								.getString("next_need_experience");
						expInfo.setGrade_name(grade_name);
						expInfo.setMin_experience(min_experience);
						expInfo.setGrade_id(grade_id);
						expInfo.setMy_experience(my_experience);
						expInfo.setNext_experience(next_experience);
						expInfo.setNext_need_experience(next_need_experience);
						List<AllGradeExpList> list = new ArrayList<AllGradeExpList>();
						JSONArray array = exp.getJSONArray("list");
						for (int i = 0; i < array.length(); i++) {
							AllGradeExpList listItem = new AllGradeExpList();
							JSONObject temp = array.getJSONObject(i);
							listItem.setGrade_id(temp.getString("grade_id"));
							listItem.setGrade_name(temp
									.getString("grade_name"));
							listItem.setMin_experience(temp
									.getString("min_experience"));
							list.add(listItem);
						}
						expInfo.setList(list);

						// 个人信息
						UserInfo uerinfo = new UserInfo();
						// Missing profile keys become empty strings here too.
						if (data.has("uid")) {
							uerinfo.setUid(data.getString("uid"));
						} else {
							uerinfo.setUid("");
						}
						if (data.has("username")) {
							uerinfo.setUsername(data.getString("username"));
						} else {
							uerinfo.setUsername("");
						}
						if (data.has("nickname")) {
							uerinfo.setNickname(data.getString("nickname"));
						} else {
							uerinfo.setNickname("");
						}
						if (data.has("gender")) {
							uerinfo.setGender(data.getString("gender"));
						} else {
							uerinfo.setGender("");
						}
						if (data.has("email")) {
							uerinfo.setEmail(data.getString("email"));
						} else {
							uerinfo.setEmail("");
						}
						if (data.has("face")) {
							uerinfo.setUserface(data.getString("face"));
						} else {
							uerinfo.setUserface("");
						}
						if (data.has("province")) {
							uerinfo.setProvince(data.getString("province"));
						} else {
							uerinfo.setProvince("");
						}
						if (data.has("city")) {
							uerinfo.setCity(data.getString("city"));
						} else {
							uerinfo.setCity("");
						}
						if (data.has("area")) {
							uerinfo.setArea(data.getString("area"));
						} else {
							uerinfo.setArea("");
						}
						if (data.has("follow_count")) {
							uerinfo.setFollow_count(data
									.getString("follow_count"));
						} else {
							uerinfo.setFollow_count("");
						}
						if (data.has("love")) {
							uerinfo.setLove(data.getString("love"));
						} else {
							uerinfo.setLove("");
						}
						if (data.has("speciality")) {
							uerinfo.setSpeciality(data.getString("speciality"));
						} else {
							uerinfo.setSpeciality("");
						}
						if (data.has("age")) {
							uerinfo.setAge(data.getString("age"));
						} else {
							uerinfo.setAge("");
						}
						if (data.has("stature")) {
							uerinfo.setStature(data.getString("stature"));
						} else {
							uerinfo.setStature("");
						}
						if (data.has("weight")) {
							uerinfo.setWeight(data.getString("weight"));
						} else {
							uerinfo.setWeight("");
						}
						if (data.has("msg_on_off")) {
							uerinfo.setMsg_on_off(data.getString("msg_on_off"));
						} else {
							uerinfo.setMsg_on_off("");
						}
						if (data.has("validate_idcard")) {
							uerinfo.setValidate_idcard(data
									.getString("validate_idcard"));
						} else {
							uerinfo.setValidate_idcard("");
						}
						if (data.has("validate_organization")) {
							uerinfo.setValidate_organization(data
									.getString("validate_organization"));
						} else {
							uerinfo.setValidate_organization("");
						}
						if (data.has("vip_grade")) {
							uerinfo.setVip_grade(data.getString("vip_grade"));
						} else {
							uerinfo.setVip_grade("");
						}
						if (data.has("vip_grade_name")) {
							uerinfo.setVip_grade_name(data
									.getString("vip_grade_name"));
						} else {
							uerinfo.setVip_grade_name("");
						}
						if (data.has("vip_start")) {
							uerinfo.setVip_start(data.getString("vip_start"));
						} else {
							uerinfo.setVip_start("");
						}
						if (data.has("vip_end")) {
							uerinfo.setVip_end(data.getString("vip_end"));
						} else {
							uerinfo.setVip_end("");
						}
						if (data.has("user_money")) {
							uerinfo.setUser_money(data.getString("user_money"));
						} else {
							uerinfo.setUser_money("");
						}
						if (data.has("join_event_count")) {
							uerinfo.setJoin_event_count(data
									.getString("join_event_count"));
						} else {
							uerinfo.setJoin_event_count("");
						}
						if (data.has("post_event_count")) {
							uerinfo.setPost_event_count(data
									.getString("post_event_count"));
						} else {
							uerinfo.setPost_event_count("");
						}
						if (data.has("collect_event_count")) {
							uerinfo.setCollect_event_count(data
									.getString("collect_event_count"));
						} else {
							uerinfo.setCollect_event_count("");
						}
						if (data.has("my_name")) {
							uerinfo.setMy_name(data.getString("my_name"));
						} else {
							uerinfo.setMy_name("");
						}
						if (data.has("my_phone")) {
							uerinfo.setMy_phone(data.getString("my_phone"));
						} else {
							uerinfo.setMy_phone("");
						}
						if (data.has("my_address")) {
							uerinfo.setMy_address(data.getString("my_address"));
						} else {
							uerinfo.setMy_address("");
						}
						if (data.has("coin")) {
							uerinfo.setCoin(data.getString("coin"));
						} else {
							uerinfo.setCoin("");
						}

						// expert_apply, apply_time, expert_time and expert_remark are never set in
						// this method, so the UserInfo cached by this call lacks them.
						uerinfo.setExp_info(expInfo);
						uerinfo.setAndroid(android);
						// 缓存为全局用户信息
						Constants.userinfo = uerinfo;
						mHandler.sendEmptyMessage(99);
					} else {
						// A non-"0" ret keeps the earlier cached user and still reports 99.
						mHandler.sendEmptyMessage(99);
					}

					// Registers the alias from the cached user after either ret branch, as in
					// getUserInfo.
					saveUserinfo();

				} catch (JSONException e) {
					e.printStackTrace();
					// A parse error reports 99 and skips the alias step.
					mHandler.sendEmptyMessage(99);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A failed request only reports 99.
				mHandler.sendEmptyMessage(99);
			}

		});
	}

	// 初始化推送，并且注册别名
	private void saveUserinfo() {
		// Initialises JPush with the application context on every call, before setAlias uses it.
		JPushInterface.init(mContext.getApplicationContext());
		// 注册别名
		if (Constants.userinfo != null) {
			LogUtil.e("test", "别名=" + "party_" + Constants.userinfo.getUid());
			// The alias is party_ followed by the uid. A uid stored as "" because the reply lacked
			// it gives the same bare party_ as the null branch.
			putUid("party_" + Constants.userinfo.getUid());
		} else {
			// With no cached user, the alias is just the prefix.
			putUid("party_");
		}
	}

	private void putUid(String uid) {
		// Asks JPush to bind the alias to this device. The callback only logs the result code,
		// alias and tags, so a failed registration is neither retried nor reported to the caller.
		JPushInterface.setAlias(mContext, uid, new TagAliasCallback() {

			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				LogUtil.e("test", "结果=" + code + "------" + alias + "----" + tags);
			}

		});
	}
}
