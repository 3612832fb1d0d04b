/*
 * Loads one list of HotRecommendedItem entries through MyHttpApi and shows it in a
 * ListViewForScrollView, with a back button that closes the screen. init must run before
 * initListener because it creates api and finds the views the listeners are attached to, and the
 * single request is sent only after the response listener is set.
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.adapter.HotRecommededAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.HotRecommendedItem;
import com.eltetor.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门推荐
 */
public class HotRecommendedActivity extends Activity {
    private ImageView back;
    private ListViewForScrollView listView;
    private List<HotRecommendedItem> list;
    private HotRecommededAdapter adapter;
    private MyHttpApi api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_recommended);
        init();
        initListener();
        api.getHotRecommeded();

    }

    private void init() {
        api = new MyHttpApi(this);
        list = new ArrayList<>();
        listView = (ListViewForScrollView) findViewById(R.id.listview_hot_recommend);
        back = (ImageView) findViewById(R.id.back_hot_recommended);
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        api.setmOnGetHotRecommendedListener(new OnListListener() {
            @Override
            public void onList(String status, List data, String errorno, String message) {
                if (status.equals("0")) {
                    if (data != null && data.size()>0) {
                        // Only a zero status with at least one item changes the screen; other
                        // statuses, an empty result and onError leave the list as it was.
                        list.addAll(data);
                        // Rows are appended to list and a new adapter is built over it each time
                        // such a response arrives.
                        adapter = new HotRecommededAdapter(HotRecommendedActivity.this,list);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(ErrorCode error) {

            }
        });
    }

}
