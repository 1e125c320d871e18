package com.syvonix.wallet;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.model.MiniAppRouteModel;
import com.syvonix.deeplink.model.NativeRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.model.WebRouteModel;
import com.syvonix.deeplink.spi.IRouter;
import com.syvonix.notification.ui.setting.NotificationSettingsActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.service.config.ConfigManager;
import com.syvonix.service.config.RpcConfig;
import java.util.Collections;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import android.webkit.CookieManager;
import com.syvonix.wallet.deeplink.ShortLinkRestoreActivity;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Deeplinks of the app's own tables open their pages: shortLink/restore with the link's parameters, a page of another
 * module's table (notification settings). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class DeeplinkRouteTest {

    @Test
    public void shortLinkDeeplinkOpensTheRestorePage() {
        Application app = start();

        WalletRouter.getInstance().route(app,
                "samplepay://qicard/deeplink.htm?action=native&pageId=shortLink&usecase=restore&source=DEEP_LINK&url=http%3A%2F%2F127.0.0.1%2Fs%2Fabc",
                true, null);
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShortLinkRestoreActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/s/abc", started.getStringExtra("url"));
        assertEquals("DEEP_LINK", started.getStringExtra("source"));
    }

    @Test
    public void notificationSettingsDeeplinkOpensTheSettingsPage() {
        Application app = start();

        WalletRouter.getInstance().route(app,
                "samplepay://host/deeplink.htm?action=native&pageId=notification&usecase=notificationSetting", true, null);
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationSettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    private static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        // a signed-in user, as the app's deeplink login interceptor asks: a session (userId cookie) for the gateway URL
        XLog.init(LogLevel.ALL); // the start's InitLogTask does this (the app logs the cookie it finds)
        RpcConfig rpc = new RpcConfig("YOUR_APP_ID", "YOUR_APP_ID_ANDROID", "https://mgs.wallet.example/imgw.htm",
                "YOUR_WORKSPACE_ID", "product", 10000, 0, "1.0.44", "android-id", new RpcConfig.SSLConfig(0, Collections.singletonList("")));
        ConfigManager.getInstance().rpcConfig = rpc;
        CookieManager.getInstance().setCookie(rpc.rpcGateWayUrl, "userId=u1");
        WalletRouter.getInstance().initRouter(app, new IRouter() {
            @Override public boolean routeToNative(@NonNull NativeRouteModel model) { return false; }
            @Override public boolean routeToWeb(@NonNull Context context, @NonNull WebRouteModel model) { return false; }
            @Override public boolean routeToMiniApp(@NonNull Context context, @NonNull MiniAppRouteModel model) { return false; }
            @Override public boolean routeOpenApp(@NonNull RouteModel model) { return false; }
        });
        return app;
    }
}
