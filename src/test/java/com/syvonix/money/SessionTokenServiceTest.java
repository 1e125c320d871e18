package com.syvonix.money;

import com.syvonix.lib.verify.service.TrueIdSessionTokenImpl;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The session-token service the JS APIs ask (ITrueIdSessionTokenService) gets a safe-verify session from the gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class SessionTokenServiceTest {

    @Test
    public void aSignedInUserGetsASessionToken() throws Exception {
        SignedIn.rpc();
        new SignedIn("135790").signIn();
        AtomicReference<Boolean> ok = new AtomicReference<>();
        AtomicReference<String> token = new AtomicReference<>();

        new TrueIdSessionTokenImpl().getSessionToken(false, "KYC", (success, t) -> {
            ok.set(success);
            token.set(t);
            return kotlin.Unit.INSTANCE;
        });
        SignedIn.until(() -> ok.get() != null);

        assertEquals(Boolean.TRUE, ok.get());
        assertFalse(token.get().isEmpty());
    }
}
