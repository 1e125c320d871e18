/*
 * Provider contract for starting the login or startup screens, and for clearing or reading the
 * userId kept in a cookie.
 */
package com.syvonix.lib.bizapi.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 登录状态获取
 */
public interface ILoginState extends IProvider {

    void startLoginActivity(String phoneNumber, boolean finishNow, boolean disableBiometric);

    void startUpActivity(boolean finishNow);

    /***
     * 清除 cookie 里存储的 userId
     *
     */
    void clearUserIdFromCookie();

    /***
     * 从cookie 里获取 userId
     *
     */
    String getUserIdFromCookie();
}
