package com.syvonix.wallet.launcher.task;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.syvonix.testsupport.ShadowMMKV;
import com.zallador.talsec_security.security.api.CryptogramResult;
import com.zallador.talsec_security.security.api.Talsec;
import com.zallador.talsec_security.security.api.TalsecBridge;
import com.zallador.talsec_security.security.api.ThreatListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class InitTalSecTaskTest {
    final List<String> log = new CopyOnWriteArrayList<>();

    @Test
    public void theSdkStartsWithTheAppAndItsChecksReachTheAppsCallbacks() throws Exception {
        XLog.init(LogLevel.ALL, (level, tag, msg) -> log.add(msg));
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);

        InitTalSecTask.INSTANCE.initTalsec(app);

        // No expiry is set in this build, so the SDK's own check lets it start; the app logs its start time.
        assertNotNull(TalsecBridge.core);
        assertTrue(log.toString(), log.stream().anyMatch(l -> l.startsWith("talsec init time:")));
        assertSame(InitTalSecTask.INSTANCE, ThreatListener.registered);
        // The ADB and screen-lock checks run in the SDK's background pass and report to the app's listener.
        for (int i = 0; i < 100 && !log.containsAll(List.of("talsec:onADBEnabledDetected", "talsec:onUnlockedDeviceDetected")); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(log.toString(), log.contains("talsec:onADBEnabledDetected"));
        assertTrue(log.toString(), log.contains("talsec:onUnlockedDeviceDetected"));
        // No cryptogram key is in this build: the SDK answers with its error.
        assertTrue(Talsec.createCryptogram("op_1") instanceof CryptogramResult.Error);
    }
}
