/*
 * Builds an event-browsing screen: a horizontally scrolling bar of category tabs above a pager
 * holding one list fragment per category, plus a right-side drawer of filter choices and a search
 * entry. On creation it reads the starting tab and date and ongoing-state arguments, wires up the
 * views, then posts a request for event types. When the reply carries "ret" equal to "0", it fills
 * the category list with an "all" entry first and builds both tabs and pages from it. Filter
 * choices, the organisation toggle and the search term are kept in fields and take effect only
 * when initFragment rebuilds every page with them in its arguments. Tab taps, page swipes and
 * selectTab keep columnSelectIndex, the highlighted tab and the current page in step.
 */
package com.eltetor.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.NewsFragmentPagerAdapter;
import com.eltetor.bean.EventtypeItem;
import com.eltetor.config.Url;
import com.eltetor.tool.BaseTools;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.SearchActivity;
import com.eltetor.ui.function.ShowFragment;
import com.eltetor.view.ColumnHorizontalScrollView;
import com.eltetor.view.EditTextWithDel;
import com.eltetor.view.MyViewPager;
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
 * Acts as the click, radio-group and compound-button listener for its own views, so each callback
 * dispatches on the view id or the checked id.
 */
public class HomeFragment extends BackHandledFragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
	
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	private LinearLayout mRadioGroup_content;
	private RelativeLayout rl_column;
	private ImageView shade_left;
	private ImageView shade_right;
	private View ll_more_columns;
	private MyViewPager mViewPager;
	private ImageButton home_back;
	private ImageButton right_back;
	/**
	 * Screen width in pixels, used to size tabs and to centre the selected tab.
	 */
	private int mScreenWidth;
	/**
	 * A quarter of the screen width, so four tabs fit across; on a 1080-pixel screen each tab is
	 * 270 pixels wide.
	 */
	private int mItemWidth;
	private Button shuaix_bt;
	private View root;
	
	private DrawerLayout drawerLayout;
	private RelativeLayout right_drawer;
	private Button confirm;
	private RadioGroup sequence;
	private RadioGroup fee;
	/**
	 * The filter fields stay null until their control is first changed, and each page receives
	 * them unchanged.
	 */
	private String order_type;/*排序方式:空或者order_distance*/
	private String event_cost;/*空、money或free*/
  private String is_organization;/*0或者1*/
  private String date_fromt;
  private String is_doing;
  private LinearLayout homelayout;
  private LinearLayout rightlist_bg;
  /**
   * Filled by activityType; entry i matches tab view id i and pager page i.
   */
  private ArrayList<EventtypeItem> userChannelList;
  /**
   * Starts empty and takes the search word, either from the search page result or from the search
   * box.
   */
  private String title = "";
  private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
  private AsyncHttpClient client;
  private Dialog mProgressDialog;
  
  /**
   * Index of the current tab, updated by selectTab and reused whenever the pages are rebuilt.
   */
  private int columnSelectIndex;
  
  private ShowFragment newfragment;
  private ImageButton home_search;
  private EditTextWithDel search_edit;
  private RelativeLayout toplayout;
  /**
   * Request code that lets onActivityResult recognise the reply from the search page.
   */
  private static final int FORSEARCH = 1000;
  /**
   * While true, the filter button submits the search box text instead of opening the drawer.
   */
  private boolean isSearch;
  private TextView home_title_name;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The root view is inflated once and reused when the view is recreated. It is first detached
    // from any former parent, because a view can have only one parent and returning it while still
    // attached would throw.
    if (root == null) {
      root = inflater.inflate(R.layout.home, container, false);
    }
    ViewGroup p = (ViewGroup) root.getParent();
    if (p != null) {
      p.removeView(root);
    }
    
    mScreenWidth = BaseTools.getWindowsWidth(getActivity());
    mItemWidth = mScreenWidth / 4;
    // The starting tab arrives as a string and defaults to "0"; a value that is not numeric throws
    // NumberFormatException. The arguments bundle must be present.
    columnSelectIndex = Integer.parseInt(getArguments().getString("position", "0"));
    date_fromt = getArguments().getString("date_fromt");
    is_doing = getArguments().getString("is_doing");
    // Views must exist before the request is sent, because its callback builds tabs and pages into
    // them.
    initView();
    activityType();
    return root;
  }
  private void activityType() {
    // The list is recreated on each call, so the reply always fills an empty list.
    userChannelList = new ArrayList<EventtypeItem>();
    client = new AsyncHttpClient();
    RequestParams params = new RequestParams();
    params.put("mod", "public");
    params.put("code", "geteventtype");
    
    // The cookie store is persisted and also placed in Url.cookieStore, so code reading that
    // static field shares the same cookies.
    PersistentCookieStore myCookieStore = new PersistentCookieStore(
        getActivity());
    Url.cookieStore = myCookieStore;
    client.setCookieStore(myCookieStore);
    // Timeout is 30000 milliseconds, that is 30 seconds.
    client.setTimeout(30000);
    client.post("http://party.example/iapi.php",
        params, new AsyncHttpResponseHandler() {
          @Override
          public void onStart() {
            super.onStart();
            // The progress dialog opens when the request starts and is cancelled in both the
            // success and failure callbacks.
            mProgressDialog = DialogHelper.showProgressDialog(getActivity());
            mProgressDialog.show();
          }
          @Override
          public void onSuccess(int statusCode, Header[] headers,
              byte[] responseBody) {
            mProgressDialog.cancel();
            String result = new String(responseBody);
            try {
              JSONObject json = new JSONObject(result);
              // Only a "ret" of "0" builds the tabs; any other value leaves the screen empty, and
              // malformed JSON is only printed.
              if (json.getString("ret").equals("0")) {
                JSONArray data = json.getJSONArray("data");
                // The "all" entry takes index 0 with an empty type and count, ahead of the
                // server's types.
                userChannelList.add(new EventtypeItem("全部", "", ""));
                for (int i = 0; i < data.length(); i++) {
                  JSONObject oj = data.getJSONObject(i);
                  String name = oj.getString("name");
                  String count = oj.getString("count");
                  String type = oj.getString("type");
                  userChannelList.add(new EventtypeItem(name, type, count));
                }
                // Opens on the tab index taken from the arguments.
                setChangelView(columnSelectIndex);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
          @Override
          public void onFailure(int statusCode, Header[] headers,
              byte[] responseBody, Throwable error) {
            mProgressDialog.cancel();
            ToastUtil.show(getActivity(), R.string.network_error);
          }
        });
  }
  /** 初始化头部View控件 */
  private void initView() {
    mColumnHorizontalScrollView = (ColumnHorizontalScrollView) root
        .findViewById(R.id.mColumnHorizontalScrollView);
    mRadioGroup_content = (LinearLayout) root
        .findViewById(R.id.mRadioGroup_content);
    rl_column = (RelativeLayout) root.findViewById(R.id.rl_column);
    mViewPager = (MyViewPager) root.findViewById(R.id.mViewPager);
    shade_left = (ImageView) root.findViewById(R.id.shade_left);
    shade_right = (ImageView) root.findViewById(R.id.shade_right);
    shuaix_bt = (Button) root.findViewById(R.id.filter);
    home_back = (ImageButton) root.findViewById(R.id.home_back);
    right_drawer = (RelativeLayout) root.findViewById(R.id.right_drawer);
    drawerLayout = (DrawerLayout) root.findViewById(R.id.drawerlayout);
    // Alpha 240 out of 255 leaves the drawer background slightly see-through.
    right_drawer.getBackground().setAlpha(240); // 设置透明背景
    confirm = (Button) root.findViewById(R.id.confirm);
    sequence = (RadioGroup) root.findViewById(R.id.sequence);
    fee = (RadioGroup) root.findViewById(R.id.fee);
    rightlist_bg = (LinearLayout) root.findViewById(R.id.rightlist_bg);
    home_search = (ImageButton) root.findViewById(R.id.home_search);
    search_edit = (EditTextWithDel) root.findViewById(R.id.search_edit);
    toplayout = (RelativeLayout) root.findViewById(R.id.toplayout);
    homelayout = (LinearLayout) root.findViewById(R.id.homelayout);
    home_title_name = (TextView) root.findViewById(R.id.home_title_name);
    right_back = (ImageButton) root.findViewById(R.id.right_back);
    
    home_search.setOnClickListener(this);
    search_edit.setOnClickListener(this);
    home_back.setOnClickListener(this);
    confirm.setOnClickListener(this);
    sequence.setOnCheckedChangeListener(this);
    fee.setOnCheckedChangeListener(this);
    rightlist_bg.setOnClickListener(this);
    shuaix_bt.setOnClickListener(this);
    right_back.setOnClickListener(this);
    // Locked closed, the drawer cannot be swiped open; it opens only through openDrawer from the
    // filter button.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    ViewTreeObserver viewTreeObserver = homelayout.getViewTreeObserver();
    viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      
      @Override
      public boolean onPreDraw() {
        // keep the pager below the column bar; new params relayout, so only when the height changed
        if (((ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams()).topMargin == rl_column.getHeight()) return true;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // With a column bar 120 pixels high, the pager gets a top margin of 120.
        layoutParams.setMargins(0, rl_column.getHeight(), 0, 0);
        mViewPager.setLayoutParams(layoutParams);
        return true;
      }
    });
    
    // One page on each side of the current one is kept alive.
    mViewPager.setOffscreenPageLimit(1);
  }
  /**
   * Replaces the pager's layout with a top margin of the given pixels. The pre-draw listener
   * resets the margin to the column bar's height on the next draw whenever the two differ.
   */
  public void setMarginTop(int page) {
    RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    layoutParam.setMargins(0, page, 0, 0);
    mViewPager.setLayoutParams(layoutParam);
  }
  @Override
  public void onClick(View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.home_back:
        getActivity().finish();
        break;
      // Applies the drawer's current filter fields by rebuilding all pages at the current tab.
      case R.id.confirm:
        drawerLayout.closeDrawer(right_drawer);
        initFragment(columnSelectIndex);
        break;
      case R.id.filter:
        // The filter button has two roles. In search mode it takes the box text as the title,
        // rebuilds the pages and restores the title bar. Otherwise it opens the drawer.
        if (!isSearch) {
          drawerLayout.openDrawer(right_drawer);
        }else {
          isSearch = false;
          shuaix_bt.setText("筛选");
          title = search_edit.getText().toString();
          initFragment(columnSelectIndex);
          home_search.setVisibility(View.VISIBLE);
          search_edit.setVisibility(View.GONE);
          home_title_name.setVisibility(View.VISIBLE);
        }
        
        break;
      case R.id.home_search:
        intent = new Intent();
        intent.putExtra("type", "event");
        intent.setClass(getActivity(), SearchActivity.class);
        // The chosen word comes back through onActivityResult under FORSEARCH.
        startActivityForResult(intent, FORSEARCH);
        break;
      case R.id.right_back:
        drawerLayout.closeDrawer(right_drawer);
        break;
    }
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The word picked on the search page becomes the title filter, as the search box's own submit does.
    if (requestCode == FORSEARCH && resultCode == Activity.RESULT_OK) {
      title = data.getStringExtra("searchname");
      initFragment(columnSelectIndex);
    }
  }
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (buttonView.getId()) {
      case R.id.jigou_checked:
        if (isChecked) {
          is_organization = "1";
        }else {
          is_organization = "0";
        }
        break;
    }
  }
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Both radio groups share this listener, so the checked id alone decides the field. The
    // distance and time choices set the sort order, and the other three set the cost filter.
    switch (checkedId) {
      case R.id.distance_radio:
        order_type = "order_distance";
        break;
      case R.id.time_radio:
        order_type = "";
        break;
      case R.id.all_radio:
        event_cost = "";
        break;
      case R.id.pay_radio:
        event_cost = "money";
        break;
      case R.id.free_radio:
        event_cost = "free";
        break;
    }
  }
  /** 当栏目项发生变化时候调用 */
  private void setChangelView(int i) {
    initTabColumn();
    initFragment(i);
  }
  /** 初始化Column栏目项 */
  private void initTabColumn() {
    // Clearing first keeps a second build from adding duplicate tabs.
    mRadioGroup_content.removeAllViews();
    int count = userChannelList.size();
    mColumnHorizontalScrollView.setParam(getActivity(), mScreenWidth,
        mRadioGroup_content, shade_left, shade_right, ll_more_columns,
        rl_column);
    for (int i = 0; i < count; i++) {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      TextView columnTextView = new TextView(getActivity());
      columnTextView.setTextAppearance(getActivity(),
          R.style.top_category_scroll_view_item_text);
      columnTextView.setBackgroundResource(R.drawable.home_top_item_b);
      columnTextView.setGravity(Gravity.CENTER);
      // Each tab's view id equals its index in userChannelList.
      columnTextView.setId(i);
      columnTextView.setText(userChannelList.get(i).getName());
      columnTextView.setTextColor(getResources().getColorStateList(
          R.color.top_category_scroll_text_color_day));
      // Highlights the tab passed in through the arguments.
      if (columnSelectIndex == i) {
        columnTextView.setSelected(true);
      }
      columnTextView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Deselects every other tab, selects the tapped one and moves the pager to its index. If
          // the page changes, this fires pageListener, which calls selectTab.
          for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View localView = mRadioGroup_content.getChildAt(i);
            if (localView != v)
              localView.setSelected(false);
            else {
              localView.setSelected(true);
              mViewPager.setCurrentItem(i);
            }
          }
        }
      });
      // Inserted at index i so child order matches list order.
      mRadioGroup_content.addView(columnTextView, i, params);
    }
  }
  
  private void initFragment(int page) {
    // Old fragments and pager views are dropped before a new adapter is built, so each rebuild
    // starts from an empty pager.
    fragments.clear();
    mViewPager.removeAllViewsInLayout();
    int count = userChannelList.size();
    // Every page gets its own category name and type but the same cost, order, organisation, date,
    // ongoing and title values.
    for (int i = 0; i < count; i++) {
      Bundle data = new Bundle();
      data.putString("name", userChannelList.get(i).getName());
      data.putString("type", userChannelList.get(i).getType());
      data.putString("event_cost", event_cost);
      data.putString("order_type", order_type);
      data.putString("is_organization", is_organization);
      data.putString("date_fromt", date_fromt);
      data.putString("is_doing", is_doing);
      data.putString("title", title);
      newfragment = new ShowFragment();
      newfragment.setArguments(data);
      fragments.add(newfragment);
    }
    // The adapter uses the activity's support fragment manager.
    NewsFragmentPagerAdapter mAdapetr = new NewsFragmentPagerAdapter(
        getActivity().getSupportFragmentManager(), fragments);
    getActivity().getFragmentManager();
    mAdapetr.setFragments(fragments);
    mViewPager.setAdapter(mAdapetr);
    mViewPager.setOnPageChangeListener(pageListener);
    mAdapetr.finishUpdate(mViewPager);
    // Moves to the requested page, then highlights and centres its tab.
    mViewPager.setCurrentItem(page);
    selectTab(page);
  }
  
  /** 当ViewPager切换时 */
  public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      // Keeps the tab bar in step with a swipe by highlighting and centring the tab for the new
      // page.
      mViewPager.setCurrentItem(position);
      selectTab(position);
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
      
    }
  };
  
  /** 头部点击切换 */
  private void selectTab(int tab_postion) {
    columnSelectIndex = tab_postion;
    // The guard skips centring when the tab does not exist yet, for example when confirm is
    // pressed before the categories arrive.
    if (tab_postion < mRadioGroup_content.getChildCount()) {
      View checkView = mRadioGroup_content.getChildAt(tab_postion);
      int width = checkView.getMeasuredWidth();
      int left = checkView.getLeft();
      // Scroll offset that puts the tab's centre at the screen's centre. A 270-pixel tab at left
      // 810 on a 1080 screen gives 135 + 810 − 540 = 405. The first tab gives 135 + 0 − 540 =
      // −405.
      int offset = width / 2 + left - mScreenWidth / 2;
      mColumnHorizontalScrollView.smoothScrollTo(offset, 0);
    }
    // Only the tab at the given index stays selected; all others are cleared.
    for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
      View checkView = mRadioGroup_content.getChildAt(j);
      boolean ischeck;
      if (j == tab_postion) {
        ischeck = true;
      } else {
        ischeck = false;
      }
      checkView.setSelected(ischeck);
    }
  }
  @Override
  protected boolean onBackPressed() {
    // Returns false on every back press, so this fragment reports the press as not handled.
    return false;
  }
}
