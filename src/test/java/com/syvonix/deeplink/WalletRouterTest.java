package com.syvonix.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.DeeplinkModelExt;
import com.syvonix.deeplink.model.MiniAppRouteModel;
import com.syvonix.deeplink.model.NativeRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.model.WebRouteModel;
import com.syvonix.deeplink.module.DeepLink_Module_foundationtest;
import com.syvonix.deeplink.spi.IRouter;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.service.config.ConfigManager;
import com.syvonix.service.config.RpcConfig;
import java.util.Collections;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import android.webkit.CookieManager;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class WalletRouterTest {

    /** Routes nothing itself, so native links fall back to the deeplink tables; records web links. */
    static class TableRouter implements IRouter {
        final List<String> web = new ArrayList<>();

        @Override public boolean routeToNative(@NonNull NativeRouteModel native_) { return false; }
        @Override public boolean routeToWeb(@NonNull Context context, @NonNull WebRouteModel model) { web.add(model.url); return true; }
        @Override public boolean routeToMiniApp(@NonNull Context context, @NonNull MiniAppRouteModel miniApp) { return false; }
        @Override public boolean routeOpenApp(@NonNull RouteModel openApp) { return false; }
    }

    static class Result implements IRouteCallback {
        /** The first report. */
        String outcome;
        final List<String> reports = new ArrayList<>();
        private void report(String o) { if (outcome == null) outcome = o; reports.add(o); }
        @Override public void onSuccess(RouteModel routeModel) { report("success"); }
        @Override public void onFail(RouteModel routeModel, int errCode) { report("fail " + errCode); }
        @Override public void onInterrupt(RouteModel routeModel) { report("interrupt"); }
    }

    /** The app sets its router up once, at its start; each initRouter adds its interceptors to the router's chain again. */
    private static final TableRouter ROUTER = new TableRouter();
    private static boolean routerSet;

    private Application start() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app); // as the application does before the deeplink router: the app's interceptors use ARouter
        // a signed-in user, as the app's deeplink login interceptor asks: a session (userId cookie) for the gateway URL
        XLog.init(LogLevel.ALL); // the start's InitLogTask does this (the app logs the cookie it finds)
        RpcConfig rpc = new RpcConfig("YOUR_APP_ID", "YOUR_APP_ID_ANDROID", "https://mgs.wallet.example/imgw.htm",
                "YOUR_WORKSPACE_ID", "product", 10000, 0, "1.0.44", "android-id", new RpcConfig.SSLConfig(0, Collections.singletonList("")));
        ConfigManager.getInstance().rpcConfig = rpc;
        CookieManager.getInstance().setCookie(rpc.rpcGateWayUrl, "userId=u1");
        if (!routerSet) {
            WalletRouter.getInstance().initRouter(app, ROUTER);
            routerSet = true;
        }
        return app;
    }

    @Test
    public void nativeLinkOpensTheActivityOfItsTableEntry() {
        Application app = start();
        Result result = new Result();
        WalletRouter.getInstance().route(app, "samplepay://host/deeplink.htm?action=native&pageId=demo&usecase=open&orderId=42", result);
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepLink_Module_foundationtest.DemoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("demo", started.getStringExtra(DeeplinkModelExt.pageId));
        assertEquals("open", started.getStringExtra(DeeplinkModelExt.usecase));
        assertEquals("42", started.getStringExtra("orderId"));
        assertTrue(started.getBooleanExtra(DeeplinkModelExt.isDeeplink, false));
        assertEquals("success", result.outcome);
        // reported once: the chain ends after the route, with no interrupt after it
        assertEquals(Collections.singletonList("success"), result.reports);
    }

    @Test
    public void nativeLinkWithoutTableEntryFails() {
        Application app = start();
        Result result = new Result();
        WalletRouter.getInstance().route(app, "samplepay://host/deeplink.htm?action=native&pageId=demo&usecase=missing", result);
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(result.outcome, result.outcome.startsWith("fail"));
    }

    @Test
    public void encodedWebLinkReachesTheWebRouteDecoded() {
        Application app = start();
        WalletRouter.getInstance().route(app, "https%3A%2F%2Fm.wallet.example%2Fhelp%3Ftopic%3Dpin", null);
        ShadowLooper.idleMainLooper();

        assertEquals(1, ROUTER.web.size());
        assertEquals("https://m.wallet.example/help?topic=pin", ROUTER.web.get(0));
    }
}
