/*
 * A process-wide switch that decides whether applySecureFlag adds FLAG_SECURE. It is off by
 * default.
 */
package com.syvonix.util

import android.view.Window
import android.view.WindowManager

object SecureUtils {
    private var secureEnabled = false

    fun isSecureEnabled(): Boolean {
        return secureEnabled
    }

    fun applySecureFlag(window: Window?) {
        // The flag is only ever added. Turning the switch off later does not clear it from windows
        // already marked.
        if (!secureEnabled) return
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    fun setSecureEnabled(enable: Boolean) {
        secureEnabled = enable
    }
}
