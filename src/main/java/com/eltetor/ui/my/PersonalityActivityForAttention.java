/*
 * Shows recommended accounts to follow, grouped into categories, with one pager page per category
 * and a grid indicator above the pager. onCreate reads the "info" extra, finds the views,
 * registers the listeners and then requests recommendations. The list callback fills the
 * categories and uids, builds one ShowAttentionFragment per category, and sets up the indicator
 * and the pager. The complete button joins uids with commas. It then either sends them with
 * getAttentionAll when Constants.userinfo is set, or saves them under "AttentionUids" in shared
 * preferences and finishes.
 */
package com.eltetor.ui.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.ListViewIndicatorAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.bean.FollowRecommentItem;
import com.eltetor.bean.FollowRecommentUserItem;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐关注页面
 */
public class PersonalityActivityForAttention extends FragmentActivity {

    private ImageView back;
    private ViewPager viewPager;
    /**
     * Categories from the recommendation response, one page each; the pager count and the
     * indicator width are both taken from its size.
     */
    private List<FollowRecommentItem> list;
    /**
     * Built in the same order as list, so a pager position indexes both lists alike.
     */
    private List<ShowAttentionFragment> fm_list;
    private GridView listView;
    private FragmentPagerAdapter adapter;
    private ListViewIndicatorAdapter lv_adapter;
    private TextView tv_name;
    private TextView tv_back;
    private Button button;
    /**
     * Filled with the uid of every recommended user; each fragment receives this list in its
     * arguments, and its size decides whether the complete button may submit.
     */
    private ArrayList<String> uids;
    private String info;
    private MyHttpApi api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_for_attention);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // The extra is passed unchanged as the argument of getFollowRecomment.
        info = intent.getStringExtra("info");
        // init must run before initListener, because the listeners are attached to the views and
        // the api object that init creates.
        init();
        initListener();
        // Requested only after the listeners are registered, so the response always has a callback
        // to reach.
        api.getFollowRecomment(info);

    }

    private void init() {
        api = new MyHttpApi(this);
        list = new ArrayList<FollowRecommentItem>();
        uids = new ArrayList<String>();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_back = (TextView) findViewById(R.id.tv_back);
        back = (ImageView) findViewById(R.id.back);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        listView = (GridView) findViewById(R.id.indicator);
        button = (Button) findViewById(R.id.complete);
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // Ends with RESULT_OK but stores and sends nothing, unlike the complete button.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
                System.gc();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fewer than three uids blocks submission with a dialog.
                if (uids.size() < 3) {
                    DialogHelper.showMyDialog(PersonalityActivityForAttention.this, "请至少关注3个");
                } else {
                    // Joins every uid except the last one with a trailing comma and then appends
                    // the last, so ["a","b","c"] becomes "a,b,c"; uids holds at least three
                    // entries here, so get(size - 1) is in range.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < uids.size() - 1; i++) {
                        sb.append(uids.get(i));
                        sb.append(",");
                    }
                    sb.append(uids.get(uids.size() - 1));
                    String uids_info = sb.toString();
                    // With user info present the ids go to the server at once; otherwise they are
                    // kept in preferences and the screen closes.
                    if (Constants.userinfo != null) {
                        api.getAttentionAll(uids_info);
                    } else {
                        SharedPreferences sp = getSharedPreferences("AttentionUids", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("uids", uids_info);
                        editor.commit();
                        setResult(RESULT_OK);
                        finish();
                    }

                }
            }
        });
        api.setmOnAttentionAllListener(new OnNoDataListener() {
            @Override
            public void onData(String status, String errorno, String message) {
                // Status "0" means success; the stored uids are overwritten with an empty string
                // so a pending list saved earlier is not reused.
                if (status.equals("0")) {
                    DialogHelper.showMyDialog(PersonalityActivityForAttention.this, "设置成功");
                    SharedPreferences sp = getSharedPreferences("AttentionUids", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("uids", "");
                    editor.commit();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    DialogHelper.showMyDialog(PersonalityActivityForAttention.this, "数据错误");
                }
            }

            @Override
            public void onError(ErrorCode code) {
                // Any network failure of the follow-all request only shows a dialog and leaves the
                // screen open.
                DialogHelper.showMyDialog(PersonalityActivityForAttention.this, "网络错误");
            }
        });

        api.setmOnFollowRecommentListener(new OnListListener() {
            @Override
            public void onList(String status, List data, String errorno, String message) {
                // A non-zero status or empty data leaves the pager, the indicator and lv_adapter
                // unset, and nothing is shown.
                if (status.equals("0") && data != null && data.size() > 0) {
                    list.addAll(data);
                    fm_list = new ArrayList<ShowAttentionFragment>();
                    // Collects the uids of all categories, so two categories with 4 and 5 users
                    // add 9 entries to uids.
                    for (int i = 0; i < list.size(); i++) {
                        FollowRecommentItem item = list.get(i);
                        for (int j = 0; j < item.getUser_list().size(); j++) {
                            String uid = ((FollowRecommentUserItem) item.getUser_list().get(j)).getUid();
                            uids.add(uid);
                        }
                    }

                    for (int i = 0; i < list.size(); i++) {
                        ShowAttentionFragment fm = new ShowAttentionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", (Serializable) list.get(i));
                        bundle.putStringArrayList("list", uids);
                        fm.setArguments(bundle);
                        fm_list.add(fm);
                    }
                    // One indicator column per category; with 3 categories the grid is 3 columns
                    // and 180 by 50 pixels.
                    listView.setNumColumns(list.size());
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                            list.size() * 60, 50); // 按分类数量设置指示器宽度
                    listView.setLayoutParams(linearParams);
                    lv_adapter = new ListViewIndicatorAdapter(PersonalityActivityForAttention.this, list.size());
                    listView.setAdapter(lv_adapter);
                    lv_adapter.notifyDataSetChanged();
                    // Returns the fragments built above instead of creating new ones; getCount
                    // uses list, whose size equals that of fm_list.
                    adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

                        @Override
                        public Fragment getItem(int position) {
                            return fm_list.get(position);
                        }

                        @Override
                        public int getCount() {
                            return list.size();
                        }
                    };
                    // Keeps up to two pages on each side of the current page alive while paging.
                    viewPager.setOffscreenPageLimit(2);
                    viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(ErrorCode code) {
                // A failed recommendation request leaves the pager empty and shows a network error
                // dialog.
                DialogHelper.showMyDialog(PersonalityActivityForAttention.this, "网络错误");
            }
        });

        // 翻页时同步更新indicator的选中项
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float arg1,
                                       int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator highlight to the cell whose index matches the newly selected
                // page.
                lv_adapter.setSelectPostion(position);
            }
        });
    }

}
