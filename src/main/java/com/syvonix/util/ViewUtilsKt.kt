/*
 * Keeps a view's bottom margin clear of the navigation bar, recomputing it each time window insets
 * arrive. On API 30 and above it reads the navigation bar insets. Below that it reads the compat
 * system window bottom inset. Both listeners return the insets unchanged.
 */
package com.syvonix.util

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syvonix.ui.widget.util.UiUtil

fun View.applyWindowInsets() {
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setOnApplyWindowInsetsListener { _, insets ->
            val navigationBarHeight =
                insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            LogUtil.logVerbose("navigationBarHeight1", "initView: $navigationBarHeight")
            applyNavBarMargin(navigationBarHeight)
            insets
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets: WindowInsetsCompat ->
            val navigationBarHeight: Int = windowInsets.systemWindowInsetBottom
            applyNavBarMargin(navigationBarHeight)
            LogUtil.logVerbose("navigationBarHeight2", "initView: $navigationBarHeight")
            windowInsets
        }
    }
}

fun View.applyNavBarMargin(
    barHeight: Int,
) {
    // The cast throws if the view's layout params are not MarginLayoutParams.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    val extraSpacing = UiUtil.dpToPx(16.0F)
    // Example: a 48 px bar, plus 16 dp converting to 42 px, gives a 90 px bottom margin. The other
    // margins are kept.
    val bottom = barHeight + extraSpacing

    layoutParams.setMargins(
        layoutParams.leftMargin,
        layoutParams.topMargin,
        layoutParams.rightMargin,
        bottom
    )

    // Reassigning the params makes the new margin take effect.
    this.layoutParams = layoutParams
}
