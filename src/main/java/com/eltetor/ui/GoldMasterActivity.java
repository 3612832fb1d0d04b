/*
 * Loads the list screen by chaining POST requests to one endpoint and feeding each parsed reply
 * into a single GoldAndEventAdapter through mHandler. Each network callback parses its JSON into
 * bean lists held in fields, then sends a message code. The handler passes that list, with the
 * shared typs list of section codes, to the adapter and starts the next request. typs grows in the
 * order sections arrive, so the adapter always gets a running record of which sections have
 * loaded. The back button closes the screen and the up button returns the list to its first row.
 */
package com.eltetor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltetor.R;
import com.eltetor.adapter.GoldAndEventAdapter;
import com.eltetor.bean.Brand;
import com.eltetor.bean.BrandandEvent;
import com.eltetor.bean.Focus;
import com.eltetor.bean.GoldEventItem;
import com.eltetor.bean.GoldListItem;
import com.eltetor.bean.Image_listItem;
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
 * @action 黄金大咖
 */
@SuppressLint("HandlerLeak")
public class GoldMasterActivity extends Activity implements View.OnClickListener {
	private ListView gold_list;
	private ImageButton gold_back;
	private ImageView goup;
	/**
	 * Shared by every request. Each request method gives it a new PersistentCookieStore and a
	 * 30000 ms (30 s) timeout before posting, so every call carries the stored cookies.
	 */
	AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Progress dialog shared by the focus, brand-list and gold-event requests. Each onStart
	 * replaces it, and the matching callback cancels whatever the field holds at that moment.
	 */
	private Dialog mProgressDialog;
	/**
	 * Separate dialog for the brand-and-event request, so that request's callbacks never touch
	 * mProgressDialog.
	 */
	private Dialog mProgressDialog1;
	/**
	 * Recreated at the start of each focus request. A JSON error partway through leaves the items
	 * parsed so far in it.
	 */
	private ArrayList<Focus> list_focus;
	/**
	 * Recreated at the start of each brand-and-event request, then filled with one entry per brand
	 * in reply order.
	 */
	private ArrayList<BrandandEvent> brandandevent;
	/**
	 * Created once and only appended to, and nothing here clears it. Loading page 1 and then page
	 * 2 leaves both pages' rows in order.
	 */
	private ArrayList<GoldListItem> goldlistitems=new ArrayList<GoldListItem>();
	/**
	 * Assigned in two places. The brand-and-event parser points it at a new list for each brand.
	 * getGoldandEvent later replaces it with the flat event list that step 3 hands to the adapter.
	 * Each brand keeps the reference to its own list, so the later replacement leaves the brands'
	 * events unchanged.
	 */
	private ArrayList<GoldEventItem>golseventitems;
	/**
	 * Like goldlistitems, created once and appended to by every successful brand-list page.
	 */
	private ArrayList<Brand> brands = new ArrayList<Brand>();
	private GoldAndEventAdapter goldandEventAdapter;
	/**
	 * Scratch field, reset before each event is parsed so that every event receives its own image
	 * list.
	 */
	private ArrayList<Image_listItem> images;
	/**
	 * Section codes in arrival order, passed to the adapter with every data list. A fully
	 * successful load ends as [0, 1, 2, 3, 4]. If the focus request fails it ends as [1, 2, 3, 4].
	 * If the brand-and-event reply is also unreadable, it ends as [2, 3, 4].
	 */
	ArrayList<Integer> typs = new ArrayList<Integer>();

	public int brandpage=1;
	/**
	 * Page number the handler's step 3 passes to getGoldList; the value 1 asks for the first page.
	 */
	public int goldpage=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goldmaster);
		initView();
		// typs must be empty before getFocus starts the chain, because every later step appends to
		// it.
		typs.clear();
		getFocus();
	}

	private void initView() {
		gold_list = (ListView) findViewById(R.id.gold_list);
		// The adapter is attached before any data exists; each handler step later pushes one list
		// into it.
		goldandEventAdapter = new GoldAndEventAdapter(this);
		gold_list.setAdapter(goldandEventAdapter);
		gold_back = (ImageButton) findViewById(R.id.gold_back);
		goup = (ImageView) findViewById(R.id.goup);
		// Both buttons route to onClick, which tells them apart by view id.
		gold_back.setOnClickListener(this);
		goup.setOnClickListener(this);
		
	}

	/**
	 * Runs the page's load chain one request at a time: focus (0), then brands with their events
	 * (1), then the first brand page (2), then the gold events (3), then the gold list (4). Each
	 * step starts after the previous one succeeded with ret "0". A failed or unreadable focus
	 * reply and an unreadable brand reply go on to the next step; otherwise a failed request, a
	 * non-zero ret or a JSONException stops every later section from loading. No step that shows
	 * a progress dialog starts once the screen is finishing.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Codes 0, 1 and 3 are appended here. Codes 2 and 4 are appended inside
				// getBrandList and getGoldList, and only when their flag is true.
				typs.add(0);
				goldandEventAdapter
						.setFoucs(typs,list_focus);
				getBrandandEvent();
				break;
			case 1:
				typs.add(1);
				goldandEventAdapter
						.setType(typs,brandandevent);
				getBrandList(1, true);
				break;
			case 2:
				// No code is appended here, because getBrandList already added 2 when called with
				// true. When getBrandList runs with false, this step passes the grown brands list
				// with typs unchanged.
				goldandEventAdapter
					.setBrandlist(typs,brands);
				break;
			case 3:
				typs.add(3);
				goldandEventAdapter
						.setGoldEventlist(typs,golseventitems);
				// On the first load goldpage is 1. Passing true makes getGoldList append 4 before
				// it sends message 4.
				getGoldList(goldpage, true);
				break;
			case 4:
				// Mirrors step 2: the code 4 was added by getGoldList only when its flag was true.
				goldandEventAdapter
				.setGoldList(typs,goldlistitems);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 
	 * @category 获取黄金大咖轮播图焦点图片数据接口 参数：mod=fragment，
	 *           code=gold，ftype=focus 响应：ret=0 处理成功
	 *           title：标题 image：图片 targetpage identifier：标识 url：链接地址
	 *           content:内容
	 * 
	 */
	private void getFocus() {
		// A fresh list per call, so a repeated focus load starts empty.
		list_focus = new ArrayList<Focus>();
		RequestParams params = new RequestParams();
		params.put("mod", "fragment");
		params.put("code", "gold");
		params.put("ftype", "focus");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog = DialogHelper
								.showProgressDialog(GoldMasterActivity.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						mProgressDialog.cancel();
						// The reply body is decoded into text before being parsed as a JSON
						// object.
						String result = new String(responseBody);
						try {
							JSONObject json = new JSONObject(result);
							// getString coerces a numeric ret to text, so both 0 and "0" pass the
							// check below. A missing ret or msg key throws and lands in the catch.
							String ret = json.getString("ret");
							String msg = json.getString("msg");
							if (ret.equals("0")) {
								JSONArray data = json.getJSONArray("data");
								// Every field is read with getString. An item lacking any of the
								// six keys throws, leaving earlier items in list_focus and
								// skipping message 0.
								for (int i = 0; i < data.length(); i++) {
									Focus focus = new Focus();
									JSONObject oj = data
											.getJSONObject(i);
									String title = oj.getString("title");
									String image = oj.getString("image");
									String targetpage = oj.getString(
											"targetpage");
									String identifier = oj.getString(
											"identifier");
									String url = oj.getString("url");
									String content = oj.getString("content");
									focus.setTitle(title);
									focus.setImage(image);
									focus.setTargetpage(targetpage);
									focus.setIdentifier(identifier);
									focus.setUrl(url);
									focus.setContent(content);
									list_focus.add(focus);
								}
								// Sent only after the loop, so the handler always sees the
								// complete focus list.
								mHandler.sendEmptyMessage(0);
							} else {
								// Shows the server's msg text as a toast instead of loading data.
								ToastUtil.show(GoldMasterActivity.this, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Calls the next request directly instead of sending message 0. typs
							// therefore gets no 0, and the adapter never receives a focus list.
							getBrandandEvent();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mProgressDialog.cancel();
						// Same path as an unreadable reply: dialog closed, focus section skipped,
						// brand request started.
						getBrandandEvent();

					}
				});
	}
	
	/**
	 * 
	 * @category 获取黄金大咖首页品牌及品牌下的黄金活动数据接口
	 * 
	 */
	private void getBrandandEvent() {
		if (isFinishing()) {
			return;
		}
		brandandevent = new ArrayList<BrandandEvent>();
		RequestParams params = new RequestParams();
		params.put("mod", "gold");
		params.put("code", "getbrandandevent");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog1 = DialogHelper
								.showProgressDialog(GoldMasterActivity.this);
						mProgressDialog1.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						mProgressDialog1.cancel();
						String result = new String(responseBody);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String msg = json.getString("msg");
							if (ret.equals("0")) {
								JSONArray data = json.getJSONArray("data");
								for (int i = 0; i < data.length(); i++) {
									// A new list per brand. The events parsed below collect here
									// and are attached to this brand after the inner loop.
									golseventitems=new ArrayList<GoldEventItem>();
									BrandandEvent brand = new BrandandEvent();
									JSONObject oj = data.getJSONObject(i);
									// The reply's brand_id key is stored through setBrand_uid on
									// this bean.
									String brand_uid = oj.getString("brand_id");
									String brand_name = oj.getString("brand_name");
									String brand_logo = oj.getString(
											"brand_logo");
									String is_follow = oj.getString(
											"is_follow");
									String event_doing_count = oj.getString(
											"event_doing_count");
									
									brand.setBrand_uid(brand_uid);
									brand.setBrand_name(brand_name);
									brand.setBrand_logo(brand_logo);
									brand.setIs_follow(is_follow);
									brand.setEvent_doing_count(event_doing_count);
									// Nested events use the same keys as the items parsed in
									// getGoldandEvent. A missing key in any event aborts the whole
									// reply.
									JSONArray event_list=oj.getJSONArray("event_list");
									for (int j = 0; j < event_list.length(); j++) {
										// Reset per event so each event owns its image list.
										images=new ArrayList<Image_listItem>();
										GoldEventItem  goldeventitem=new GoldEventItem();
										JSONObject goldeventitemobj=event_list.getJSONObject(j);
										goldeventitem.setEid(goldeventitemobj.getString("eid"));
										goldeventitem.setTitle(goldeventitemobj.getString("title"));
										goldeventitem.setContent(goldeventitemobj.getString("content"));
										goldeventitem.setStart_time_tamp(goldeventitemobj.getString("start_time_tamp"));
										goldeventitem.setStart_time(goldeventitemobj.getString("start_time"));
										goldeventitem.setStart_week(goldeventitemobj.getString("start_week"));
										goldeventitem.setEnd_time(goldeventitemobj.getString("end_time"));
										goldeventitem.setEnd_time_tamp(goldeventitemobj.getString("end_time_tamp"));
										goldeventitem.setEnd_week(goldeventitemobj.getString("end_week"));
										goldeventitem.setPost_time(goldeventitemobj.getString("post_time"));
										goldeventitem.setPost_time_tamp(goldeventitemobj.getString("post_time_tamp"));
										goldeventitem.setImage(goldeventitemobj.getString("image"));
										goldeventitem.setAddress(goldeventitemobj.getString("address"));
										goldeventitem.setMoney(goldeventitemobj.getString("money"));
										goldeventitem.setMoney_rmb(goldeventitemobj.getString("money_rmb"));
										goldeventitem.setCall_num(goldeventitemobj.getString("call_num"));
										goldeventitem.setEvent_money(goldeventitemobj.getString("event_money"));
										goldeventitem.setEvent_check_status(goldeventitemobj.getString("event_check_status"));
										goldeventitem.setEvent_is_pay(goldeventitemobj.getString("event_is_pay"));
										goldeventitem.setEvent_order_sn(goldeventitemobj.getString("event_order_sn"));
										goldeventitem.setCreate_user_name(goldeventitemobj.getString("create_user_name"));
										goldeventitem.setCreate_uid(goldeventitemobj.getString("create_uid"));
										goldeventitem.setCreate_user_face(goldeventitemobj.getString("create_user_face"));
										goldeventitem.setCreate_user_is_vip(goldeventitemobj.getString("create_user_is_vip"));
										goldeventitem.setCreate_user_is_idcard(goldeventitemobj.getString("create_user_is_idcard"));
										goldeventitem.setCreate_user_is_organization(goldeventitemobj.getString("create_user_is_organization"));
										goldeventitem.setApp_num(goldeventitemobj.getString("app_num"));
										goldeventitem.setPlay_num(goldeventitemobj.getString("play_num"));
										goldeventitem.setTopic_count(goldeventitemobj.getString("topic_count"));
										goldeventitem.setIs_add(goldeventitemobj.getString("is_add"));
										goldeventitem.setIs_pass(goldeventitemobj.getString("is_pass"));
										goldeventitem.setIs_collect(goldeventitemobj.getString("is_collect"));
										goldeventitem.setIs_hot(goldeventitemobj.getString("is_hot"));
										goldeventitem.setIs_now(goldeventitemobj.getString("is_now"));
										goldeventitem.setEvent_type(goldeventitemobj.getString("event_type"));
										goldeventitem.setEvent_status(goldeventitemobj.getString("event_status"));
										goldeventitem.setEvent_show_status(goldeventitemobj.getString("event_show_status"));
										goldeventitem.setEvent_share_url(goldeventitemobj.getString("event_share_url"));
										// Only image_original is read from each image entry. An
										// empty array gives the event an empty list.
										JSONArray image_list=goldeventitemobj.getJSONArray("image_list");
										for (int z = 0; z < image_list.length(); z++) {
											JSONObject imageobj=image_list.getJSONObject(z);
											Image_listItem image_listitems=new Image_listItem();
											image_listitems.setImage_original(imageobj.getString("image_original"));
											images.add(image_listitems);
										}
										goldeventitem.setEvent_category_id(goldeventitemobj.getString("event_category_id"));
										goldeventitem.setEvent_category_name(goldeventitemobj.getString("event_category_name"));
										goldeventitem.setEvent_category_icon(goldeventitemobj.getString("event_category_icon"));
										goldeventitem.setImage_list(images);
										golseventitems.add(goldeventitem);
									}
									// Attaches this brand's own event list. The next brand's
									// iteration points golseventitems at a new list and leaves
									// this one alone.
									brand.setGoldevenitem(golseventitems);
									brandandevent.add(brand);
								}
								// Sent once, after every brand is parsed, so the handler's step 1
								// sees the full list.
								mHandler.sendEmptyMessage(1);
							} else {
								ToastUtil.show(GoldMasterActivity.this, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Skips message 1, so typs gets no 1 and the adapter gets no
							// brand-with-event list. The brand list still loads with true, so the
							// rest of the chain continues.
							getBrandList(1, true);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mProgressDialog1.cancel();

					}
				});
	}

	/**
	 * 
	 * @category 获取黄金大咖品牌列表
	 * @param page 第几页
	 * @param getBrand 是否调用黄金活动接口
	 */
	public void getBrandList(int page,final Boolean getBrand) {
		if (isFinishing()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("mod", "gold");
		params.put("code", "getbrandlist");
		// The handler passes 1 here; other callers choose the page.
		params.put("page", page);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog = DialogHelper
								.showProgressDialog(GoldMasterActivity.this);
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
							if (ret.equals("0")) {
								JSONArray data = json.getJSONArray("data");
								for (int i = 0; i < data.length(); i++) {
									Brand brand = new Brand();
									JSONObject oj = data.getJSONObject(i);
									String brand_id = oj.getString("brand_id");
									String brand_name = oj.getString("brand_name");
									String brand_logo = oj.getString(
											"brand_logo");
									brand.setBrand_id(brand_id);
									brand.setBrand_name(brand_name);
									brand.setBrand_logo(brand_logo);
									
									// Appends to the field, so a later call for page 2 adds its
									// brands after page 1's.
									brands.add(brand);
								}
								// With true, 2 enters typs and the gold-event request starts
								// before message 2 is queued. Message 2 is already waiting when
								// the gold-event reply arrives, so the adapter gets the brand list
								// before the event list.
								if(getBrand){
									typs.add(2);
									getGoldandEvent();
								}
								// Sent whether or not the flag is set, so paging calls with false
								// still refresh the adapter's brand list.
								mHandler.sendEmptyMessage(2);
							} else {
								ToastUtil.show(GoldMasterActivity.this, msg);
							}
						} catch (JSONException e) {
							// An unreadable reply sends no message and starts no gold-event
							// request.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mProgressDialog.cancel();
						
					}
				});
	}
	
	/**
	 * 
	 * @category 获取黄金活动列表
	 *
	 */
	private void getGoldandEvent() {
		if (isFinishing()) {
			return;
		}
		// A fresh list each call, so step 3 receives only this reply's events.
		golseventitems = new ArrayList<GoldEventItem>();
		RequestParams params = new RequestParams();
		params.put("mod", "gold");
		params.put("code", "getgoldeventlist");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog = DialogHelper
								.showProgressDialog(GoldMasterActivity.this);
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
							if (ret.equals("0")) {
								JSONArray data = json.getJSONArray("data");
								for (int i = 0; i < data.length(); i++) {
									// Reset per event, so events never share an image list.
									images=new ArrayList<Image_listItem>();
									GoldEventItem  goldeventitem=new GoldEventItem();
									JSONObject oj=data.getJSONObject(i);
									goldeventitem.setEid(oj.getString("eid"));
									goldeventitem.setTitle(oj.getString("title"));
									goldeventitem.setContent(oj.getString("content"));
									goldeventitem.setStart_time_tamp(oj.getString("start_time_tamp"));
									goldeventitem.setStart_time(oj.getString("start_time"));
									goldeventitem.setStart_week(oj.getString("start_week"));
									goldeventitem.setEnd_time(oj.getString("end_time"));
									goldeventitem.setEnd_time_tamp(oj.getString("end_time_tamp"));
									goldeventitem.setEnd_week(oj.getString("end_week"));
									goldeventitem.setPost_time(oj.getString("post_time"));
									goldeventitem.setPost_time_tamp(oj.getString("post_time_tamp"));
									goldeventitem.setImage(oj.getString("image"));
									goldeventitem.setAddress(oj.getString("address"));
									goldeventitem.setMoney(oj.getString("money"));
									goldeventitem.setMoney_rmb(oj.getString("money_rmb"));
									goldeventitem.setCall_num(oj.getString("call_num"));
									goldeventitem.setEvent_money(oj.getString("event_money"));
									goldeventitem.setEvent_check_status(oj.getString("event_check_status"));
									goldeventitem.setEvent_is_pay(oj.getString("event_is_pay"));
									goldeventitem.setEvent_order_sn(oj.getString("event_order_sn"));
									goldeventitem.setCreate_user_name(oj.getString("create_user_name"));
									goldeventitem.setCreate_uid(oj.getString("create_uid"));
									goldeventitem.setCreate_user_face(oj.getString("create_user_face"));
									goldeventitem.setCreate_user_is_vip(oj.getString("create_user_is_vip"));
									goldeventitem.setCreate_user_is_idcard(oj.getString("create_user_is_idcard"));
									goldeventitem.setCreate_user_is_organization(oj.getString("create_user_is_organization"));
									goldeventitem.setApp_num(oj.getString("app_num"));
									goldeventitem.setPlay_num(oj.getString("play_num"));
									goldeventitem.setTopic_count(oj.getString("topic_count"));
									goldeventitem.setIs_add(oj.getString("is_add"));
									goldeventitem.setIs_pass(oj.getString("is_pass"));
									goldeventitem.setIs_collect(oj.getString("is_collect"));
									goldeventitem.setIs_hot(oj.getString("is_hot"));
									goldeventitem.setIs_now(oj.getString("is_now"));
									goldeventitem.setEvent_type(oj.getString("event_type"));
									goldeventitem.setEvent_status(oj.getString("event_status"));
									goldeventitem.setEvent_show_status(oj.getString("event_show_status"));
									goldeventitem.setEvent_share_url(oj.getString("event_share_url"));
									// Images are read between the plain fields and the category
									// fields. A missing category key still discards this event and
									// the rest of the reply.
									JSONArray image_list=oj.getJSONArray("image_list");
									for (int z = 0; z < image_list.length(); z++) {
										JSONObject imageobj=image_list.getJSONObject(z);
										Image_listItem image_listitems=new Image_listItem();
										image_listitems.setImage_original(imageobj.getString("image_original"));
										images.add(image_listitems);
									}
									goldeventitem.setEvent_category_id(oj.getString("event_category_id"));
									goldeventitem.setEvent_category_name(oj.getString("event_category_name"));
									goldeventitem.setEvent_category_icon(oj.getString("event_category_icon"));
									goldeventitem.setImage_list(images);
									golseventitems.add(goldeventitem);
								}
								// Step 3 appends code 3, hands this list to the adapter and
								// requests the gold list.
								mHandler.sendEmptyMessage(3);
							} else {
								ToastUtil.show(GoldMasterActivity.this, msg);
							}
						} catch (JSONException e) {
							// An unreadable reply ends the chain here, and nothing is sent to the
							// handler.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mProgressDialog.cancel();
						
					}
				});
	}
	
	/**
	 * 
	 * @category 获取黄金大咖列表
	 * @param page 第几页
	 * @param getGolist 是否记录黄金大咖列表类型
	 */
	public void getGoldList(int page,final Boolean getGolist) {
		// Unlike the other request methods, this one has no isFinishing check and shows no
		// progress dialog.
		RequestParams params = new RequestParams();
		params.put("mod", "gold");
		params.put("code", "getgoldlist");
		// The handler passes goldpage; other callers choose the page.
		params.put("page", page);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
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
							String msg = json.getString("msg");
							if (ret.equals("0")) {
								JSONArray data = json.getJSONArray("data");
								for (int i = 0; i < data.length(); i++) {
									GoldListItem  gold=new GoldListItem();
									JSONObject oj=data.getJSONObject(i);
									gold.setCom_uid(oj.getString("com_uid"));
									gold.setCom_avatar(oj.getString("com_avatar"));
									gold.setCom_name(oj.getString("com_name"));
									gold.setIs_recommend(oj.getString("is_recommend"));
									// Rows are appended to the field, so successive pages
									// accumulate in goldlistitems.
									goldlistitems.add(gold);
								}
								// With false, the rows are still added and message 4 is still
								// sent, but typs is left unchanged.
								if(getGolist){
									typs.add(4);
								}
								mHandler.sendEmptyMessage(4);
							} else {
								ToastUtil.show(GoldMasterActivity.this, msg);
							}
						} catch (JSONException e) {
							// An unreadable reply sends no message, so the adapter keeps its
							// previous gold list.
							e.printStackTrace();
						}
					}

					// A failed request is ignored: there is no toast and no message, and
					// goldlistitems keeps its previous rows.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						
					}
				});
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gold_back:
			// finish closes the screen; System.gc only asks the runtime for a collection.
			finish();
			System.gc();
			break;
		case R.id.goup:
			// Jumps to the first row, then invalidates the adapter so the list rebuilds its views
			// from the current data.
			gold_list.setSelection(0);
			goldandEventAdapter.notifyDataSetInvalidated();
			break;
		default:
			break;
		}

	}
}
