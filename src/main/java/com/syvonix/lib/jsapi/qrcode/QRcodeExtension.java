/*
 * JS bridge action that hands the whole request JSON to a business-profile detail screen. It
 * serialises the request to a JSON string and opens that screen through an ARouter route, with the
 * string in the "QueryQrCodeResult" extra. The screen reads its data from that extra. Unlike the
 * page-based actions, it does not look up or finish a hosting activity.
 */
package com.syvonix.lib.jsapi.qrcode;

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

public class QRcodeExtension implements BridgeExtension {

    @ActionFilter
    public void callDynamicQRCode(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String event,
                           @BindingRequest JSONObject params,
                           @BindingCallback BridgeCallback callback) {
        // The string holds every request field, so the receiving screen must parse the JSON
        // itself.
        String QueryQrCodeResult = params.toString();
        ARouter.getInstance().build("/adw_profile/BusinessProfileDynamicDetailOldActivity")
                .withSerializable("QueryQrCodeResult",QueryQrCodeResult)
                .navigation();
    }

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
}
