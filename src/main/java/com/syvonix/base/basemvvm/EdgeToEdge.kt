package com.syvonix.base.basemvvm

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity

/** The colours of a system bar: its scrim over light and over dark content. */
class SystemBarStyle(private val lightScrim: Int, private val darkScrim: Int) {

    fun getScrimColor(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim

    fun getDefaultScrimColor(): Int = lightScrim
}

/** Draws a window edge to edge behind its system bars (EdgeToEdgeApi23 does it from API 23). */
internal abstract class EdgeToEdgeBase {
    abstract fun applyEdgeToEdge(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    )
}

private val DefaultLightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
private val DefaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

/** Lays the activity out behind transparent status and navigation bars, with icons readable in the current day/night mode. */
fun ComponentActivity.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle = SystemBarStyle(DefaultLightScrim, DefaultDarkScrim),
) {
    val isDark = isDarkMode(resources)
    EdgeToEdgeApi23().applyEdgeToEdge(statusBarStyle, navigationBarStyle, window, window.decorView, isDark, isDark)
}

private fun isDarkMode(resources: Resources): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
