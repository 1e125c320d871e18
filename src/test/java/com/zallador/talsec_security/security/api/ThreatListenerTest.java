package com.zallador.talsec_security.security.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThreatListenerTest {

    /** Records which callbacks the listener reaches. */
    static final class Recorder implements ThreatListener.ThreatDetected {
        final List<String> calls = new ArrayList<>();
        public void onDebuggerDetected() { calls.add("debugger"); }
        public void onDeviceCompromised() { calls.add("compromised"); }
        public void onEmulatorDetected() { calls.add("emulator"); }
        public void onHookDetected() { calls.add("hook"); }
        public void onMultiInstanceDetected() { calls.add("multi"); }
        public void onObfuscationDetected() { calls.add("obfuscation"); }
        public void onRootDetected() { calls.add("root"); }
        public void onScreenRecordingDetected() { calls.add("recording"); }
        public void onScreenshotDetected() { calls.add("screenshot"); }
        public void onSuspiciousAppsDetected(List<SuspiciousAppInfo> list) { calls.add("apps"); }
        public void onTamperDetected() { calls.add("tamper"); }
        public void onUntrustedInstallDetected() { calls.add("install"); }
        public void onSystemVPNDetected() { calls.add("vpn"); }
        public void onADBEnabledDetected() { calls.add("adb"); }
        public void onDeveloperModeDetected() { calls.add("devmode"); }
        public void onHardwareBackedKeystoreNotAvailableDetected() { calls.add("keystore"); }
    }

    static final class CountingListener extends ThreatListener {
        int received;
        CountingListener(ThreatDetected detected) { super(detected, null); }
        @Override public void onReceive(Context context, Intent intent) {
            received++;
            super.onReceive(context, intent);
        }
    }

    @Test
    public void registeredListenerReceivesTheSdkThreatBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        CountingListener listener = new CountingListener(recorder);
        listener.register(app);

        // The action and extra key are the SDK's own (hidden) names; the threat name table is
        // blank in this tree, so a name the table doesn't hold reaches no callback.
        Intent threat = new Intent(ThreatListener.actionName).putExtra(ThreatListener.extraName, "unlisted-threat");
        LocalBroadcastManager.getInstance(app).sendBroadcast(threat);
        ShadowLooper.idleMainLooper();

        assertEquals(1, listener.received);
        assertTrue(recorder.calls.isEmpty());
    }

}
