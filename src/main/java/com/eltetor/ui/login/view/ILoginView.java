package com.eltetor.ui.login.view;

/**
 * 功能描述 ：登录界面接口
 */
public interface ILoginView {

    //登录
    void login();

    void showLoading();

    /**
     * Implementers must spell the getters below exactly as declared, because overrides match by
     * name.
     */
    void hideLoading();

    //获取用户名
    String getUsenName();

    //获取密码
    String getPassWordd();
}
