/*
 * Shows a horizontal category strip loaded once from the server and a pull-to-refresh grid of
 * users for the selected category, loaded 20 per page. The category request fills the strip and
 * then starts the first grid load. Every later reload goes through gridviewRefresh, which fires
 * the pull-down listener. That listener picks getAttentionData or getData from the shared
 * isAttention, flag, speciality_ide, searchName and page fields. The handler disables the strip
 * while a grid request is pending, and the host feeds search names in through onActivityResult or
 * setSearchName.
 */
package com.eltetor.ui.darena;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.DarenaAdapter;
import com.eltetor.adapter.DarenaListAdapter;
import com.eltetor.bean.DarenaListItem;
import com.eltetor.bean.DarenaUserItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.view.EditTextWithDel;
import com.eltetor.view.HorizontalListView;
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

@SuppressLint({ "ResourceAsColor", "HandlerLeak" })
public class DarenaFragment extends Fragment implements View.OnClickListener{
	// Request code this fragment checks in onActivityResult and passes to the host's search call.
	public static final int FORSEARCH=4000;
	private EditTextWithDel darena_search_edit;
	private TextView daren_title;
	private Button apply_daren;
	private HorizontalListView darena_list;
	private DarenaListAdapter adapter;
	private ImageView vague;
	// Category strip entries, rebuilt by getlistdata; on success, three fixed entries with ids 0,
	// 001 and 002 come before the server's categories.
	private ArrayList<DarenaListItem> darenalistitems;
	// One client is shared by all three requests, and each request sets a persistent cookie store
	// on it before posting, so saved cookies are sent along.
	AsyncHttpClient http = new AsyncHttpClient();
	private PullToRefreshGridView pulltoRefreshGridview;
	private Dialog mProgressDialog;
	private DarenaAdapter darenaAdapter = null;
	private int width;
	private ImageButton search_darena;
	
	// Sent as speciality_id; it starts from the 'id' argument and is set to '0' for the
	// recommended entry.
	private String speciality_ide = "";  //传入达人分类ID
	
	// When true, reloads go to the followed-users request, which ignores flag, speciality_ide and
	// searchName.
	private Boolean isAttention = false;  //是否是我关注的达人
	
	// Sent as is_commend; it stays null until a category is clicked or fromMenu runs, so the first
	// grid load passes null.
	private String flag; 
	
	private ImageButton search_button;  //搜索按钮
	// When true, the apply button acts as the confirm-search button; onClick resets it.
	private Boolean isSearch = false;
	// Name filter for getData; it is kept across page loads until a category click or fromMenu
	// clears it.
	private String searchName = "";
	//达人列表翻页参数
	private int page = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		return inflater.inflate(R.layout.darena, container, false);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The 'id' argument preselects a category; without arguments speciality_ide keeps its
		// initial value.
		Bundle info = getArguments();
		if(info != null){
			speciality_ide = info.getString("id", "");
		}
		
		apply_daren = (Button) getView().findViewById(R.id.apply_daren);
		darena_list = (HorizontalListView) getView().findViewById(R.id.darena_list);
		vague = (ImageView) getView().findViewById(R.id.vague_daren);
		vague.bringToFront();
		pulltoRefreshGridview = (PullToRefreshGridView) getView().findViewById(R.id.pull_refresh_grid);
		darena_search_edit = (EditTextWithDel) getView().findViewById(R.id.darena_search_edit);
		search_darena = (ImageButton) getView().findViewById(R.id.search_darena);
		daren_title = (TextView) getView().findViewById(R.id.daren_title);
		
		darenaAdapter = new DarenaAdapter(getActivity());
		// The grid adapter exists before any data arrives; the requests fill it through setList
		// and clear.
		pulltoRefreshGridview.getRefreshableView().setAdapter(darenaAdapter);
		apply_daren.setOnClickListener(this);
		search_darena.setOnClickListener(this);
		pulltoRefreshGridview.getRefreshableView().setVerticalSpacing(20);
		pulltoRefreshGridview.getRefreshableView().setHorizontalSpacing(18);
		pulltoRefreshGridview.getRefreshableView().setPadding(20, 20, 20, 0);
		// The two gestures work differently: pull-down restarts at page 1 and replaces the grid
		// (type 0), while pull-up asks for the next page and appends to it (type 1).
		pulltoRefreshGridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Message 0 disables the category strip until the request's response or failure
				// sends message 1.
				handler.sendEmptyMessage(0);
				page = 1;
				if (isAttention) {
					getAttentionData(page,0);
				}else{
				getData(page,speciality_ide,flag,0);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				handler.sendEmptyMessage(0);
				// The page counter moves forward before the request is sent, and a failed or empty
				// response leaves it there.
				page++;
				if (isAttention) {
					getAttentionData(page,1);
				}else{
					getData(page,speciality_ide,flag,1);
				}
			}
			
		});
		// Categories load first; initListview starts the grid's first load once they arrive.
		getlistdata();
		
	}
	/**
	 * 刷新grideview
	 * **/
	private void gridviewRefresh(){
		// Forcing PULL_FROM_START makes the programmatic refresh run onPullDownToRefresh, so every
		// reload restarts at page 1 and replaces the grid.
		pulltoRefreshGridview.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// setRefreshing runs from the view's message queue after 100 ms, not inline.
		pulltoRefreshGridview.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				pulltoRefreshGridview.setRefreshing();
			}
		}, 100);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Delegates the search to the host, cast to MainActivity, with this fragment's request
		// code.
		case R.id.search_darena:

			((MainActivity)getActivity()).forDarenSearch(FORSEARCH, -1, null);
			
			break;
			
		case R.id.apply_daren:
			// In search mode the button confirms the search: it restores the title, hides the edit
			// box, takes the typed name and reloads. Otherwise it opens the application screen.
			if (isSearch) {
				isSearch = false;
				apply_daren.setText("申请达人");
				search_darena.setVisibility(View.VISIBLE);
				darena_search_edit.setVisibility(View.GONE);
				daren_title.setVisibility(View.VISIBLE);
				
				searchName = darena_search_edit.getText().toString();  //获得要搜索的名字
				
				gridviewRefresh();
			}else{
				startActivity(new Intent(getActivity(), ApplicationDarenaActivity.class));
			}
			break;
		}
	}
	
	public void getBundle(Bundle info){
		
	}
	// Needs darenalistitems filled first; it binds the strip, selects position 0 or the entry
	// whose id matches speciality_ide, wires item taps, and starts the first grid load.
	private void initListview(){
		adapter = new DarenaListAdapter(getActivity(), darenalistitems);
		darena_list.setAdapter(adapter);
		adapter.setSelectedPosition(0);
		adapter.notifyDataSetChanged();

		// getWidth is 0 before layout, which would make every scroll offset below 0.
		width = darena_list.getWidth()/6;
		for(int i=0;i<darenalistitems.size();i++){
			if(speciality_ide.equals(darenalistitems.get(i).getId())){
				adapter.setSelectedPosition(i);
				// The offset width*(i-3) puts the matched slot three slots from the left edge. For
				// example, a 600 px strip gives width 100, so position 5 scrolls to 200, and
				// positions 0 to 2 give 0 or negative offsets. If several ids match, the last one
				// wins.
				darena_list.scrollTo((width*i)-(width*3));
			}
		}
		darena_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				((GridView)pulltoRefreshGridview.getRefreshableView()).setSelection(0);
				// A tap sends the grid back to the top, invalidates it and drops any search name
				// before the reload.
				darenaAdapter.notifyDataSetInvalidated();
				searchName = "";
				adapter.setSelectedPosition(arg2);
				adapter.notifyDataSetInvalidated();
				darena_list.scrollTo((width*arg2)-(width*3));
				
				// For example, id 001 switches to followed users; 002 sends is_commend 1 with
				// speciality_id 0; any other id, including 0 for all, sends is_commend 0 with that
				// id.
				if (darenalistitems.get(arg2).getId().equals("001")) {
					isAttention = true;
				}else if (darenalistitems.get(arg2).getId().equals("002")) {
					isAttention = false;
					flag = "1";
					speciality_ide = "0";
				}else {
					isAttention = false;
					flag = "0";
					speciality_ide = darenalistitems.get(arg2).getId();
				}
				gridviewRefresh();
			}
		});
		// First grid load, for whatever selection the loop above made.
		gridviewRefresh();
	}
	/**
	 * 左侧达人分类接口
	 * **/
	private void getlistdata(){
		// A new list replaces the old one here, while the strip keeps its previous adapter until
		// initListview runs.
		darenalistitems = new ArrayList<DarenaListItem>();
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "speciality");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(getActivity());
		http.setCookieStore(myCookieStore);
		http.post("http://api.example/iapi.php",params,new AsyncHttpResponseHandler() {
			@Override
        	public void onStart() {
        		super.onStart();
        		// The progress dialog is created on start and cancelled in both the success and
        		// failure callbacks.
        		mProgressDialog = DialogHelper.showProgressDialog(getActivity());
        		mProgressDialog.show();
        	}
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				mProgressDialog.cancel();
				String result = new String(arg2);
				
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					LogUtil.e("test", "达人左侧="+result);
					// Any ret other than '0' is an error whose msg is toasted; initListview still
					// runs, with an empty strip.
					if (!ret.equals("0")) {
						ToastUtil.show(getActivity(), msg);
					}else{
						JSONArray data = json.getJSONArray("data");
						// On success the three fixed entries take positions 0 to 2, which fromMenu
						// relies on.
						darenalistitems.add(new DarenaListItem("0", "全部"));
						darenalistitems.add(new DarenaListItem("001", "关注"));
						darenalistitems.add(new DarenaListItem("002", "推荐"));
						for(int i=0;i<data.length();i++){
							JSONObject oj = data.getJSONObject(i);
							String id = oj.getString("id");
							String name = oj.getString("name");
							darenalistitems.add(new DarenaListItem(id, name));
						}
					}
					initListview();
					
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply still builds the strip with whatever entries were added
					// before parsing failed.
					initListview();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				// On network failure initListview never runs, so adapter stays null, the grid
				// stays empty and fromMenu returns early.
				mProgressDialog.cancel();
				ToastUtil.show(getActivity(), R.string.network_error);
			}
		});
	}
	
	
	/**
	 * 右侧达人接口
	 * **/
	private void getData(int CurrentPage,String id,String flag,final int type){
		// A new list for each call holds only this page's users.
		ArrayList<Object> darenuseritems = new ArrayList<Object>();
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "expert");
		params.put("is_commend", flag);  //是否推荐
		params.put("speciality_id", id);  //达人分类id
		// Page size is 20, and page numbers start at 1, matching the reset in onPullDownToRefresh.
		params.put("count", 20);
		params.put("page", CurrentPage);
		// searchName is sent with every page, so pull-up paging stays within the current search.
		params.put("name", searchName);
		
		
		Log.i("WZX", "search:"+searchName);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(getActivity());
		http.setCookieStore(myCookieStore);
		http.post("http://api.example/iapi.php",params,new AsyncHttpResponseHandler() {
			@Override
        	public void onStart() {
        		super.onStart();
        	}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String result = new String(arg2);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					
					// Every field is read with getString, so a user missing any key throws and the
					// whole page is dropped.
					if (ret.equals("0")) {
						String data = json.getString("data");
						JSONObject jsondate = new JSONObject(data);
						JSONArray users = jsondate.getJSONArray("users");
						for(int i=0;i<users.length();i++){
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
							String topic_count = oj.getString("topic_count");  //贴子总数
							String fans_count = oj.getString("fans_count");   //粉丝总数
							String follow_count = oj.getString("follow_count");   //关注总数
							String topic_favorite_count = oj.getString("topic_favorite_count");  //主题喜欢的数量
							String tag_favorite_count = oj.getString("tag_favorite_count");   //标签喜欢的数量
							String validate = oj.getString("validate");    //是否验证
							String aboutme = oj.getString("aboutme");     //关于我
							String signature = oj.getString("signature");   //个性签名
							String level = oj.getString("level");          //会员等级
							String is_follow = oj.getString("is_follow");     //是否已经关注此用户
							String is_follow_me = oj.getString("is_follow_me");  //是否已经被此用户关注
							String is_follow_relation = oj.getString("is_follow_relation");    //是否相互关注
							String love = oj.getString("love");
							String speciality = oj.getString("speciality");         //特长
							String age = oj.getString("age");       //年龄
							String stature = oj.getString("stature");           //身高
							String weight = oj.getString("weight");        //体重
							String vip_grade = oj.getString("vip_grade");       //VIP等级
							String is_organization = oj.getString("is_organization");     //是否是机构用户
							String is_idcard = oj.getString("is_idcard");           //是否已实名认证
							darenuseritems.add(new DarenaUserItem(uid, username, nickname, email, gender, face, province, city, area, ucuid, role_id, role_type, topic_count, fans_count, follow_count, topic_favorite_count, tag_favorite_count, validate, aboutme, signature, level, is_follow, is_follow_me, is_follow_relation, love, speciality, age, stature, weight, vip_grade, is_organization, is_idcard));
						}
						
						// A type 0 load clears the grid only after the whole page has parsed, so a
						// bad reply keeps the old rows; type 1 appends.
						if (type==0) {
							darenaAdapter.clear();
						}
						darenaAdapter.setList(darenuseritems, true);
						
					}else {
						
						ToastUtil.show(getActivity(), msg);
						
					}
					// Both branches re-enable the strip and end the refresh animation; the catch
					// block and onFailure repeat the same pair.
					handler.sendEmptyMessage(1);
					pulltoRefreshGridview.onRefreshComplete();
				} catch (JSONException e) {
					
					e.printStackTrace();
					handler.sendEmptyMessage(1);
					pulltoRefreshGridview.onRefreshComplete();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				handler.sendEmptyMessage(1);
				pulltoRefreshGridview.onRefreshComplete();
				ToastUtil.show(getActivity(), R.string.network_error);
			}
		});
	}
	
	/**
	 * 关注达人列表
	 * **/
	private void getAttentionData(int CurrentPage,final int type){
		// Followed users use mod=user and code=expertlist with paging only; the category,
		// recommendation flag and search name are not sent.
		ArrayList<Object> darenuseritems = new ArrayList<Object>();
		RequestParams params = new RequestParams();
		params.put("mod","user");
		params.put("code","expertlist");
		params.put("count","20");
		params.put("page",CurrentPage);
		
		PersistentCookieStore cookieStore = new PersistentCookieStore(getActivity());
		http.setCookieStore(cookieStore);
		http.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler(){
			@Override
        	public void onStart() {
        		super.onStart();
        	}
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String result = new String(arg2);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String message = json.getString("msg");
					
					if (ret.equals("0")) {
						
						// Unlike getData, the grid is cleared before parsing, so a pull-down whose
						// user list fails to parse leaves the grid empty.
						if (type == 0) {
							darenaAdapter.clear();
						}
						
						String data = json.getString("data");
						JSONObject jsondate = new JSONObject(data);
						JSONArray users = jsondate.getJSONArray("users");
						for(int i=0;i<users.length();i++){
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
							String topic_count = oj.getString("topic_count");  //贴子总数
							String fans_count = oj.getString("fans_count");   //粉丝总数
							String follow_count = oj.getString("follow_count");   //关注总数
							String topic_favorite_count = oj.getString("topic_favorite_count");  //主题喜欢的数量
							String tag_favorite_count = oj.getString("tag_favorite_count");   //标签喜欢的数量
							String validate = oj.getString("validate");    //是否验证
							String aboutme = oj.getString("aboutme");     //关于我
							String signature = oj.getString("signature");   //个性签名
							String level = oj.getString("level");          //会员等级
							String is_follow = oj.getString("is_follow");     //是否已经关注此用户
							String is_follow_me = oj.getString("is_follow_me");  //是否已经被此用户关注
							String is_follow_relation = oj.getString("is_follow_relation");    //是否相互关注
							String love = oj.getString("love");
							String speciality = oj.getString("speciality");         //特长
							String age = oj.getString("age");       //年龄
							String stature = oj.getString("stature");           //身高
							String weight = oj.getString("weight");        //体重
							String vip_grade = oj.getString("vip_grade");       //VIP等级
							String is_organization = oj.getString("is_organization");     //是否是机构用户
							String is_idcard = oj.getString("is_idcard");           //是否已实名认证
							darenuseritems.add(new DarenaUserItem(uid, username, nickname, email, gender, face, province, city, area, ucuid, role_id, role_type, topic_count, fans_count, follow_count, topic_favorite_count, tag_favorite_count, validate, aboutme, signature, level, is_follow, is_follow_me, is_follow_relation, love, speciality, age, stature, weight, vip_grade, is_organization, is_idcard));
						}
						darenaAdapter.setList(darenuseritems, true);
						
						
					}else {
						ToastUtil.show(getActivity(), message);
					}
					handler.sendEmptyMessage(1);
					pulltoRefreshGridview.onRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
					pulltoRefreshGridview.onRefreshComplete();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				handler.sendEmptyMessage(1);
				pulltoRefreshGridview.onRefreshComplete();
				ToastUtil.show(getActivity(), R.string.network_error);
			}
		});
	}
	
	// Message 0 disables and message 1 re-enables the category strip so taps are blocked while a
	// grid request is pending; other codes change nothing.
	Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				darena_list.setEnabled(false);
				break;
			case 1:
				darena_list.setEnabled(true);
				break;
				
			default:
				break;
			}
			// Calling super keeps the normal handleMessage dispatch after the switch.
			super.dispatchMessage(msg);
		};
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code FORSEARCH takes the 'searchname' extra and reloads the
		// grid with it.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == FORSEARCH) {
				searchName = data.getStringExtra("searchname");
				gridviewRefresh();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	// Selects strip position 2 as if it were tapped, which is the recommended entry after a
	// successful load, then reloads. It returns early before the strip exists or when it has fewer
	// than three entries.
	public void fromMenu(){
			if (adapter == null || darenalistitems.size() < 3) return;
			((GridView)pulltoRefreshGridview.getRefreshableView()).setSelection(0);
			darenaAdapter.notifyDataSetInvalidated();
			searchName = "";
			adapter.setSelectedPosition(2);
			adapter.notifyDataSetInvalidated();
			// With position 2 the offset comes out as -width, the same formula a tap uses.
			darena_list.scrollTo((width*2)-(width*3));
			
			if (darenalistitems.get(2).getId().equals("001")) {
				isAttention = true;
			}else if (darenalistitems.get(2).getId().equals("002")) {
				isAttention = false;
				flag = "1";
				speciality_ide = "0";
			}else {
				isAttention = false;
				flag = "0";
				speciality_ide = darenalistitems.get(2).getId();
			}
			
			gridviewRefresh();
	}
	// Replaces the name filter and reloads from page 1 in the current category or followed-users
	// mode.
	public void setSearchName(String searchName) {
		this.searchName = searchName;
		gridviewRefresh();
	}
	
}
