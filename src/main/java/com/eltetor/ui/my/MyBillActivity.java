/*
 * Shows the bill log for the mod and code passed in the starting Intent, loaded once through
 * MyHttpApi into a ListViewForScrollView. onCreate checks both extras before anything else. init
 * then creates api and the views, initListener attaches the response and back handlers, and the
 * single getBillLog request is sent last.
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltetor.R;
import com.eltetor.adapter.MyBIllListViewAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.BillLog;
import com.eltetor.tool.DialogHelper;
import com.eltetor.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyBillActivity extends Activity {


    private ListViewForScrollView listView;
    private List<BillLog> list;
    private MyBIllListViewAdapter adapter;
    private MyHttpApi api;
    private RelativeLayout rl_no_data;
    private String mod;
    private String code;
    private ImageView back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);

        Intent intent =  getIntent();
        mod = intent.getStringExtra("mod");
        code = intent.getStringExtra("code");

        // A missing or empty mod or code ends the activity before init runs, so api and the views
        // are never created and no request is made.
        if (mod == null || mod.equals("")) {
            finish();
            return;
        }
        if(code == null || code.equals("")) {
            finish();
            return;
        }

        init();
        initListener();
        api.getBillLog(mod,code);
    }

    private void init() {
        api = new MyHttpApi(this);
        list = new ArrayList<>();
        listView = (ListViewForScrollView) findViewById(R.id.listview_bill);
        back = (ImageView) findViewById(R.id.back_bill);
        rl_no_data  = (RelativeLayout) findViewById(R.id.rl_no_data);
    }

    private void initListener() {
        api.setmOnGetBillLogListener(new OnListListener() {
            @Override
            public void onList(String status, List data, String errorno, String message) {
                // A zero status with rows shows the list and hides rl_no_data; a zero status with
                // no rows changes nothing, leaving the layout's initial visibility.
                if (status.equals("0")) {
                    if (data != null && data.size()>0) {
                        rl_no_data.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        list.addAll(data);
                        adapter = new MyBIllListViewAdapter(MyBillActivity.this,list);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else if(errorno.equals("7")) {
                    rl_no_data.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorCode error) {
                // Transport failures only raise a dialog with a fixed message; the views are left
                // as they were.
                DialogHelper.showMyDialog(MyBillActivity.this,"网络错误");

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
