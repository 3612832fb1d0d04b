/*
 * Shows one notice whose title, time, content and event id come in as intent extras, with buttons
 * that open related screens. The look and share buttons both forward the event id to
 * FunctionDetailActivity, and share also adds "from" = "notice". MessageInfoAcitivity opens this
 * screen for a result. The "me" button and the back button both end with RESULT_CANCELED, back
 * because it sets no result, and on that result the caller closes itself too.
 */
package com.eltetor.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.ui.darena.ApplicationDarenaActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.my.UpgradeVIPActivity;

public class NoticeActivity extends Activity implements View.OnClickListener {

    private ImageView back;
    private ImageView me;
    private ImageView apply;
    private ImageView look;
    private ImageView vip;
    private ImageView share;

    private TextView title;
    private TextView time;
    private TextView content;
    private String title_str;
    private String time_str;
    private String content_str;
    private String eid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice);
        Intent intent = getIntent();
        title_str = intent.getStringExtra("title");
        time_str = intent.getStringExtra("time");
        content_str = intent.getStringExtra("content");
        // A missing extra is null: the text views then show empty text and the detail screens
        // receive a null eid.
        eid = intent.getStringExtra("eid");

        // initView must run before initData, which writes into the views found there.
        initView();
        initData();
    }

    private void initData() {
        title.setText(title_str);
        time.setText(time_str);
        content.setText(content_str);
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back_notice);
        apply = (ImageView) findViewById(R.id.apply_notice);
        me = (ImageView) findViewById(R.id.me_notice);
        look = (ImageView) findViewById(R.id.look_notice);
        vip = (ImageView) findViewById(R.id.vip_notice);
        share = (ImageView) findViewById(R.id.share_notice);

        title = (TextView) findViewById(R.id.title_notice);
        time = (TextView) findViewById(R.id.time_notice);
        content = (TextView) findViewById(R.id.content_notice);

        me.setOnClickListener(this);
        look.setOnClickListener(this);
        share.setOnClickListener(this);
        apply.setOnClickListener(this);
        back.setOnClickListener(this);
        vip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_notice:
                finish();
                System.gc();
                break;
            case R.id.me_notice:
                // Sets RESULT_CANCELED explicitly; that is the value the caller's onActivityResult
                // checks.
                setResult(RESULT_CANCELED, null);
                finish();
                break;
            case R.id.apply_notice:
                startActivity(new Intent(this, ApplicationDarenaActivity.class));
                break;
            case R.id.look_notice:
                Intent intent = new Intent(this, FunctionDetailActivity.class);
                intent.putExtra("eid", eid);
                startActivity(intent);
                break;
            case R.id.vip_notice:
                startActivity(new Intent(this, UpgradeVIPActivity.class));
                break;
            case R.id.share_notice:
                Intent share = new Intent(this, FunctionDetailActivity.class);
                share.putExtra("eid", eid);
                share.putExtra("from", "notice");
                startActivity(share);
                break;
        }
    }
}
