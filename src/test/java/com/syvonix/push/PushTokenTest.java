package com.syvonix.push;

import android.content.Intent;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.util.KvUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** FCM's messaging service: a new token FCM gives this device is kept for the push binding to report. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class PushTokenTest {

    @Before
    public void log() {
        XLog.init(LogLevel.ALL);
    }

    @Test
    public void aNewTokenFromFcmIsKept() {
        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-2");
        Robolectric.buildService(AdwFirebaseMessagingService.class, newToken).create().startCommand(0, 1);
        assertEquals("fcm-token-2", KvUtils.INSTANCE.getString("AdwPushDeviceToken", ""));
    }
}
