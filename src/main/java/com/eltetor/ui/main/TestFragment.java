/*
 * Builds a screen of activity-type tabs above a swipeable pager of ShowFragment pages. Page 0 is a
 * fixed "全部" page; one more page is added for each event type fetched from the network. The title
 * list, eventtypeItems and fragmentList are filled in step, so tab index p always matches list
 * index p-1. Tapping a tab or swiping keeps the tab highlight and the pager position in sync. A
 * filter popup edits shared string fields, and its 完成 button pushes a fresh Bundle of those fields
 * to every page. A city picker started for a result refreshes the city label from Url.CityName.
 */
package com.eltetor.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.adapter.HomeTypeAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.EventtypeItem;
import com.eltetor.config.Url;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.CityActivity;
import com.eltetor.ui.function.ShowFragment;
import com.eltetor.view.HorizontalListView;
import com.eltetor.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Most behaviour lives in anonymous listeners created in init and showPopupWindow, not in the
 * interface methods this class implements.
 */
public class TestFragment extends BackHandledFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * 所有的布局
     */
    private View root;
    /**
     * 城市选择按钮
     */
    private TextView cityName;
    /**
     * 活动标签选择控件
     */
    private HorizontalListView title_scroll_view;
    /**
     * 活动标签适配器
     */
    private HomeTypeAdapter mHomeTypeAdapter;
    /**
     * Request code passed to startActivityForResult for the city picker and matched again in
     * onActivityResult.
     */
    private final static int CHANGE_CITY = 1000;
    /**
     * 活动标签数组[通过网络加载]
     */
    private List<EventtypeItem> eventtypeItems;
    /**
     * 分页器
     */
    private FragmentPagerAdapter adapter;
    /**
     * 单页面集合
     */
    private List<ShowFragment> fragmentList;
    /**
     * viewpager
     */
    private MyViewPager viewPager;
    /**
     * 第一个页面
     */
    private ShowFragment allFragment;
    /**
     * 返回按钮
     */
    private ImageView back;
    /**
     * 判断是哪个页面
     */
    private int count = 0;
    /**
     * One sixth of the tab strip's width. It is recomputed on every page selection so that the
     * strip can be scrolled by whole tab widths.
     */
    private int width;
    /**
     * 是否默认排序
     */
    private boolean is_order_default;
    /**
     * 活动费用
     */
    private String event_cost;
    /**
     * 组织者（1：个人 2：机构）
     */
    private String is_organization;
    /**
     * 排序方式
     */
    private String order_type;
    /**
     * 根据时间
     */
    private String date_fromt;
    /**
     * 活动状态
     */
    private String is_doing;
    /**
     * 活动标题的字符串
     */
    private String title;

    /**
     * 页面滑动状态
     */
    private boolean isScrolled = false;


    /**
     * The inflated root is kept across calls, so the layout is inflated only once per fragment
     * instance. init still runs on every call, which resets the filters, rebuilds the lists and
     * adapters, and sends a new event-type request.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (root == null) {
            // attachToRoot is false because the view is returned to the framework, which attaches
            // it to the container itself.
            root = inflater.inflate(R.layout.home_temp, container, false);
            ButterKnife.bind(getActivity());
        }
        // A reused root can still be attached to the container from an earlier view creation, and
        // a view may have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        ButterKnife.bind(this, root);
        init();
        // An optional "position" argument picks the tab and page to open on.
        final Bundle info = getArguments();
        if (info != null) {
            // This runs 500 ms later on mHandler. The index names an existing page only once the
            // event types have loaded, because until then the pager holds just the 全部 page.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    isScrolled = false;
                    mHomeTypeAdapter.setSelectIndex(info.getInt("position"));
                    mHomeTypeAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(info.getInt("position"));
                }
            }, 500);
        }
        return root;
    }

    /**
     * Created when the fragment is constructed, so it posts to the looper of the constructing
     * thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Resets every filter field to its empty or default value, wires the header views, starts the
     * event-type request and builds both adapters. Because onCreateView calls it each time,
     * filters chosen earlier do not survive a view rebuild.
     */
    private void init() {
        event_cost = "";
        order_type = "";
        is_organization = "";
        date_fromt = "";
        is_doing = "";
        title = "";
        is_order_default = true;
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        home_filter = (ImageButton) root.findViewById(R.id.home_filter);
        home_filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });
        back = (ImageView) root.findViewById(R.id.back_temp);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment, then asks the VM for a
                // garbage collection.
                getActivity().finish();
                System.gc();
            }
        });
        cityName = (TextView) root.findViewById(R.id.cityName_1);
        cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen city comes back through onActivityResult under CHANGE_CITY.
                startActivityForResult(new Intent(getActivity(), CityActivity.class), CHANGE_CITY);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        title_scroll_view = (HorizontalListView) root.findViewById(R.id.mHorizontalListView);
        viewPager = (MyViewPager) root.findViewById(R.id.mViewPager);
        // 导航数据
        final List<String> titles = new ArrayList<String>();
        eventtypeItems = new ArrayList<EventtypeItem>();
        fragmentList = new ArrayList<ShowFragment>();
        titles.add("全部");
        //通过网络拉取活动类型数据
        MyHttpApi api = new MyHttpApi(getActivity());
        // The listener is registered before getEventType is called, so the callback is in place
        // when the response arrives.
        api.setmOnGetEventTypeListener(new OnListListener() {

            @Override
            public void onList(String result, List listData, String nums, String total) {
                // Only a result of "0" with a non-empty list adds pages. Any other result is
                // dropped without notice, while onError shows a dialog.
                if (result.equals("0")) {
                    if (listData != null && listData.size() > 0) {
                        for (int k = 0; k < listData.size(); k++) {
                            // The cast assumes that every element the listener delivers is an
                            // EventtypeItem.
                            EventtypeItem item = (EventtypeItem) listData.get(k);
                            eventtypeItems.add(item);
                            // A title, an item and a page are appended together for each entry,
                            // which keeps the three lists the same length and their indices
                            // aligned.
                            titles.add(item.getName());
                            fragmentList.add(new ShowFragment());
                        }
                        // Both adapters are notified, so the tab strip and the pager's page count
                        // grow together. For example, three types raise getCount from 1 to 4.
                        mHomeTypeAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(ErrorCode code) {
                DialogHelper.showMyDialog(getActivity(), "网络错误");
            }
        });
        api.getEventType();

        // 实例化并加载导航控件
        mHomeTypeAdapter = new HomeTypeAdapter(getActivity(), titles);
        mHomeTypeAdapter.setSelectIndex(0);
        title_scroll_view.setAdapter(mHomeTypeAdapter);


        // The pager uses the activity's fragment manager, not the child manager. getItem runs only
        // when that manager holds no fragment for a position; otherwise instantiateItem hands back
        // the existing one.
        adapter = new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ShowFragment selectFragment = null;
                // Page 0 is always built with empty filter strings, whatever the current filter
                // fields hold. Later filter choices reach it only through getBudle in the popup.
                if (position == 0) {
                    if (allFragment == null) {
                        allFragment = new ShowFragment();
                    }
                    selectFragment = allFragment;
                    Bundle fragmentInfo = new Bundle();
                    fragmentInfo.putString("lbs_type", "local");
                    fragmentInfo.putString("region", Url.CityName);
                    fragmentInfo.putString("name", "");
                    fragmentInfo.putString("type", "");
                    fragmentInfo.putString("event_cost", "");
                    fragmentInfo.putString("order_type", "");
                    fragmentInfo.putString("is_organization", "");
                    fragmentInfo.putString("date_fromt", "");
                    fragmentInfo.putString("is_doing", "");
                    fragmentInfo.putString("event_cost", "");
                    fragmentInfo.putString("title", "");
                    allFragment.setArguments(fragmentInfo);
                } else {
                    // Pages after the first map to list slot position-1. For example, position 3
                    // takes fragmentList.get(2) and eventtypeItems.get(2) for its name and type,
                    // plus the current filter fields.
                    selectFragment = fragmentList.get(position - 1);
                    Bundle fragmentInfo = new Bundle();
                    fragmentInfo.putString("lbs_type", "local");
                    fragmentInfo.putString("region", Url.CityName);
                    fragmentInfo.putString("name", eventtypeItems.get(position - 1).getName());
                    fragmentInfo.putString("type", eventtypeItems.get(position - 1).getType());
                    fragmentInfo.putString("event_cost", event_cost);
                    fragmentInfo.putString("order_type", order_type);
                    fragmentInfo.putString("is_organization", is_organization);
                    fragmentInfo.putString("date_fromt", date_fromt);
                    fragmentInfo.putString("is_doing", is_doing);
                    fragmentInfo.putString("event_cost", event_cost);
                    fragmentInfo.putString("title", title);
                    selectFragment.setArguments(fragmentInfo);
                }
                return selectFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page already held by the manager is reused by tag, so the lists must point at it.
                ShowFragment page = (ShowFragment) super.instantiateItem(container, position);
                // Position 0 is stored as allFragment and position p in slot p-1, matching the
                // layout used by getItem.
                if (position == 0) {
                    allFragment = page;
                } else {
                    fragmentList.set(position - 1, page);
                }
                return page;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public int getCount() {
                // This is 1 until the event types arrive, because titles starts with only "全部".
                return titles.size();
            }
        };
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1); // 多页面优化
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mHomeTypeAdapter.setSelectIndex(position);
                mHomeTypeAdapter.notifyDataSetChanged();
                int i = viewPager.getCurrentItem();
                // Scrolls the strip to width*i - 3*width. For a 720 px strip, width is 120, so
                // page 5 scrolls to 600-360 = 240 and the selected tab sits about three tabs in
                // from the left.
                width = title_scroll_view.getWidth() / 6;
                title_scroll_view.scrollTo(width * i - width * 3);
                // Records the selected page index.
                count = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The values 1 and 2 are ViewPager's dragging and settling states. isScrolled
                // becomes true only while the pager settles after the finger lifts, and the idle
                // state leaves it unchanged.
                switch (state) {
                    case 1: // viewPager正在滑动
                        isScrolled = false;
                        break;
                    case 2: // 手指放开但是viewPager还在动
                        isScrolled = true;
                        break;
                    default:
                        break;
                }
            }
        });
        title_scroll_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap highlights the tab and switches the page. When the page actually changes,
                // onPageSelected then fires too, repeats the highlight and scrolls the strip.
                isScrolled = false;
                // 标记选择哪一个导航
                mHomeTypeAdapter.setSelectIndex(position);
                mHomeTypeAdapter.notifyDataSetChanged();
                // 控制viewPager更换
                viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * 筛选按钮
     */
    private ImageButton home_filter;
    private int screenWidth;

    /**
     * 筛选
     *
     * @param v 弹窗的锚点视图
     */
    private void showPopupWindow(View v) {
        // Inflating with a null parent means the layout root's own layout params are not applied;
        // the popup's size is set explicitly below instead.
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View contentView = mLayoutInflater.inflate(R.layout.layout_popupwindou_home_filter, null);
        //活动组织者
        final RadioButton rb_1 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_ognazition_1);
        final RadioButton rb_2 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_ognazition_2);
        final RadioButton rb_3 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_ognazition_3);
        //排序
        final RadioButton rb_order_1 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_order_1);
        final RadioButton rb_order_2 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_order_2);
        final RadioButton rb_order_3 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_order_3);
        //活动状态
        final RadioButton rb_function_1 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_function_1);
        final RadioButton rb_function_2 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_function_2);
        final RadioButton rb_function_3 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_function_3);
        final RadioButton rb_function_4 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_function_4);
        //费用
        final RadioButton rb_cost_1 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_cost_1);
        final RadioButton rb_cost_2 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_cost_2);
        final RadioButton rb_cost_3 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_cost_3);
        final RadioButton rb_cost_4 = (RadioButton) contentView.findViewById(R.id.rb_popupwindow_cost_4);

        TextView complete = (TextView) contentView.findViewById(R.id.complete_popupwindow);


        // Each option group shows its current field value through the views' selected state, not
        // their checked state. Each click writes the field at once, so a choice is kept in the
        // field even if the popup closes without 完成, but pages see it only when 完成 is pressed.
        if (is_organization.equals("1")) {
            // "1" selects rb_1 and "2" selects rb_2; any other value, including "", selects rb_3.
            rb_1.setSelected(true);
            rb_2.setSelected(false);
            rb_3.setSelected(false);
        } else if (is_organization.equals("2")) {
            rb_1.setSelected(false);
            rb_2.setSelected(true);
            rb_3.setSelected(false);
        } else {
            rb_1.setSelected(false);
            rb_2.setSelected(false);
            rb_3.setSelected(true);
        }
        rb_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_organization = "1";
                rb_1.setSelected(true);
                rb_2.setSelected(false);
                rb_3.setSelected(false);
            }
        });
        rb_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_organization = "2";
                rb_1.setSelected(false);
                rb_2.setSelected(true);
                rb_3.setSelected(false);
            }
        });
        rb_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_organization = "";
                rb_1.setSelected(false);
                rb_2.setSelected(false);
                rb_3.setSelected(true);
            }
        });

        // is_order_default is not put into any Bundle. It only decides whether an empty order_type
        // shows as rb_order_1 (default) or rb_order_3. A non-empty order_type, which is only ever
        // "order_distance", shows as rb_order_2.
        if (is_order_default) {
            rb_order_1.setSelected(true);
            rb_order_2.setSelected(false);
            rb_order_3.setSelected(false);
        } else {
            if (order_type.equals("")) {
                rb_order_1.setSelected(false);
                rb_order_2.setSelected(false);
                rb_order_3.setSelected(true);
            } else {
                rb_order_1.setSelected(false);
                rb_order_2.setSelected(true);
                rb_order_3.setSelected(false);
            }
        }
        rb_order_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rb_order_1 and rb_order_3 both send an empty order_type to the pages and differ
                // only in the is_order_default flag.
                is_order_default = true;
                order_type = "";
                rb_order_1.setSelected(true);
                rb_order_2.setSelected(false);
                rb_order_3.setSelected(false);
            }
        });
        rb_order_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_order_default = false;
                order_type = "order_distance";
                rb_order_1.setSelected(false);
                rb_order_2.setSelected(true);
                rb_order_3.setSelected(false);
            }
        });
        rb_order_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_order_default = false;
                order_type = "";
                rb_order_1.setSelected(false);
                rb_order_2.setSelected(false);
                rb_order_3.setSelected(true);
            }
        });

        // "" selects rb_function_1, "1" selects rb_function_2 and "2" selects rb_function_3; any
        // other value, such as the "4" written by rb_function_4, selects rb_function_4.
        if (is_doing.equals("")) {
            rb_function_1.setSelected(true);
            rb_function_2.setSelected(false);
            rb_function_3.setSelected(false);
            rb_function_4.setSelected(false);
        } else if (is_doing.equals("1")) {
            rb_function_1.setSelected(false);
            rb_function_2.setSelected(true);
            rb_function_3.setSelected(false);
            rb_function_4.setSelected(false);
        } else if (is_doing.equals("2")) {
            rb_function_1.setSelected(false);
            rb_function_2.setSelected(false);
            rb_function_3.setSelected(true);
            rb_function_4.setSelected(false);
        } else {
            rb_function_1.setSelected(false);
            rb_function_2.setSelected(false);
            rb_function_3.setSelected(false);
            rb_function_4.setSelected(true);
        }
        rb_function_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_doing = "";
                rb_function_1.setSelected(true);
                rb_function_2.setSelected(false);
                rb_function_3.setSelected(false);
                rb_function_4.setSelected(false);
            }
        });
        rb_function_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_doing = "1";
                rb_function_1.setSelected(false);
                rb_function_2.setSelected(true);
                rb_function_3.setSelected(false);
                rb_function_4.setSelected(false);
            }
        });
        rb_function_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_doing = "2";
                rb_function_1.setSelected(false);
                rb_function_2.setSelected(false);
                rb_function_3.setSelected(true);
                rb_function_4.setSelected(false);
            }
        });
        rb_function_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_doing = "4";
                rb_function_1.setSelected(false);
                rb_function_2.setSelected(false);
                rb_function_3.setSelected(false);
                rb_function_4.setSelected(true);
            }
        });

        // 费用按钮事件

        if (event_cost.equals("")) {
            rb_cost_1.setSelected(true);
            rb_cost_2.setSelected(false);
            rb_cost_3.setSelected(false);
            rb_cost_4.setSelected(false);
        } else {
            // "free" selects rb_cost_2 and "money" selects rb_cost_3. Any other non-empty value
            // leaves every cost button as inflated.
            if (event_cost.equals("free")) {
                rb_cost_1.setSelected(false);
                rb_cost_2.setSelected(true);
                rb_cost_3.setSelected(false);
                rb_cost_4.setSelected(false);
            } else if (event_cost.equals("money")) {
                rb_cost_1.setSelected(false);
                rb_cost_2.setSelected(false);
                rb_cost_3.setSelected(true);
                rb_cost_4.setSelected(false);
            }
        }
        rb_cost_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event_cost = "";
                rb_cost_1.setSelected(true);
                rb_cost_2.setSelected(false);
                rb_cost_3.setSelected(false);
                rb_cost_4.setSelected(false);
            }
        });
        rb_cost_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event_cost = "free";
                rb_cost_1.setSelected(false);
                rb_cost_2.setSelected(true);
                rb_cost_3.setSelected(false);
                rb_cost_4.setSelected(false);
            }
        });
        rb_cost_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event_cost = "money";
                rb_cost_1.setSelected(false);
                rb_cost_2.setSelected(false);
                rb_cost_3.setSelected(true);
                rb_cost_4.setSelected(false);
            }
        });
        rb_cost_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This writes the same empty value as rb_cost_1, so on the next opening the popup
                // shows rb_cost_1 as selected.
                event_cost = "";
                rb_cost_1.setSelected(false);
                rb_cost_2.setSelected(false);
                rb_cost_3.setSelected(false);
                rb_cost_4.setSelected(true);
            }
        });

        // The popup fills the screen, and the final true makes it focusable, so it receives key
        // and touch input ahead of the fragment.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 点击完成按钮刷新数据并隐藏窗口
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check makes a repeated tap after dismissal do nothing.
                if (popupWindow != null && popupWindow.isShowing()) {
                    //更新数据
                    if (allFragment != null) {
                        // Unlike getItem, this gives page 0 the current filter fields, still with
                        // an empty name and type.
                        Bundle fragmentInfo = new Bundle();
                        fragmentInfo.putString("lbs_type", "local");
                        fragmentInfo.putString("region", Url.CityName);
                        fragmentInfo.putString("name", "");
                        fragmentInfo.putString("type", "");
                        fragmentInfo.putString("event_cost", event_cost);
                        fragmentInfo.putString("order_type", order_type);
                        fragmentInfo.putString("is_organization", is_organization);
                        fragmentInfo.putString("date_fromt", date_fromt);
                        fragmentInfo.putString("is_doing", is_doing);
                        fragmentInfo.putString("event_cost", event_cost);
                        fragmentInfo.putString("title", title);
                        allFragment.getBudle(fragmentInfo);
                    }
                    // Slot i of fragmentList is paired with eventtypeItems.get(i). This relies on
                    // both lists having been filled together in the event-type callback.
                    if (fragmentList.size() > 0 && fragmentList != null) {
                        for (int i = 0; i < fragmentList.size(); i++) {
                            if (fragmentList.get(i) != null && eventtypeItems.get(i) != null) {
                                Bundle fragmentInfo = new Bundle();
                                fragmentInfo.putString("lbs_type", "local");
                                fragmentInfo.putString("region", Url.CityName);
                                fragmentInfo.putString("name", eventtypeItems.get(i).getName());
                                fragmentInfo.putString("type", eventtypeItems.get(i).getType());
                                fragmentInfo.putString("event_cost", event_cost);
                                fragmentInfo.putString("order_type", order_type);
                                fragmentInfo.putString("is_organization", is_organization);
                                fragmentInfo.putString("date_fromt", date_fromt);
                                fragmentInfo.putString("is_doing", is_doing);
                                fragmentInfo.putString("event_cost", event_cost);
                                fragmentInfo.putString("title", title);
                                // Each page receives its own type's name and type along with the
                                // shared filter fields.
                                fragmentList.get(i).getBudle(fragmentInfo);
                            }
                        }
                    }
                    // The popup is dismissed only after every page has been sent its Bundle.
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setTouchable(true);

        // Returning false lets every touch pass on to the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_icon));
        // 设置好参数之后再show
        popupWindow.showAsDropDown(v);
    }

    @Override
    protected boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Only a RESULT_CANCELED result for CHANGE_CITY updates the label, and it reads Url.CityName
     * rather than the returned Intent. Pages already built keep the region they were given until
     * 完成 or getItem sends them a new Bundle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case CHANGE_CITY:
                    cityName.setText(Url.CityName);
                    break;
                default:
                    break;
            }
        }
    }
}
