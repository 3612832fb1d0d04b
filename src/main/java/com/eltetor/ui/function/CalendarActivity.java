/*
 * Shows a month calendar with marks on the days that have events, and a list of the events for a
 * chosen day. Both are filled from POST requests to one endpoint through a shared AsyncHttpClient.
 * onCreate binds the views, requests today's events and the current month's marks, and sets up
 * day-click and scroll handlers. The arrow buttons change the month and request that month's marks
 * again. The month request replaces list_evendate, which the day-click handler reads to decide
 * whether to fetch that day's events, and onDestroy cancels any requests still pending.
 */
package com.eltetor.ui.function;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.R;
import com.eltetor.adapter.CalendarFunctionAdapter;
import com.eltetor.adapter.ShowListAdapter;
import com.eltetor.bean.EventbyDate;
import com.eltetor.bean.EventlistItem;
import com.eltetor.bean.Image_listItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.tool.datepicker.MonthDateView;
import com.eltetor.widget.calendar.CalendarView;
import com.eltetor.widget.calendar.CalendarViewBuilder;
import com.eltetor.widget.calendar.CustomDate;
import com.eltetor.widget.calendar.DateUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarActivity extends Activity implements View.OnClickListener {

	@Bind(R.id.calendar_back)
	ImageButton calendarBack;
	@Bind(R.id.iv_left)
	ImageButton ivLeft;
	@Bind(R.id.iv_right)
	ImageButton ivRight;
	@Bind(R.id.date_text)
	TextView dateText;
	@Bind(R.id.date_operator_ll)
	LinearLayout dateOperatorLl;
	@Bind(R.id.monthDateView)
	MonthDateView monthDateView;
	@Bind(R.id.calendar_function_list)
	ListView calendarFunctionList;
	@Bind(R.id.calendar_time)
	TextView calendarTime;

	/**
	 * Last visible list position when scrolling stops, compared against lvIndext to tell the drag
	 * direction.
	 */
	private int scrolled;
	/**
	 * Day numbers (1-based) of the requested month flagged as having events, rebuilt on each
	 * successful month response.
	 */
	private List<Integer> list;
	/**
	 * Last visible list position recorded when a touch scroll begins.
	 */
	private int lvIndext;
	private CustomDate mClickDate;
	private Dialog mProgressDialog;
	private Dialog mProgressDialog2;
	/**
	 * One entry per day of the requested month, where index day-1 holds that day; replaced by a
	 * fresh empty list each time a month request starts.
	 */
	private ArrayList<EventbyDate> list_evendate;

	private  CalendarView[] views;
	private CalendarViewBuilder builder = new CalendarViewBuilder();  //创建日历生成器
	/**
	 * Shared by both requests; each request sets its cookie store and a 30-second timeout on it
	 * again before posting.
	 */
	private AsyncHttpClient client = new AsyncHttpClient();
	private Boolean isChange = false;
	private final MyHandler mHandler = new MyHandler(this);
	ShowListAdapter adapter =null;
	/**
	 * Set to true when the calendar is collapsed to a week row and false when it is expanded.
	 */
	private Boolean isUp =false;
	@Override
	@OnClick({ R.id.calendar_back,R.id.iv_left, R.id.iv_right
	})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.calendar_back :
				finish();
				System.gc();
				break;
			case R.id.iv_left :
				// The string returned by onLeftClick is sent as the month for the event-mark
				// request, so the marks follow the calendar page.
				getIseventbydate(monthDateView.onLeftClick());
				break;
			case R.id.iv_right :
				getIseventbydate(monthDateView.onRightClick());
				break;
			default:
				break;
		}
	}
	/**
	 * Replaces the list's adapter with a CalendarFunctionAdapter over the given items; called from
	 * MyHandler for message 0.
	 */
	private void setData(ArrayList<EventlistItem> eventlist){


		CalendarFunctionAdapter calendarFunctionAdapter = new CalendarFunctionAdapter(this,eventlist);
		calendarFunctionList.setAdapter(calendarFunctionAdapter);

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		ButterKnife.bind(this);
		// Kept in a field because getFunctionData later fills this adapter through clear and
		// setList.
		adapter = new ShowListAdapter(this);
		calendarFunctionList.setAdapter(adapter);
		monthDateView.setTextView(dateText);

		// 获取当前日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		String date = sdf.format(new Date());
		// The header joins year, month and day with dots, while the request below joins the same
		// values with dashes.
		calendarTime.setText(""+DateUtil.getYear()+"."+DateUtil.getMonth()+"."+DateUtil.getCurrentMonthDay());
		// 获取当天活动列表和本月有活动的日期
		getFunctionData(DateUtil.getYear()+"-"+DateUtil.getMonth()+"-"+DateUtil.getCurrentMonthDay());
		// The month request uses the "yyyy-MM" string built above, not the DateUtil values.
		getIseventbydate(date);


		// 点击日历日期
		monthDateView.setDateClick(new MonthDateView.DateClick() {
			@Override
			public void onClickOnDate() {
				int clickdate = monthDateView.getmSelDay();
				// A selected day of 0 means no selection. The size check also ignores clicks while
				// the month data is still loading, because list_evendate is then empty; with 30
				// entries, day 15 reads index 14.
				if (clickdate != 0 && clickdate <= list_evendate.size()) {
					// A flag of "0" only shows a toast; any other value fetches that day's events.
					if (list_evendate.get(clickdate - 1).getIs_event_show().equals("0")) {
						ToastUtil.show(CalendarActivity.this, "您所选日期没有活动");
					} else {
						getFunctionData(monthDateView.getDay());
					}
					LogUtil.e("test","所选日期"+monthDateView.getDay());
				}
			}
		});


		/**
		 * listview滑动监听
		 */
		calendarFunctionList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch(scrollState){
					// 当不滚动时
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						scrolled = view.getLastVisiblePosition();
						// If a drag starts with position 5 last visible and stops at 8, then 8 >
						// 5, so the calendar collapses to 86 px and shows only a week. Stopping at
						// 5 or lower expands it to 400 px with the full month.
						if (scrolled > lvIndext) {
							// 向上滑动
							LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) monthDateView.getLayoutParams(); //取控件monthDateView当前的布局参数
							linearParams.height = 86;//控件的高强制设成86
							monthDateView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件monthDateView
							monthDateView.showWeek(true);
							isUp = true;
						} else {
							// 向下滑动
							LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) monthDateView.getLayoutParams(); //取控件monthDateView当前的布局参数
							linearParams.height = 400;//控件的高强制设成400
							monthDateView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件monthDateView
							monthDateView.showWeek(false);
							isUp = false;
						}
						break;
					// 正在滚动时
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						// 记录拖动listview前的项数
						lvIndext = view.getLastVisiblePosition();
						break;
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		calendarFunctionList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves every touch to the list's own scrolling.
				return false;
			}
		});

	}
	/**
	 * 配置获取日历点位
	 * @param month
	 */
	private void getIseventbydate(String month) {
		final ArrayList<EventbyDate> monthList = new ArrayList<>();
		// A new list is installed before posting. The response compares itself against it, so when
		// the arrows are tapped twice quickly only the later request's result is applied.
		list_evendate = monthList;
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "iseventbydate");
		params.put("today",month);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		// 30 * 1000 gives a 30-second timeout in milliseconds.
		client.setTimeout(30 * 1000);

		client.post(CalendarActivity.this, "http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						mProgressDialog2 = DialogHelper.showProgressDialog(CalendarActivity.this);
						mProgressDialog2.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// The dialog is cancelled before the stale check, so it also closes when
						// the response is thrown away.
						mProgressDialog2.cancel();
						if (monthList != list_evendate) {
							return;
						}
						String result = new String(responseBody);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String message = json.getString("msg");
							// A ret of "0" means success; any other value shows the server's msg
							// as a toast.
							if (ret.equals("0")) {
								JSONArray data = json.getJSONArray("data");
								list = new ArrayList<>();
								for (int i = 0; i < data.length(); i++) {
									JSONObject oj = data.getJSONObject(i);
									EventbyDate evenbydate = new EventbyDate();
									evenbydate.setEvent_count(oj.getString("event_count"));
									evenbydate.setIs_event_show(oj.getString("is_event_show"));
									// Entries are appended in array order, so array index i stands
									// for day i+1.
									monthList.add(evenbydate);
									if (oj.getString("is_event_show").equals("1")) {
										// For example, flags 0,1,1 for the first three entries
										// give [2, 3].
										list.add(i+1);
									}
								}
								LogUtil.e("test", "月份="+month+"有活动的天"+list.toString());
								// Hands the day numbers to the calendar so it can mark those days.
								monthDateView.setDaysHasThingList(list);
							} else {
								ToastUtil.show(CalendarActivity.this,
										message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
						// Only the dialog is closed on failure; list_evendate stays empty, so day
						// clicks are ignored until another month loads.
						mProgressDialog2.cancel();
					}
		});
	}
	/**
	 * 配置获取列表活动数据
	 */
	private void getFunctionData(String date) {
		// Typed as Object because it is passed straight to ShowListAdapter.setList.
		final ArrayList<Object> eventlist = new ArrayList<>();

		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "geteventlist");
		params.put("date_fromt",date);

		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30 * 1000);
		// 与网络交互开始
		client.post(CalendarActivity.this, "http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						String result = new String(responseBody);
						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String message = json.getString("msg");
							if (ret.equals("0")) {
								JSONArray data = json.getJSONArray("data");
								for (int i = 0; i < data.length(); i++) {
									// Each event gets its own image list, so items never share
									// one.
									final ArrayList<Image_listItem> imagelistitem = new ArrayList<>();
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
									String address= oj.getString("address");
									String money= oj.getString("money");
									String money_rmb = oj.getString("money_rmb");
									String call_num= oj.getString("call_num");
									String event_money= oj.getString("event_money");
									String event_is_pay = oj.getString("event_is_pay");
									String event_order_sn = oj.getString("event_order_sn");
									String create_user_name = oj.getString("create_user_name");
									String create_uid= oj.getString("create_uid");
									String create_user_face= oj.getString("create_user_face");
									String create_user_is_vip= oj.getString("create_user_is_vip");
									String create_user_is_idcard= oj.getString("create_user_is_idcard");
									String create_user_is_organization = oj.getString("create_user_is_organization");
									String is_follow = oj.getString("is_follow");
									String app_num = oj.getString("app_num");
									String event_read_count = oj.getString("event_read_count");
									String play_num = oj.getString("play_num");
									String topic_count = oj.getString("topic_count");
									String is_add = oj.getString("is_add");
									String is_pass = oj.getString("is_pass");
									String is_collect = oj.getString("is_collect");
									String is_hot = oj.getString("is_hot");
									String is_now = oj.getString("is_now");
									String event_type = oj.getString("event_type");
									String event_status = oj.getString("event_status");
									String post_time = oj.getString("post_time");
									String event_show_status = oj.getString("event_show_status");
									// getJSONArray throws when image_list is missing. The whole
									// parse then goes to the catch and the list currently shown is
									// left unchanged.
									JSONArray image_list = oj.getJSONArray("image_list");
									// An empty image array adds nothing, so the item carries an
									// empty list.
									if(image_list.length() != 0){

											for (int i1 = 0; i1 < image_list.length(); i1++) {
												String image_original = image_list.getJSONObject(i1).getString("image_original");
												String image_width = image_list.getJSONObject(i1).getString("image_width");
												String image_height = image_list.getJSONObject(i1).getString("image_height");
												imagelistitem.add(new Image_listItem("", image_original, image_width, image_height));
											}


									}
									EventlistItem item = new EventlistItem(eid, title, content, start_time_tamp, start_time, start_week
											, end_time_tamp, end_time, end_week, image, address, money, money_rmb, call_num, event_money,
											event_is_pay, event_order_sn, create_user_name, create_uid, create_user_face, create_user_is_vip, create_user_is_idcard
											,create_user_is_organization,app_num, play_num, topic_count, is_add, is_pass,is_collect
											,is_hot, is_now, event_type, event_status, imagelistitem
											,post_time ,event_show_status);
									// The constructor takes neither is_follow nor
									// event_read_count, so both are set after it.
									item.setIs_follow(is_follow);
									item.event_read_count = event_read_count;
									eventlist.add(item);
								}
								LogUtil.e("test", "当天活动="+eventlist.toString());
								// The shown events are cleared only after the whole array has
								// parsed, so a bad response never leaves the list half-filled.
								adapter.clear();

								adapter.setList(eventlist);

							} else {
								ToastUtil.show(CalendarActivity.this,
										message);
							}
						} catch (JSONException e) {
							LogUtil.e("test", "JSONException");
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						// This request shows no progress dialog, so a failure only shows a toast.
						ToastUtil.show(CalendarActivity.this, "网络请求失败");
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Cancels the requests posted with this activity as context, interrupting running ones, so
		// their callbacks do not touch views after destroy.
		client.cancelRequests(this, true);
		super.onDestroy();
	}

	/**
	 * Holds the activity through a WeakReference so a queued message does not keep a finished
	 * activity alive. For message 0 it reads the serializable "eventlist" from the message bundle
	 * and passes it to setData.
	 */
	private static class MyHandler extends Handler {

		private final WeakReference<CalendarActivity> mActivity;

		public MyHandler(CalendarActivity activity) {
			mActivity = new WeakReference<CalendarActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {

			CalendarActivity activity = mActivity.get();

			// Messages that arrive after the activity has been collected are dropped without
			// calling super.
			if (activity != null) {
				switch (msg.what) {

					case 0:
						ArrayList<EventlistItem> eventlistItems = (ArrayList<EventlistItem>) msg.getData().getSerializable("eventlist");
						activity.setData(eventlistItems);
						break;

				}
				super.handleMessage(msg);
			}
		}
	}



}
