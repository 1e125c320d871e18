/*
 * Applies edge-to-edge drawing on API 23 and above. The decor view stops fitting system windows,
 * so content draws behind the bars. The status bar color comes from its style and darkness, and
 * the navigation bar gets its style's default scrim. Status bar icons turn light-themed when the
 * bar is not dark.
 */
package com.syvonix.base.basemvvm

import android.view.View
import android.view.Window
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 为 Android 6.0（API 23+）提供的 Edge-to-Edge 实现。
 *
 * - 仅依赖 WindowCompat 和 WindowInsetsControllerCompat
 */
@RequiresApi(23)
internal class EdgeToEdgeApi23 : EdgeToEdgeBase() {
    @DoNotInline
    override fun applyEdgeToEdge(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        // 启用 Edge-to-Edge 绘制
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置状态栏和导航栏颜色
        window.statusBarColor = statusBarStyle.getScrimColor(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.getDefaultScrimColor()

        // 设置系统栏图标颜色
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = !statusBarIsDark
    }
}
