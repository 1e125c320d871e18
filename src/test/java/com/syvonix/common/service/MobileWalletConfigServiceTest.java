package com.syvonix.common.service;

import android.app.Application;
import android.os.Looper;

import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.testsupport.WalletRpc;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app switches the splash refreshes (ap.mobile.app.queryAppSwitch): fetched from the gateway, kept across instances. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class MobileWalletConfigServiceTest {

    @Test
    public void refreshTakesTheSwitchesAndKeepsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        WalletRpc.init(app);
        Gateway.config("app_switch", Collections.singletonMap("send_money_enable", "false"));

        MobileWalletConfigService service = new MobileWalletConfigService();
        service.init(app);
        assertTrue(service.getBoolean("send_money_enable", true));

        AtomicReference<Boolean> refreshed = new AtomicReference<>();
        service.refreshNow(ok -> { refreshed.set(ok); return kotlin.Unit.INSTANCE; });
        for (int i = 0; i < 100 && refreshed.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, refreshed.get());
        assertFalse(service.getBoolean("send_money_enable", true));

        MobileWalletConfigService next = new MobileWalletConfigService();
        next.init(app);
        assertFalse(next.getBoolean("send_money_enable", true));
    }
}
