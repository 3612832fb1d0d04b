/*
 * Shows one brand's detail screen. It reads the brand id from the launching intent and fires three
 * POST requests to the same endpoint: brand info, one page of the brand's events, and the brand's
 * gold list. The brand-info response fills the header, then starts a background download of the
 * logo. The download hands off to the handler, which shows the bitmap and blurs it into the blur
 * view before the next draw. The follow button toggles by the is_follow value held in brandbyid,
 * and the more button requests the next event page, which is appended to the accumulated list. All
 * four request methods share one AsyncHttpClient and each resets its cookie store and timeout
 * before posting.
 */
package com.eltetor.ui.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.BrandAdapter;
import com.eltetor.adapter.BrandGoldListAdapter;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.BrandGoldItem;
import com.eltetor.bean.Brandbyid;
import com.eltetor.bean.GoldEventItem;
import com.eltetor.bean.Image_listItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.FastBlur;
import com.eltetor.tool.ToastUtil;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.RoundImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class BrandDetail extends Activity implements View.OnClickListener{
	private ImageView brand_follow,brand_head_bg,branddetail_back;
	private TextView brand_name,barnd_introduce,blur;
	private RoundImageView branddetail_head;
	private Brandbyid brandbyid;
	/**
	 * Sent as brand_id in every request; it stays the empty string only when no intent is
	 * available.
	 */
	private String brand_uid = "";
	/**
	 * mProgressDialog is shared by the brand-info and follow requests, and mProgressDialog1 by
	 * event-list requests; each onStart overwrites the field with a new dialog.
	 */
	private Dialog mProgressDialog,mProgressDialog1;
	private ListViewForScrollView brand_function_list,gold_list;
	AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Grows across pages and is never cleared, so each later page is appended to earlier ones.
	 */
	private ArrayList<GoldEventItem> golseventitems = new ArrayList<GoldEventItem>();
	private BrandAdapter brandadapter;
	private Button more_gold_bt;
	/**
	 * Reassigned to a fresh list for every event parsed, so after a response it refers to the last
	 * event's images.
	 */
	private  ArrayList<Image_listItem> images;
	/**
	 * Written on the background thread by Task and read on the main thread by the handler once
	 * Task finishes.
	 */
	private Bitmap bitmap;
	private String brand_logo;
	private ArrayList<BrandGoldItem> goldlistitems = new ArrayList<BrandGoldItem>();
	/**
	 * Starts at 1 and is raised by the more button before each further event request.
	 */
	private int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branddetail);
		Intent intent = getIntent();
		if (intent != null) {
			brand_uid = intent.getExtras().getString("brand_uid");
		}
		// Must run before the requests, because their callbacks write into these views and into
		// brandadapter.
		initView();
		// The three requests are asynchronous and may complete in any order; each callback touches
		// only its own views and lists.
		getBrandbyid(brand_uid);
		getEventListByBrand(brand_uid,page);
		goldeventitems(brand_uid); 
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		branddetail_back = (ImageButton)findViewById(R.id.branddetail_back);
		branddetail_head = (RoundImageView) findViewById(R.id.branddetail_head);
		brand_head_bg = (ImageView) findViewById(R.id.brand_head_bg);
		brand_name = (TextView) findViewById(R.id.brand_name);
		barnd_introduce = (TextView) findViewById(R.id.barnd_introduce);
		brand_function_list = (ListViewForScrollView) findViewById(R.id.brand_function_list);
		gold_list = (ListViewForScrollView) findViewById(R.id.gold_list);
		more_gold_bt = (Button) findViewById(R.id.more_gold_bt);
		blur = (TextView) findViewById(R.id.blur);
		brand_follow = (ImageView) findViewById(R.id.brand_follow);
		
		branddetail_back.setOnClickListener(this);
		more_gold_bt.setOnClickListener(this);
		brand_follow.setOnClickListener(this);
		// Starts empty; event-list responses fill it through setData.
		brandadapter = new BrandAdapter(this);
		brand_function_list.setAdapter(brandadapter);
		
	}
	

	/**
	 * brand_logo is stored before Task starts because Task reads that field rather than taking a
	 * parameter; is_follow "0" shows the follow icon and any other value the cancel icon.
	 */
	private void setBrandbyid(Brandbyid brandbyid) {
		brand_logo = brandbyid.getBrand_logo();
		brand_name.setText(brandbyid.getBrand_name());
		barnd_introduce.setText(brandbyid.getBrand_desc());
		if (brandbyid.getIs_follow().equals("0")) {
			brand_follow.setBackgroundResource(R.drawable.follow_normal);
		}else
			brand_follow.setBackgroundResource(R.drawable.cancel_follow);
		// Loads the logo into the round head image, with R.drawable.user as the fallback drawable.
		AppApplication.getApp().display(brand_logo, branddetail_head,R.drawable.user);
		// Downloads the same logo again as a full bitmap to build the blurred header background.
		new Task().execute();
	}
	/**
	 * 通过网络获取图片
	 */

	public static Bitmap returnBitMap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}	
		try {
			HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
			conn.setConnectTimeout(30*1000);
			conn.setReadTimeout(30*1000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * Waits for brand_head_bg's next pre-draw, when it is laid out with the new bitmap, so the
	 * drawing cache holds real pixels; the listener removes itself first so the blur runs once.
	 */
	private void applyBlur() {
		brand_head_bg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				brand_head_bg.getViewTreeObserver().removeOnPreDrawListener(this);
				brand_head_bg.buildDrawingCache();
				Bitmap bmp = brand_head_bg.getDrawingCache();
				// The cached bitmap of the header image becomes the source for the blur view's
				// background.
				blur(bmp, blur);
				return true;
			}
		});
	}
    
    @SuppressWarnings("deprecation")
	private void blur(Bitmap bkg, View view) {
    	float downScaleFactor = 8.0F;//模糊度
    	float radius = 2;
    	Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth()/downScaleFactor), (int) (view.getMeasuredHeight()/downScaleFactor), Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(overlay);
    	canvas.translate(-view.getLeft()/downScaleFactor, -view.getTop()/downScaleFactor);
    	canvas.scale(1 / downScaleFactor, 1 / downScaleFactor);
    	Paint paint = new Paint();
    	// Bitmap filtering smooths the eightfold downscale before blurring.
    	paint.setFlags(Paint.FILTER_BITMAP_FLAG);
    	canvas.drawBitmap(bkg, 0, 0, paint);
    	// Blurring the small bitmap with radius 2 is cheap, and stretching it back to view size
    	// widens the blur further.
    	overlay = FastBlur.doBlur(overlay, (int)radius, true);
    	// View.setBackground needs API 16, which the class-level NewApi suppression covers.
    	view.setBackground(new BitmapDrawable(getResources(), overlay));
    	// The header image is shown only after the blurred background is in place.
    	brand_head_bg.setVisibility(View.VISIBLE);
    }
    /**
     * Built in a field initializer during construction on the main thread, so handleMessage runs
     * on the UI thread; what 0 means Task has finished writing bitmap, and other codes are
     * ignored.
     */
    Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 0:
				brand_head_bg.setImageBitmap(bitmap);
				applyBlur();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};
	
	/**
	 * On ret "0" it stores a new Brandbyid in the field that onClick checks for follow state, then
	 * fills the header; otherwise it shows the server's msg. A JSONException is only logged.
	 */
	private void getBrandbyid(final String brand_id){
		
		@SuppressWarnings("deprecation")
		RequestParams params = new RequestParams();
		params.put("mod", "gold");
		params.put("code", "getbrandbyid");
		params.put("brand_id", brand_id);
		// The persistent store attaches saved cookies to the request, such as a login session.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30*1000);
		client.post("https://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// The dialog is cancelled in both onSuccess and onFailure.
				mProgressDialog = DialogHelper.showProgressDialog(BrandDetail.this);
				mProgressDialog.show();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				mProgressDialog.cancel();
				// Decoded with the platform default charset.
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					if (ret.equals("0")) {
						JSONObject data = json.getJSONObject("data");
						// Assigned only after a successful response; until then follow clicks are
						// ignored.
						brandbyid = new Brandbyid();
						brandbyid.setBrand_id(data.getString("brand_id"));
						brandbyid.setBrand_name(data.getString("brand_name"));
						brandbyid.setBrand_logo(data.getString("brand_logo"));
						brandbyid.setBrand_desc(data.getString("brand_desc"));
						brandbyid.setIs_follow(data.getString("is_follow"));
						setBrandbyid(brandbyid);
					}else
						ToastUtil.show(BrandDetail.this, msg);
				}catch (JSONException e) {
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
	 * The page parameter shadows the field of the same name. Each entry in data becomes a
	 * GoldEventItem and is appended to golseventitems. Any missing key throws JSONException: items
	 * parsed before it stay in the list, but setData is skipped for that response.
	 */
	private void getEventListByBrand(final String brand_id,int page){
		
		RequestParams params = new RequestParams();
		params.put("mod", "gold");
		params.put("code", "geteventlistbybrand");
		params.put("brand_id", brand_id);
		params.put("page", page);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30*1000);
		client.post("https://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog1 = DialogHelper.showProgressDialog(BrandDetail.this);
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
						for(int i = 0; i < data.length(); i++){
							// A fresh list per event keeps each event's images separate.
							images = new ArrayList<Image_listItem>();
							GoldEventItem goldeventitem = new GoldEventItem();
							JSONObject oj = data.getJSONObject(i);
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
							
							// image_list is required on each event; only image_original is read
							// from its entries.
							JSONArray image_list =  oj.getJSONArray("image_list");
							for (int z = 0; z < image_list.length(); z++) {
								
								JSONObject imageobj = image_list.getJSONObject(z);
								Image_listItem image_listitems = new  Image_listItem();
								image_listitems.setImage_original(imageobj.getString("image_original"));
								images.add(image_listitems);
							}
							
							goldeventitem.setEvent_category_id(oj.getString("event_category_id"));
							goldeventitem.setEvent_category_name(oj.getString("event_category_name"));
							goldeventitem.setEvent_category_icon(oj.getString("event_category_icon"));
							goldeventitem.setImage_list(images);
							golseventitems.add(goldeventitem);
						}
						
						// Passes the whole accumulated list, so after two pages of 10 events the
						// adapter gets 20.
						brandadapter.setData(golseventitems);
						
					}else
						ToastUtil.show(BrandDetail.this, msg);
				}catch (JSONException e) {
					e.printStackTrace();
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
	 * Requests the brand's gold list once, without a page number or progress dialog; a failure, or
	 * a ret other than "0", leaves the list empty with no message.
	 */
	private void goldeventitems(final String brand_id){
		RequestParams params = new RequestParams();
		params.put("mod", "gold");
		params.put("code", "getgoldlistbybrand");
		params.put("brand_id", brand_id);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30*1000);
		client.post("https://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			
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
					@SuppressWarnings("unused")
					String msg = json.getString("msg");
					if (ret.equals("0")) {
						JSONArray data = json.getJSONArray("data");
						for(int i = 0; i < data.length(); i++){
							BrandGoldItem gold = new BrandGoldItem();
							JSONObject oj = data.getJSONObject(i);
							gold.setUid(oj.getString("uid"));
							gold.setNick_name(oj.getString("nick_name"));
							gold.setUser_address(oj.getString("user_address"));
							gold.setUser_avatar(oj.getString("user_avatar"));
							goldlistitems.add(gold);
						}
						// A new adapter is built over goldlistitems on each success.
						BrandGoldListAdapter adapter = new BrandGoldListAdapter(goldlistitems, BrandDetail.this);
						gold_list.setAdapter(adapter);
						
					}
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
	/**
	 * act "del" unfollows and any other value follows; on success the local is_follow and icon are
	 * updated so the next click sends the opposite act.
	 */
	private void brandfollow(final String brand_id,final  String act){
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "brandfollow");
		params.put("act", act);
		params.put("brand_id", brand_id);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(BrandDetail.this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("https://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog = DialogHelper.showProgressDialog(BrandDetail.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// The dialog is cancelled on both success and failure; the follow state
						// changes only on ret "0".
						mProgressDialog.cancel();
						String result = new String(responseBody);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String msg = json.getString("msg");
							if (ret.equals("0")) {
								if (act.equals("del")) {
									brandbyid.setIs_follow("0");
									brand_follow.setBackgroundResource(R.drawable.follow_normal);
								}else{
									brandbyid.setIs_follow("1");
									brand_follow.setBackgroundResource(R.drawable.cancel_follow);
								}
							} else
								ToastUtil.show(BrandDetail.this, msg);
						} catch (JSONException e) {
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
	 * doInBackground runs returnBitMap off the UI thread and writes the bitmap field;
	 * onPostExecute runs on the UI thread and signals the handler with what 0. The String result
	 * is always null and unused.
	 */
	class Task extends AsyncTask<String, Integer, String>{    
    	protected String doInBackground(String... params) {
			bitmap = returnBitMap(brand_logo);
			return null;
		}
    	@Override
    	protected void onPostExecute(String result) {
    		super.onPostExecute(result);
    		Message msg = new Message();
    		msg.what = 0; 
    		handler.sendMessage(msg);
    	}
    	
    }
	@Override
	public void onClick(View v) {
		// Back finishes the activity and requests garbage collection. Follow sends "add" when
		// is_follow is "0" and "del" otherwise. More raises page before requesting, so the next
		// click asks for page 2 even if an earlier request failed.
		switch (v.getId()) {
		case R.id.branddetail_back:
			finish();
			System.gc();
			break;
		case R.id.brand_follow:
			if (brandbyid == null)
				break;
			if (brandbyid.getIs_follow().equals("0")) {
				brandfollow(brand_uid,"add");
			}else
				brandfollow(brand_uid,"del");
			break;
		case R.id.more_gold_bt:
			page++;
			getEventListByBrand(brand_uid,page);
			break;
		default:
			break;
		}
		
	}
	
	

}
