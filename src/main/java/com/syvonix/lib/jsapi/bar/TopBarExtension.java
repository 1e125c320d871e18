/*
 * Lets a page recolour the status bar. The action resolves an Activity, preferring the page's own
 * context and falling back to the topmost activity on AppActivityStack, then applies the parsed
 * colour through StatusBarUtils.
 */
package com.syvonix.lib.jsapi.bar;

import android.app.Activity;
import android.graphics.Color;

import com.syvonix.util.AppActivityStack;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.StatusBarUtils;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;

/**
 * 顶部栏设置
 */
public class TopBarExtension implements BridgeExtension {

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
    public void setQicardTopBarColor(@BindingNode(Page.class) Page page,
                                     @BindingParam(name = "color") String color,
                                     @BindingRequest JSONObject params,
                                     @BindingCallback BridgeCallback callback) {
        try {
            Activity activity = null;
            // The page context is checked first so that the colour lands on the activity hosting
            // this page; the stack is used only when the page has no context.
            if (page.getPageContext() != null) {
                activity = page.getPageContext().getActivity();
            } else {
                activity = AppActivityStack.getInstance().getTopActivity();
            }
            if (activity != null) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A null or
                // malformed string throws, the catch below swallows the exception, and the bar
                // stays unchanged.
                StatusBarUtils.setTransparentColor(activity, Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
