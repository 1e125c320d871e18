// Stand-in for the Alipay+ AC (IAPConnect) SDK: IAPConnect init: keeps the config (user agent, env, network proxies) for the SDK's later calls and brings up the mini-program container (Griver) on the application.
package com.iap.ac.android.biz;

import android.app.Application;

import com.alibaba.griver.base.common.env.GriverEnv;
import com.iap.ac.android.biz.common.callback.InitCallback;
import com.iap.ac.android.biz.common.model.InitConfig;
import com.iap.ac.android.biz.common.model.InitErrorCode;

public final class IAPConnect {
    private static InitConfig config;

    public static void init(Application application, InitConfig initConfig, InitCallback callback) {
        if (application == null || initConfig == null) {
            if (callback != null) callback.onFailure(InitErrorCode.INVALID_CONFIG, "application and config are required");
            return;
        }
        config = initConfig;
        GriverEnv.init(application);
        if (callback != null) callback.onSuccess();
    }

    public static InitConfig getInitConfig() {
        return config;
    }
}
