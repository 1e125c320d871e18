package com.syvonix.common.service;

import android.app.Application;
import android.os.Looper;

import com.syvonix.common.constants.MobileWalletConfig;
import com.syvonix.common.utils.WalletMobileConfigFetcher;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.testsupport.WalletRpc;
import com.alibaba.android.arouter.launcher.ARouter;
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

/**
 * The app switches the splash refreshes (WalletMobileConfigFetcher.refreshNow2, through the ARouter route of the config
 * service, ap.mobile.app.queryAppSwitch at the gateway): the config items read them afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class MobileWalletConfigServiceTest {

    @Test
    public void refreshTakesTheSwitchesForTheConfigItems() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ARouter.init(app);
        WalletRpc.init(app);
        Gateway.config("app_switch", Collections.singletonMap("send_money_enable", "false"));
        assertTrue(MobileWalletConfig.INSTANCE.getSEND_MONEY_ENABLE().resolve());

        AtomicReference<Boolean> refreshed = new AtomicReference<>();
        WalletMobileConfigFetcher.INSTANCE.refreshNow2(ok -> { refreshed.set(ok); return kotlin.Unit.INSTANCE; });
        for (int i = 0; i < 100 && refreshed.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, refreshed.get());
        assertFalse(MobileWalletConfig.INSTANCE.getSEND_MONEY_ENABLE().resolve());
        // a switch the gateway does not send keeps the item's default
        assertTrue(MobileWalletConfig.INSTANCE.getSEND_GIFT_ENABLE().resolve());
    }
}
