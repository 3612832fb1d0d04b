/*
 * Shows one category of messages as a paged pull-to-refresh list and lets the user open them, mark
 * them read, select them and delete them. The category id and title arrive as intent extras. Every
 * request goes through one MyHttpApi instance. Its result listeners, registered in init and
 * initData, append pages to the shared list, mark tapped rows read, or reload the list after a
 * deletion. The page counter is moved before each request and stepped back when a request fails or
 * returns nothing, and ids selected for deletion are kept in the static MessageUtil.messageList.
 */
package com.eltetor.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.MessageTypeAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.bean.MessageInfoItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.MessageUtil;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.my.MyBillActivity;
import com.eltetor.ui.my.PersonalInformationActivity1;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoAcitivity extends Activity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private TextView edit;
    private PullToRefreshListView listView;
    private LinearLayout noshow;
    private RelativeLayout show;
    private MyHttpApi api;
    private List<MessageInfoItem> list;
    private MessageTypeAdapter adapter;
    private RelativeLayout rl_select_all;
    private LinearLayout ll_edit;
    private TextView del;
    /**
     * Stays empty when the intent has no "message_type_id" extra; titl then stays null, so the
     * title view shows no text.
     */
    private String message_type_id = "";
    private String titl;
    /**
     * One-based number of the last page requested: pull-down resets it to 1 and pull-up increments
     * it.
     */
    private int page = 1;
    /**
     * Stays -1 until an item is tapped. The mark-read callback uses the items queued in
     * mReadItems instead.
     */
    private int mPosition = -1;
    /**
     * FIFO of rows whose mark-read request is in flight; each read callback takes the head, so
     * responses are matched to rows by arrival order.
     */
    private List<MessageInfoItem> mReadItems = new ArrayList<>();
    /**
     * Request code for the notice screen, checked in onActivityResult.
     */
    private static final int FOR_EVENT = 5001;

    /**
     * Order matters here: initData registers the page-result listener before the first page is
     * requested, so the first response has a handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_info);
        Intent intent = getIntent();
        if (intent.hasExtra("message_type_id")) {
            message_type_id = intent.getStringExtra("message_type_id");
            titl = intent.getStringExtra("title");
        }

        init();
        initData();

        api.getmOnGetMessageInfo(message_type_id, page + "");
    }


    private void init() {
        show = (RelativeLayout) findViewById(R.id.show_message);
        back = (ImageView) findViewById(R.id.back_message);
        rl_select_all = (RelativeLayout) findViewById(R.id.rl_select_all);
        ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
        del = (TextView) findViewById(R.id.del_message);
        title = (TextView) findViewById(R.id.title_message);
        edit = (TextView) findViewById(R.id.edit_message);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_show_list_message);
        noshow = (LinearLayout) findViewById(R.id.noshow);

        // Created before any refresh can fire; the refresh listener and every callback below use
        // this same instance.
        api = new MyHttpApi(this);
        // The adapter is built on this list object, so the list is cleared and refilled in place
        // rather than replaced.
        list = new ArrayList<>();
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and empties the rows first, so the reply replaces
                // the current content instead of duplicating it.
                page = 1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                api.getmOnGetMessageInfo(message_type_id, page + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page; if it fails or comes back empty, the listener steps page
                // back. For example, an empty page 3 returns page to 2, so the next pull-up asks
                // for 3 again.
                page++;
                api.getmOnGetMessageInfo(message_type_id, page + "");
            }
        });

        api.setmOnDelMessageListener(new OnNoDataListener() {
            @Override
            public void onData(String status, String errorno, String message) {
                // Status "0" means success: the selected ids now point to deleted rows, so they
                // are cleared and the list is put back into its refreshing state.
                if (status.equals("0")) {
                    MessageUtil.messageList.clear();
                    listView.setRefreshing(true);
                } else {
                    DialogHelper.showMyDialog(MessageInfoAcitivity.this, message);
                }
            }

            @Override
            public void onError(ErrorCode code) {
                DialogHelper.showMyDialog(MessageInfoAcitivity.this, "网络错误");
            }
        });
    }

    private void initData() {
        title.setText(titl);
        // Handles every page response, whether from the first load, a pull-down or a pull-up.
        api.setmOnGetMessageInfoListener(new OnListListener() {
            @Override
            public void onList(String status, List data, String errorno, String message) {
                // Ends the refresh indicator first, whatever the outcome.
                listView.onRefreshComplete();
                if (status.equals("0")) {
                    if (data != null && data.size() > 0) {
                        list.addAll(data);
                        // The adapter is created once, on the first non-empty page; later pages
                        // only need notifyDataSetChanged because the adapter holds this same list.
                        if (adapter == null) {
                            adapter = new MessageTypeAdapter(MessageInfoAcitivity.this, list);
                            listView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Page 1 is never decremented, so the counter never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        noshow.setVisibility(View.VISIBLE);
                        // This visibility is provisional; the check after this branch sets noshow
                        // and show again from list.size().
                        listView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    DialogHelper.showMyDialog(MessageInfoAcitivity.this, message);
                }

                // Final visibility depends only on whether any rows are loaded. For example, an
                // empty page 3 after two full pages keeps the list shown and hides noshow.
                if (list.size() > 0) {
                    noshow.setVisibility(View.GONE);
                    show.setVisibility(View.VISIBLE);
                } else {
                    noshow.setVisibility(View.VISIBLE);
                    show.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorCode code) {
                listView.onRefreshComplete();
                // Steps page back as for an empty page, but unlike onList a network error hides
                // the list even when earlier pages are loaded.
                if (page > 1) {
                    page--;
                }
                noshow.setVisibility(View.VISIBLE);
                show.setVisibility(View.GONE);
                DialogHelper.showMyDialog(MessageInfoAcitivity.this, "网络错误");
            }
        });

        del.setOnClickListener(this);
        rl_select_all.setOnClickListener(this);
        edit.setOnClickListener(this);
        back.setOnClickListener(this);


        // Marks the tapped rows as read ("1"), in the order their requests were sent.
        api.setmOnSetMessageReadListener(new OnNoDataListener() {

            @Override
            public void onData(String status, String errorno, String message) {
                // Takes the head even when status reports failure, so later responses stay matched
                // to later taps; with an empty queue nothing is marked.
                MessageInfoItem item = mReadItems.isEmpty() ? null : mReadItems.remove(0);
                if (status.equals("0")) {
                    if (item != null) {
                        item.setIs_read("1");
                    }
                    // The adapter exists here, because a tap needs a row and rows are shown only
                    // after the adapter has been created.
                    adapter.notifyDataSetChanged();
                } else {
                    DialogHelper.showMyDialog(MessageInfoAcitivity.this, message);
                }

            }

            @Override
            public void onError(ErrorCode code) {
                // Drops the head on a network error too, keeping the queue and the responses in
                // step.
                if (!mReadItems.isEmpty()) {
                    mReadItems.remove(0);
                }
                DialogHelper.showMyDialog(MessageInfoAcitivity.this, "网络异常，请稍后再试！");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // the pull-to-refresh header occupies position 0
                mPosition = position - 1;
                // The row is queued before its request is sent, so its callback finds it at the
                // head.
                mReadItems.add(list.get(mPosition));
                api.mOnSetMessageRead(list.get(mPosition).getId());
                // This local shadows the field of the same name and holds the tapped row's type,
                // not this screen's category.
                String message_type_id = list.get(position - 1).getMessage_type_id();

                // Type "1" opens the notice for a result. Types "2" and "3" open the event detail
                // only when the row has a non-empty event id, and "4" picks a screen by jump type.
                // Any other type opens nothing, although the read request has already been sent.
                switch (message_type_id) {
                    case "1":
                        Intent intent = new Intent(MessageInfoAcitivity.this, NoticeActivity.class);
                        intent.putExtra("title", list.get(position - 1).getTitle());
                        intent.putExtra("time", list.get(position - 1).getTime_format());
                        intent.putExtra("content", list.get(position - 1).getContent());
                        intent.putExtra("eid", list.get(position - 1).getEvent_id());
                        // Opened for a result so the notice can close this screen as well; see
                        // onActivityResult.
                        startActivityForResult(intent, FOR_EVENT);
                        break;
                    case "2":
                        if (list.get(position - 1).getEvent_id() == null || list.get(position - 1).getEvent_id().equals("")) {
                        } else {
                            Intent event = new Intent(MessageInfoAcitivity.this, FunctionDetailActivity.class);
                            event.putExtra("eid", list.get(position - 1).getEvent_id());
                            startActivity(event);
                        }
                        break;
                    case "3":
                        if (list.get(position - 1).getEvent_id() == null || list.get(position - 1).getEvent_id().equals("")) {
                        } else {
                            Intent event = new Intent(MessageInfoAcitivity.this, FunctionDetailActivity.class);
                            event.putExtra("eid", list.get(position - 1).getEvent_id());
                            startActivity(event);
                        }
                        break;
                    case "4":
                        String message_type = list.get(position - 1).getMessage_jump_type();
                        // Only "send_point" and "gratuity_call" open a screen; any other jump type
                        // does nothing.
                        switch (message_type) {
                            case "send_point":
                                startActivity(new Intent(MessageInfoAcitivity.this, PersonalInformationActivity1.class));
                                break;
                            case "gratuity_call":
                                Intent benefit = new Intent(MessageInfoAcitivity.this, MyBillActivity.class);
                                benefit.putExtra("mod", "estate");
                                benefit.putExtra("code", "coinLog");
                                startActivity(benefit);
                                break;
                        }


                        break;

                }
            }

        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only FOR_EVENT results are handled. RESULT_OK just closes this screen. RESULT_CANCELED
        // also arrives when the notice finishes without setting a result; it closes this screen
        // and reports RESULT_OK to whoever started it.
        if (requestCode == FOR_EVENT) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
                System.gc();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_OK, null);
                finish();
                System.gc();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_message:
                finish();
                System.gc();
                break;
            case R.id.edit_message:
                if (null != adapter) {
                    // Edit mode is tracked only by the button label. Entering it clears earlier
                    // selections and shows the edit bar; leaving it hides the bar but keeps the
                    // selected ids.
                    if (edit.getText().toString().equals("编辑")) {
                        MessageUtil.messageList.clear();
                        edit.setText("取消");
                        adapter.setSelect(true);
                        ll_edit.setVisibility(View.VISIBLE);

                    } else {
                        edit.setText("编辑");
                        adapter.setSelect(false);
                        ll_edit.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.rl_select_all:
                // Toggles by count: no selection selects every row, a full selection clears, and a
                // partial one becomes full. For example, 2 of 5 selected gives all 5.
                if (MessageUtil.messageList.size() == 0) {
                    for (MessageInfoItem item : list) {
                        MessageUtil.messageList.add(item.getId());
                    }
                } else {
                    if (MessageUtil.messageList.size() == list.size()) {
                        MessageUtil.messageList.clear();
                    } else {
                        MessageUtil.messageList.clear();
                        for (MessageInfoItem item : list) {
                            MessageUtil.messageList.add(item.getId());
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                break;
            case R.id.del_message:
                // Joins the ids with commas and no trailing comma: ids 7, 9 and 12 give "7,9,12",
                // and a single id gives just "12".
                if (MessageUtil.messageList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < MessageUtil.messageList.size() - 1; i++) {
                        sb.append(MessageUtil.messageList.get(i));
                        sb.append(",");
                    }
                    sb.append(MessageUtil.messageList.get(MessageUtil.messageList.size() - 1));
                    String ids = sb.toString();
                    // The result arrives in the delete listener registered in init.
                    api.mOnDelMessage(ids);
                } else {
                    DialogHelper.showMyDialog(this, "请选择需要删除的项");
                }
                break;
        }
    }
}
