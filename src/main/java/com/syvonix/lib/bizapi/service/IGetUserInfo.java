package com.syvonix.lib.bizapi.service;

import com.syvonix.lib.bizapi.bean.UserInfoBean;
import com.alibaba.android.arouter.facade.template.IProvider;

public interface IGetUserInfo extends IProvider {

    /**
     * Declared without nullability annotations, so callers get no null guarantee from this
     * interface.
     */
    String getSessionId();

    /**
     * <p>
     * 获取后台的userId
     *
     * @return String
     */
    String getUserid();

    /**
     * 获取当前角色
     *
     * @return String 当前角色
     */
    String getCurrentRole();

    /**
     * 获取 UserInfoBean
     *
     * @return UserInfoBean
     */
    UserInfoBean getUserInfo();

    /**
     * 保存 UserInfoBean
     */
    void saveUserInfo(UserInfoBean userInfoBean);
}
