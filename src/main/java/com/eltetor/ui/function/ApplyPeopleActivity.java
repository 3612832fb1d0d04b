/*
 * Lists the people signed up for one event, page by page, in a pull-to-refresh list, and opens a
 * person's detail screen on tap. onCreate runs initView to create the api and the backing list,
 * reads the extras, and then setDate installs the refresh, result and click listeners before the
 * first page request, so that reply has a listener waiting. Pulling down clears the list and
 * reloads page 1; pulling up asks for the next page, and every non-empty successful reply is
 * appended to the same list. page is shared by these handlers and the error handler, which steps
 * it back after a failure.
 */
package com.eltetor.ui.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.eltetor.R;
import com.eltetor.adapter.MyApplyPeopleListviewAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.ApplyPeopleBean;
import com.eltetor.bean.EventadduserItem;
import com.eltetor.tool.Constants;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ApplyPeopleActivity extends Activity implements View.OnClickListener{

    private MyHttpApi api;
    private List<ApplyPeopleBean> list;
    private ImageButton applypeople_back;
    private PullToRefreshListView applypeople_list;
    private String eid;
    private String login_uid;
    private String create_uid;
    private ArrayList<EventadduserItem> eventadduseritems;
    /**
     * Number of the page last requested; it starts at 1 and is sent to the server as a string.
     */
    private int page = 1;
    /**
     * Created on the first non-empty reply rather than in onCreate, so it stays null until data
     * arrives.
     */
    private MyApplyPeopleListviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applypeople);
        initView();
        Intent intent = getIntent();
        if (intent.hasExtra("eid")) {
            eid = intent.getStringExtra("eid");
        }
        if (intent.hasExtra("eventadduseritems")) {
            eventadduseritems = (ArrayList)intent.getSerializableExtra("eventadduseritems");
        }
        if (intent.hasExtra("login_uid")) {
            login_uid = intent.getStringExtra("login_uid");
        }
        if (intent.hasExtra("create_uid")) {
            create_uid = intent.getStringExtra("create_uid");
        }
        // A logged-in user's uid replaces any login_uid given in the intent.
        if (Constants.userinfo != null)
            login_uid = Constants.userinfo.getUid();
        setDate();
        api.getApplyPeople(eid,page+"");
    }

    private void initView() {
        api = new MyHttpApi(this);
        list = new ArrayList<ApplyPeopleBean>();
        applypeople_back = (ImageButton)findViewById(R.id.applypeople_back);
        applypeople_list = (PullToRefreshListView)findViewById(R.id.applypeople_list);
        applypeople_back.setOnClickListener(this);
    }

    private void setDate() {
        applypeople_list.setMode(PullToRefreshBase.Mode.BOTH);
        applypeople_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Emptying the list and notifying the adapter first keeps old rows from showing
                // while page 1 reloads.
                list.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                page = 1;
                api.getApplyPeople(eid,page + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; onError undoes it, e.g. a failed request for
                // page 3 leaves page at 2, so the next pull-up asks for page 3 again.
                page = page + 1;
                api.getApplyPeople(eid,page + "");
            }

        });
        api.setmOnGetApplyPeopleListener(new OnListListener() {
            @Override
            public void onList(String status, List data, String errorno, String message) {
                // Replies with any other status or with no rows leave the list as it is, and page
                // keeps its new value.
                if (status.equals("0")) {
                    if (data != null && data.size() > 0) {
                        // New rows are appended to the same list, and the adapter over it is set
                        // once.
                        list.addAll(data);
                        if (adapter == null) {
                            adapter = new MyApplyPeopleListviewAdapter(ApplyPeopleActivity.this,list);
                            applypeople_list.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // Stop the refresh indicator even when no further entries arrive
                applypeople_list.onRefreshComplete();
            }

            @Override
            public void onError(ErrorCode code) {
                // page never drops below 1, so a failed first load or pull-down stays on page 1.
                if (page > 1)
                    page = page - 1;
                applypeople_list.onRefreshComplete();
            }
        });
        applypeople_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ApplyPeopleActivity.this, DarenaDetailedActivity.class);
                // The click position is one past the index in list, so position 1 reads entry 0;
                // the detail screen receives that person's uid and face.
                intent.putExtra("uid",list.get(position - 1).getUid());
                intent.putExtra("face",list.get(position - 1).getUserface());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.applypeople_back:
                finish();
                System.gc();
                break;
        }
    }
}
