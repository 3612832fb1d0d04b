/*
 * Callback for a login outcome: user info on success, nothing on failure.
 */
package com.eltetor.ui.login.model;

import com.eltetor.bean.UserInfo;

/**
 * 功能描述 ：登录结果回调
 */
public interface OnLoginListener {

    void loginSuccess(UserInfo user);

    void loginFailed();
}
