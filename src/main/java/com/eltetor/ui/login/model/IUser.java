/*
 * Declares logging in, with the outcome reported through OnLoginListener, and fetching user info.
 */
package com.eltetor.ui.login.model;

import android.content.Context;

/**
 * 功能描述 ：用户相关接口
 */
public interface IUser {
    void login(String userName, String passWord,OnLoginListener listener,Context context);
    void  getUserInfo();
}
