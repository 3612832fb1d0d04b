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

	public GetUserInfoHttp(Context context, Handler handler) {
		this.mContext = context;
		mHandler = handler;
	}

	private static GetUserInfoHttp http;

	public static GetUserInfoHttp getInstance(Context context, Handler handler) {
		if (http == null) {
			http = new GetUserInfoHttp(context, handler);
		}
		return http;
	}

	private AsyncHttpClient client = new AsyncHttpClient();
	private Context mContext;
	private Handler mHandler;

	public synchronized void getUserInfo() {
		ShareSDK.initSDK(mContext);
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "info");
		// 获取cookie
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				mContext);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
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
					if (ret.equals("0")) {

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
						if (data.getString("uid") != null) {
							uerinfo.setUid(data.getString("uid"));
						} else {
							uerinfo.setUid("");
						}
						if (data.getString("username") != null) {
							uerinfo.setUsername(data.getString("username"));
						} else {
							uerinfo.setUsername("");
						}
						if (data.getString("nickname") != null) {
							uerinfo.setNickname(data.getString("nickname"));
						} else {
							uerinfo.setNickname("");
						}
						if (data.getString("gender") != null) {
							uerinfo.setGender(data.getString("gender"));
						} else {
							uerinfo.setGender("");
						}
						if (data.getString("email") != null) {
							uerinfo.setEmail(data.getString("email"));
						} else {
							uerinfo.setEmail("");
						}
						if (data.getString("face") != null) {
							uerinfo.setUserface(data.getString("face"));
						} else {
							uerinfo.setUserface("");
						}
						if (data.getString("province") != null) {
							uerinfo.setProvince(data.getString("province"));
						} else {
							uerinfo.setProvince("");
						}
						if (data.getString("city") != null) {
							uerinfo.setCity(data.getString("city"));
						} else {
							uerinfo.setCity("");
						}
						if (data.getString("area") != null) {
							uerinfo.setArea(data.getString("area"));
						} else {
							uerinfo.setArea("");
						}
						if (data.getString("follow_count") != null) {
							uerinfo.setFollow_count(data
									.getString("follow_count"));
						} else {
							uerinfo.setFollow_count("");
						}
						if (data.getString("love") != null) {
							uerinfo.setLove(data.getString("love"));
						} else {
							uerinfo.setLove("");
						}
						if (data.getString("speciality") != null) {
							uerinfo.setSpeciality(data.getString("speciality"));
						} else {
							uerinfo.setSpeciality("");
						}
						if (data.getString("age") != null) {
							uerinfo.setAge(data.getString("age"));
						} else {
							uerinfo.setAge("");
						}
						if (data.getString("stature") != null) {
							uerinfo.setStature(data.getString("stature"));
						} else {
							uerinfo.setStature("");
						}
						if (data.getString("weight") != null) {
							uerinfo.setWeight(data.getString("weight"));
						} else {
							uerinfo.setWeight("");
						}
						if (data.getString("msg_on_off") != null) {
							uerinfo.setMsg_on_off(data.getString("msg_on_off"));
						} else {
							uerinfo.setMsg_on_off("");
						}
						if (data.getString("validate_idcard") != null) {
							uerinfo.setValidate_idcard(data
									.getString("validate_idcard"));
						} else {
							uerinfo.setValidate_idcard("");
						}
						if (data.getString("validate_organization") != null) {
							uerinfo.setValidate_organization(data
									.getString("validate_organization"));
						} else {
							uerinfo.setValidate_organization("");
						}
						if (data.getString("vip_grade") != null) {
							uerinfo.setVip_grade(data.getString("vip_grade"));
						} else {
							uerinfo.setVip_grade("");
						}
						if (data.getString("vip_grade_name") != null) {
							uerinfo.setVip_grade_name(data
									.getString("vip_grade_name"));
						} else {
							uerinfo.setVip_grade_name("");
						}
						if (data.getString("vip_start") != null) {
							uerinfo.setVip_start(data.getString("vip_start"));
						} else {
							uerinfo.setVip_start("");
						}
						if (data.getString("vip_end") != null) {
							uerinfo.setVip_end(data.getString("vip_end"));
						} else {
							uerinfo.setVip_end("");
						}
						if (data.getString("user_money") != null) {
							uerinfo.setUser_money(data.getString("user_money"));
						} else {
							uerinfo.setUser_money("");
						}
						if (data.getString("join_event_count") != null) {
							uerinfo.setJoin_event_count(data
									.getString("join_event_count"));
						} else {
							uerinfo.setJoin_event_count("");
						}
						if (data.getString("post_event_count") != null) {
							uerinfo.setPost_event_count(data
									.getString("post_event_count"));
						} else {
							uerinfo.setPost_event_count("");
						}
						if (data.getString("collect_event_count") != null) {
							uerinfo.setCollect_event_count(data
									.getString("collect_event_count"));
						} else {
							uerinfo.setCollect_event_count("");
						}
						if (data.getString("my_name") != null) {
							uerinfo.setMy_name(data.getString("my_name"));
						} else {
							uerinfo.setMy_name("");
						}
						if (data.getString("my_phone") != null) {
							uerinfo.setMy_phone(data.getString("my_phone"));
						} else {
							uerinfo.setMy_phone("");
						}
						if (data.getString("my_address") != null) {
							uerinfo.setMy_address(data.getString("my_address"));
						} else {
							uerinfo.setMy_address("");
						}
						if (data.getString("coin") != null) {
							uerinfo.setCoin(data.getString("coin"));
						} else {
							uerinfo.setCoin("");
						}
						if (data.getString("expert_apply") != null) {
							uerinfo.setExpert_apply(data
									.getString("expert_apply"));
						} else {
							uerinfo.setExpert_apply("");
						}
						if (data.getString("apply_time") != null) {
							uerinfo.setApply_time(data.getString("apply_time"));
						} else {
							uerinfo.setApply_time("");
						}
						if (data.getString("expert_time") != null) {
							uerinfo.setExpert_time(data
									.getString("expert_time"));
						} else {
							uerinfo.setExpert_time("");
						}
						if (data.getString("expert_remark") != null) {
							uerinfo.setExpert_remark(data
									.getString("expert_remark"));
						} else {
							uerinfo.setExpert_remark("");
						}

						uerinfo.setExp_info(expInfo);
						uerinfo.setAndroid(android);
						// 缓存为全局用户信息
						Constants.userinfo = uerinfo;
						mHandler.sendEmptyMessage(0);
					} else {
						mHandler.sendEmptyMessage(0);
					}

					saveUserinfo();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}

		});
	}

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
					if (ret.equals("0")) {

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
						if (data.getString("uid") != null) {
							uerinfo.setUid(data.getString("uid"));
						} else {
							uerinfo.setUid("");
						}
						if (data.getString("username") != null) {
							uerinfo.setUsername(data.getString("username"));
						} else {
							uerinfo.setUsername("");
						}
						if (data.getString("nickname") != null) {
							uerinfo.setNickname(data.getString("nickname"));
						} else {
							uerinfo.setNickname("");
						}
						if (data.getString("gender") != null) {
							uerinfo.setGender(data.getString("gender"));
						} else {
							uerinfo.setGender("");
						}
						if (data.getString("email") != null) {
							uerinfo.setEmail(data.getString("email"));
						} else {
							uerinfo.setEmail("");
						}
						if (data.getString("face") != null) {
							uerinfo.setUserface(data.getString("face"));
						} else {
							uerinfo.setUserface("");
						}
						if (data.getString("province") != null) {
							uerinfo.setProvince(data.getString("province"));
						} else {
							uerinfo.setProvince("");
						}
						if (data.getString("city") != null) {
							uerinfo.setCity(data.getString("city"));
						} else {
							uerinfo.setCity("");
						}
						if (data.getString("area") != null) {
							uerinfo.setArea(data.getString("area"));
						} else {
							uerinfo.setArea("");
						}
						if (data.getString("follow_count") != null) {
							uerinfo.setFollow_count(data
									.getString("follow_count"));
						} else {
							uerinfo.setFollow_count("");
						}
						if (data.getString("love") != null) {
							uerinfo.setLove(data.getString("love"));
						} else {
							uerinfo.setLove("");
						}
						if (data.getString("speciality") != null) {
							uerinfo.setSpeciality(data.getString("speciality"));
						} else {
							uerinfo.setSpeciality("");
						}
						if (data.getString("age") != null) {
							uerinfo.setAge(data.getString("age"));
						} else {
							uerinfo.setAge("");
						}
						if (data.getString("stature") != null) {
							uerinfo.setStature(data.getString("stature"));
						} else {
							uerinfo.setStature("");
						}
						if (data.getString("weight") != null) {
							uerinfo.setWeight(data.getString("weight"));
						} else {
							uerinfo.setWeight("");
						}
						if (data.getString("msg_on_off") != null) {
							uerinfo.setMsg_on_off(data.getString("msg_on_off"));
						} else {
							uerinfo.setMsg_on_off("");
						}
						if (data.getString("validate_idcard") != null) {
							uerinfo.setValidate_idcard(data
									.getString("validate_idcard"));
						} else {
							uerinfo.setValidate_idcard("");
						}
						if (data.getString("validate_organization") != null) {
							uerinfo.setValidate_organization(data
									.getString("validate_organization"));
						} else {
							uerinfo.setValidate_organization("");
						}
						if (data.getString("vip_grade") != null) {
							uerinfo.setVip_grade(data.getString("vip_grade"));
						} else {
							uerinfo.setVip_grade("");
						}
						if (data.getString("vip_grade_name") != null) {
							uerinfo.setVip_grade_name(data
									.getString("vip_grade_name"));
						} else {
							uerinfo.setVip_grade_name("");
						}
						if (data.getString("vip_start") != null) {
							uerinfo.setVip_start(data.getString("vip_start"));
						} else {
							uerinfo.setVip_start("");
						}
						if (data.getString("vip_end") != null) {
							uerinfo.setVip_end(data.getString("vip_end"));
						} else {
							uerinfo.setVip_end("");
						}
						if (data.getString("user_money") != null) {
							uerinfo.setUser_money(data.getString("user_money"));
						} else {
							uerinfo.setUser_money("");
						}
						if (data.getString("join_event_count") != null) {
							uerinfo.setJoin_event_count(data
									.getString("join_event_count"));
						} else {
							uerinfo.setJoin_event_count("");
						}
						if (data.getString("post_event_count") != null) {
							uerinfo.setPost_event_count(data
									.getString("post_event_count"));
						} else {
							uerinfo.setPost_event_count("");
						}
						if (data.getString("collect_event_count") != null) {
							uerinfo.setCollect_event_count(data
									.getString("collect_event_count"));
						} else {
							uerinfo.setCollect_event_count("");
						}
						if (data.getString("my_name") != null) {
							uerinfo.setMy_name(data.getString("my_name"));
						} else {
							uerinfo.setMy_name("");
						}
						if (data.getString("my_phone") != null) {
							uerinfo.setMy_phone(data.getString("my_phone"));
						} else {
							uerinfo.setMy_phone("");
						}
						if (data.getString("my_address") != null) {
							uerinfo.setMy_address(data.getString("my_address"));
						} else {
							uerinfo.setMy_address("");
						}
						if (data.getString("coin") != null) {
							uerinfo.setCoin(data.getString("coin"));
						} else {
							uerinfo.setCoin("");
						}

						uerinfo.setExp_info(expInfo);
						uerinfo.setAndroid(android);
						// 缓存为全局用户信息
						Constants.userinfo = uerinfo;
						mHandler.sendEmptyMessage(99);
					} else {
						mHandler.sendEmptyMessage(99);
					}

					saveUserinfo();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}

		});
	}

	// 初始化推送，并且注册别名
	private void saveUserinfo() {
		JPushInterface.init(mContext.getApplicationContext());
		// 注册别名
		if (Constants.userinfo != null) {
			LogUtil.e("test", "别名=" + "party_" + Constants.userinfo.getUid());
			putUid("party_" + Constants.userinfo.getUid());
		} else {
			putUid("party_");
		}
	}

	private void putUid(String uid) {
		JPushInterface.setAlias(mContext, uid, new TagAliasCallback() {

			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				LogUtil.e("test", "结果=" + code + "------" + alias + "----" + tags);
			}

		});
	}
}
