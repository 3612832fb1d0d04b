/*
 * Shows the login screen and implements ILoginView. On creation it sets the login layout, binds
 * its widgets into the annotated fields, stores the "from" extra of the starting intent, and
 * initialises ShareSDK for this activity.
 */
package com.eltetor.ui.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.ui.login.view.ILoginView;

/**
 * 功能描述 ：登陆
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    @Bind(R.id.login_back)
    ImageButton loginBack;
    @Bind(R.id.phone_number)
    EditText phoneNumber;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.login_bt)
    Button loginBt;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.forget)
    TextView forget;
    @Bind(R.id.logintext)
    TextView logintext;
    @Bind(R.id.weibo_bt)
    ImageButton weiboBt;
    @Bind(R.id.qq_bt)
    ImageButton qqBt;
    @Bind(R.id.weixin_bt)
    ImageButton weixinBt;

    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Must follow setContentView, because the bound widgets are looked up in the content view
        // that call installs.
        ButterKnife.bind(this);
        try {
            // With no extras, getExtras returns null and the exception is swallowed, leaving from
            // as ""; with extras lacking "from", from becomes null.
            from = getIntent().getExtras().getString("from");
        } catch (Exception e) {

        }
        ShareSDK.initSDK(this);
    }


    @Override
    public void login() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public String getUsenName() {
        return null;
    }

    @Override
    public String getPassWordd() {
        return null;
    }
}
