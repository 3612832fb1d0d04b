/*
 * Shows a read-only preview of an event the user has filled in, taken from the launching intent's
 * extras, and submits it to the server when the confirm button is pressed. onCreate copies the
 * extras into fields and fills the text views. initData then works out the total cost and how much
 * of it the user's diamond balance in Constants.userinfo covers. init builds an image pager with
 * one dot indicator per image URL. onClick uses isFromPay, pay_money_type and pre_money to choose
 * between opening recharge and calling putData, which posts every field as a create_event request
 * and reacts to the returned ret code.
 */
package com.eltetor.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.GuidePageAdapter;
import com.eltetor.app.AppApplication;
import com.eltetor.base.BaseActivity;
import com.eltetor.http.GetUserInfoHttp;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.my.AgencyApprovaActivity;
import com.eltetor.ui.my.MyReleaseActivity;
import com.eltetor.ui.my.RechargeActivity;
import com.eltetor.view.GifView;
import com.eltetor.view.WrapContentHeightViewPager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The fields from name to tag_id hold the intent extras as received and are sent unchanged as
	 * request parameters in putData. initData calls equals on pay_money_type and, for other types,
	 * on is_balance_pay, so they must not be null there, and money and call_num must then be
	 * integer strings.
	 */
	private String name;
	private ArrayList<String> imageurls;
	private String type;
	private String start_time;
	private String end_time;
	private String address;
	private String longitude;
	private String latitude;
	private String content;
	private String imageids;
	private String money;
	private String call_num;
	private String link_member;
	private String is_balance_pay;
	private String pay_money_type;
	private String tag_id;

	/** 引导页的页面视图 **/
	private ArrayList<View> pageViews;
	/** 圆点的图像数组 **/
	private ImageView[] imageViews;
	/** 用于存放图片的ImageView变量 **/
	private ImageView imageView;
	/** 引导页面的ViewPager类对象 **/
	private WrapContentHeightViewPager viewPager;
	/** 用于放置圆点的ViewGroup变量 **/
	private ViewGroup group;
	private LinearLayout ll_jine;
	
	/***----------------pay 相关的字段---------*/
	private String   notify_url;
	private String   subject;//  商品名称
	private String   body;//  描述商品详情的含义
	private String   out_trade_no;
	private String   total_fee;
	/**
	 * onActivityResult reacts only to a result with this request code and RESULT_OK: it then
	 * reruns initData and sets isFromPay.
	 */
	private   final int INTENT_REQUEST = 0xff01 ;//意图请求码

	private Dialog mProgressDialog;
	private ImageButton preview_back;
	private Button perview_bt;
	private TextView perview_name;
	private TextView perview_address;
	private TextView perview_time;
	private TextView perview_money;
	private TextView perview_people;
	private TextView perview_content;
	
	private AsyncHttpClient client = new AsyncHttpClient();
	private String order_sn;
	private String eid;
	private String pay_amount;
	
	/**
	 * all_money is money times call_num. pre_money is the part the balance does not cover, clamped
	 * to zero. A positive pre_money makes the confirm button offer recharge instead of posting.
	 */
	private float all_money;
	private float pre_money;// 还需支付的钻石
	
	private TextView tv_zuanbi;
	private TextView tv_money_pre;// 付费
	/**
	 * Once true, the confirm button always opens RechargeActivity instead of choosing by payment
	 * type; only onActivityResult sets it.
	 */
	private Boolean  isFromPay=false;
	/**
	 * Request code passed to both startActivityForResult calls that open RechargeActivity.
	 */
	private static final  int TO_RECHARGE = 101;// 充值代表的INTENT请求码
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview);
		viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewpager);
		group = (ViewGroup) findViewById(R.id.viewGroup);
		// Each extra is read through getExtras(), so the launching intent must carry a bundle.
		Intent intent = getIntent();
		if (intent != null) {
			name = intent.getExtras().getString("name");
			imageurls = (ArrayList<String>) intent.getExtras().getStringArrayList("imageurls");
			type = intent.getExtras().getString("type");
			start_time = intent.getExtras().getString("start_time");
			end_time = intent.getExtras().getString("end_time");
			address = intent.getExtras().getString("address");
			longitude = intent.getExtras().getString("longitude");
			latitude = intent.getExtras().getString("latitude");
			content = intent.getExtras().getString("content");
			imageids = intent.getExtras().getString("imageids");
			money = intent.getExtras().getString("money");
			call_num = intent.getExtras().getString("call_num");
			link_member = intent.getExtras().getString("link_member");
			pay_money_type = intent.getExtras().getString("pay_money_type");
			is_balance_pay = intent.getExtras().getString("is_balance_pay");
			tag_id = intent.getExtras().getString("tag_id");
			
		}
		ll_jine = (LinearLayout) findViewById(R.id.rl_preview_jine);
		perview_name = (TextView) findViewById(R.id.perview_name);
		perview_address = (TextView) findViewById(R.id.perview_address);
		
		perview_time = (TextView) findViewById(R.id.perview_time);
		perview_money = (TextView) findViewById(R.id.perview_money);
		perview_people = (TextView) findViewById(R.id.perview_people);
		perview_content = (TextView) findViewById(R.id.perview_content);
		tv_zuanbi =(TextView)findViewById(R.id.tv_preview_zuanbi);
		tv_money_pre = (TextView)findViewById(R.id.perview_money_pre);
		
		perview_name.setText(name);
		perview_address.setText(address);
		
		perview_time.setText(start_time+"~"+end_time);
		
		GifView gk_my_month =(GifView) findViewById(R.id.gif_1);
		gk_my_month.setMovieResource(R.raw.diamond_gif);

		// initData must come after the findViewById calls above because it writes into those text
		// views and ll_jine; init needs viewPager and group.
		initData();
		init();

		preview_back = (ImageButton) findViewById(R.id.preview_back);
		perview_bt = (Button) findViewById(R.id.perview_bt);

		preview_back.setOnClickListener(this);
		perview_bt.setOnClickListener(this);
		
		
	}
	/**
	 * Types 1, 3 and 4 hide the amount row and leave all_money unchanged (0.0 on the first run),
	 * which is still written to perview_money below. Other types compute the total, e.g. money
	 * "20" and call_num "5" give 100.0.
	 */
	private void initData() {
		if(pay_money_type.equals("1")||pay_money_type.equals("3")||pay_money_type.equals("4")){ 
			// 这些付费方式不显示金额
			ll_jine.setVisibility(View.GONE);
		}else{
			all_money = Integer.parseInt(money)*Integer.parseInt(call_num);
			// Example: total 100 and balance 30 give pre_money 70, showing 30 diamonds used and 70
			// to pay. A balance of 150 gives -50, which is clamped to 0, showing 100 used and 0 to
			// pay.
			if(is_balance_pay.equals("yes")){
				pre_money = all_money-Integer.parseInt(Constants.userinfo.getUser_money());
				if(pre_money>0){
					tv_zuanbi.setText(Constants.userinfo.getUser_money());
					tv_money_pre.setText(pre_money+"");
				}else{
					pre_money = 0;
					tv_zuanbi.setText(all_money+"");
					tv_money_pre.setText(pre_money+"");
				}
			}else{
				tv_zuanbi.setText("0.00");
				tv_money_pre.setText(all_money+"");
			}
		}
		perview_money.setText(all_money+"");
		perview_people.setText(call_num);
		perview_content.setText(content);
	}

	/**
	 * Builds one full-size page per image URL, each loaded through AppApplication with the loading
	 * drawable as placeholder, then one dot per URL in group with a 10 px left margin. The first
	 * dot starts focused. Pages and dots share indexes, which onPageSelected relies on.
	 */
	private void init() {

		pageViews = new ArrayList<View>();
		LinearLayout layout;
		ImageView imageview;
		for (int i = 0; i < imageurls.size(); i++) {
			// 往线性布局里添加图片
			layout = new LinearLayout(this);
			ViewGroup.LayoutParams ltp = null;
			ltp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			imageview = new ImageView(this); // 实例化图片
			imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			AppApplication.getApp().display(imageurls.get(i),
					imageview,
					R.drawable.loading);
			layout.addView(imageview, ltp);
			pageViews.add(layout);

		}

		imageViews = new ImageView[pageViews.size()];
		for (int i = 0; i < imageurls.size(); i++) {
			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			margin.setMargins(10, 0, 0, 0);
			imageView = new ImageView(PreviewActivity.this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			imageViews[i] = imageView;

			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			group.addView(imageViews[i], margin);
		}

		GuidePageAdapter pageadapter = new GuidePageAdapter(
				PreviewActivity.this, pageViews);
		viewPager.setAdapter(pageadapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Marks the selected page's dot focused and every other dot unfocused, using the shared
		 * page and dot index.
		 */
		public void onPageSelected(int arg0) {
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setBackgroundResource(R.drawable.page_indicator_focused);

				if (arg0 != i) {
					imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}
		}

	}

	/**
	 * Sends every field as a POST, with tag_id under the key tags_id. The request uses a 30-second
	 * timeout and a PersistentCookieStore so that stored cookies go with it.
	 */
	private void putData() {
		Log.i("WZX", type + "--------"+pay_money_type+"===");
		RequestParams params = new RequestParams();
		params.put("mod", "event");
		params.put("code", "create_event");

		params.put("name", name);
		params.put("type", type);
		params.put("tags_id", tag_id);
		params.put("start_time", start_time);
		params.put("end_time", end_time);
		params.put("address", address);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("content", content);
		params.put("imageids", imageids);
		params.put("money", money);
		params.put("call_num", call_num);
		params.put("link_member", link_member);
		params.put("pay_money_type", pay_money_type);
		params.put("is_balance_pay", is_balance_pay);

		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("http://events.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// The progress dialog created here is cancelled in both onSuccess and onFailure.
				mProgressDialog = DialogHelper.showProgressDialog(PreviewActivity.this);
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
					// The stored count is parsed before ret is checked and raised by one on
					// success, e.g. "4" becomes "5".
					int post_event_count = (Integer.valueOf(Constants.userinfo.getPost_event_count())) ;
					LogUtil.e("test", "原来我发布的="+post_event_count);
					// ret "0" shows msg, and its confirm opens MyReleaseActivity with flag "0",
					// sets result -1 (RESULT_OK) and finishes this screen. ret "3129" offers to
					// open AgencyApprovaActivity. Any other ret shows msg. A body that is not JSON
					// or lacks ret or msg ends in the network-error toast.
					if (ret.equals("0")) {
						Constants.userinfo.setPost_event_count(post_event_count+1+"");
						
						DialogHelper.showTipsWithOnClickTrueCallBack(PreviewActivity.this,"" , msg, "确认", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								Intent intent = new Intent();
								intent.putExtra("flag", "0");
								intent.putExtra("from", "");
								intent.setClass(PreviewActivity.this,
										MyReleaseActivity.class);
								startActivity(intent);
								setResult(-1, new Intent());
								finish();
								System.gc();
								overridePendingTransition(
										R.anim.in_from_right,
										R.anim.out_to_left);
							}
						});
					} else if(ret.equals("3129")) {
						DialogHelper.showTipsWithOnClickCallBack(PreviewActivity.this, "","禀告金主~您已有一个付费活动正在进行中...如需发布第二个付费活动请去申请机构认证。", "申请", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								Intent intent = new Intent(PreviewActivity.this,
										AgencyApprovaActivity.class);
								startActivity(intent);
								overridePendingTransition(
										R.anim.in_from_right,
										R.anim.out_to_left);
							}
						});
					}else {
						DialogHelper.showMyDialog(PreviewActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(PreviewActivity.this, R.string.network_error);
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				mProgressDialog.cancel();
				ToastUtil.show(PreviewActivity.this, R.string.network_error);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.preview_back:
			finish();
			System.gc();
			break;

		case R.id.perview_bt:
			// With isFromPay set, the button goes straight to recharge. Otherwise type 3 posts
			// directly, and other types post only when pre_money is not positive; if it is
			// positive they ask to recharge first.
			if(isFromPay){
				LogUtil.e("test","验证=true");
				Intent intent = new Intent();
				intent.setClass(PreviewActivity.this, RechargeActivity.class);
				startActivityForResult(intent,TO_RECHARGE);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}else{
			if(pay_money_type.equals("3")){
				putData();// 直接向服务器发数据
			}else{
				if(pre_money>0){
					// 钻石不足，是否充值
					DialogHelper.showTipsWithOnClickCallBack(PreviewActivity.this,"" , "钻石不足，是否充值？", "确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							Intent intent = new Intent(PreviewActivity.this,
									RechargeActivity.class);
							startActivityForResult(intent,TO_RECHARGE);
						}
					});
				}else{
					putData();// 钻石足够则直接向服务器发数据
				}
			}
			}

			break;

		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		if (requestCode == INTENT_REQUEST && resultCode == RESULT_OK) {   
			LogUtil.e("test","验证=true");
			initData();
			isFromPay=true;
		} 
		super.onActivityResult(requestCode, resultCode, data); 
	}
	
	/**
	 * Message 99 reruns initData so the shown amounts follow the balance in Constants.userinfo.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 99:
				initData();
				break;
			default:
				break;
			}
		};
	};
	 /**
	  * 1.5 seconds after the screen is shown again, user info is refetched with mHandler as its
	  * target, so the cost can be recomputed against a changed balance.
	  */
	 protected void onRestart() {
			mHandler.postDelayed(new Runnable() {
				public void run() {
					GetUserInfoHttp getuserinfo = new GetUserInfoHttp(PreviewActivity.this, mHandler);
					getuserinfo.getUserInfo2();
				};
			}, 1500);
		 super.onRestart();
	}
}
