/*
 * Shows a paged, pull-to-refresh list of events fetched through MyHttpApi using filter strings
 * read from the fragment arguments, and slides the host activity's top bar away or back as the
 * user drags. onCreate copies the filters, and onCreateView builds the view once, wires the
 * listeners and asks for page 1. Every reply, whether from the first load, a pull-down or a
 * pull-up, arrives through one OnListListener that replaces the list on page 1 and appends later
 * pages. getBudle swaps in new filters and starts a pull-down refresh. lazyLoad, called from
 * onResume, starts a refresh only after onCreateView has set isPrepared.
 */
package com.eltetor.ui.function;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.GoldMasterEventAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.base.BaseFragment;
import com.eltetor.bean.EventInfo;
import com.eltetor.config.Url;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.HomeActivty;
import com.eltetor.view.MyViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.PersistentCookieStore;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ShowFragment extends BaseFragment implements View.OnClickListener {
	private ArrayList<Object> eventlist = new ArrayList<Object>();
	private RelativeLayout show_my_loding;// 进度条
	private PullToRefreshListView pull_refresh_show_list;
	private String is_recommend;
	String order_type, tags_id, type, name, title,
			date_fromt, event_cost, is_organization, event_pay_money_type;
	private LinearLayout noshow, homelayout;
	private TextView show_nomessage;
	private PersistentCookieStore myCookieStore;
	private String lbs_type, location, radius, region, is_doing = "";
	private String message;
	private View view = null;
	private TextView show_current, show_altogether, show_message;
	private RelativeLayout toplayout;
	protected ArrayList<Object> alObjects = new ArrayList<Object>();
	private MyViewPager mViewPager;
	private HomeActivty.MyOnTouchListener myOnTouchListener;
	private MyHttpApi api;
	private List<EventInfo> list;
	private GoldMasterEventAdapter adapter;
	/**
	 * Page number sent with each request, starting at 1; pull-down sets it to 1, pull-up adds 1,
	 * and the result listener reads it to choose between replacing and appending.
	 */
	private int page = 1;
	/**
	 * Tracks whether the top bar is shown, so each drag direction starts at most one hide or show
	 * animation.
	 */
	private Boolean isShowTop = true;
	/**
	 * Y position of the last ACTION_DOWN, used as the reference point for every following
	 * ACTION_MOVE.
	 */
	private float lastY;
	private ImageView to_top;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// When arguments exist but a key is absent, Bundle.getString returns null, so these fields
		// can be null; the literal defaults apply only when no Bundle was given at all.
		Bundle args = getArguments();
		lbs_type = args != null ? args.getString("lbs_type") : "local";
		location = args != null ? args.getString("location") : "";
		radius = args != null ? args.getString("radius") : "";
		region = args != null ? args.getString("region") : "上海";
		is_recommend = args != null ? args.getString("is_recommend") : "";
		name = args != null ? args.getString("name") : "";
		type = args != null ? args.getString("type") : "";
		tags_id = args != null ? args.getString("tags_id") : "";
		event_cost = args != null ? args.getString("event_cost") : "";
		order_type = args != null ? args.getString("order_type") : "";
		is_organization = args != null ? args.getString("is_organization") : "";
		date_fromt = args != null ? args.getString("date_fromt") : "";
		title = args != null ? args.getString("title") : "";
		is_doing = args != null ? args.getString("is_doing") : "";
		event_pay_money_type = args != null ? args
				.getString("event_pay_money_type") : "0";
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in a field and built only once, so a fragment that is shown
		// again reuses its list, adapter and loaded items instead of creating them anew.
		if (view == null) {
			view = LayoutInflater.from(getActivity()).inflate(R.layout.show1,
					null);
			pull_refresh_show_list = (PullToRefreshListView) view
					.findViewById(R.id.pull_refresh_show_list_show1);
			noshow = (LinearLayout) view.findViewById(R.id.noshow);
			show_nomessage = (TextView) view.findViewById(R.id.show_nomessage);
			// homelayout, toplayout and mViewPager are looked up through getActivity() because
			// they belong to the host activity's layout, not to this fragment's view.
			homelayout = (LinearLayout) getActivity().findViewById(
					R.id.homelayout);
			toplayout = (RelativeLayout) getActivity().findViewById(
					R.id.toplayout);
			mViewPager = (MyViewPager) getActivity().findViewById(
					R.id.mViewPager);
			show_current = (TextView) view.findViewById(R.id.show_current);
			show_altogether = (TextView) view.findViewById(R.id.show_altogether);
			show_my_loding = (RelativeLayout) view
					.findViewById(R.id.show_my_loding);
			show_message = (TextView) view.findViewById(R.id.show_message);
			to_top = (ImageView) view.findViewById(R.id.to_top);
			to_top.setOnClickListener(this);
			// 设置下拉上拉刷新模式
			pull_refresh_show_list.setMode(PullToRefreshBase.Mode.BOTH);
			// 设置刷新标签
			pull_refresh_show_list.getLoadingLayoutProxy(true, false);

			api = new MyHttpApi(getActivity());
			list = new ArrayList<EventInfo>();

			adapter = new GoldMasterEventAdapter(getActivity(), list);
			pull_refresh_show_list.setAdapter(adapter);
			initListener();
			// Once isPrepared is true, lazyLoad may start a refresh; before this it returns at
			// once because the list view does not exist yet.
			isPrepared = true;
			// 第一次获取数据
			api.mOnGeEventByLBS("local", location, radius, Url.CityName, type,
					event_cost, order_type, is_organization, is_doing,
					is_recommend, title, date_fromt, page + "");
		}
		// A cached view can still be attached to a container from an earlier creation, and Android
		// refuses to add a view that already has a parent, so it is detached before being
		// returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initListener() {

		// One listener serves every request this fragment makes, so it relies on the current value
		// of page to know which request a reply belongs to.
		api.setmOnGetEventByLBSListener(new OnListListener() {

			@SuppressWarnings("rawtypes")
			@Override
			public void onList(String status, List data, String errorno,
					String message) {
				// The refresh indicator is stopped before any branch, so it ends on success, empty
				// result and error status alike.
				pull_refresh_show_list.onRefreshComplete();
				if (status.equals("0")) {
					if (data != null && data.size() > 0) {
						show_my_loding.setVisibility(View.GONE);
						noshow.setVisibility(View.GONE);
						pull_refresh_show_list.setVisibility(View.VISIBLE);
						// A page-1 result replaces the list, so overlapping page-1 requests do
						// not duplicate it. Later pages are appended.
						if (page == 1) {
							list.clear();
						}
						list.addAll(data);
						adapter.notifyDataSetChanged();
					} else {
						// An empty page keeps already loaded items; the empty-state view appears
						// only if nothing was loaded before, so a pull-up past the last page
						// leaves the list visible.
						show_my_loding.setVisibility(View.GONE);
						if (list.isEmpty()) {
							noshow.setVisibility(View.VISIBLE);
							pull_refresh_show_list.setVisibility(View.GONE);
						}
					}
				} else {
					// A non-zero status hides the list and shows the empty state even when items
					// were already loaded, then shows the message returned with the reply.
					show_my_loding.setVisibility(View.GONE);
					noshow.setVisibility(View.VISIBLE);
					pull_refresh_show_list.setVisibility(View.GONE);
					DialogHelper.showMyDialog(getActivity(), message);
				}
			}

			@Override
			public void onError(ErrorCode code) {
				// A network failure also stops the refresh indicator, so the pull gesture does not
				// stay stuck in its loading state.
				show_my_loding.setVisibility(View.GONE);
				pull_refresh_show_list.onRefreshComplete();
				noshow.setVisibility(View.VISIBLE);
				pull_refresh_show_list.setVisibility(View.GONE);
				DialogHelper.showMyDialog(getActivity(), "网络错误");
			}
		});

		pull_refresh_show_list
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The list is cleared here and the adapter is notified at once.
						list.clear();
						adapter.notifyDataSetChanged();
						// page is reset before the request so the reply takes the page == 1 branch
						// and replaces the list rather than appending to it.
						page = 1;
						api.mOnGeEventByLBS("local", location, radius,
								Url.CityName, type, event_cost, order_type,
								is_organization, is_doing, is_recommend, title,
								date_fromt, page + "");

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The page is advanced before asking; for example after the first load
						// page becomes 2, page 2 is requested, and its reply is appended.
						page = page + 1;
						api.mOnGeEventByLBS("local", location, radius,
								Url.CityName, type, event_cost, order_type,
								is_organization, is_doing, is_recommend, title,
								date_fromt, page + "");

					}
				});

		pull_refresh_show_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(getActivity(),
								FunctionDetailActivity.class);

						// position counts one header row that the pull-to-refresh list places
						// ahead of the adapter items, so position 1 maps to list index 0.
						intent.putExtra("eid",
								list.get(position - 1).getEid());

						startActivity(intent);

					}
				});

		// 滚动监听
		pull_refresh_show_list
				.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						switch (scrollState) {
						case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
							if (((ListView) pull_refresh_show_list
									.getRefreshableView())
									.getLastVisiblePosition() == ((ListView) pull_refresh_show_list
									.getRefreshableView()).getCount() - 1) {

							}
							break;

						}
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// Shows a one-based index of the first visible row next to the adapter's
						// item count; for example firstVisibleItem 0 with 20 loaded items shows 1
						// and 20.
						if (!scrollFlag) {
							show_current.setText((firstVisibleItem + 1) + "");
							int total;
							if (adapter != null) {
								total = adapter.getCount();
							} else {
								total = 0;
							}
							show_altogether.setText(total + "");
						}
					}
				});
		// The touch listener only forwards each event to dispathTouchEvent, which decides whether
		// to hide or show the top bar.
		myOnTouchListener = new HomeActivty.MyOnTouchListener() {

			@Override
			public boolean dispatchTouchEvent(MotionEvent event) {
				return dispathTouchEvent(event);
			}
		};
	}

	/**
	 * Compares each move with the last ACTION_DOWN point: down at y 500 then a move to 460 gives
	 * -40, below -30, so the bar hides; a move to 480 gives -20, so a hidden bar is shown again.
	 */
	private boolean dispathTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (y - lastY < -30) {
				if (isShowTop) {
					hideTop();
				}
			} else {
				if (!isShowTop) {
					showTop();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}

		// Always returns false, so the event is never consumed here and still reaches the views
		// below.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.to_top:
			Log.i("WZX", "触发了");
			// Jumps straight to the first row without scrolling animation, then invalidates the
			// adapter so the rows are rebuilt.
			pull_refresh_show_list.getRefreshableView().setSelection(0);
			adapter.notifyDataSetInvalidated();
			break;
		}
	}

	@Override
	public void onStop() {
		isVisible = isVisible();
		// Clearing this flag lets the lazyLoad call from the next onResume start a refresh again.
		mHasLoadedOnce = false;
		super.onStop();
	}

	@Override
	public void onResume() {
		// isVisible is captured before lazyLoad, which reads it to decide whether to refresh.
		isVisible = isVisible();
		lazyLoad();
		super.onResume();
	}

	/** 隐藏上面 */
	private void hideTop() {
		isShowTop = false;

		// Slides the top bar and the home layout up by the bar's height, and the negative top
		// margin below keeps the home layout in that raised position after the animation.
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(toplayout, "y", 0,
				-toplayout.getHeight());
		anim1.setDuration(TIME_ANIMATION);
		anim1.start();

		ObjectAnimator anim4 = ObjectAnimator.ofFloat(homelayout, "y", 0,
				-toplayout.getHeight());
		anim4.setDuration(TIME_ANIMATION);
		anim4.start();
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParam.setMargins(0, -toplayout.getHeight(), 0, 0);
		homelayout.setLayoutParams(layoutParam);
	}

	/** 显示上面 */
	private void showTop() {
		isShowTop = true;

		// Animates from the current y instead of a fixed start, so showing the bar begins where
		// the bar currently is, even partway through a hide.
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(toplayout, "y",
				toplayout.getY(), 0);
		anim1.setDuration(TIME_ANIMATION);
		anim1.start();

		ObjectAnimator anim4 = ObjectAnimator.ofFloat(homelayout, "y",
				homelayout.getY(), 0);
		anim4.setDuration(TIME_ANIMATION);
		anim4.start();
	}

	/**
	 * Duration in milliseconds shared by the hide and show animations.
	 */
	private static final int TIME_ANIMATION = 300;

	public void setMarginTop(int page) {
		// The argument is used directly as the view pager's top margin in pixels, and the pager is
		// given fill-parent width and height.
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		layoutParam.setMargins(0, page, 0, 0);
		mViewPager.setLayoutParams(layoutParam);
		mViewPager.invalidate();
	}

	/**
	 * 在这里实现Fragment数据的缓加载.
	 * */
	@Override
	protected void lazyLoad() {
		// Runs only after onCreateView has built the list, only while the fragment is visible, and
		// only if mHasLoadedOnce is still false.
		if (!isPrepared || !isVisible || mHasLoadedOnce) {
			return;
		}
		// setRefreshing(true) runs 100 ms later on the list view's message queue rather than
		// inside onResume; in the pull-to-refresh library it fires the refresh listener for the
		// current mode.
		pull_refresh_show_list.postDelayed(new Runnable() {

			@Override
			public void run() {
				pull_refresh_show_list.setRefreshing(true);
			}
		}, 100);
	}

	public GoldMasterEventAdapter getAdapter() {
		return adapter;
	}

	private boolean mHasLoadedOnce;
	private boolean isPrepared;
	private boolean scrollFlag = false;

	/**
	 * 使用新的筛选参数并重新刷新列表.
	 * */
	public void getBudle(Bundle args1) {
		// Calls made before onCreateView has built the list are ignored, and the filters they
		// carry are dropped; lbs_type, location, radius and region keep their values from
		// onCreate.
		if (pull_refresh_show_list != null) {
			Bundle args = args1;
			name = args != null ? args.getString("name") : "";
			type = args != null ? args.getString("type") : "";
			tags_id = args != null ? args.getString("tags_id") : "";
			event_cost = args != null ? args.getString("event_cost") : "";
			order_type = args != null ? args.getString("order_type") : "";
			is_organization = args != null ? args.getString("is_organization")
					: "";
			date_fromt = args != null ? args.getString("date_fromt") : "";
			title = args != null ? args.getString("title") : "";
			is_doing = args != null ? args.getString("is_doing") : "";
			event_pay_money_type = args != null ? args
					.getString("event_pay_money_type") : "0";
			// This starts the refresh that uses the new filters, from page 1.
			pull_refresh_show_list.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
			pull_refresh_show_list.setRefreshing(true);
		}
	}
}
