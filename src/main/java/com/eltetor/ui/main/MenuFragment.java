/*
 * Builds the home screen fragment: one cached layout with a poster banner, a category grid, two
 * event lists and a top-20 grid, wired to click handlers that open other screens. On activity
 * creation it starts location updates and runs a request chain. getFocus fills the banner and
 * calls getCategory, which fills the grid and calls goldHotPush, which fills the first event list
 * and calls earnPush for the second. All four requests go through the one shared AsyncHttpClient,
 * and the chain stops at any step whose reply is not ret "0". Pull-to-refresh restarts the chain
 * at getFocus, while the top-20 grid and its explanation popup are loaded through MyHttpApi
 * listeners registered in onActivityCreated. Banner auto-scroll follows onResume, onPause and
 * onHiddenChanged, and the first location fix is written to Url's static fields, which onResume
 * reads back.
 */
package com.eltetor.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eltetor.R;
import com.eltetor.adapter.EarnPushAdapter;
import com.eltetor.adapter.GoldHotPushAdapter;
import com.eltetor.adapter.HomeGridviewAdapter;
import com.eltetor.adapter.HomePageAdapter;
import com.eltetor.adapter.HomeTop20Adapter;
import com.eltetor.adapter.PosterPagerAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.Focus;
import com.eltetor.bean.GoldEventItem;
import com.eltetor.bean.Image_listItem;
import com.eltetor.bean.LuckyTop20;
import com.eltetor.config.Url;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.CityActivity;
import com.eltetor.ui.HomeActivty;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.function.EventShowActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.function.NewsActivity;
import com.eltetor.ui.GoldMasterActivity;
import com.eltetor.ui.my.AgencyApprovaActivity;
import com.eltetor.ui.place.PlacActivity;
import com.eltetor.view.HorizontalListView;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.MyGridView;
import com.eltetor.widget.AutoScrollViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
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
 * Serves as the click listener for the header and menu buttons and as the item listener for the
 * two event lists. Both callbacks pick their action by the view id.
 */
public class MenuFragment extends BackHandledFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Kept across onCreateView calls, so the inflated layout and everything bound to it survive
	 * when the fragment's view is recreated.
	 */
	private View view; // 菜单视图
 
	private Dialog mProgressDialog;
	private Dialog mProgressDialog1;
	private Dialog mProgressDialog2;

	// 菜单控件
	private PullToRefreshScrollView menuScroll;

	private RelativeLayout top; // 头部布局
	private LinearLayout gold_join; // 黄金大师赛
	private ImageButton place; // 场所
	private TextView cityName, tv_more;
	private ImageView cityDown;
	private AutoScrollViewPager viewpager; // 滚动图
	private RelativeLayout menuImgLayoutBg; // 即将来临等布局
	private LinearLayout viewGroup; // 小圆点图片的容器
	private ImageButton menuComingSoon, menuIng, menuCalendar, menuNearby,
			menuFavorite;
	private LinearLayout linearGridview; // 首页菜单
	/**
	 * Request code passed to MainActivity.onActivityResult when the search icon is tapped.
	 */
	public static final int SEARCH_MORE = 1001; // 进到搜索界面

	private ListViewForScrollView menuGoldList, menuEarnpush; // 黄金大师赛--平民赚外快

	private MyGridView homeMenu; // 下方菜单列表

	HomePageAdapter pageadapter;
	GoldHotPushAdapter goldHotPushAdapter;

	/**
	 * Shared by getFocus, getCategory, goldHotPush and earnPush. Each of them sets a fresh cookie
	 * store and a 30-second timeout on it before posting.
	 */
	AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Filled from the first accepted location fix and not read by the shown code.
	 */
	private String addrStr = "", cityname = "";

	/**
	 * Starts false and becomes true once a usable fix has been applied. After that,
	 * MyLocationListener ignores every later fix.
	 */
	private Boolean isFirstLocation = false; // 判断是否为第一次定位。然后再设置

	private GridView gv_top;

	private ImageView imageView, searchMenu; // 小圆点图片
	private TextView more;
	private ImageView more_earnpush;

	private ImageView iv_explain;
	/**
	 * Rebuilt by setData with one page per poster in list_focus.
	 */
	private ArrayList<View> pageViews;
	/**
	 * list_focus is replaced only when a focus reply holds at least one poster. list_category is
	 * replaced at the start of each getCategory call.
	 */
	private ArrayList<Focus> list_focus, list_category;

	/**
	 * Parallel to list_focus: setData creates one dot per poster and GuidePageChangeListener
	 * recolours them by index.
	 */
	private ImageView[] imageViews; // 小圆点图片的集合
	/**
	 * Backing lists for menuGoldList and menuEarnpush. onItemClick indexes them by the tapped
	 * position, which matches because each adapter is built from the same list.
	 */
	private ArrayList<GoldEventItem> golseventitems, earnseventitems;
	/**
	 * Reassigned for every parsed event, so each GoldEventItem keeps its own image list.
	 * Afterwards the field points at the last event's list.
	 */
	private ArrayList<Image_listItem> images;
	/**
	 * Created and started in initLocation and stopped in onStop.
	 */
	private LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	private HorizontalListView title;
	private HomeTop20Adapter top20Adapter;

	private MyHttpApi api;
	/**
	 * Appended by the top-20 listener and read by gv_top's item click, so grid positions map
	 * straight to entries.
	 */
	private List<LuckyTop20> luckyList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates only on the first call. Later calls reuse the cached view, first detaching it
		// from its old parent, because a view can have only one parent and re-adding it would
		// throw IllegalStateException.
		if (view == null) {
			view = inflater.inflate(R.layout.menu1, container, false);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		// Looks the views up again on every call. This is cheap because the view tree is the same
		// cached one.
		initView();
		return view;
	}

	/**
	 * Binds every widget field from the cached view. It must run before onActivityCreated, which
	 * dereferences these fields immediately.
	 */
	private void initView() {
		gold_join = (LinearLayout) view.findViewById(R.id.gold_join);
		tv_more = (TextView) view.findViewById(R.id.tv_more_menu);
		cityName = (TextView) view.findViewById(R.id.cityName);
		cityDown = (ImageView) view.findViewById(R.id.city_down);
		place = (ImageButton) view.findViewById(R.id.place);
		top = (RelativeLayout) view.findViewById(R.id.top);
		viewpager = (AutoScrollViewPager) view.findViewById(R.id.viewpager);
		viewGroup = (LinearLayout) view.findViewById(R.id.viewGroup);
		menuImgLayoutBg = (RelativeLayout) view
				.findViewById(R.id.menu_img_layout_bg);
		menuComingSoon = (ImageButton) view.findViewById(R.id.menu_coming_soon);
		menuIng = (ImageButton) view.findViewById(R.id.menu_ing);
		menuCalendar = (ImageButton) view.findViewById(R.id.menu_calendar);
		menuNearby = (ImageButton) view.findViewById(R.id.menu_nearby);
		menuFavorite = (ImageButton) view.findViewById(R.id.menu_favorite);
		homeMenu = (MyGridView) view.findViewById(R.id.home_menu);

		linearGridview = (LinearLayout) view.findViewById(R.id.linear_gridview);

		menuGoldList = (ListViewForScrollView) view
				.findViewById(R.id.menu_gold_list);
		menuEarnpush = (ListViewForScrollView) view
				.findViewById(R.id.menu_earnpush);

		menuScroll = (PullToRefreshScrollView) view
				.findViewById(R.id.menu_scroll);
		gv_top = (GridView) view.findViewById(R.id.gv_home_top20);

		more = (TextView) view.findViewById(R.id.tv_more);

		more_earnpush = (ImageView) view.findViewById(R.id.more_earnpush);

		searchMenu = (ImageView) view.findViewById(R.id.search_menu);

		iv_explain = (ImageView) view.findViewById(R.id.iv_explain);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The API helper is created before any request so that its listeners below are registered
		// before getmOnGetLuckyTop20 and getSignInfo are called.
		api = new MyHttpApi(getActivity());
		luckyList = new ArrayList<>();
		api.setmOnGetLuckyTop20Listener(new OnListListener() {

			@Override
			public void onList(String status, List data, String errorno,
					String message) {
				// A status of "0" fills the grid. Any other status shows the server message in a
				// dialog.
				if (status.equals("0")) {
					if (data != null && data.size() > 0) {
						// Adds to the list created a few lines above, so the grid shows only this
						// load's data. A new adapter is attached each time data arrives.
						luckyList.addAll(data);
						top20Adapter = new HomeTop20Adapter(getActivity(),
								luckyList);
						gv_top.setAdapter(top20Adapter);
						top20Adapter.notifyDataSetChanged();
						// Resizing is delayed by 1000 ms so the grid has been laid out and has a
						// real width and height. For example, a grid 1080 wide and 200 high gets
						// columns of (1080-130)/4 = 237, a row value of 200+30 = 230, and a layout
						// height of 230*5 = 1150 with 20-pixel margins.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								/** 计算每一项的宽度 **/
								int itemWidth = (gv_top.getWidth() - 130) / 4;
								int height = gv_top.getHeight() + 30;
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										height * 5);
								params.setMargins(20, 20, 20, 20);
								gv_top.setLayoutParams(params);
								gv_top.setColumnWidth(itemWidth);
								gv_top.setStretchMode(GridView.NO_STRETCH);
							}
						}, 1000);
					}
				} else {
					DialogHelper.showMyDialog(getActivity(), message);
				}
			}

			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(getActivity(), "网络错误");
			}
		});

		// All of these buttons route to onClick, which chooses the action by view id.
		iv_explain.setOnClickListener(this);
		cityName.setOnClickListener(this);
		cityDown.setOnClickListener(this);
		menuGoldList.setOnItemClickListener(this);
		menuEarnpush.setOnItemClickListener(this);
		// Starts the page at the top. Making the two lists non-focusable stops them taking focus,
		// which would make the ScrollView jump down to them.
		menuScroll.getRefreshableView().smoothScrollTo(0, 0);
		menuGoldList.setFocusable(false);
		menuEarnpush.setFocusable(false);

		tv_more.setOnClickListener(this);

		menuComingSoon.setOnClickListener(this);
		menuIng.setOnClickListener(this);
		menuCalendar.setOnClickListener(this);
		menuNearby.setOnClickListener(this);
		menuFavorite.setOnClickListener(this);
		more_earnpush.setOnClickListener(this);
		searchMenu.setOnClickListener(this);
		place.setOnClickListener(this);

		gold_join.setOnClickListener(this);

		pageadapter = new HomePageAdapter(getActivity());
		goldHotPushAdapter = new GoldHotPushAdapter(getActivity());
		// 百度地图
		initLocation();

		// 下拉刷新
		menuScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// A pull from the top restarts the whole content chain. getFocus ends the spinner whether
		// it succeeds, fails or hits a parse error.
		menuScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getFocus();
			}
		});
		// Initial loads: the focus-to-events chain and the top-20 grid run independently.
		getFocus();
		api.getmOnGetLuckyTop20();
		more.setOnClickListener(this);
		// Opens the detail screen for the tapped entry, passing its uid and face from luckyList at
		// the same position.
		gv_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						DarenaDetailedActivity.class);
				intent.putExtra("uid", luckyList.get(position).getUid());
				intent.putExtra("face", luckyList.get(position).getUserface());
				startActivity(intent);
			}
		});
		// Answers the request made by tapping iv_explain. On status "0" with data, the server text
		// is shown in the popup. Any other status shows "暂无" instead, and a network error shows a
		// dialog.
		api.setmOnGetSignInfoListener(new OnDataListener() {

			@Override
			public void onData(String status, Object data, String errorno,
					String message) {
				if (status.equals("0")) {
					if (data != null) {
						String str = (String) data;
						showInfoPopWindow((View) iv_explain.getParent(), str);
					}
				} else {
					String str = (String) data;
					showInfoPopWindow((View) iv_explain.getParent(), "暂无");
				}
			}

			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(getActivity(), "网络异常，请稍后再试！");
			}
		});
	}

	/**
	 * Used only for postDelayed in the top-20 listener. Messages get the default handling.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
		}
	};

	/**
	 * 触发下拉刷新
	 * */
	private void gridviewRefresh() {
		// Switches to pull-from-start and, 100 ms later through the view's message queue, puts the
		// scroll view into its refreshing state.
		menuScroll.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
		menuScroll.postDelayed(new Runnable() {
			@Override
			public void run() {
				menuScroll.setRefreshing();
			}

		}, 100);

	}

	/**
	 * 获取滚动图
	 * **/
	private void getFocus() {
		// First step of the chain: asks for the banner posters, with ftype "focus".
		RequestParams params = new RequestParams();
		params.put("mod", "fragment");
		params.put("code", "index");
		params.put("ftype", "focus");
		// A new PersistentCookieStore is attached on every call. The library keeps its cookies in
		// SharedPreferences, so sessions carry over between requests and launches.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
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
				// Decoded with the platform default charset.
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					// getString throws JSONException when a key is missing. The catch below then
					// only ends the refresh, and the chain stops.
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					LogUtil.e("test", "焦点===" + result);

					// Only ret "0" continues. Any other ret ends the refresh without a message or
					// the next request.
					if (ret.equals("0")) {
						// The banner keeps its posters until the new ones arrive: its page listener divides by their count.
						ArrayList<Focus> focusList = new ArrayList<Focus>();
						JSONArray data = json.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							Focus focus = new Focus();
							JSONObject oj = data.getJSONObject(i);
							String title = oj.getString("title");
							String image = oj.getString("image");
							String targetpage = oj.getString("targetpage");
							String identifier = oj.getString("identifier");
							String url = oj.getString("url");
							String content = oj.getString("content");

							focus.setTitle(title);
							focus.setImage(image);
							focus.setTargetpage(targetpage);
							focus.setIdentifier(identifier);
							focus.setUrl(url);
							focus.setContent(content);

							focusList.add(focus);
						}
						// An empty poster array leaves the current banner and dots untouched, but
						// the chain still moves on to categories.
						if (focusList.size() > 0) {
							list_focus = focusList;
							setData();
						}
						getCategory();
					}
					// getFocus is the only step that ends the pull-to-refresh spinner. Later steps
					// can fail without leaving it spinning.
					menuScroll.onRefreshComplete();

				} catch (JSONException e) {
					e.printStackTrace();
					menuScroll.onRefreshComplete();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// getActivity is checked because the reply can arrive after the fragment has been
				// detached.
				menuScroll.onRefreshComplete();
				if (getActivity() != null) {
					ToastUtil.show(getActivity(), "网络错误");
				}
			}
		});
	}

	/**
	 * Rebuilds the banner from list_focus: one page per poster, a matching row of indicator dots,
	 * a new adapter, and auto-scroll restarted.
	 */
	private void setData() {
		pageViews = new ArrayList<View>();
		for (int i = 0; i < list_focus.size(); i++) {
			LinearLayout layout = new LinearLayout(getActivity());
			// Each page copies the width and height from the placeholder layout's params. These
			// may be pixel sizes or the MATCH_PARENT/WRAP_CONTENT constants.
			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(menuImgLayoutBg
					.getLayoutParams().width, menuImgLayoutBg.getLayoutParams().height);
			ImageView imageView = new ImageView(getActivity());
			imageView.setLayoutParams(ltp);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			AppApplication.getApp().display(list_focus.get(i).getImage(),
					imageView, R.drawable.loading);
			layout.addView(imageView, ltp);
			pageViews.add(layout);
		}
		// Created with one slot per page, so its length always equals list_focus.size() at the
		// time it is built.
		imageViews = new ImageView[pageViews.size()];
		// 移除其所有的视图
		viewGroup.removeAllViews();
		// 给ImageView设置图片
		for (int i = 0; i < list_focus.size(); i++) {
			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each dot is added with a 10-pixel left margin and wrap-content size.
			margin.setMargins(10, 0, 0, 0);
			imageView = new ImageView(getActivity());
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews[i] = imageView;
			// Dot 0 starts focused because the pager's starting page below maps to poster 0.
			if (i == 0) // 初始化图片资源
			{
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused); // 默认选中第一张图片
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}

			viewGroup.addView(imageViews[i], margin);// 往容器中增加小圆点视图
		}

		viewpager.setAdapter(new PosterPagerAdapter(getActivity(), list_focus));
		// 这个参数旨在设置滚动间隔的
		viewpager.setInterval(4000);
		// The listener maps any page index onto a dot with a modulo over the poster count.
		viewpager.setOnPageChangeListener(new GuidePageChangeListener());
		// 开始滚动图片
		viewpager.setCurrentItem(list_focus.size() * 300);
		viewpager.setSlideBorderMode(1);
		// Scrolls every 4000 ms, as set just above. onPause and onHiddenChanged stop it, and
		// onResume restarts it.
		viewpager.startAutoScroll();
	}

	@Override
	public void onClick(View v) {
		// The city label and its arrow both open the city picker with the same slide-in animation,
		// as does the place button with its own screen.
		switch (v.getId()) {
		case R.id.cityName:
			startActivity(new Intent(getActivity(), CityActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;

		case R.id.city_down:
			startActivity(new Intent(getActivity(), CityActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.place:
			startActivity(new Intent(getActivity(), PlacActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		// The search request goes through the host's onActivityResult with SEARCH_MORE. The cast
		// assumes the host activity is a MainActivity and throws ClassCastException otherwise.
		case R.id.search_menu:

			((MainActivity) getActivity()).onActivityResult(SEARCH_MORE,
					Activity.RESULT_OK, null);
			break;
		// 即将来临
		case R.id.menu_coming_soon:
			// The four menu buttons open the same event screen and differ only in the "position"
			// extra, 1 to 4. The more_earnpush icon opens it with no extra.
			Intent intent_zhanpianyi = new Intent(getActivity(),
					EventShowActivity.class);
			Bundle info = new Bundle();
			info.putInt("position", 1);
			intent_zhanpianyi.putExtras(info);
			startActivity(intent_zhanpianyi);
			break;

		// 正在进行
		case R.id.menu_ing:
			Intent intent_zuanwaikuai = new Intent(getActivity(),
					EventShowActivity.class);
			Bundle info_1 = new Bundle();
			info_1.putInt("position", 2);
			intent_zuanwaikuai.putExtras(info_1);
			startActivity(intent_zuanwaikuai);

			break;

		// 日历
		case R.id.menu_calendar:
			Intent intent_party = new Intent(getActivity(),
					EventShowActivity.class);
			Bundle info_2 = new Bundle();
			info_2.putInt("position", 3);
			intent_party.putExtras(info_2);
			startActivity(intent_party);
			break;

		case R.id.menu_nearby:
			Intent intent_aa = new Intent(getActivity(),
					EventShowActivity.class);

			Bundle info_3 = new Bundle();
			info_3.putInt("position", 4);
			intent_aa.putExtras(info_3);
			startActivity(intent_aa);

			break;

		// 资讯
		case R.id.menu_favorite:
			Intent intent3 = new Intent(getActivity(), NewsActivity.class);
			startActivity(intent3);
			break;

		// 更多
		case R.id.tv_more_menu:
			Intent intent_5 = new Intent(getActivity(), GoldMasterActivity.class);
			getActivity().startActivity(intent_5);
			break;
		// 黄金大师赛--加盟
		case R.id.gold_join:
			startActivity(new Intent(getActivity(), AgencyApprovaActivity.class));

			break;
		case R.id.more_earnpush:
			startActivity(new Intent(getActivity(), EventShowActivity.class));
			break;

		// Only starts the request. The popup appears when the sign-info listener registered in
		// onActivityCreated receives the reply.
		case R.id.iv_explain:
			api.getSignInfo("lucky_top_20");
			break;

		// Like search, this is handled by the host's onActivityResult, here with request code
		// 3003.
		case R.id.tv_more:
			((MainActivity) getActivity()).onActivityResult(3003,
					Activity.RESULT_OK, null);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Chooses the source list by the parent's id. Each list is filled before its adapter is
		// set, so a tapped position is always inside it.
		switch (parent.getId()) {
		// 黄金赛大师
		case R.id.menu_gold_list:
			Intent intent = new Intent();
			intent.putExtra("eid", golseventitems.get(position).getEid());
			intent.setClass(getActivity(), FunctionDetailActivity.class);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		// 赚外快
		case R.id.menu_earnpush:
			Intent intent1 = new Intent();
			intent1.putExtra("eid", earnseventitems.get(position).getEid());
			intent1.setClass(getActivity(), FunctionDetailActivity.class);
			getActivity().startActivity(intent1);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		default:
			break;
		}
	}


	/**
	 * Second step of the chain: fetches the menu categories, shows them in the grid, then calls
	 * goldHotPush. The list is emptied before the request, and a failure or non-zero ret ends the
	 * chain silently.
	 */
	private void getCategory() {

		list_category = new ArrayList<Focus>();
		RequestParams params = new RequestParams();
		params.put("mod", "fragment");
		params.put("code", "index");
		params.put("ftype", "new_category");
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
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
					String msg = json.getString("msg");

					// Categories are applied only on ret "0". setCategory must come before
					// goldHotPush because the grid is shown from the list just filled.
					if (ret.equals("0")) {
						JSONArray data = json.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							Focus focus = new Focus();
							JSONObject oj = data.getJSONObject(i);
							String title = oj.getString("title");
							String image = oj.getString("image");
							String targetpage = oj.getString("targetpage");
							String identifier = oj.getString("identifier");
							String url = oj.getString("url");
							String content = oj.getString("content");

							focus.setTitle(title);
							focus.setImage(image);
							focus.setTargetpage(targetpage);
							focus.setIdentifier(identifier);
							focus.setUrl(url);
							focus.setContent(content);

							list_category.add(focus);
						}

						LogUtil.e("test", "-----" + list_category.toString());
						setCategory();
						goldHotPush();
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
	 * Hands the categories to pageadapter and attaches a new grid adapter and click listener built
	 * over the same list.
	 */
	private void setCategory() {
		pageadapter.data(list_category);

		HomeGridviewAdapter gridadapter = new HomeGridviewAdapter(
				getActivity(), list_category);
		homeMenu.setAdapter(gridadapter);
		homeMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid index 3 opens GoldMasterActivity. Every other index opens HomeActivty with
				// "position" set to the index plus one as text, so index 0 sends "1" and index 4
				// sends "5".
				if (position != 3) {
					Intent intent = new Intent();
					intent.putExtra("date_fromt", "");
					intent.putExtra("position", "" + (position + 1));
					intent.putExtra("is_doing", "0");
					intent.setClass(getActivity(), HomeActivty.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(getActivity(), com.eltetor.ui.GoldMasterActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 黄金赛大师
	 */
	private void goldHotPush() {

		// Third step: requests up to 5 events with is_organization "1", is_doing "3" and
		// is_recommend "1". The backing list is replaced before the reply arrives.
		golseventitems = new ArrayList<GoldEventItem>();
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "geteventlist");
		params.put("is_organization", "1");
		params.put("is_doing", "3");
		params.put("is_recommend", "1");
		params.put("pcount", "5");

		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {

				String result = new String(bytes);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");

					// A non-zero ret shows the server message as a toast and stops the chain
					// before earnPush.
					if (ret.equals("0")) {

						JSONArray data = json.getJSONArray("data");

						for (int i1 = 0; i1 < data.length(); i1++) {
							// A new image list for each event, filled from that event's image_list
							// array.
							images = new ArrayList<Image_listItem>();
							GoldEventItem goldeventitem = new GoldEventItem();
							JSONObject oj = data.getJSONObject(i1);

							goldeventitem.setEid(oj.getString("eid"));
							goldeventitem.setTitle(oj.getString("title"));
							goldeventitem.setContent(oj.getString("content"));
							goldeventitem.setStart_time_tamp(oj
									.getString("start_time_tamp"));
							goldeventitem.setStart_time(oj
									.getString("start_time"));
							goldeventitem.setStart_week(oj
									.getString("start_week"));
							goldeventitem.setEvent_read_count(oj
									.getString("event_read_count"));

							goldeventitem.setEnd_time(oj.getString("end_time"));
							goldeventitem.setEnd_time_tamp(oj
									.getString("end_time_tamp"));
							goldeventitem
									.setEnd_week(oj.getString("end_week"));

							goldeventitem.setPost_time(oj
									.getString("post_time"));
							goldeventitem.setPost_time_tamp(oj
									.getString("post_time_tamp"));
							goldeventitem.setImage(oj.getString("image"));
							goldeventitem.setAddress(oj.getString("address"));
							goldeventitem.setMoney(oj.getString("money"));
							goldeventitem.setMoney_rmb(oj
									.getString("money_rmb"));
							goldeventitem.setCall_num(oj.getString("call_num"));
							goldeventitem.setEvent_money(oj
									.getString("event_money"));
							goldeventitem.setEvent_check_status(oj
									.getString("event_check_status"));
							goldeventitem.setEvent_is_pay(oj
									.getString("event_is_pay"));
							goldeventitem.setEvent_order_sn(oj
									.getString("event_order_sn"));
							goldeventitem.setCreate_user_name(oj
									.getString("create_user_name"));
							goldeventitem.setCreate_uid(oj
									.getString("create_uid"));
							goldeventitem.setCreate_user_face(oj
									.getString("create_user_face"));
							goldeventitem.setCreate_user_is_vip(oj
									.getString("create_user_is_vip"));
							goldeventitem.setCreate_user_is_idcard(oj
									.getString("create_user_is_idcard"));
							goldeventitem
									.setCreate_user_is_organization(oj
											.getString("create_user_is_organization"));
							goldeventitem.setApp_num(oj.getString("app_num"));
							goldeventitem.setPlay_num(oj.getString("play_num"));
							goldeventitem.setTopic_count(oj
									.getString("topic_count"));
							goldeventitem.setIs_add(oj.getString("is_add"));
							goldeventitem.setIs_pass(oj.getString("is_pass"));
							goldeventitem.setIs_collect(oj
									.getString("is_collect"));
							goldeventitem.setIs_hot(oj.getString("is_hot"));
							goldeventitem.setIs_now(oj.getString("is_now"));
							goldeventitem
									.setEvent_type(oj.getString("event_type"));
							goldeventitem.setEvent_status(oj
									.getString("event_status"));
							goldeventitem.setEvent_show_status(oj
									.getString("event_show_status"));
							goldeventitem.setEvent_share_url(oj
									.getString("event_share_url"));

							// getJSONArray throws if image_list is missing or not an array. That
							// aborts the whole parse, and because the adapter is only set after
							// the loop, the list shows no partial results.
							JSONArray image_list = oj
									.getJSONArray("image_list");

							for (int z = 0; z < image_list.length(); z++) {
								JSONObject imageobj = image_list.getJSONObject(z);
								Image_listItem image_listitems = new Image_listItem();
								image_listitems.setImage_original(imageobj
										.getString("image_original"));
								images.add(image_listitems);

							}
							goldeventitem.setEvent_category_id(oj
									.getString("event_category_id"));
							goldeventitem.setEvent_category_name(oj
									.getString("event_category_name"));
							goldeventitem.setEvent_category_icon(oj
									.getString("event_category_icon"));

							goldeventitem.setImage_list(images);
							golseventitems.add(goldeventitem);
						}
						LogUtil.e("test", "golseventitems="+golseventitems.toString());
						// Both event lists use EarnPushAdapter and differ only in the data they
						// receive.
						EarnPushAdapter earnPushAdapter = new EarnPushAdapter(
								getActivity(), golseventitems);
						menuGoldList.setAdapter(earnPushAdapter);
						// The second list is requested only after the first one loaded
						// successfully.
						earnPush();

					} else {
						ToastUtil.show(getActivity(), msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Network failures are ignored, leaving the list as it was and ending the chain.
			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes,
					Throwable throwable) {
			}
		});
	}

	/**
	 * 赚外快
	 */
	private void earnPush() {

		// Last step: the same request and parsing as goldHotPush but with is_organization "2",
		// filling menuEarnpush. Nothing follows it.
		earnseventitems = new ArrayList<GoldEventItem>();
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "geteventlist");
		params.put("is_organization", "2");
		params.put("is_doing", "3");
		params.put("is_recommend", "1");
		params.put("pcount", "5");

		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("http://api.example/iapi.php", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String result = new String(bytes);

				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					if (ret.equals("0")) {

						JSONArray data = json.getJSONArray("data");
						for (int i1 = 0; i1 < data.length(); i1++) {
							images = new ArrayList<Image_listItem>();

							GoldEventItem gloadeventitem = new GoldEventItem();
							JSONObject oj = data.getJSONObject(i1);

							gloadeventitem.setEid(oj.getString("eid"));
							gloadeventitem.setTitle(oj.getString("title"));
							gloadeventitem.setContent(oj.getString("content"));
							gloadeventitem.setStart_time_tamp(oj
									.getString("start_time_tamp"));
							gloadeventitem.setStart_time(oj
									.getString("start_time"));
							gloadeventitem.setStart_week(oj
									.getString("start_week"));
							gloadeventitem.setEnd_time(oj.getString("end_time"));
							gloadeventitem.setEnd_time_tamp(oj
									.getString("end_time_tamp"));
							gloadeventitem.setEnd_week(oj.getString("end_week"));
							gloadeventitem.setPost_time(oj
									.getString("post_time"));
							gloadeventitem.setPost_time_tamp(oj
									.getString("post_time_tamp"));
							gloadeventitem.setEvent_read_count(oj
									.getString("event_read_count"));
							gloadeventitem.setImage(oj.getString("image"));
							gloadeventitem.setAddress(oj.getString("address"));
							gloadeventitem.setMoney(oj.getString("money"));
							gloadeventitem
									.setMoney_rmb(oj.getString("money_rmb"));
							gloadeventitem.setCall_num(oj.getString("call_num"));
							gloadeventitem.setEvent_money(oj
									.getString("event_money"));
							gloadeventitem.setEvent_check_status(oj
									.getString("event_check_status"));
							gloadeventitem.setEvent_is_pay(oj
									.getString("event_is_pay"));
							gloadeventitem.setEvent_order_sn(oj
									.getString("event_order_sn"));
							gloadeventitem.setCreate_user_name(oj
									.getString("create_user_name"));
							gloadeventitem
									.setCreate_uid(oj.getString("create_uid"));
							gloadeventitem.setCreate_user_face(oj
									.getString("create_user_face"));
							gloadeventitem.setCreate_user_is_vip(oj
									.getString("create_user_is_vip"));
							gloadeventitem.setCreate_user_is_idcard(oj
									.getString("create_user_is_idcard"));
							gloadeventitem
									.setCreate_user_is_organization(oj
											.getString("create_user_is_organization"));
							gloadeventitem.setApp_num(oj.getString("app_num"));
							gloadeventitem
									.setPlay_num(oj.getString("play_num"));
							gloadeventitem.setTopic_count(oj
									.getString("topic_count"));
							gloadeventitem.setIs_add(oj.getString("is_add"));
							gloadeventitem.setIs_pass(oj.getString("is_pass"));
							gloadeventitem.setIs_collect(oj
									.getString("is_collect"));
							gloadeventitem.setIs_hot(oj.getString("is_hot"));
							gloadeventitem.setIs_now(oj.getString("is_now"));
							gloadeventitem
									.setEvent_type(oj.getString("event_type"));
							gloadeventitem.setEvent_status(oj
									.getString("event_status"));
							gloadeventitem.setEvent_show_status(oj
									.getString("event_show_status"));
							gloadeventitem.setEvent_share_url(oj
									.getString("event_share_url"));

							JSONArray image_list = oj
									.getJSONArray("image_list");
							for (int z = 0; z < image_list.length(); z++) {
								JSONObject imageobj = image_list.getJSONObject(z);
								Image_listItem image_listitems = new Image_listItem();
								image_listitems.setImage_original(imageobj
										.getString("image_original"));
								images.add(image_listitems);

							}

							gloadeventitem.setEvent_category_id(oj
									.getString("event_category_id"));
							gloadeventitem.setEvent_category_name(oj
									.getString("event_category_name"));
							gloadeventitem.setEvent_category_icon(oj
									.getString("event_category_icon"));

							gloadeventitem.setImage_list(images);
							earnseventitems.add(gloadeventitem);
						}

						// The adapter is attached only after every event parsed, so a
						// JSONException leaves the list unchanged.
						EarnPushAdapter earnPushAdapter = new EarnPushAdapter(
								getActivity(), earnseventitems);
						menuEarnpush.setAdapter(earnPushAdapter);
					} else {
						ToastUtil.show(getActivity(), msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes,
					Throwable throwable) {
			}
		});
	}

	@Override
	protected boolean onBackPressed() {
		// Returns false for every back press, so the fragment does no back handling of its own.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the shared city name when it is non-empty, for example one stored by the location
		// listener. Otherwise the label keeps its current text.
		if (!Url.CityName.equals("")) {
			cityName.setText(Url.CityName);
		}
		viewpager.startAutoScroll();
	}

	@Override
	public void onStop() {
		super.onStop();
		// 定位监听
		mLocationClient.stop();
	}

	@Override
	public void onPause() {
		super.onPause();
		viewpager.stopAutoScroll();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * Showing or hiding a fragment through a transaction does not call onPause or onResume, so
	 * auto-scroll is toggled here as well.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			viewpager.stopAutoScroll();
		} else {
			viewpager.startAutoScroll();
		}
	}

	/***
	 * 初始化百度地图
	 * */
	private void initLocation() {
		// Requests high-accuracy fixes in gcj02 coordinates with an address, repeating every 1000
		// ms. The listener uses only the first accepted one.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("gcj02");// 坐标类型gcj02
		int span = 1000;
		option.setScanSpan(span);// 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 打开gps
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);
		option.setIsNeedAddress(true);

		// The listener is registered before start so that no fix is delivered before it is in
		// place.
		mLocationClient = new LocationClient(getActivity()); // 声明LocationClient类
		mMyLocationListener = new MyLocationListener();
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数
		mLocationClient.start();
	}

	/**
	 * Applies the first usable fix: it sets the city label, the local fields and Url's static
	 * CityName and addrStr, then sets isFirstLocation so later fixes change nothing.
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null result or loc type 167 returns without setting the flag, so the next fix is
			// still tried.
			if (location == null || location.getLocType() == 167) {
				return;
			}

			if (!isFirstLocation) {
				LogUtil.e("test", "当前1location.getLatitude()="
						+ location.getLatitude() + "location.getLongitude()="
						+ location.getLongitude());
				isFirstLocation = true;
				cityName.setText(location.getCity());
				cityname = location.getCity();
				addrStr = location.getAddrStr();
				Url.addrStr = location.getAddrStr();
				Url.CityName = location.getCity();
			}
		}
	}

	/**
	 * Keeps the dots in step with the pager. It reads list_focus and imageViews, which setData
	 * always replaces together, so their sizes match.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// 设置底部小点选中状态
			arg0 = arg0 % list_focus.size();
			// Sets the selected dot focused and every other dot unfocused. With 3 posters, page
			// 901 gives 901 % 3 = 1, so dot 1 is focused and dots 0 and 2 are unfocused.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setBackgroundResource(R.drawable.page_indicator_focused);
				if (arg0 != i) {
					imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}
		}
	}

	/**
	 * Shows a full-screen focusable popup with a fixed title and the given text, centred over
	 * parent. The close icon dismisses it.
	 */
	private void showInfoPopWindow(View parent, String msg) {
		View view = View.inflate(getActivity(), R.layout.layout_sign_in_info,
				null);
		ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_info_cancel);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("LUCKY TOP20 说明");
		TextView tv_info = (TextView) view.findViewById(R.id.tv_sign_info);
		tv_info.setText(msg);
		// The final true makes the popup focusable, so it takes key events such as back while
		// shown.
		final PopupWindow pop = new PopupWindow(view,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);

		pop.setTouchable(true);
		// 点击关闭按钮隐藏窗口
		iv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop.isShowing()) {
					// 隐藏窗口
					pop.dismiss();
				}
			}
		});
		pop.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		// On older Android releases a PopupWindow needs a background drawable to be dismissed by
		// outside touches or the back key, so this line is kept with the touch interceptor above.
		pop.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bandoutming_bg));
		pop.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}

}
