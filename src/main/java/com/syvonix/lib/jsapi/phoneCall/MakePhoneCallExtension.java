/*
 * JS bridge action that opens the phone dialer with a number from the request. It builds an
 * ACTION_DIAL intent, which prefills the dialer without placing the call. It starts that intent
 * from the calling page's activity, or from the top activity in the app's stack when no page
 * context exists.
 */
package com.syvonix.lib.jsapi.phoneCall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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

public class MakePhoneCallExtension implements BridgeExtension {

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
    public void makePhoneCall(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String event,
                               @BindingRequest JSONObject params,
                               @BindingCallback BridgeCallback callback) {
        Intent intent =new Intent(Intent.ACTION_DIAL);
        // Reads "number" from the request JSON and prefixes the tel: scheme, e.g. number "0123"
        // becomes tel:0123.
        Uri data = Uri.parse("tel:" + params.getString("number"));
        intent.setData(data);
        Activity activity = null;
        if (page != null && page.getPageContext() != null) {
            activity = page.getPageContext().getActivity();
        }else {
            activity = AppActivityStack.getInstance().getTopActivity();
        }
        // If neither source yields an activity, no dialer is opened.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
