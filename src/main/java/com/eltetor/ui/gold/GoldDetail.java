/*
 * Shows one brand's profile and its paged list of events for the uid passed in the launching
 * Intent. onCreate sends two independent POSTs on one shared AsyncHttpClient. The detail response
 * fills the name, description, follow icon and avatar, then starts Task to download the avatar
 * bitmap off the main thread. Task signals the Handler, which shows that bitmap and lays a blurred
 * copy behind the header on the next pre-draw pass. The list response appends events to
 * golseventitems, which grows across pages, and hands the whole list to BrandAdapter. Clicks load
 * the next page, close the screen, or toggle following.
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
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.GoldById;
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
public class GoldDetail extends Activity implements View.OnClickListener {
	/**
	 * Taken from the Intent extras and sent unchanged in every request; it stays empty if there is
	 * no Intent.
	 */
	private String uid="";//品牌uid
	/**
	 * Written by Task's background thread and read by the Handler only after onPostExecute, so the
	 * decode has finished before it is shown.
	 */
	private Bitmap bitmap;
	/**
	 * Shared by both requests; each request sets the cookie store and the 30-second timeout again
	 * before it posts.
	 */
	AsyncHttpClient client = new AsyncHttpClient();
	private RoundImageView gold_head;
	private ImageView gold_head_bg, gold_follow;
	private TextView blur, gold_name, gold_introduce;
	private ImageButton gold_back;
	/**
	 * The two requests in onCreate overlap, so each opens and cancels its own dialog.
	 */
	private Dialog mProgressDialog,mProgressDialog1;
	private ListViewForScrollView gold_function_list;
	private Button more_gold_bt;
	/**
	 * Null until the detail request succeeds; onClick ignores follow taps until then.
	 */
	private GoldById goldbyid;
	private BrandAdapter brandadapter;
	/**
	 * Never cleared, so each page's events are appended after the earlier ones.
	 */
	private ArrayList<GoldEventItem> golseventitems=new ArrayList<GoldEventItem>();
	/**
	 * Rebuilt for every parsed event, so each GoldEventItem keeps its own image list.
	 */
	private ArrayList<Image_listItem> images;
	/**
	 * Starts at 1 and only ever increases, one step per "more" tap.
	 */
	private int page = 1;
	/**
	 * Set in setBrandbyid before Task starts, because doInBackground reads it.
	 */
	private String gold_logo; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.golddetail);
		//intnet参数传递
		Intent intent=getIntent();
		if(intent!= null) {
			uid=intent.getExtras().getString("uid");
		} 
		// Views and the adapter must exist before the requests start, since their callbacks write
		// into them.
		initView();
		getBrandbyid(uid);
		getEventListByBrand(uid, page);
	 }

	private void initView() {
		gold_follow=(ImageView) findViewById(R.id.gold_follow);
		gold_back = (ImageButton) findViewById(R.id.gold_back);
		gold_head = (RoundImageView) findViewById(R.id.gold_head);
		gold_head_bg = (ImageView) findViewById(R.id.gold_head_bg);
		gold_name = (TextView) findViewById(R.id.gold_name);
		gold_introduce = (TextView) findViewById(R.id.gold_introduce);
		gold_function_list = (ListViewForScrollView) findViewById(R.id.gold_function_list);
		more_gold_bt = (Button) findViewById(R.id.more_gold_bt);
		blur = (TextView) findViewById(R.id.blur);
		gold_back.setOnClickListener(this);
		more_gold_bt.setOnClickListener(this);
		gold_follow.setOnClickListener(this);
		brandadapter=new BrandAdapter(this);
		gold_function_list.setAdapter(brandadapter);
		
	}
      
	/**
	 * An is_follow of "0" means not followed and shows the follow icon; any other value shows the
	 * cancel icon.
	 */
	private void setBrandbyid(GoldById goldbyid) {
		gold_logo=goldbyid.getEnt_avatar();
		gold_name.setText(goldbyid.getEnt_name());
		gold_introduce.setText(goldbyid.getEnt_desc());
		if(goldbyid.getIs_follow().equals("0")){
			gold_follow.setBackgroundResource(R.drawable.follow_normal);
		}else{
			gold_follow.setBackgroundResource(R.drawable.cancel_follow);
		}
		AppApplication.getApp().display(gold_logo, gold_head,R.drawable.user);
		new Task().execute();
	}
	/**
	 * Downloads gold_logo into the bitmap field off the main thread, then posts message 0 to the
	 * Handler.
	 */
	class Task extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			bitmap = returnBitMap(gold_logo);
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// onPostExecute already runs on the main thread; the message routes the display work
			// through the Handler's case 0.
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Created on the main thread, so handleMessage runs there; only what == 0 does anything.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				gold_head_bg.setImageBitmap(bitmap);
				applyBlur();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Returns null when the URL is malformed (a null or empty string included) or when connecting,
	 * reading or decoding fails; both timeouts are 30 seconds. The finally block closes the stream
	 * and the connection whenever they were opened.
	 */
	public static Bitmap returnBitMap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (myFileUrl == null) {
			return bitmap;
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}
   
	/**
	 * Waits for the next pre-draw pass, so the header has been laid out with the new bitmap and
	 * the blur view has a measured size. The listener removes itself, so each call blurs only
	 * once.
	 */
	private void applyBlur() {
		gold_head_bg.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						gold_head_bg.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						// The drawing cache is the view as rendered at its own size, not the raw
						// download.
						gold_head_bg.buildDrawingCache();
						Bitmap bmp = gold_head_bg.getDrawingCache();
						blur(bmp, blur);
						return true;
					}
				});
	}

	/**
	 * Blurs the part of bkg that lies under view and sets it as view's background. Drawing at one
	 * eighth scale and then blurring with radius 2 gives a wide blur at low cost: a 720x320 view
	 * gets a 90x40 overlay. Translating by left/8 and top/8 before scaling maps bkg pixel x = left
	 * to overlay pixel 0.
	 */
	private void blur(Bitmap bkg, View view) {
		float radius = 2;
		float scaleFactor = 8;
		Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor),
				(int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		// Filtering smooths the downscale, so the blur shows fewer jagged edges.
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bkg, 0, 0, paint);
		overlay = FastBlur.doBlur(overlay, (int) radius, true);
		view.setBackground(new BitmapDrawable(getResources(), overlay));
		// The header image is revealed only after the blurred background is in place.
		gold_head_bg.setVisibility(View.VISIBLE);
	}
    
	/**
	  * 获取品牌信息
	  * **/
	private void getBrandbyid(String uid) {
		// Posts mod=gold, code=getgoldbyid and uid. The reply is JSON with ret and msg, plus a
		// data object when ret is "0". The persistent cookie store sends any saved session cookies
		// with the request.
		RequestParams params = new RequestParams();
		params.put("mod", "gold");
		params.put("code", "getgoldbyid");
		params.put("uid", uid);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// Opened in onStart and cancelled in both onSuccess and onFailure.
						mProgressDialog = DialogHelper.showProgressDialog(GoldDetail.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						mProgressDialog.cancel();
						// Decoded with the platform's default charset.
						String result = new String(responseBody);
						try {
							JSONObject json = new JSONObject(result);
							// getString throws if a key is missing; the catch only logs it, so the
							// dialog is already gone and the header stays empty.
							String ret = json.getString("ret");
							String msg = json.getString("msg");
							if (ret.equals("0")) {
								JSONObject data = json.getJSONObject("data");
								goldbyid=new GoldById();
								goldbyid.setUid(data.getString("uid"));
								goldbyid.setEnt_avatar(data.getString("ent_avatar"));
								goldbyid.setEnt_name(data.getString("ent_name"));
								goldbyid.setEnt_desc(data.getString("ent_desc"));
								goldbyid.setIs_follow(data.getString("is_follow"));
								setBrandbyid(goldbyid);
							} else {
								ToastUtil.show(GoldDetail.this, msg);
							} 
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
	   * 获取品牌活动列表
	*/
	private void getEventListByBrand(String uid,int page) {
		// Same endpoint with code getonegoldeventlist and the 1-based page; data is an array of
		// event objects.
		RequestParams params = new RequestParams();
		params.put("mod", "gold");
		params.put("code", "getonegoldeventlist");
		params.put("uid", uid);
		params.put("page", page);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog1 = DialogHelper.showProgressDialog(GoldDetail.this);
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
								// Every field is read with getString, so one missing key throws
								// and stops this page. Events added before that stay in
								// golseventitems, but setData is not reached for this page.
								for(int i=0;i<data.length();i++){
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
									// Only image_original is kept from each entry in image_list.
									JSONArray image_list=oj.getJSONArray("image_list");
									for(int z=0;z<image_list.length();z++){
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
								// The whole accumulated list is passed each time, so page 2
								// arrives together with page 1.
								brandadapter.setData(golseventitems);
							} else {
								ToastUtil.show(GoldDetail.this, msg);
							} 
						} catch (JSONException e) {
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

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	     // page is incremented before the request, so the first tap asks for page 2.
	     case R.id.more_gold_bt:	//更多活动
		      page++;
		      getEventListByBrand(uid, page); 
		    break;
		case R.id.gold_back:
			finish();
			// Only a hint to the VM; finish has already been requested.
			System.gc();
			break;
		case R.id.gold_follow:	//关注或取消关注
			// The detail has not loaded yet, so the follow state is unknown and the tap is
			// ignored.
			if (goldbyid == null) {
				break;
			}
			// A current state of "0" sends "add"; any other value sends "del".
			final String act = goldbyid.getIs_follow().equals("0") ? "add" : "del";
			MyHttpApi api = new MyHttpApi(this);
			api.setmOnAddFollowListener(new OnNoDataListener() {
				@Override
				public void onError(ErrorCode code) {
					ToastUtil.show(GoldDetail.this, "网络错误");
				}

				@Override
				public void onData(String status, String errorno, String message) {
					// On success the state flips locally without a refetch. For example, "add"
					// stores "1" and shows cancel_follow, the same as setBrandbyid's rule.
					if (status.equals("0")) {
						goldbyid.setIs_follow(act.equals("add") ? "1" : "0");
						gold_follow.setBackgroundResource(act.equals("add") ? R.drawable.cancel_follow : R.drawable.follow_normal);
					} else {
						ToastUtil.show(GoldDetail.this, message);
					}
				}
			});
			// A new MyHttpApi is built on each tap, and its listener is set before the call so the
			// reply reaches it.
			api.mOnFollow(act, uid);
			break;
		default:
			break;
		}
	}
}
