/*
 * Shows a sign-up screen for one event, filled from Intent extras, and submits the entry through
 * MyHttpApi. onCreate binds the widgets, reads the extras, builds the api and then runs initData
 * and initListener, so the result listener is in place before any tap on apply can send a request.
 * When the type extra is "3", a tap first compares the user's balance in Constants.userinfo with
 * the amount from the money extra and offers RechargeActivity if it is too low; otherwise the
 * typed text is sent with the eid. The reply status decides whether the screen closes with
 * RESULT_OK, leads to UpgradeVIPActivity or only shows the message, and onRestart requests the
 * user info again.
 */
package com.eltetor.ui.function;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.http.GetUserInfoHttp;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.my.RechargeActivity;
import com.eltetor.ui.my.UpgradeVIPActivity;
import com.eltetor.ui.web.WebActivity;

public class ApplicantsActivity extends Activity {
    @Bind(R.id.baoming_guifan)
    ImageView iv_guifan;
    @Bind(R.id.baoming_back)
    ImageView back;
    @Bind(R.id.baoming_apply)
    TextView apply;
    @Bind(R.id.baoming_title)
    TextView tv_title;
    @Bind(R.id.baoming_time)
    TextView tv_time;
    @Bind(R.id.baomgin_price)
    TextView tv_price;
    @Bind(R.id.baoming_content)
    EditText tv_content;
    @Bind(R.id.baoming_guifan_tv)
    TextView tv_guifan;
    /**
     * Created in onCreate; the add-event listener set on it in initListener receives the reply to
     * every getAddEvent call.
     */
    private MyHttpApi api;
    private String title;
    private String time;
    private String price;
    private String eid;
    private String type;
    private String content;
    /**
     * Amount string from the money extra, separate from price, which is only displayed; only the
     * type "3" branch reads it.
     */
    private String price_1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicants);
        // ButterKnife.bind must follow setContentView, because the binder looks the views up in
        // the layout that was just set.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        title = intent.getStringExtra("title");
        time = intent.getStringExtra("time");
        price = intent.getStringExtra("price");
        type = intent.getStringExtra("type");
        eid = intent.getStringExtra("eid");
        price_1 = intent.getStringExtra("money");
        api = new MyHttpApi(this);
        initData();
        initListener();
    }

    private void initData() {
        iv_guifan.setSelected(true);
        tv_time.setText(time);
        tv_title.setText(title);
        tv_price.setText(price);
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是免费还是砖石模式
                if (type.equals("3")) {
                    // Drops the last three characters before parsing, e.g. a money extra of
                    // "150.00" becomes "150"; both this result and the user's money must be plain
                    // integers for parseInt.
                    String price = price_1.substring(0, price_1.length() - 3);
                    int money = Integer.parseInt(Constants.userinfo.getUser_money());
                    int money1 = Integer.parseInt(price);
                    // Only a balance strictly below the amount leads to the recharge offer; an
                    // equal balance is enough and the entry goes ahead.
                    if (money < money1) {
                        DialogHelper.showTipsWithOnClickCallBack(ApplicantsActivity.this, "", "钻石不足，是否充值？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(ApplicantsActivity.this, RechargeActivity.class);
                                startActivity(intent);
                            }
                        });

                    } else {
                        // The entry text is read at tap time and kept in content; both submit
                        // paths pass an empty third argument to getAddEvent.
                        content = tv_content.getText().toString();
                        api.getAddEvent(eid, content, "");
                    }
                } else {
                    content = tv_content.getText().toString();
                    api.getAddEvent(eid, content, "");
                }
            }
        });

        tv_guifan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplicantsActivity.this, WebActivity.class);
                intent.putExtra("title", "报名规范");
                intent.putExtra("url", "http://events.example/index.php?mod=index&code=create_event_agreement");
                startActivity(intent);
            }
        });

        api.setmOnAddEventListener(new OnNoDataListener() {
            @Override
            public void onData(String status, String errorno, String message) {
                // On status "0", confirming the dialog returns RESULT_OK to the caller and closes
                // this screen.
                if (status.equals("0")) {
                    DialogHelper.showTipsWithOnClickTrueCallBack(ApplicantsActivity.this, null, message, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });

                } else if (status.equals("1")) {
                    // On status "1" the server message comes with a button that opens
                    // UpgradeVIPActivity, and this screen stays open.
                    DialogHelper.showMyDialog2(ApplicantsActivity.this, null, message, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ApplicantsActivity.this, UpgradeVIPActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    DialogHelper.showMyDialog(ApplicantsActivity.this, message);
                }
            }

            @Override
            public void onError(ErrorCode code) {
                // Request failures show a fixed text instead of a server message.
                DialogHelper.showMyDialog(ApplicantsActivity.this, "网络错误");
            }
        });
    }

    /**
     * Handler handed to GetUserInfoHttp; it only passes messages on to the default handling, so
     * nothing in this activity reacts to the reply.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onRestart() {
        // Runs each time the activity comes back from being stopped, for example after
        // RechargeActivity, and asks for the user info before the superclass call.
        GetUserInfoHttp getuserinfo = new GetUserInfoHttp(this,mHandler);
        getuserinfo.getUserInfo();
        super.onRestart();
    }
}
