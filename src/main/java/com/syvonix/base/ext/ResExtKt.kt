/*
 * Resource and display helpers on Context, View and Fragment. Color and dimension lookups delegate
 * to ContextCompat and Resources. Screen size and density are read from the WindowManager's
 * default display on each call.
 */
package com.syvonix.base.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.syvonix.util.LogUtil

fun View.getViewColor(@ColorRes id: Int): Int = ContextCompat.getColor(this.context, id)

fun Fragment.getFragmentColor(@ColorRes id: Int): Int =
    ContextCompat.getColor(this.requireContext(), id)

fun Context.getDimenPixelOffset(@DimenRes id: Int): Int = this.resources.getDimensionPixelOffset(id)

/**
 * 获取屏幕高度
 * @return 屏幕高度（像素）
 */
fun Context.getScreenHeight(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    // getSize reports the usable area for the current rotation, which can exclude system
    // decorations such as the navigation bar.
    display.getSize(size)
    return size.y
}

/**
 * 获取屏幕宽度
 * @return 屏幕宽度（像素）
 */
fun Context.getScreenWidth(): Int {

    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size.x
}

/**
 * 获取状态栏高度
 */
fun Context.getStatusBarHeight(): Int {
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else 0
}




/**
 * 判断当前设备是否为小屏幕设备
 * @return 如果屏幕 xdpi 小于 360，则返回 true，否则返回 false
 */
fun Context.isSmallDevice(): Boolean {
    val dm = DisplayMetrics()
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(dm)
    LogUtil.logDebug("DisplayMetrics", "isSmallDevice: ${dm.density} - ${dm.scaledDensity} - ${dm.densityDpi} - ${dm.xdpi}")
    // xdpi is physical pixels per inch along the x axis. For example, a display reporting xdpi 320
    // counts as small.
    return dm.xdpi < 360
}
