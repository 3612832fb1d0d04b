/*
 * Shows one user's profile page for the uid passed in the launching Intent. onCreate fires four
 * independent POST requests on one shared AsyncHttpClient: profile with reward ranking, released
 * events, personal photos and event posts. Each response handler parses its JSON and fills its own
 * fields or adapter, or hides its section when ret is not "0". Only the profile response calls
 * setData, which then runs setAnim to slide the detail rows in one after another. The profile
 * String fields stay null until that response arrives, so setData and setAnim must only run after
 * it.
 */
package com.eltetor.ui.darena;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.adapter.DarenFunctionShowAdapter;
import com.eltetor.adapter.NoScrollGridAdapter;
import com.eltetor.adapter.ShowListAdapter_1;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.DarenReciveItem;
import com.eltetor.bean.EventlistItem;
import com.eltetor.bean.Image_listItem;
import com.eltetor.bean.PersonalShow;
import com.eltetor.bean.ReceiveItemRanklist;
import com.eltetor.bean.UsereEventShowItem;
import com.eltetor.tool.BaseTools;
import com.eltetor.tool.BuyItemUtil;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.my.MyReleaseActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.view.CircleImageView;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.NoScrollGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so one instance handles the button clicks in onClick and the
 * photo grid taps in onItemClick.
 */
public class DarenaDetailedActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	    /**
	     * Request code for startActivityForResult when a follow request answers ret "100" and the
	     * login screen is opened.
	     */
	    private static int LOGINFLAG = 1000;
        @Bind(R.id.darena_name)
		TextView darenaName;
        @Bind(R.id.iconfont)
		ImageView iconfont;
        @Bind(R.id.darenadetail_head)
		CircleImageView darenadetailHead;
        @Bind(R.id.darena_address)
		TextView darenaAddress;
        @Bind(R.id.darena_age)
		TextView darenaAge;
        @Bind(R.id.darena_height)
		TextView darenaHeight;
        @Bind(R.id.darena_weight)
		TextView darenaWeight;
        @Bind(R.id.darena_live)
		TextView darenaLive;
        @Bind(R.id.darenadetail_back)
		ImageButton darenadetailBack;
        @Bind(R.id.faqi_ico)
	    ImageView faqiIco;
        @Bind(R.id.function_show)
	    RelativeLayout functionShow;
        @Bind(R.id.darenadtail_personalshow_gridview)
    	NoScrollGridView darenadtailPersonalshowGridview;
        @Bind(R.id.personshow_linear)
    	LinearLayout personshowLinear;
        @Bind(R.id.function_list)
    	ListViewForScrollView functionList;
        @Bind(R.id.functionshow_linear)
    	LinearLayout functionshowLinear;
        @Bind(R.id.darena_speciality)
		TextView darenaSpeciality;
        @Bind(R.id.darena_garen_img)
	    ImageView darenaGarenImg;
        @Bind(R.id.darenadetail_vip)
        ImageView darenadetailVip;
        @Bind(R.id.darenadetail_identity)
        ImageView darenadetailIdentity;
        @Bind(R.id.darenadetail_institution)
        ImageView darenadetailInstitution;
        @Bind(R.id.darena_isfollow)
		ImageView darenaIsfollow;
        @Bind(R.id.darenarelease_event)
		ListView darenareleaseEvent;
        @Bind(R.id.darenarelease_number)
		TextView darenareleaseNumber;
        @Bind(R.id.tite_layout)
        RelativeLayout titeLayout;
        @Bind(R.id.address_layout)
        LinearLayout addressLayout;
        @Bind(R.id.age_layout)
        LinearLayout ageLayout;
        @Bind(R.id.stature_layout)
        LinearLayout statureLayout;
        @Bind(R.id.weight_layout)
        LinearLayout weightLayout;
        @Bind(R.id.love_layout)
        LinearLayout loveLayout;
        @Bind(R.id.speciality_layout)
        LinearLayout specialityLayout;
        @Bind(R.id.rl_userface_bg)
        RelativeLayout rl_bg;
        @Bind(R.id.darena_dashang)
        ImageView dashang;
        @Bind(R.id.lv_head_daren)
        ImageView lv_head;
        @Bind(R.id.ll_dashangbang)
        RelativeLayout ll_dashangbang;
        @Bind(R.id.ll_dashang_1)
    	LinearLayout ll_dashang_1;
        @Bind(R.id.ll_dashang_2)
    	LinearLayout ll_dashang_2;
        @Bind(R.id.ll_dashang_3)
    	LinearLayout ll_dashang_3;
        @Bind(R.id.tv_name_dashang_1)
    	TextView tv_name_dashang_1;
        @Bind(R.id.tv_name_dashang_2)
    	TextView tv_name_dashang_2;
        @Bind(R.id.tv_name_dashang_3)
    	TextView tv_name_dashang_3;
        @Bind(R.id.is_daren_head)
    	ImageView is_daren;
        @Bind(R.id.tv_time_dashang_1)
    	TextView tv_time_dashang_1;
        @Bind(R.id.tv_time_dashang_2)
    	TextView tv_time_dashang_2;
        @Bind(R.id.tv_time_dashang_3)
    	TextView tv_time_dashang_3;
        @Bind(R.id.iv_face_dashang_1)
    	CircleImageView face_dashang_1;
        @Bind(R.id.iv_face_dashang_2)
    	CircleImageView face_dashang_2;
        @Bind(R.id.iv_face_dashang_3)
    	CircleImageView face_dashang_3;
        @Bind(R.id.iv_dashangbang)
    	ImageView iv_dashang;
        @Bind(R.id.tv_daren_head)
        TextView tv_daren_head;
        @Bind(R.id.coin_count_daren)
    	TextView tv_coin_count;
        /**
         * Reward ranking entries parsed from the profile response's receive_item_ranklist. The
         * list is cleared before each refill, so a refetch after a reward replaces the entries
         * instead of appending to them. Its size decides whether the ranking panel is shown, and
         * the ll_dashang cases in onClick read indices 0, 1 and 2.
         */
        private List<DarenReciveItem> item_list;
		/**
		 * Progress dialog shared by getShowUser, is_follow and report: each onStart assigns a new
		 * one, and the matching onSuccess or onFailure cancels it.
		 */
		private Dialog mProgressDialog;
		/**
		 * One client serves every request; each request method sets the persistent cookie store
		 * and a 30 000 ms timeout on it again before posting.
		 */
		AsyncHttpClient client = new AsyncHttpClient();// 初始化
		/**
		 * Kept index-aligned with imageUrls because both are filled in the same loop, and
		 * imageBrower reads the description at the tapped grid position.
		 */
		private ArrayList<PersonalShow> personalshows;
		/**
		 * Holds every parsed event in server order. The release list's item click looks up its
		 * position here.
		 */
		private ArrayList<Object> myreleases;
		/**
		 * Taken from the launching Intent and overwritten by the profile response; it is sent as
		 * the target user in every request.
		 */
		private String uid;
		private String nickname;
		private String gender;
		private String age;
		private String stature;
		private String weight;
		private String face;
		private String vip_grade;
		private String validate_idcard;
		private String validate_organization;
		private String love;
		private String speciality;
		private String is_follow;
		/**
		 * Reward coin total shown in the ranking panel; setData writes it only when the ranking
		 * list is non-empty.
		 */
		private String coin = "";
		/**
		 * Follow state, first set from is_follow in setData and then updated by is_follow().
		 * onClick reads it to choose "del" or "add".
		 */
		private Boolean isfollow = false;
		/**
		 * Follow count copied from Constants.userinfo when a follow response arrives, then written
		 * back one higher or one lower on success.
		 */
		private int follow_count;



		/**
		 * Full image URLs of the personal photos, passed whole to the image pager together with
		 * the tapped index.
		 */
		private ArrayList<String> imageUrls;
		private String province;
		private String city;
		private String lv_info;
		/**
		 * Count of filled profile fields, incremented by setData.
		 */
		private int number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.darenadetailed1);
    	// Binding must follow setContentView because ButterKnife looks the @Bind ids up in the
    	// inflated layout; every bound field is null until this call.
    	ButterKnife.bind(this);
    	
    	//跳转传值
    	Intent intent = getIntent();
    	// uid has to be read before the request methods below, since each one copies it into its
    	// params when it is called.
    	if(intent != null){
    		uid = intent.getExtras().getString("uid");
    		face = intent.getExtras().getString("face");
    	}
    	item_list = new ArrayList<>();
    	// The four requests start in this order but finish asynchronously, so their responses can
    	// arrive in any order. Each handler touches only its own section, except the profile
    	// handler, which also starts the animation.
    	getShowUser();
        getEventShow();
        getPersonalShow();
        getUsereventshow();
        is_daren.setOnClickListener(this);
        dashang.setOnClickListener(this);
        darenadtailPersonalshowGridview.setOnItemClickListener(this);
        darenaIsfollow.setOnClickListener(this);
        darenadetailBack.setOnClickListener(this);
        iconfont.setOnClickListener(this);
        functionShow.setOnClickListener(this);
        // getEventShow puts only the first event into this list's adapter, so position 0 here maps
        // to the first element of myreleases.
        darenareleaseEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    			Intent intent = new Intent();
    			intent.putExtra("eid", ((EventlistItem)myreleases.get(position)).getEid());
    			intent.setClass(DarenaDetailedActivity.this, FunctionDetailActivity.class);
    			startActivity(intent);
    			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    		}
    	});
    }
    
    /**
     * Runs the staged entrance of the profile rows. A 100 ms head animation ends, then the
     * speciality, age, stature, weight and love rows each slide in for 300 ms. Each row's slide is
     * started from the previous row's onAnimationEnd, so the last one ends about 100 + 5 × 300 =
     * 1600 ms after the start.
     */
    private void setAnim(){
    	// The address row takes no part in the animation; it is shown at once when city is
    	// non-empty. The other rows start INVISIBLE rather than GONE, so they keep their layout
    	// space while they wait their turn.
    	addressLayout.setVisibility(city.equals("") ? View.GONE : View.VISIBLE);
		ageLayout.setVisibility(View.INVISIBLE);
		statureLayout.setVisibility(View.INVISIBLE);
		weightLayout.setVisibility(View.INVISIBLE);
		loveLayout.setVisibility(View.INVISIBLE);
		specialityLayout.setVisibility(View.INVISIBLE);
          
        // All offsets are zero, so the head does not move. The 100 ms animation acts as the
        // starting delay, and its end listener launches the rest of the chain.
        TranslateAnimation ta = new TranslateAnimation(0.0f,0.0f,0.0f,0.0f);
        ta.setDuration(100);
        ta.setFillAfter(true);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(ta);
        darenadetailHead.setAnimation(as);
        as.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//头像动画监听
				//等级图标动画
		         if(!vip_grade.equals("0")){
		          TranslateAnimation ta_1 = new TranslateAnimation(-30.0f,0.0f,-100.0f,0.0f);
			      ta_1.setDuration(300);
			      ta_1.setFillAfter(true);
		          lv_head.setVisibility(View.VISIBLE);
			      lv_head.startAnimation(ta_1);
		     }
		      // Each row starts 1000 px to the right and slides to rest over 300 ms. setFillAfter
		      // keeps it at the end position after the animation.
		      TranslateAnimation ta = new TranslateAnimation(1000.0f,0.0f,0.0f,0.0f);
		        ta.setDuration(300);
		        ta.setFillAfter(true);
		        ta.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// The next animation is built inside the previous one's end callback and
						// attached to the next row, which is what keeps the rows strictly
						// sequential.
						TranslateAnimation ta = new TranslateAnimation(1000.0f,0.0f,0.0f,0.0f);
				        ta.setDuration(300);
				        ta.setFillAfter(true);
				        ta.setAnimationListener(new Animation.AnimationListener() {
							
							@Override
							public void onAnimationStart(Animation animation) {
								
							}
							
							@Override
							public void onAnimationRepeat(Animation animation) {
								
							}
							
							@Override
							public void onAnimationEnd(Animation animation) {
								TranslateAnimation ta = new TranslateAnimation(1000.0f,0.0f,0.0f,0.0f);
						        ta.setDuration(300);
						        ta.setFillAfter(true);
						        ta.setAnimationListener(new Animation.AnimationListener() {
									
									@Override
									public void onAnimationStart(Animation animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										TranslateAnimation ta = new TranslateAnimation(1000.0f,0.0f,0.0f,0.0f);
								        ta.setDuration(300);
								        ta.setFillAfter(true);
								        ta.setAnimationListener(new Animation.AnimationListener() {
											
											@Override
											public void onAnimationStart(Animation animation) {
												
											}
											
											@Override
											public void onAnimationRepeat(Animation animation) {
												
											}
											
											@Override
											public void onAnimationEnd(Animation animation) {
												// Love is the last row in the chain. When it is
												// empty the row becomes GONE and gets no animation.
												if(love.equals("")){
													loveLayout.setVisibility(View.GONE);
												}else{
													TranslateAnimation ta = new TranslateAnimation(1000.0f,0.0f,0.0f,0.0f);
											        ta.setDuration(300);
											        ta.setFillAfter(true);
													loveLayout.setVisibility(View.VISIBLE);
													loveLayout.startAnimation(ta);
												}
												
											}
										});
										// The animation built just above already carries its
										// listener before it starts here, so its end continues the
										// chain on the next row.
										weightLayout.setVisibility(View.VISIBLE);
										weightLayout.startAnimation(ta);
									}
								});
								statureLayout.setVisibility(View.VISIBLE);
								statureLayout.startAnimation(ta);
							}
						});
						ageLayout.setVisibility(View.VISIBLE);
						ageLayout.startAnimation(ta);
						// An empty speciality row is hidden only at this point, after its own
						// slide has finished and the age row has begun.
						if(speciality.equals("")){
							specialityLayout.setVisibility(View.GONE);
						}
					}
				});
				specialityLayout.setVisibility(View.VISIBLE);
				specialityLayout.startAnimation(ta);
			}
		});
         
    }
    
    /**
     * Pushes the parsed profile into the views and then starts setAnim. It dereferences is_follow,
     * city, gender, stature, weight, love and speciality, so it must only run after getShowUser
     * has assigned them.
     */
    private void setData(){
    	AppApplication.getApp().display(
				face, darenadetailHead,
    			R.drawable.darena_no_head);
    	
    	// Only "1" counts as followed; any other value, including "0", shows the not-followed
    	// image.
    	if(is_follow.equals("1")){//关注
    		isfollow = true;
    		darenaIsfollow.setBackgroundResource(R.drawable.cancel_follow);
    	}else{
    		isfollow = false;
    		darenaIsfollow.setBackgroundResource(R.drawable.weiguanzhu);
    	}
    	/*vip等级板块显示*/
	      lv_head.setVisibility(View.INVISIBLE);
	      tv_daren_head.setText("Lv "+lv_info);
		darenaName.setText(nickname);
		
		darenaAddress.setText(city);
		// Units are appended to the raw strings, so for example a stature of "175" displays as
		// "175cm".
		darenaAge.setText(age+"岁");
		darenaHeight.setText(stature+"cm");
		darenaWeight.setText(weight+"kg");
		darenaLive.setText(love);
		darenaSpeciality.setText(speciality);
		
		// Counts the filled fields; stature and weight also treat "0" as empty. Example: city "A",
		// gender "1", stature "0", weight "60", love "" and speciality "" give a count of 3. Only
		// a count of 0 changes anything here, by hiding all six rows.
		if(!city.equals("")){
			number++;
		   }
		   if(!gender.equals("")){
			   number++;
		   }
		   if(!stature.equals("") && !stature.equals("0")){
			   number++;
		   }
		   if(!weight.equals("") && !weight.equals("0")){
			   number++;
		   }
		   if(!love.equals("")){
			   number++;
		   }
		   if(!speciality.equals("")){
			   number++;
		   }
		   if(number == 0){
			   addressLayout.setVisibility(View.GONE);
			   ageLayout.setVisibility(View.GONE);
			   statureLayout.setVisibility(View.GONE);
			   weightLayout.setVisibility(View.GONE);
			   loveLayout.setVisibility(View.GONE);
			   specialityLayout.setVisibility(View.GONE);
		   }else if(number == 1){
		      
		  }else if(number == 2){
			 
		  }else if(number == 3){
			  
		  }else if(number == 4){
			 
		  }else if(number == 5){
			  
		  }else if(number == 6){
			
		  }
		   LogUtil.e("test", "数据"+number);
		
		// Picks the gender image: "0" gives mm_8, "1" gives man_8, and any other value, including
		// an empty string, gives woman_8.
		if(gender.equals("0")){
			AppApplication.getApp().displayID(R.drawable.mm_8,
					darenaGarenImg,R.drawable.loading);
		}else if(gender.equals("1")){
			
			AppApplication.getApp().displayID(
					R.drawable.man_8,
					darenaGarenImg,R.drawable.loading);
		}else{
			AppApplication.getApp()
			.displayID(
					R.drawable.woman_8,
					darenaGarenImg,R.drawable.loading);
		}
		// The animation starts only after every text is set, so the rows slide in already filled.
		setAnim();
		// With no ranking entries the reward panel is hidden; the click listener is attached in
		// both cases.
		if (item_list.size() == 0) {
			ll_dashangbang.setVisibility(View.GONE);
		} else {
			tv_coin_count.setText(coin);
		}
		ll_dashangbang.setOnClickListener(this);
    }
    
    /**
     * Fetches the profile and its reward ranking with a blocking progress dialog. onCreate calls
     * it, and so does a successful reward, so the coin total and ranking can refresh.
     */
    private void getShowUser(){
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "showuser");
		params.put("uid", uid);
		com.loopj.android.http.PersistentCookieStore myCookieStore = new com.loopj.android.http.PersistentCookieStore(DarenaDetailedActivity.this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(DarenaDetailedActivity.this);
				mProgressDialog.show();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The dialog is cancelled first, so it closes even when parsing fails or ret is
				// not "0".
				mProgressDialog.cancel();
				String result = new String(responseBody);
				
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					// Any ret other than "0" leaves the fields as they were and skips setData.
					if(ret.equals("0")){
						JSONObject data = json.getJSONObject("data");
						uid = data.getString("uid");
						nickname = data.getString("nickname");
						gender = data.getString("gender");
						vip_grade = data.getString("vip_grade");
						validate_idcard = data.getString("validate_idcard");
						validate_organization = data.getString("validate_organization");
						love = data.getString("love");
						speciality = data.getString("speciality");
						stature = data.getString("stature");
						weight = data.getString("weight");
						coin = data.getString("coin");
						age = data.getString("age");
						is_follow = data.getString("is_follow");
						face = data.getString("face");
						province = data.getString("province");
						city = data.getString("city");
						lv_info = data.getString("experience_grade_id");
						// getJSONArray throws JSONException when receive_item_ranklist is missing.
						// That jumps to the catch block before setData, so the views stay
						// unfilled.
						JSONArray array = data.getJSONArray("receive_item_ranklist");
						item_list.clear();
						for (int i = 0; i < array.length(); i++) {
							JSONObject temp = array.getJSONObject(i);
							DarenReciveItem temp_item = new DarenReciveItem();
							temp_item.setAdd_time(temp.getString("add_time"));
							temp_item.setBuy_uid(temp.getString("buy_uid"));
							temp_item.setFace(temp.getString("face"));
							temp_item.setFormat_time(temp
									.getString("format_time"));
							temp_item.setNickname(temp.getString("nickname"));
							temp_item.setValidate_organization(temp
									.getString("validate_organization"));
							item_list.add(temp_item);

						}
						// Runs only after every field and the ranking list have been assigned.
						setData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
				ToastUtil.show(DarenaDetailedActivity.this, R.string.network_error);
			}
		});
	}
    
    /**
     * Requests up to six personal photos ("num" "6") for the grid. The two lists are recreated
     * here, at call time, so the grid and the pager always read the same fresh pair.
     */
    private void getPersonalShow(){
    	personalshows = new ArrayList<>();
    	imageUrls = new ArrayList<>();
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "photo");
		params.put("uid", uid);
		params.put("num", "6");
		
		com.loopj.android.http.PersistentCookieStore myCookieStore = new com.loopj.android.http.PersistentCookieStore(DarenaDetailedActivity.this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onStart() {
				super.onStart();
				
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					if(ret.equals("0")){
						JSONArray data = json.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONObject oj = data.getJSONObject(i);
							String id = oj.getString("id");
							String image = oj.getString("image");
							String thumb = oj.getString("thumb");
							imageUrls.add(image);
							PersonalShow item = new PersonalShow(id, image, thumb);
							item.desc = oj.getString("desc");
							personalshows.add(item);
						}
						// The adapter is set once, after all photos are parsed.
						darenadtailPersonalshowGridview.setAdapter(new NoScrollGridAdapter(DarenaDetailedActivity.this, personalshows));
					}else{
						// A non-zero ret hides the whole photo section. A network failure only
						// shows a toast and leaves the section in place.
						personshowLinear.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				ToastUtil.show(DarenaDetailedActivity.this, R.string.network_error);
			}
		});
	}
    /**
     * Fetches the first page of at most 200 event posts ("count" "200", "page" "1") into the
     * function list.
     */
    private void getUsereventshow(){
    	final ArrayList<UsereEventShowItem> darenuseritems = new ArrayList<UsereEventShowItem>();
    	RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "usereventshow");
		params.put("uid", uid);
		params.put("count", "200");
		params.put("page", "1");
		
		com.loopj.android.http.PersistentCookieStore myCookieStore = new com.loopj.android.http.PersistentCookieStore(DarenaDetailedActivity.this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onStart() {
				super.onStart();

			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = new String(responseBody);
				LogUtil.e("test", "活动秀"+result);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					if(ret.equals("0")){
						JSONArray data = json.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							ArrayList<Image_listItem> imagelistitem = new ArrayList<Image_listItem>();
							JSONObject oj = data.getJSONObject(i);
							String tid = oj.getString("tid");
							// These locals shadow the uid and nickname fields, so parsing a post
							// never changes the user this screen shows.
							String uid = oj.getString("uid");
							String eid = oj.getString("eid");
							String event_create_uid = oj.getString("event_create_uid");
							String nickname = oj.getString("nickname");
							String username = oj.getString("username");
							String userface = oj.getString("userface");
							String content = oj.getString("content");
							String datetime = oj.getString("datetime");
							String datetimetamp = oj.getString("datetimetamp");
							String forwards = oj.getString("forwards");
							String replys = oj.getString("replys");
							String check_status = oj.getString("check_status");
							String reason = oj.getString("reason");
							JSONArray image_list = oj.getJSONArray("image_list");
							// Each post gets its own image list, created fresh for every outer
							// iteration.
							for (int j = 0; j < image_list.length(); j++) {
								String image_id = image_list.getJSONObject(j).getString("image_id");
								String image_original = image_list.getJSONObject(j).getString("image_original");
								String image_width = image_list.getJSONObject(j).getString("image_width");
								String image_height = image_list.getJSONObject(j).getString("image_height");
								imagelistitem.add(new Image_listItem(image_id, image_original, image_width, image_height));
							}
							LogUtil.e("test", "图片="+imagelistitem.toString());
							darenuseritems.add(new UsereEventShowItem(eid, tid, uid, event_create_uid, username, nickname, userface, content, datetime, datetimetamp, forwards, replys, check_status, reason, imagelistitem));
						}
						DarenFunctionShowAdapter darenfunctionshowadapter = new DarenFunctionShowAdapter(DarenaDetailedActivity.this, darenuseritems);
						functionList.setAdapter(darenfunctionshowadapter);
					}else{
						// A non-zero ret hides the posts section.
						functionshowLinear.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				ToastUtil.show(DarenaDetailedActivity.this, R.string.network_error);
			}
		});
    }
    /**
     * Sends a follow ("add") or unfollow ("del") for uid and updates the button and the cached
     * follow count on success.
     */
    private void is_follow(final String act){
    	RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "follow");
		params.put("act", act);
		params.put("uid", uid);
		
		com.loopj.android.http.PersistentCookieStore myCookieStore = new com.loopj.android.http.PersistentCookieStore(DarenaDetailedActivity.this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(DarenaDetailedActivity.this);
				mProgressDialog.show();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				//取出关注数量
				if(Constants.userinfo != null){
					if(Constants.userinfo.getFollow_count() != null){
				     follow_count = Integer.valueOf(Constants.userinfo.getFollow_count());
					}
				}
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					final String msg = json.getString("msg");
					// An add has three outcomes: ret "0" marks the user as followed, ret "100"
					// asks for login, and anything else shows the server message.
					if(act.equals("add")){
					if(ret.equals("0")){
						isfollow = true;
						Constants.userinfo.setFollow_count("" + (follow_count + 1));
						AppApplication.getApp().displayID(R.drawable.cancel_follow,darenaIsfollow, R.drawable.loading);
					}else if(ret.equals("100")){
						// Confirming the prompt opens the login screen with "from" set to
						// "function" and the LOGINFLAG request code.
						DialogHelper.showTipsWithOnClickCallBack(DarenaDetailedActivity.this, "", "请先登录", "确认",new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
				        		intent.putExtra("from", "function");
									intent.setClass(DarenaDetailedActivity.this,LoginActicity.class);
									startActivityForResult(intent, LOGINFLAG);
									overridePendingTransition(R.anim.in_from_right,
											R.anim.out_to_left);
							}
						});
					}else{
						ToastUtil.show(DarenaDetailedActivity.this, msg);
					}
					}else {
						// An unfollow has no login branch; only ret "0" changes the state, and any
						// other ret shows the server message.
						if(ret.equals("0")){
							isfollow = false;
							Constants.userinfo.setFollow_count("" + (follow_count - 1));
							AppApplication.getApp().displayID(R.drawable.weiguanzhu,darenaIsfollow, R.drawable.loading);
						}else{
							ToastUtil.show(DarenaDetailedActivity.this, msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
				ToastUtil.show(DarenaDetailedActivity.this, R.string.network_error);
			}
		});
	}
    
	@Override
	public void onClick(View v) {
		// Dispatches every click registered with this listener by view id.
		switch (v.getId()) {
		case R.id.iconfont:
			showDialog();
			break;
		case R.id.darenadetail_back:
			finish();
			System.gc();
			break;
		case R.id.function_show:
			Intent intent = new Intent();
			intent.putExtra("from", "darena");
			intent.putExtra("flag", "");
			intent.putExtra("uid", uid);
			intent.setClass(DarenaDetailedActivity.this, MyReleaseActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		//跳转达人申请
		case R.id.is_daren_head:
			Intent darena = new Intent(this, ApplicationDarenaActivity.class);
			startActivity(darena);
			
			break;
		
		// Toggles the follow state: a followed user is unfollowed, otherwise followed.
		case R.id.darena_isfollow:
			if(isfollow){
				is_follow("del");
			}else{
				is_follow("add");
			}
			break;
		case R.id.darena_dashang:// 打赏
			// Starts the reward flow anchored on the reward button's parent view for the shown
			// uid. On data the profile is fetched again so the coin total and ranking reflect the
			// reward; errors are ignored.
			BuyItemUtil.buyItem((View) v.getParent(), DarenaDetailedActivity.this, new OnDataListener<ReceiveItemRanklist>() {
				
				@Override
				public void onData(String status, ReceiveItemRanklist data,
						String errorno, String message) {
					getShowUser();
				}
				
				@Override
				public void onError(ErrorCode code) {
					
				}
			}, uid);			

			break;
		// Opens the full reward ranking for the same uid.
		case R.id.ll_dashangbang:// 打赏榜单
				Intent it = new Intent(DarenaDetailedActivity.this, DaShangBang.class);
				it.putExtra("uid", uid);
				startActivity(it);
			break;
			// Opens another instance of this screen for the first reward giver. It needs item_list
			// to hold at least one entry; the next two cases need two and three.
			case R.id.ll_dashang_1:
				Intent in_1 = new Intent(DarenaDetailedActivity.this, DarenaDetailedActivity.class);
				in_1.putExtra("uid", item_list.get(0).getBuy_uid());
				in_1.putExtra("face", item_list.get(0).getFace());
				startActivity(in_1);
				break;
				case R.id.ll_dashang_2:
					Intent in_2 = new Intent(DarenaDetailedActivity.this, DarenaDetailedActivity.class);
					in_2.putExtra("uid", item_list.get(1).getBuy_uid());
					in_2.putExtra("face", item_list.get(1).getFace());
					startActivity(in_2);
					break;
					case R.id.ll_dashang_3:
						Intent in_3 = new Intent(DarenaDetailedActivity.this, DarenaDetailedActivity.class);
						in_3.putExtra("uid", item_list.get(2).getBuy_uid());
						in_3.putExtra("face", item_list.get(2).getFace());
						startActivity(in_3);
						break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes both imageUrls and personalshows.
		imageBrower(position, imageUrls);
	}
	
	/**
	 * 打开图片查看器
	 *
	 * @param position
	 * @param urls2
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(DarenaDetailedActivity.this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		intent.putExtra("title", "个人秀");
		intent.putExtra("content", personalshows.get(position).desc);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	/**
	 * 举报输入对话框
	 */
	private void showDialog() {
		View diaView = View.inflate(DarenaDetailedActivity.this,
				R.layout.refuse_dialog, null);
		// Builds a bottom sheet for the report text, as wide as the screen.
		final Dialog dialog = new Dialog(DarenaDetailedActivity.this,
				R.style.upvipdialog);
		dialog.setContentView(diaView);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		lp.width = d.getWidth(); // 宽度适应屏幕
		// The height is fixed at 200 dp, converted to pixels for the current density.
		lp.height = BaseTools.dip2px(this, 200);
		dialogWindow.setAttributes(lp);

		TextView close = (TextView) diaView.findViewById(R.id.close);
		TextView confirm= (TextView) diaView.findViewById(R.id.confirm);
		final EditText refuse_dialog_result = (EditText)diaView.findViewById(R.id.refuse_dialog_result);
		TextView refuse_text = (TextView)diaView.findViewById(R.id.refuse_text);
		refuse_text.setText("举报内容");
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Empty input keeps the dialog open and shows a toast. Non-empty input closes it
				// and sends the text to report().
				if (!refuse_dialog_result.getText().toString().equals("") && !refuse_dialog_result.getText().toString().equals(null)) {
					dialog.dismiss();
					report(refuse_dialog_result.getText().toString());
				}else{
					ToastUtil.show(DarenaDetailedActivity.this, "请输入拒绝理由");
				}
			}
		});
		
		
		dialog.show();
	}
	/**
	 * 举报
	 * @param report_content 举报内容
	 */
	private void report(String report_content){
		// Reports the shown user (report_uid) with the typed content, behind a progress dialog.
		RequestParams params = new RequestParams();  
		params.put("mod", "user");  
		params.put("code", "add_user_report"); 
		params.put("report_uid", uid); 
		params.put("report_content", report_content); 
		
		com.loopj.android.http.PersistentCookieStore myCookieStore = new com.loopj.android.http.PersistentCookieStore(DarenaDetailedActivity.this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("http://api.example/iapi.php", params,new AsyncHttpResponseHandler() {
			@Override  
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(DarenaDetailedActivity.this);
				mProgressDialog.show();
			}
			@Override  
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) { 
				mProgressDialog.cancel();
				String result =new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					// ret "0" confirms the report with a toast; any other ret shows the server's
					// msg.
					if (ret.equals("0")) {
						ToastUtil.show(DarenaDetailedActivity.this, "举报成功");
					}else{
						ToastUtil.show(DarenaDetailedActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}  
			@Override  
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {  
				mProgressDialog.cancel();
				ToastUtil.show(DarenaDetailedActivity.this, R.string.network_error);
				   
			}
		});
	}
    /**
     * Loads the user's released events (page 1) without a progress dialog. A network failure is
     * ignored, so the count label and list keep their layout defaults.
     */
    private void getEventShow() {
		final ArrayList<Object> myreleasesshow = new ArrayList<Object>();
		// myreleases is replaced here, at call time, not when the response arrives.
		myreleases = new ArrayList<Object>();
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "usereventlist");
		params.put("uid", uid);
		params.put("page", 1);

		
		com.loopj.android.http.PersistentCookieStore myCookieStore = new com.loopj.android.http.PersistentCookieStore(DarenaDetailedActivity.this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		client.post("http://api.example/iapi.php", params,new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result =new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					if (ret.equals("0")) {
						JSONArray data = json.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							ArrayList<Image_listItem> imagelistitem = new ArrayList<Image_listItem>();
							JSONObject oj = data.getJSONObject(i);
							String eid = oj.getString("eid");
							String title = oj.getString("title");
							String content = oj.getString("content");
							String start_time_tamp = oj.getString("start_time_tamp");
							String start_time = oj.getString("start_time");
							String start_week = oj.getString("start_week");
							String end_time_tamp = oj.getString("end_time_tamp");
							String end_time = oj.getString("end_time");
							String end_week = oj.getString("end_week");
							String image = oj.getString("image");
							String address = oj.getString("address");
							String money = oj.getString("money");
							String money_rmb = oj.getString("money_rmb");
							String call_num = oj.getString("call_num");
							String event_money = oj.getString("event_money");
							String event_is_pay = oj.getString("event_is_pay");
							String event_order_sn = oj.getString("event_order_sn");
							String create_user_name = oj.getString("create_user_name");
							String create_uid = oj.getString("create_uid");
							String create_user_face = oj.getString("create_user_face");
							String create_user_is_vip = oj.getString("create_user_is_vip");
							String create_user_is_idcard = oj.getString("create_user_is_idcard");
							String create_user_is_organization = oj.getString("create_user_is_organization");
							String app_num = oj.getString("app_num");
							String play_num = oj.getString("play_num");
							String topic_count = oj.getString("topic_count");
							String is_add = oj.getString("is_add");
							String is_pass = oj.getString("is_pass");
							String is_collect = oj.getString("is_collect");
							String is_hot = oj.getString("is_hot");
							String is_now = oj.getString("is_now");
							String event_type = oj.getString("event_type");
							String event_status = oj.getString("event_status");
							
							//时间戳
							String post_time = oj.getString("post_time");
							String event_category_id = oj.getString("event_category_id");
							String event_show_status = oj.getString("event_show_status");
							
							JSONArray image_list = oj.getJSONArray("image_list");
							// Event images carry an empty image_id, unlike the post images in
							// getUsereventshow.
							if (image_list.length() != 0) {
								for (int z = 0; z < image_list.length(); z++) {
									String image_original = image_list
											.getJSONObject(z).getString(
													"image_original");
									String image_width = image_list
											.getJSONObject(z).getString(
													"image_width");
									String image_height = image_list
											.getJSONObject(z).getString(
													"image_height");
									imagelistitem.add(new Image_listItem(
											"", image_original, image_width,
											image_height));
								}
							}
							myreleases.add(new EventlistItem(
									eid, title, content, start_time_tamp,
									start_time, start_week, end_time_tamp,
									end_time, end_week, image, address,
									money, money_rmb, call_num, event_money,
									event_is_pay, event_order_sn,
									create_user_name, create_uid,
									create_user_face, create_user_is_vip,
									create_user_is_idcard,
									create_user_is_organization, app_num,
									play_num, topic_count, is_add,
									is_pass, is_collect, is_hot, is_now,
									event_type, event_status,
									imagelistitem,post_time,event_show_status));
							// Only the first event becomes a list entry, as a separate object that
							// also gets event_category_id; the items in myreleases do not get that
							// id.
							if (i == 0) {
								EventlistItem item = new EventlistItem(
										eid, title, content, start_time_tamp,start_time,
										start_week, end_time_tamp, end_time,
										end_week, image, address, money,
										money_rmb, call_num, event_money,
										event_is_pay, event_order_sn,
										create_user_name, create_uid,
										create_user_face, create_user_is_vip,
										create_user_is_idcard,
										create_user_is_organization,
										app_num, play_num, topic_count,
										is_add, is_pass, is_collect,
										is_hot, is_now, event_type,
										event_status, imagelistitem,
										post_time,event_show_status);
								item.setEvent_category_id(event_category_id);
								myreleasesshow.add(item);
							}
						}
						ShowListAdapter_1 adapter = new ShowListAdapter_1(DarenaDetailedActivity.this);
						adapter.setList(myreleasesshow);
						darenareleaseEvent.setAdapter(adapter);
						// The label shows the total count, not the single row listed; for example,
						// seven events show "7".
						darenareleaseNumber.setText(myreleases.size()+"");
						functionShow.setClickable(true);
					}else{
						// With a non-zero ret the count shows "0", the list is hidden and
						// functionShow stops accepting clicks, so MyReleaseActivity cannot be
						// opened.
						darenareleaseNumber.setText("0");
						darenareleaseEvent.setVisibility(View.GONE);
						functionShow.setClickable(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}
	
	/**
	 * Makes the view visible, then slides it in from 500 px right over 500 ms, keeping the end
	 * position afterwards.
	 */
	private void setTranslateAnim(View v){
		v.setVisibility(View.VISIBLE);
		TranslateAnimation ta = new TranslateAnimation(500.0f,0.0f,0.0f,0.0f);
        ta.setDuration(500);
        ta.setFillAfter(true);
        v.startAnimation(ta);
	}
}
