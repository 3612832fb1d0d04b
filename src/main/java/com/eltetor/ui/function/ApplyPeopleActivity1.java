/*
 * Shows the applicants for one event and a second list fetched with type "1", and lets the event's
 * creator agree to or refuse applicants. The creator can do this for one row through a swipe menu
 * or for several checked rows through an edit mode. HttpGetEventaddUserList and PostHttpUtil
 * deliver their replies to MyHandler, which routes them by message code: 1 and 3 carry list pages,
 * 2 is a single reply, 4 and 5 are batch agree and refuse, and 999 is an error. CheckAll chooses
 * which list refresh and load-more request. isRefresh decides whether a reply replaces the rows or
 * is added to them.
 */
package com.eltetor.ui.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.R;
import com.eltetor.adapter.ApplyCommentAdapter;
import com.eltetor.adapter.ApplyPeopleAdapter;
import com.eltetor.bean.CommentForEid;
import com.eltetor.bean.EventadduserItem;
import com.eltetor.http.HttpGetEventaddUserList;
import com.eltetor.http.PostHttpUtil;
import com.eltetor.lib.SwipeMenu;
import com.eltetor.lib.SwipeMenuCreator;
import com.eltetor.lib.SwipeMenuItem;
import com.eltetor.lib.SwipeMenuListView;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：
 * -报名列表页
 */
public class ApplyPeopleActivity1 extends Activity implements SwipeMenuListView.IXListViewListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.applypeople_back)
    ImageButton applypeopleBack;
    @Bind(R.id.applypeople_bt)
    RadioButton applypeopleBt;
    @Bind(R.id.commentpeople)
    RadioButton commentpeople;
    @Bind(R.id.applypeople_list)
    SwipeMenuListView applypeopleList;
    @Bind(R.id.apply_radio)
    RadioGroup applyRadio;
    @Bind(R.id.applycomment_list)
    SwipeMenuListView applycommentList;
    @Bind(R.id.edit_apply)
    TextView edit;
    @Bind(R.id.button_apply)
    LinearLayout ll_button;
    @Bind(R.id.tv_refuse)
    TextView tv_refuse;
    @Bind(R.id.tv_agree)
    TextView tv_agree;
    @Bind(R.id.rl_no_data)
    RelativeLayout no_data;
    //+++++参数
    private ApplyPeopleAdapter applyadapter; //全部切换器
    private ApplyCommentAdapter applyCommentAdapter; //评论类型
    /**
     * The row that was swiped last. Each single-item reply sets it back to its own row before
     * refushList applies the server's answer to it.
     */
    private EventadduserItem eventadduseritem;
    /**
     * A single fetcher serves both lists. setPage is called before every request, so the page it
     * sends is always the counter of the list being fetched.
     */
    private HttpGetEventaddUserList httpGetEventaddUserList;  //报名信息
    /**
     * Filled from the intent in onCreate. setDate takes a parameter of the same name, so pages
     * that arrive later never replace this field, and the empty-view checks read only this initial
     * list.
     */
    private ArrayList<Object> eventadduseritems; //列表全部集合
    /**
     * Starts from the intent. setApplyCommentData replaces it on a refresh or when a page is not
     * empty, and onCheckedChanged reads it to decide whether to show the empty view.
     */
    private ArrayList<CommentForEid> comments; //评论类型集合
    private String login_uid; //当前登录账号id
    private String create_uid; //活动创建者id
    private String eid;
    private int applypeoplypage = 1;
    /**
     * Holds the uids of the checked rows. It is static, so onCreate replaces it with an empty list
     * each time the screen opens. refushList1 matches rows against it and clears it after a
     * successful batch reply while edit mode is on.
     */
    public static List<String> cuids; //选中的item集合
    /**
     * Set to 0 for refuse and 1 for agree by the swipe menu. refushList reads it to choose the new
     * check value.
     */
    private int AggressOrRefush;
    /**
     * True only when the logged-in uid equals the event creator's uid. It is passed to the
     * adapter.
     */
    private Boolean islogin = false;
    /**
     * Starts true, so the first page replaces the rows. onRefresh sets it to true and onLoadMore
     * sets it to false.
     */
    private Boolean isRefresh = true;
    private int applycommentpage = 1;
    /**
     * True while the first radio tab is selected. onRefresh and onLoadMore read it to pick the
     * request and the page counter.
     */
    private Boolean CheckAll = true;

    /**
     * The activity keeps this handler for its whole life. MyHandler itself holds the activity only
     * weakly.
     */
    private final MyHandler mHandler = new MyHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_people1);
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        if (intent.hasExtra("eid"))
            eid = intent.getStringExtra("eid");
        if (intent.hasExtra("eventadduseritems")&&intent.getSerializableExtra("eventadduseritems")!=null)
        eventadduseritems = (ArrayList<Object>) intent.getSerializableExtra("eventadduseritems");
        else eventadduseritems = new ArrayList<>();
        if (intent.hasExtra("comments"))
            comments = (ArrayList<CommentForEid>) intent.getSerializableExtra("comments");
        if (intent.hasExtra("login_uid"))
            login_uid = intent.getStringExtra("login_uid");
        if (intent.hasExtra("create_uid"))
            create_uid = intent.getStringExtra("create_uid");
        // When a user is stored in Constants.userinfo, its uid overrides the login_uid taken from
        // the intent.
        if (Constants.userinfo != null) {
            login_uid = Constants.userinfo.getUid();
        }
        applypeopleList.setXListViewListener(this);
        applycommentList.setXListViewListener(this);
        if (eventadduseritems.size() < 10) {
            applypeopleList.setPullLoadEnable(true);
        } else {
            applypeopleList.setPullLoadEnable(true);
        }
        // The list is recreated here because the static field would otherwise keep uids checked on
        // an earlier instance of this screen.
        cuids = new ArrayList<>();
        applyRadio.setOnCheckedChangeListener(this);
        // The order of the items matters: the refuse item is added first and becomes index 0, and
        // the agree item becomes index 1. onMenuItemClick relies on exactly that mapping.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "refuse" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        ApplyPeopleActivity1.this);
                // set background
                openItem.setBackground(R.color.applypeople_item_no);
                // set item width
                openItem.setWidth(dp2px(60));
                // set item title
                openItem.setTitle("拒绝");
                // set item title fontsize
                openItem.setTitleSize(15);
                // set item title font color
                openItem.setTitleColor(0xffffffff);
                // add to menu
                menu.addMenuItem(openItem);
                SwipeMenuItem itemYes = new SwipeMenuItem(
                        ApplyPeopleActivity1.this);
                // set background
                itemYes.setBackground(R.color.applypeople_item_yes);
                // set item width
                itemYes.setWidth(dp2px(60));
                // set item title
                itemYes.setTitle("同意");
                // set item title font color
                itemYes.setTitleColor(0xffffffff);
                itemYes.setTitleSize(15);
                // add to menu
                menu.addMenuItem(itemYes);

            }
        };
        // Only the creator gets the swipe menu. The intent must supply create_uid, because equals
        // is called on it here and again below.
        if (create_uid.equals(login_uid))
            applypeopleList.setMenuCreator(creator);

        applypeopleList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes the adapter's current rows. The row is kept in a field so that
                // refushList can update it when the reply arrives.
                eventadduseritem = (EventadduserItem) applyadapter.getObject().get(position);
                switch (index) {
                    case 0:
                        AggressOrRefush = 0;
                        choosemanage(eventadduseritem.getUid(), "refuse");
                        break;
                    case 1:
                        AggressOrRefush = 1;
                        choosemanage(eventadduseritem.getUid(), "agree");
                        break;
                }
                return false;
            }
        });

        // The fetcher posts its pages to mHandler, as code 1 for the applicant list and code 3 for
        // the second list.
        httpGetEventaddUserList = new HttpGetEventaddUserList(ApplyPeopleActivity1.this, mHandler, eid);

        if (create_uid.equals(login_uid)) {
            islogin = true;
        } else {
            islogin = false;
        }

        applyadapter = new ApplyPeopleAdapter(this, login_uid, islogin);
        applypeopleList.setAdapter(applyadapter);
        // isRefresh is still true here, so the adapter is cleared before it receives the rows that
        // came with the intent.
        setDate(eventadduseritems);


        applyCommentAdapter = new ApplyCommentAdapter(this);
        applycommentList.setAdapter(applyCommentAdapter);
        // The second list is requested once at start-up from page 1. Its reply reaches
        // setApplyCommentData.
        httpGetEventaddUserList.setPage(applycommentpage);
        httpGetEventaddUserList.getEventadduserlist("1", 3);
        /**
         *编辑批量操作
         */
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own label holds the edit-mode state. The first label turns check
                // mode on and shows the batch buttons, and the second label turns it off.
                // refushList1 reads the same label to leave edit mode.
                if (edit.getText().equals("编辑")) {
                    edit.setText("取消");
                    ll_button.setVisibility(View.VISIBLE);
                    applyadapter.setIsChecking(true);
                } else if (edit.getText().equals("取消")) {
                    edit.setText("编辑");
                    applyadapter.setIsChecking(false);
                    ll_button.setVisibility(View.GONE);
                }
            }
        });

        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When nothing is checked, a dialog is shown and no request is sent.
                if (cuids.size() == 0) {
                    DialogHelper.showMyDialog(ApplyPeopleActivity1.this, "请选择用户");
                } else {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < cuids.size(); i++) {
                        sb.append(cuids.get(i)).append(",");
                    }
                    // Drops the trailing comma. For example, cuids ["12","34"] gives "12,34," and
                    // then "12,34". The list can't be empty here, because the size was checked
                    // above.
                    String str = sb.substring(0, sb.length() - 1);
                    // Code 5 routes the reply to refushList1 with flag -1, which marks the matched
                    // rows "-1".
                    choosemanages(str, "refuse", 5);

                }
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cuids.size() == 0) {
                    DialogHelper.showMyDialog(ApplyPeopleActivity1.this, "请选择用户");
                } else {

                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < cuids.size(); i++) {
                        sb.append(cuids.get(i)).append(",");
                    }
                    String str = sb.substring(0, sb.length() - 1);
                    // Code 4 routes the reply to refushList1 with flag 1, which marks the matched
                    // rows "1".
                    choosemanages(str, "agree", 4);
                }
            }
        });

        //延时检查报名列表是否为空
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread 500 ms after onCreate. Pull-to-refresh is enabled only
                // from this point, and the empty view replaces the list when the intent brought no
                // applicants.
                applypeopleList.setPullRefreshEnable(true);
                if (eventadduseritems == null || eventadduseritems.size() == 0) {
                    applypeopleList.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            }
        }, 500);
    }

    /**
     * Called with the initial rows and with each code-1 page. onLoad stops both lists' spinners
     * first. On a refresh the adapter is cleared, so the page replaces the rows. On load-more the
     * rows are not cleared before setList.
     */
    private void setDate(ArrayList<Object> eventadduseritems) {
        onLoad();
        if (isRefresh) {
            if (eventadduseritems.size() < 10) {
                applypeopleList.setPullLoadEnable(true);
            } else {
                applypeopleList.setPullLoadEnable(true);
            }
            applyadapter.clear();
        }
        applyadapter.setList(eventadduseritems);
    }

    /**
     * Handles each code-3 page. comments is replaced only on a refresh or when the page is not
     * empty, so an empty load-more page keeps the earlier data for the empty-view check.
     */
    private void setApplyCommentData(ArrayList<Object> eventadduseritems) {
        onLoad();
        if (isRefresh) {
            if (eventadduseritems.size() < 10) {
                applycommentList.setPullLoadEnable(true);
            } else {
                applycommentList.setPullLoadEnable(true);
            }
            applyCommentAdapter.clear();
        }
        if (isRefresh || eventadduseritems.size() > 0) {
            comments = (ArrayList) eventadduseritems;
        }
        applyCommentAdapter.setData(eventadduseritems);
    }


    /**
     * dp 转 px
     */
    private int dp2px(int dp) {
        // Converts using the screen density and truncates toward zero. For example, 60 dp at a
        // density of 2.0 gives 120 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Both page counters go back to 1, but only the list on the visible tab is fetched again.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        applypeoplypage = 1;
        applycommentpage = 1;
        if (CheckAll) {
            httpGetEventaddUserList.setPage(applypeoplypage);
            httpGetEventaddUserList.getEventadduserlist("0", 1);
        } else {
            httpGetEventaddUserList.setPage(applycommentpage);
            httpGetEventaddUserList.getEventadduserlist("1", 3);
        }

    }

    @Override
    public void onLoadMore() {
        // With isRefresh false, setDate and setApplyCommentData keep the current rows when the
        // next page arrives.
        isRefresh = false;
        // Only the counter of the tab that is showing advances on load-more.
        if (CheckAll) {
            applypeoplypage++;
            httpGetEventaddUserList.setPage(applypeoplypage);
            httpGetEventaddUserList.getEventadduserlist("0", 1);
        } else {
            applycommentpage++;
            httpGetEventaddUserList.setPage(applycommentpage);
            httpGetEventaddUserList.getEventadduserlist("1", 3);
        }
    }


    @OnClick(R.id.applypeople_back)
    public void onClick() {
        finish();
        System.gc();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.applypeople_bt:
                CheckAll = true;
                applypeopleList.setVisibility(View.VISIBLE);
                applycommentList.setVisibility(View.GONE);
                if (eventadduseritems == null || eventadduseritems.size() == 0) {
                    applypeopleList.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                } else {
                    no_data.setVisibility(View.GONE);
                }
                break;
            case R.id.commentpeople:
                CheckAll = false;
                applypeopleList.setVisibility(View.GONE);
                applycommentList.setVisibility(View.VISIBLE);
                if (comments == null || comments.size() == 0) {
                    applycommentList.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                } else {
                    no_data.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Stops the refresh and load-more indicators on both lists, whichever list made the request.
     * It runs for every list reply and for the error code 999.
     */
    private void onLoad() {
        applypeopleList.stopRefresh();
        applypeopleList.stopLoadMore();
        applycommentList.stopRefresh();
        applycommentList.stopLoadMore();
    }

    /**
     * 批量同意与拒绝请求
     *
     * @param uid
     * @param type
     * @param what
     */
    private void choosemanages(String uid, String type, int what) {
        RequestParams params = new RequestParams();
        params.put("mod", "topic");
        params.put("code", "choosemanage");
        params.put("eid", eid);
        params.put("cuid", uid);
        params.put("type", type);
        PostHttpUtil postHttpUtil = new PostHttpUtil(ApplyPeopleActivity1.this, mHandler);
        postHttpUtil.postHttp(params, what);
    }

    /**
     * 单个同意与拒绝请求
     *
     * @param uid
     * @param type
     */
    private void choosemanage(String uid, String type) {
        RequestParams params = new RequestParams();
        params.put("mod", "topic");
        params.put("code", "choosemanage");
        params.put("eid", eid);
        params.put("cuid", uid);
        params.put("type", type);
        // The row and the action are captured now, because another swipe before this reply arrives
        // would overwrite both fields. The inner handler puts them back and then passes the
        // message straight to mHandler.handleMessage as code 2, so refushList updates the row this
        // request was for.
        final EventadduserItem item = eventadduseritem;
        final int action = AggressOrRefush;
        new PostHttpUtil(ApplyPeopleActivity1.this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                eventadduseritem = item;
                AggressOrRefush = action;
                mHandler.handleMessage(msg);
            }
        }).postHttp(params, 2);
    }

    /**
     * 批量刷新集合
     *
     * @param result
     */
    private void refushList1(String result, int flag) {
        // The adapter's rows are cast to EventadduserItem, so every row must be of that type. A
        // JSON error, including a missing "ret" or "msg", is printed and the list stays unchanged.
        try {
            final JSONObject jsonObject = new JSONObject(result);
            String ret = jsonObject.getString("ret");
            String msg = jsonObject.getString("msg");
            List<Object> list = applyadapter.getObject();
            if (ret.equals("0")) {
                // Every row is compared with every checked uid. For example, with cuids ["7"] and
                // flag 1, the row whose uid is "7" gets check "1", and with flag -1 it gets "-1".
                for (int i = 0; i < list.size(); i++) {
                    EventadduserItem item = (EventadduserItem) list.get(i);
                    for (int j = 0; j < cuids.size(); j++) {
                        if (item.getUid().equals(cuids.get(j))) {
                            if (flag == 1) {
                                item.setCheck("1");
                            } else {
                                item.setCheck("-1");
                            }
                        }
                    }
                }
                // Check mode is left, and cuids cleared, only when the label still shows the
                // cancel text. Otherwise the checked uids stay in place.
                if (edit.getText().equals("取消")) {
                    edit.setText("编辑");
                    applyadapter.setIsChecking(false);
                    ll_button.setVisibility(View.GONE);
                    cuids.clear();
                }
                applyadapter.notifyDataSetChanged();
            } else {
                // A non-zero ret changes no rows and shows the server's msg.
                ToastUtil.show(this, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 单个刷新处理
     *
     * @param result
     */
    private void refushList(String result) {
        // On ret "0", AggressOrRefush 0 (refuse) sets the row's check to "-1" and 1 (agree) sets
        // it to "1". Any other ret shows the server's msg.
        try {
            final JSONObject jsonObject = new JSONObject(result);
            String ret = jsonObject.getString("ret");
            String msg = jsonObject.getString("msg");
            if (ret.equals("0")) {
                if (AggressOrRefush == 0) {
                    eventadduseritem.setCheck("-1");
                } else {
                    eventadduseritem.setCheck("1");
                }
                applyadapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(ApplyPeopleActivity1.this, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建handler 消息传递
     */
    private static class MyHandler extends Handler {
        /**
         * Pending messages hold only this weak reference, so the activity can still be collected.
         * A reply that arrives after that is dropped.
         */
        private final WeakReference<ApplyPeopleActivity1> mActivity;

        public MyHandler(ApplyPeopleActivity1 activity) {
            mActivity = new WeakReference<ApplyPeopleActivity1>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ApplyPeopleActivity1 activity = mActivity.get();
            if (activity != null) {
                String msgg;
                switch (msg.what) {
                    case 1:
                        // Both list codes, 1 and 3, carry their page under the key "apply".
                        ArrayList<Object> eventadduserItems = (ArrayList<Object>) msg.getData().getSerializable("apply");
                        activity.setDate(eventadduserItems);
                        break;
                    case 2:
                        String result = msg.getData().getString("result");
                        activity.refushList(result);
                        break;

                    case 3:
                        ArrayList<Object> commenteventadduserItems = (ArrayList<Object>) msg.getData().getSerializable
                                ("apply");
                        activity.setApplyCommentData(commenteventadduserItems);
                        break;
                    case 4:
                        String result1 = msg.getData().getString("result");
                        activity.refushList1(result1, 1);
                        break;
                    case 5:
                        String result2 = msg.getData().getString("result");
                        activity.refushList1(result2, -1);
                        break;
                    // Code 999 shows the message it carries and stops the list indicators, so a
                    // failed request does not leave a spinner running.
                    case 999:
                        msgg = msg.getData().getString("msg");
                        ToastUtil.show(activity.getApplicationContext(), msgg);
                        activity.onLoad();
                        break;
                }
                super.handleMessage(msg);
            }
        }
    }

}
