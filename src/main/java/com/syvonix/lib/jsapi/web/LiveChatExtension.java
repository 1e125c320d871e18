/*
 * Exposes two JS bridge actions to web pages. One reports live-chat state read from
 * LiveChatUtils.INSTANCE, and the other opens a URL through the ARouter route for WebJumpActivity.
 * Each action builds a fresh JSONObject and sets a boolean status on it. It then sends that object
 * through the supplied BridgeCallback exactly once. The page and event arguments are never read,
 * and the lifecycle hooks do nothing.
 */
package com.syvonix.lib.jsapi.web;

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

public class LiveChatExtension implements BridgeExtension {

    /**
     * get chat page information
     * @param page webView
     * @param event jsapi value
     * @param params request context
     * @param callback callback
     */
    @ActionFilter
    public void getLiveChatPageInfo(@BindingNode(Page.class) Page page,
                         @BindingParam(name = {"event"}) String event,
                         @BindingRequest JSONObject params,
                         @BindingCallback BridgeCallback callback) {
        final JSONObject jsonObject = new JSONObject();
        // If any getter throws, status becomes false, but the keys already put stay in the reply.
        // For example, isKeepLive can arrive beside status false when getForeground fails.
        try{
            jsonObject.put("isKeepLive",LiveChatUtils.INSTANCE.getChatActive());
            jsonObject.put("isTop",LiveChatUtils.INSTANCE.getForeground());
            jsonObject.put("newMessageCount",LiveChatUtils.INSTANCE.getNewMessageCount());
            jsonObject.put("status", true);
        }catch (Exception e){
            jsonObject.put("status", false);
        }
        callback.sendJSONResponse(jsonObject);

    }

    /**
     * jump h5
     * @param page webView
     * @param event jsapi value
     * @param params request context
     * @param callback callback
     */
    @ActionFilter
    public void openWebPage(@BindingNode(Page.class) Page page,
                                    @BindingParam(name = {"event"}) String event,
                                    @BindingRequest JSONObject params,
                                    @BindingCallback BridgeCallback callback) {
        final JSONObject jsonObject = new JSONObject();

        // A missing url key gives null, and the check below treats null the same as an empty
        // string.
        final String webUrl=params.getString("url");

        // The call fails only when chat is inactive and no URL was given. In every other case the
        // route is opened and status is true.
        if(!LiveChatUtils.INSTANCE.getChatActive()&&(webUrl==null||webUrl.isEmpty())){
            jsonObject.put("status", false);
            callback.sendJSONResponse(jsonObject);
        }else {
            ARouter.getInstance().build("/adw_jsapi/WebJumpActivity").withString("webUrl", webUrl).navigation();
            jsonObject.put("status", true);
            callback.sendJSONResponse(jsonObject);
        }

    }

    BridgeCallback bridgeCallback;

    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

}
