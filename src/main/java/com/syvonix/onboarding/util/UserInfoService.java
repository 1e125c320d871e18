/*
 * Answers IGetUserInfo queries from other modules, registered under a route path. User data is
 * read from UserInfoHelper's current UserBean on every call and copied field by field into a
 * UserInfoBean. The role comes separately from UserCache. Saving runs the copy the other way: a
 * UserInfoBean is copied into a new UserBean, which UserInfoHelper stores.
 */
package com.syvonix.onboarding.util;

import android.content.Context;

import com.syvonix.lib.bizapi.bean.UserInfoBean;
import com.syvonix.lib.bizapi.service.IGetUserInfo;
import com.syvonix.lib.user.UserBean;
import com.syvonix.lib.user.UserCache;
import com.syvonix.lib.user.UserInfoHelper;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/adw_onboarding/UserInfo")
public class UserInfoService implements IGetUserInfo {

    @Override
    public void init(Context context) {

    }

    @Override
    public UserInfoBean getUserInfo() {
        UserBean u = UserInfoHelper.INSTANCE.getCurrentUserBean();
        // With no current user the method returns null, not an empty bean, so callers must check
        // for null.
        if (u != null) {
            UserInfoBean bean = new UserInfoBean();
            bean.email = u.getEmail();
            bean.userId = u.getUserId();
            bean.avatarUrl = u.getAvatarUrl();
            bean.nickname = u.getNickName();
            bean.phoneNumber = u.getPhoneNumber();
            // userName is filled from the full name, not from the nickname.
            bean.userName = u.getFullName();
            return bean;
        }
        return null;
    }

    @Override
    public String getUserid() {
        UserBean u = UserInfoHelper.INSTANCE.getCurrentUserBean();
        if (u != null) {
            return u.getUserId();
        }
        // Returns an empty string, not null, when there is no current user; getSessionId does the
        // same.
        return "";
    }

    @Override
    public String getCurrentRole() {
        return UserCache.INSTANCE.getUserRole();
    }

    @Override
    public String getSessionId() {
        UserBean u = UserInfoHelper.INSTANCE.getCurrentUserBean();
        if (u != null) {
            return u.getSessionId();
        }
        return "";
    }

    @Override
    public void saveUserInfo(UserInfoBean user) {
        // No session id is set on the new bean; a null argument saves nothing and throws nothing.
        UserBean u = new UserBean();
        if (user != null) {
            u.setAvatarUrl(user.avatarUrl);
            u.setEmail(user.email);
            u.setFullName(user.userName);
            u.setNickName(user.nickname);
            u.setPhoneNumber(user.phoneNumber);
            u.setUserId(user.userId);
            UserInfoHelper.INSTANCE.saveUser(u);
        }
    }
}
