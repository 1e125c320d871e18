/*
 * Makes the status bar fully transparent and sets its icon tint: textLightMode true requests light
 * icons, false requests dark ones.
 */
package tech.tornefen.payment.ui.utils

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.setStatusBarColor(textLightMode: Boolean) {
    this.window.statusBarColor = 0
    WindowInsetsControllerCompat(this.window, this.window.decorView).isAppearanceLightStatusBars =
            !textLightMode
}
