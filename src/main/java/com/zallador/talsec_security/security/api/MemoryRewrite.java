/*
 * Overwrites byte arrays in place with pseudo-random bytes from one shared Random seeded with the
 * load time.
 */
package com.zallador.talsec_security.security.api;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Random;

public final class MemoryRewrite {

    public static final Random random = new Random(new Date().getTime());

    public static void fillRandom(@Nullable final byte[] buffer) {
        // A null buffer is ignored.
        if (buffer != null) {
            random.nextBytes(buffer);
        }
    }
}
