/*
 * Handles the bridge call logout. A background thread asks the server to log out through an RPC
 * proxy and pauses briefly. It then hands control to the main thread, which runs the LogoutHelper
 * registered with ARouter. The activity used for that hand-off comes from the calling page or,
 * failing that, from the top of AppActivityStack, and is stored in the activity field.
 */
package com.syvonix.lib.jsapi.logout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.syvonix.lib.bizapi.service.ILogoutHelper;
import com.syvonix.service.WalletService;
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;
import com.syvonix.util.AppActivityStack;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;

public class LogoutExtension implements BridgeExtension {

    private Activity activity;

    @Override
    public void onInitialized() {

    }

    @Override
    public Permission permit() {
        return null;
    }


    @ActionFilter
    public void logout(@BindingNode(Page.class) Page page,
                       @BindingRequest JSONObject data,
                       @BindingCallback BridgeCallback callbackContext) {

        // The RPC is blocking network work, so it runs off the calling thread. The local logout
        // step is posted back to the main thread afterwards.
        new Thread(() -> {
            // Any exception from the proxy lookup, the RPC or the sleep is caught and dropped. The
            // local logout below therefore runs whatever the server answered.
            try {
                LogoutRpcFacade logoutRpcFacade = WalletService.getRpcProxy2(LogoutRpcFacade.class);
                logoutRpcFacade.logout(new BaseRpcNetworkRequest());
                Thread.sleep(200);
            } catch (Exception ignore) {
            }
            // Prefers the page's own activity, and falls back to the top activity when the page or
            // its context is null.
            if (page != null && page.getPageContext() != null) {
                activity = page.getPageContext().getActivity();
            } else {
                activity = AppActivityStack.getInstance().getTopActivity();
            }
            if (activity != null) {
                activity.runOnUiThread(this::logoutByHelper);
            } else {
                // With no activity available, a Handler on the main looper still gets
                // logoutByHelper onto the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(this::logoutByHelper);
            }
        }).start();
    }

    /**
     * Looks up the object registered at /adw_onboarding/LogoutHelper through ARouter, casts it to
     * ILogoutHelper and calls logout. Both callers run this on the main thread.
     */
    private void logoutByHelper() {
        ((ILogoutHelper) ARouter.getInstance().build("/adw_onboarding/LogoutHelper").navigation()).logout();
    }

    @Override
    public void onFinalized() {
    }
}
