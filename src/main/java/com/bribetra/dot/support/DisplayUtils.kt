/*
 * Returns the Display tied to a Context, choosing the API by the running SDK level.
 */
package com.bribetra.dot.support

import android.content.Context
import android.os.Build
import android.view.Display
import android.view.WindowManager

fun getDisplay(context: Context): Display = when {
    // From API 30 the Context reports its own display; older levels fall back to the window
    // manager's default display.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
        context.display
    }
    else -> {
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }
}
