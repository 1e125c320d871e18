/*
 * Exposes a sendEvent bridge action to mini-program pages and turns each event name into an
 * EventBus post or an app broadcast. The Activity is found again on every call and stored in a
 * field. sendVerifyBroadcast uses that field, so it must run after sendEvent has set it. The
 * callback parameter is received but is not called.
 */
package com.syvonix.lib.jsapi.event;

import android.app.Activity;
import android.content.Intent;

import com.syvonix.base.context.ContextProvider;
import com.syvonix.lib.bizapi.event.JsapiEventAddCard;
import com.syvonix.lib.bizapi.event.JsapiTCAgreement;
import com.syvonix.util.AppActivityStack;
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

import org.greenrobot.eventbus.EventBus;

public class SendEventExtension implements BridgeExtension {

    /**
     * Receivers must filter on this action string to get the broadcast; PAYMENT_RESULT is the key
     * of the extra that carries the state.
     */
    public static String ACTION_NAME = "GET_PAYMENT_RESULT_EXTENSION";
    public static String PAYMENT_RESULT = "payment_result";
    /**
     * Shared between sendEvent and sendVerifyBroadcast; it holds the Activity resolved by the
     * latest call.
     */
    private Activity activity;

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
    public void sendEvent(@BindingNode(Page.class) Page page,
                          @BindingParam(name = "event") String event,
                          @BindingParam(name = "info") JSONObject updateInfo,
                          @BindingRequest JSONObject request, @BindingCallback BridgeCallback callback) {

        if (page != null && page.getPageContext() != null) {
            activity = page.getPageContext().getActivity();
        } else {
            // When there is no page or page context, the top of the app's activity stack is used
            // instead.
            activity = AppActivityStack.getInstance().getTopActivity();
        }

        // The exact agreement names are tested first, then any name ending in lowercase "cashier",
        // for example "openCashier". Every other name, unknown ones included, posts the add-card
        // event.
        if(event.equals("acceptAgreement") || event.equals("acceptAgreementPay")){
            EventBus.getDefault().post(new JsapiTCAgreement());
        }else if(event.endsWith("cashier")){
            // The info object's "state" string is forwarded as is; if the key is absent, the extra
            // is put as null.
            sendVerifyBroadcast(updateInfo.getString("state"));
        }else {
            EventBus.getDefault().post(new JsapiEventAddCard());
        }

    }

    private void sendVerifyBroadcast(String paymentResult) {
        Intent intent = new Intent(ACTION_NAME);
        intent.putExtra(PAYMENT_RESULT, paymentResult);
        // With no Activity resolved, the broadcast is dropped without any signal.
        if (activity != null) {
            // setPackage limits delivery to receivers inside this app's own package.
            intent.setPackage(ContextProvider.getInstance().getContext().getPackageName());
            activity.sendBroadcast(intent);
        }
    }
}
