/*
 * Binds the login screen's widgets into the matching fields of a LoginActivity and clears them
 * again. bind looks up each view by its resource id in the given source, casts it to the field's
 * declared type and stores it on the target. unbind nulls those same ten fields, so bind must run
 * before the fields are used.
 */
package com.eltetor.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetor.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with an error naming the field if the id is not in
   * source, and castView fails if the view is not of the field's type. So one missing or mistyped
   * widget stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_back, "field 'loginBack'");
    target.loginBack = finder.castView(view, R.id.login_back, "field 'loginBack'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login_bt, "field 'loginBt'");
    target.loginBt = finder.castView(view, R.id.login_bt, "field 'loginBt'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.forget, "field 'forget'");
    target.forget = finder.castView(view, R.id.forget, "field 'forget'");
    view = finder.findRequiredView(source, R.id.logintext, "field 'logintext'");
    target.logintext = finder.castView(view, R.id.logintext, "field 'logintext'");
    view = finder.findRequiredView(source, R.id.weibo_bt, "field 'weiboBt'");
    target.weiboBt = finder.castView(view, R.id.weibo_bt, "field 'weiboBt'");
    view = finder.findRequiredView(source, R.id.qq_bt, "field 'qqBt'");
    target.qqBt = finder.castView(view, R.id.qq_bt, "field 'qqBt'");
    view = finder.findRequiredView(source, R.id.weixin_bt, "field 'weixinBt'");
    target.weixinBt = finder.castView(view, R.id.weixin_bt, "field 'weixinBt'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references afterwards; a new
   * field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.loginBack = null;
    target.phoneNumber = null;
    target.password = null;
    target.loginBt = null;
    target.register = null;
    target.forget = null;
    target.logintext = null;
    target.weiboBt = null;
    target.qqBt = null;
    target.weixinBt = null;
  }
}
