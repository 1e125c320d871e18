package com.syvonix.wallet.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.Request;
import com.alipay.imobile.network.quake.request.RequestInterceptor;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.syvonix.common.utils.WalletMobileConfigFetcher;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.testsupport.WalletRpc;
import com.syvonix.wallet.launcher.task.InitTalSecTask;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Each RPC request the app sends carries the security SDK's cryptogram, or the SDK's error, under AppiCrypt. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class TalsecInterceptorTest {

    @Test
    public void anRpcCallCarriesTheSdksCryptogramAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XLog.init(LogLevel.ALL);
        MMKV.initialize(app);
        ARouter.init(app);
        WalletRpc.init(app);
        InitTalSecTask.INSTANCE.initTalsec(app);
        List<Map<String, String>> sent = new CopyOnWriteArrayList<>();
        QuakeRpc.instance().getQuake().addRequestInterceptor(new TalsecInterceptor());
        QuakeRpc.instance().getQuake().addRequestInterceptor(new RequestInterceptor() {
            public void beforeSendRequest(Request request) { sent.add(new HashMap<>(request.getExternalInfo())); }
            public void afterReceiveResponse(Request request, NetworkResponse response) { }
        });

        AtomicReference<Boolean> refreshed = new AtomicReference<>();
        WalletMobileConfigFetcher.INSTANCE.refreshNow2(ok -> { refreshed.set(ok); return kotlin.Unit.INSTANCE; });
        for (int i = 0; i < 250 && refreshed.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Boolean.TRUE, refreshed.get());
        assertFalse(sent.isEmpty());
        // No cryptogram key is in this build, so the SDK answers with its error: sent under AppiCrypt, without uuid-x.
        assertTrue(sent.toString(), sent.get(0).containsKey("AppiCrypt"));
        assertFalse(sent.get(0).containsKey("uuid-x"));
    }
}
