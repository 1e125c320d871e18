package com.zallador.talsec_security.security.api;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TalsecWarningTest {

    private static long errors() {
        return ShadowLog.getLogs().stream().filter(l -> l.type == Log.ERROR).count();
    }

    @Test
    public void staysQuietBeforeTheExpiry() {
        // Past the expiry the message comes from blanked byte tables whose empty key the decoder cannot read.
        ShadowLog.clear();
        TalsecWarning.INSTANCE.logIfExpired(System.currentTimeMillis() + 60_000L);
        TalsecWarning.INSTANCE.logIfExpired(null);
        assertEquals(0, errors());
    }
}
