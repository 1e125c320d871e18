/*
 * Reports whether the device has a secure lock through the platform KeyguardManager. fromContext
 * returns null when the service is unavailable, so callers must check for null.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Checks whether the device is secured with a PIN, pattern or password.
 */
public class ScreenLockChecker {
    @NonNull
    public final KeyguardManager keyguardManager;

    public ScreenLockChecker(@NonNull KeyguardManager keyguardManager) {
        this.keyguardManager = keyguardManager;
    }

    @Nullable
    public static ScreenLockChecker fromContext(@NonNull Context ctx) {
        final KeyguardManager keyguardManager = ctx.getSystemService(KeyguardManager.class);
        if (keyguardManager == null) {
            return null;
        }
        return new ScreenLockChecker(keyguardManager);
    }

    /**
     * Delegates to KeyguardManager.isDeviceSecure, which needs API level 23 or later.
     */
    public boolean isSecure() {
        return keyguardManager.isDeviceSecure();
    }
}
