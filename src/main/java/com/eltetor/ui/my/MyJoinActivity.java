/*
 * Lists the EventInfo entries returned by MyHttpApi.mOnGetMyJoin, page by page, in a
 * PullToRefreshListView, and shows a LinearLayout with message text instead when there is nothing
 * to display. initView creates api and the views, initListener hooks up the refresh gestures and
 * the response listener, and onCreate then requests page 1. page and list are shared by the
 * gestures, the response handlers and onItemClick: pull-down resets both, pull-up advances page,
 * and any failure steps page back. The adapter is created on the first non-empty page and
 * afterwards is only notified as list grows.
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.MyJoinAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.EventInfo;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我参加的
 */
public class MyJoinActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

    private PullToRefreshListView myjoinlist;
    private MyJoinAdapter adapter;
    private List<EventInfo> list;
    private MyHttpApi api;
    /**
     * Page requested next, sent as a string; the rollbacks below keep it at 1 or more.
     */
    private int page = 1;
    private ImageButton myjoin_bacak;

    private LinearLayout no_information;
    private TextView tv_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myjoin);
        initView();
        initListener();
        api.mOnGetMyJoin(page+"");
    }


    private void initView(){
     api = new MyHttpApi(this);
        list = new ArrayList<EventInfo>();
        myjoin_bacak = (ImageButton) findViewById(R.id.myjoin_back);
        myjoinlist = (PullToRefreshListView) findViewById(R.id.myjoin_list);
        no_information = (LinearLayout) findViewById(R.id.no_information);
        tv_message = (TextView) findViewById(R.id.msg);
     myjoin_bacak.setOnClickListener(this);
     // The activity itself handles the back click and item clicks, through onClick and
     // onItemClick.
     myjoinlist.setOnItemClickListener(this);
    }

    private void initListener () {

        myjoinlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 and clearing list first keeps the refreshed first page from
                // being appended after old rows.
                page = 1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                api.mOnGetMyJoin(page + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pages 1 and 2 loaded, a pull-up asks for "3"; an empty or failed
                // reply sets page back to 2, so the next pull-up asks for 3 again.
                page += 1;
                api.mOnGetMyJoin(page + "");
            }
        });



        api.setmOnGetMyJoinListener(new OnListListener() {
            @Override
            public void onList(String status, List data, String errorno, String message) {
                if (status.equals("0")) {
                    // The refresh indicator is stopped here on success, on a non-zero status and in onError.
                    myjoinlist.onRefreshComplete();
                    if (data != null && data.size()>0) {
                        list.addAll(data);
                        myjoinlist.setVisibility(View.VISIBLE);
                        no_information.setVisibility(View.GONE);
                        // The adapter holds this same list instance, so later pages only need
                        // notifyDataSetChanged after addAll.
                        if (adapter == null) {
                            adapter = new MyJoinAdapter(MyJoinActivity.this,list);
                            myjoinlist.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A zero status with no rows is treated as the end of data: the message is
                        // shown, the page advance is undone, and the empty view appears only if
                        // nothing was loaded before.
                        DialogHelper.showMyDialog(MyJoinActivity.this,message);
                        if (page > 1) {
                            page -= 1;
                        }

                        if (list == null || list.size()==0) {
                            tv_message.setText(message);
                            myjoinlist.setVisibility(View.GONE);
                            no_information.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A non-zero status swaps to the empty view with the server message even when
                    // earlier pages are already in list.
                    myjoinlist.onRefreshComplete();
                    if (page > 1) {
                        page -= 1;
                    }
                    tv_message.setText(message);
                    myjoinlist.setVisibility(View.GONE);
                    no_information.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(ErrorCode error) {
                // Network failures follow the same path, with a fixed text in place of the server
                // message.
                myjoinlist.onRefreshComplete();
                if (page > 1) {
                    page -= 1;
                }
                tv_message.setText("网络错误");
                myjoinlist.setVisibility(View.GONE);
                no_information.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myjoin_back:
                this.finish();
                System.gc();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // i is reduced by one before indexing list, so position 1 opens the first event; eid and
        // create_uid are passed to FunctionDetailActivity.
        intent.putExtra("eid",list.get(i-1).getEid());
        intent.putExtra("create_uid",list.get(i-1).getCreate_uid());
        intent.setClass(this,FunctionDetailActivity.class);
        startActivity(intent);
        // Applies the in_from_right and out_to_left animations to this launch.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
