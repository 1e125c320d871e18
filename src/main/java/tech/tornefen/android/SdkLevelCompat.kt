package tech.tornefen.android

import random.RandomHolder
import randomapi34.Api34RandomHolder
import sdklevelbase.BaseSdkLevel

/**
 * Checks the Android SDK level when choosing the [RandomHolder] delegate.
 *
 * @see isApiLevelAtLeast
 * @see BuildVersion
 */
open class SdkLevelCompat : BaseSdkLevel() {
    /**
     * API 34 and above get Api34RandomHolder. So does an unreadable level, because
     * isApiLevelAtLeast then returns true.
     */
    override fun createDelegate(): RandomHolder =
        if (isApiLevelAtLeast(34)) {
            Api34RandomHolder()
        } else {
            super.createDelegate()
        }

    /**
     * Returns true when the SDK level is unknown or at least [version].
     */
    fun isApiLevelAtLeast(version: Int): Boolean {
        val sdkInt = BuildVersion.sdkInt
        // When we don't have the API level available, assume we have support
        return sdkInt == null || sdkInt >= version
    }

    /**
     * Reads `android.os.Build.VERSION.SDK_INT` via reflection; null when it is unavailable or not positive.
     */
    private object BuildVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            Class
                .forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
                .let { it as? Int }
                ?.takeIf { it > 0 }
        }.getOrNull()
    }
}
