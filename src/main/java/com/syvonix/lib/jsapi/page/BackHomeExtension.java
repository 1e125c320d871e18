/*
 * JS bridge action that sends the app back to its home screen. It picks a home tab from the
 * caller's role and opens the home activity through an ARouter route. It then finishes the
 * activity that hosts the calling page. The event, request and callback arguments are bound, but
 * the action does not read them.
 */
package com.syvonix.lib.jsapi.page;

import android.app.Activity;

import com.syvonix.util.LogUtil;
import com.alibaba.android.arouter.launcher.ARouter;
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

import java.util.Objects;

public class BackHomeExtension implements BridgeExtension {

    private static final String TAG = "BackHomeExtension";

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public Permission permit() {
        return null;
    }

    @ActionFilter
    public void backToHome(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String event,
                           @BindingParam(name = "role") String role,
                           @BindingRequest JSONObject params,
                           @BindingCallback BridgeCallback callback) {
        // Resolved before navigating; stays null when the page or its context is missing.
        Activity activity = null;
        if (page != null && page.getPageContext() != null) {
            activity = page.getPageContext().getActivity();
        }
        LogUtil.logDebug(TAG, "backToHome: " + role);

        // Mapping: "personal" gives "home", "merchant" gives "homeBusiness", and any other role,
        // including null, leaves the tab empty. Objects.equals keeps a null role from throwing.
        String tab = "";
        if (Objects.equals(role, "personal")) {
            tab = "home";
        }

        if (Objects.equals(role, "merchant")) {
            tab = "homeBusiness";
        }

        ARouter.getInstance().build("/adw_home/HomeActivity")
                .withString("tab", tab)
                .navigation();

        // Runs after navigation is requested, so the home screen opens before the page's activity
        // closes. Without an activity, only the navigation happens.
        if (activity != null) {
            activity.finish();
        }
    }
}
