/*
 * Wraps an optional RVEContextProvider and forwards app id, page URL and event sending to it,
 * giving null or false when no provider was supplied.
 */
package com.alibaba.ariver.ariverexthub.api;

import android.app.Activity;

import com.alibaba.ariver.ariverexthub.api.instance.RVEProxyCenter;
import com.alibaba.ariver.ariverexthub.api.provider.RVEContextProvider;
import com.alibaba.fastjson.JSONObject;

/**
 * APP上下文环境
 */
public class RVEContext {

    /**
     * Being private, this leaves the provider constructor as the only way to build an instance,
     * though that provider may still be null.
     */
    private RVEContext() {
    }

    private RVEContextProvider contextProvider;

    public RVEContext(RVEContextProvider provider) {
        this.contextProvider = provider;
    }

    public String getAppId() {
        return contextProvider != null ? contextProvider.getAppId() : null;
    }

    public String getPageUrl() {
        return contextProvider != null ? contextProvider.getPageUrl() : null;
    }

    public boolean sendEvent(String name, JSONObject params) {
        return contextProvider != null && contextProvider.sendEvent(this, name, params);
    }

    public Activity getCurrentActivity() {
        Activity activity =  contextProvider != null ? contextProvider.getCurrentActivity() : null;
        // Falls back to the top activity from RVEProxyCenter when there is no provider or the
        // provider returns null.
        return activity == null ? RVEProxyCenter.getInstance().getTopActivity() : activity;
    }
}
