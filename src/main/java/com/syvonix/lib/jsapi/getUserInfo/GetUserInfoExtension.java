/*
 * Answers the bridge call getUserInfo by reading the signed-in user from UserInfoHelper and
 * replying through the bridge callback with a JSON object. When a user exists, the reply carries
 * the user's name, id, avatar, email, nickname and two phone forms, plus status true. When no user
 * is signed in, it carries only status false.
 */
package com.syvonix.lib.jsapi.getUserInfo;

import android.app.Activity;

import com.syvonix.lib.user.UserBean;
import com.syvonix.lib.user.UserInfoHelper;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;

public class GetUserInfoExtension implements BridgeExtension {

    private Activity activity;

    @Override
    public void onInitialized() {
    }

    @Override
    public Permission permit() {
        return null;
    }

    @ActionFilter
    public void getUserInfo(
            @BindingNode(Page.class) Page page,
            @BindingParam(name = "event") String event,
            @BindingRequest JSONObject data, @BindingCallback BridgeCallback callback) {
        // The user is read fresh on every call, so the reply reflects whoever is signed in at that
        // moment. A null result leads to the status-false reply.
        UserBean userBean = UserInfoHelper.INSTANCE.getCurrentUserBean();
        JSONObject jsonObject = new JSONObject();

        // Without a callback there is no way to answer the page, so neither branch builds or sends
        // anything.
        if (callback != null && userBean != null) {
            jsonObject.put("userName", userBean.getFullName());
            jsonObject.put("userId", userBean.getUserId());
            jsonObject.put("avatarUrl", userBean.getAvatarUrl());
            jsonObject.put("email", userBean.getEmail());
            jsonObject.put("nickname", userBean.getNickName());
            jsonObject.put("phoneNumber", userBean.getPhoneNumber());
            // phoneNumber comes from getPhoneNumber and fullPhoneNumber from getFormatPhoneNumber,
            // so the page receives both forms side by side.
            jsonObject.put("fullPhoneNumber", userBean.getFormatPhoneNumber());
            jsonObject.put("status", true);
            callback.sendJSONResponse(jsonObject);
        } else if (callback != null) {
            // The failure reply holds only the status key, so callers must check status before
            // reading any user field.
            jsonObject.put("status", false);
            callback.sendJSONResponse(jsonObject);
        }
    }

    @Override
    public void onFinalized() {
    }
}
