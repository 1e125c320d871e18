// Stand-in for the Alipay+ CDP SDK's data manager (com.alipay.plus.android.cdp.CdpDataManager): fetches a space's
// info from the wallet gateway through the app's RPC proxy (RPCProxyHost), keeps it per user and locale, and serves
// the kept one while the space's update policy allows.
package com.alipay.plus.android.cdp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.plus.android.cdp.component.LocalStorageComponent;
import com.alipay.plus.android.cdp.component.UpdatePolicyComponent;
import com.alipay.plus.android.cdp.component.defaults.DefaultUpdatePolicyComponent;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.rpc.CdpSpaceRpcFacade;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CdpDataManager {
    private static final CdpDataManager INSTANCE = new CdpDataManager();

    private final Map<Class<?>, Object> components = new HashMap<>();
    private final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "cdp-data");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String locale;
    private String userId;

    public static CdpDataManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        components.put(LocalStorageComponent.class, new LocalStorageComponent(app));
        components.put(UpdatePolicyComponent.class, new DefaultUpdatePolicyComponent(app));
    }

    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void getSpaceInfo(String spaceCode, CdpGetSpaceInfoCallback callback) {
        final String user = userId;
        final String lang = locale;
        LocalStorageComponent storage = getComponent(LocalStorageComponent.class);
        UpdatePolicyComponent policy = getComponent(UpdatePolicyComponent.class);
        CdpSpaceInfo stored = storage.getSpaceInfo(spaceCode, user, lang);
        if (stored != null && !policy.shouldUpdate(stored)) {
            mainHandler.post(() -> callback.onSuccess(stored));
            return;
        }
        executor.execute(() -> {
            try {
                CdpSpaceRpcFacade.QuerySpaceInfoRequest request = new CdpSpaceRpcFacade.QuerySpaceInfoRequest();
                request.spaceCode = spaceCode;
                request.userId = user;
                request.locale = lang;
                CdpSpaceRpcFacade.QuerySpaceInfoResult result =
                        RPCProxyHost.getInterfaceProxy(CdpSpaceRpcFacade.class).querySpaceInfo(request);
                if (!"SUCCESS".equals(result.resultCode)) {
                    mainHandler.post(() -> callback.onFailure(new IAPError(result.resultCode, result.resultMessage)));
                    return;
                }
                if (result.spaceInfo != null) {
                    storage.saveSpaceInfo(spaceCode, user, lang, result.spaceInfo);
                }
                mainHandler.post(() -> callback.onSuccess(result.spaceInfo));
            } catch (RuntimeException e) {
                String code = e instanceof RpcException ? String.valueOf(((RpcException) e).getCode()) : "UNKNOWN_ERROR";
                mainHandler.post(() -> callback.onFailure(new IAPError(code, e.getMessage())));
            }
        });
    }
}
