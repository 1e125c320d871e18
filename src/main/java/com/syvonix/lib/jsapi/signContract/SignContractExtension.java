/*
 * Lets a mini-app page start a contract-signing flow and get its result back. qicardSignContract
 * checks the request and pulls authId from the authUrl query. It reads the app's authClientId and
 * appId from its AppModel, registers a broadcast receiver on the hosting activity, then starts
 * SignContractActivity with those values as extras. The outcome arrives as a broadcast with action
 * "SignContract_Extension", which the receiver turns into JSON and sends through the stored
 * bridgeCallback. Both fields are overwritten on every call, so a reply goes to the callback of
 * the latest request.
 */
package com.syvonix.lib.jsapi.signContract;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syvonix.base.ext.FastJsonExtKtKt;
import com.syvonix.lib.jsapi.signContract.network.SignError;
import com.syvonix.lib.jsapi.signContract.page.SignContractActivity;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.util.AppActivityStack;
import com.syvonix.util.LogUtil;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * @ClassName: SignContractExtension
 */
public class SignContractExtension implements BridgeExtension {
    /**
     * Hosting activity of the latest request: the receiver is registered on it and it launches the
     * signing page.
     */
    private Activity activity;
    /**
     * Callback of the latest request, read by both callbackFail and the receiver.
     */
    private BridgeCallback bridgeCallback;

    /**
     * On success the reply holds only authCode. On failure it holds error, errorCode and
     * errMessage, the same keys callbackFail uses.
     */
    BroadcastReceiver mBroadcastReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null && intent.getAction().equals("SignContract_Extension") ){
                boolean resultSuccess = intent.getBooleanExtra("resultSuccess",false);
                // A broadcast without an error_code extra falls back to the SignError.ERROR_FAIL
                // code.
                int errorCode = intent.getIntExtra("error_code", SignError.ERROR_FAIL.getCode());
                String errMessage = intent.getStringExtra("error_msg");
                String authCode = intent.getStringExtra("resultAuthCode");
                JSONObject jsonObject = new JSONObject();
                if(resultSuccess){
                    jsonObject.put("authCode",authCode);
                }else{
                    jsonObject.put("error",false);
                    jsonObject.put("errorCode",errorCode);
                    jsonObject.put("errMessage",errMessage);
                }
                // Reads the field when the broadcast arrives, so the reply goes to whichever
                // callback was stored last.
                getBridgeCallback(SignContractExtension.this).sendJSONResponse(jsonObject);
            }
        }
    };

    /**
     * Static accessor the receiver uses to reach the enclosing instance's current callback.
     */
    public static BridgeCallback getBridgeCallback(SignContractExtension extension){
        return extension.bridgeCallback;
    }
    @ActionFilter
    public void qicardSignContract(@BindingNode(Page.class) Page page,
                                   @BindingParam(name = "event") String event,
                                   @BindingRequest JSONObject param,
                                   @BindingCallback BridgeCallback bridgeCallback) {
        // Stored before any check so that callbackFail can answer even a null request.
        this.bridgeCallback = bridgeCallback;
        if(param == null){
            callbackFail();
            return;
        }
        String authUrl = param.getString("authUrl");
        HashMap<String, String> extParam = getExtParam(param);
        // An empty or missing authUrl gets the generic failure before anything is registered or
        // launched.
        if(TextUtils.isEmpty(authUrl)){
            callbackFail();
            return;
        }
        String authId = "";
        try {
            Uri uri = Uri.parse(authUrl);
            authId = uri.getQueryParameter("authId");
        } catch (Exception e) {
            MonitorWrapperUtil.recordExceptionMap("jsapi_qicardSignContract_exception", e, null);
        }
        // A null page ends the call with no reply sent.
        if (page == null) {
            return;
        }
        AppModel appModel = page.getApp().getData(AppModel.class);
        String authClientId = "";
        String appId = "";
        if(appModel!=null){
            if(appModel.getExtendInfos()!=null){
                authClientId = appModel.getExtendInfos().getString("authClientId");
            }
            if(appModel.getAppInfoModel()!=null){
                appId = appModel.getAppInfoModel().getAppId();
            }
        }

        // Falls back to the top of the app's activity stack when the page has no page context.
        if(page.getPageContext() != null){
            activity = page.getPageContext().getActivity();
        }else{
            activity = AppActivityStack.getInstance().getTopActivity();
        }
        // Without an activity nothing is registered or launched and no reply is sent.
        if(activity == null){
            return;
        }
        // Registered before startActivity so the receiver is in place before the signing page can
        // broadcast its result.
        registerBroadcastReceiver();
        Intent intent = new Intent(activity, SignContractActivity.class);
        intent.putExtra("appId",appId);
        intent.putExtra("clientId",authClientId);
        intent.putExtra("authId",authId);
        // extParams is added only when getExtParam produced a map.
        if(extParam != null) {
            intent.putExtra("extParams", extParam);
        }
        activity.startActivity(intent);
    }

    /**
     * Converts the request's extParams object to a string map; any exception during lookup or
     * conversion yields null.
     */
    public HashMap<String, String> getExtParam(JSONObject param) {
        try {
            JSONObject extParam = param.getJSONObject("extParams");
            return FastJsonExtKtKt.toStringMap(extParam);
        } catch (Exception e) {
            return null;
        }
    }

    private void registerBroadcastReceiver() {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        activity.registerReceiver(mBroadcastReceiver, new IntentFilter("SignContract_Extension"), Context.RECEIVER_NOT_EXPORTED);
        LogUtil.logVerbose("sign", "onActivityCreated: " + activity.getClass().getName());

        // Activity.registerActivityLifecycleCallbacks exists from API 29, hence the version check;
        // these callbacks fire only for this one activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Unregister the receiver once the hosting activity goes away
            activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                }

                // The parameter shadows the field, so the receiver is unregistered from the
                // activity being destroyed. An exception, such as the receiver not being
                // registered, is printed and ignored.
                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    try {
                        activity.unregisterReceiver(mBroadcastReceiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.logVerbose("sign", "onActivityDestroyed: " + activity.getClass().getName());
                }
            });
        }
    }

    /**
     * Generic failure reply built from SignError.ERROR_FAIL; nothing is sent if no callback has
     * been stored yet.
     */
    private void callbackFail() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", false);
        jsonObject.put("errorCode", SignError.ERROR_FAIL.getCode());
        jsonObject.put("errMessage", SignError.ERROR_FAIL.getMessage());
        if(bridgeCallback != null) {
            bridgeCallback.sendJSONResponse(jsonObject);
        }
    }


    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }


    /**
     * No Permission object is supplied for this extension's actions.
     */
    @Override
    public Permission permit() {
        return null;
    }
}
