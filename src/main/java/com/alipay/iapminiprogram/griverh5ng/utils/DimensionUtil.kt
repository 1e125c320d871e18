/*
 * Converts between pixels, dp and sp, and reports the screen size, using values cached in this
 * singleton's fields. Density, scaled density, width and height are each read once on first use
 * and reused until resetDimensions sets them back to zero. It also sums view offsets up to the
 * content view and maps a font scale to a point size.
 */
package com.alipay.iapminiprogram.griverh5ng.utils

import android.content.Context
import android.view.View
import android.view.WindowManager

object DimensionUtil {
  private const val TAG = ":DimensionUtil"
  /**
   * Zero in these four fields means not read yet, and the getters treat it that way.
   */
  private var sScaledDensity = 0f
  private var sScale = 0f
  private var sScreenWidth = 0
  private var sScreenHeight = 0

  private fun initScale(context: Context) {
    try {
      // If reading the metrics throws, the error is logged, the field stays zero and the next call
      // tries again.
      if (sScale == 0f) {
        val metrics = context.resources.displayMetrics
        sScale = metrics.density
      }
    } catch (e: Throwable) {
      GriverH5NGLogUtils.e(TAG, "initScale", e)
    }
  }

  private fun initScaledDensity(context: Context) {
    try {
      if (sScaledDensity == 0f) {
        val metrics = context.resources.displayMetrics
        sScaledDensity = metrics.scaledDensity
      }
    } catch (e: Throwable) {
      GriverH5NGLogUtils.e(TAG, "initScaledDensity", e)
    }
  }

  /**
   * Get the screen's density scale
   * @return float
   */
  fun getDensity(context: Context): Float {
    initScale(context)
    return sScale
  }

  fun getRelativeLeft(myView: View): Int {
    // Adds each ancestor's left offset up to the view whose id is android.R.id.content. If no
    // ancestor has that id, the cast fails once a parent is not a View.
    return if (myView.id == android.R.id.content) myView.left else myView.left + getRelativeLeft(
      myView.parent as View
    )
  }

  fun getRelativeTop(myView: View): Int {
    return if (myView.id == android.R.id.content) myView.top else myView.top + getRelativeTop(
      myView.parent as View
    )
  }

  /**
   * Get screen's height
   */
  fun getScreenHeight(context: Context): Int {
    // The first non-zero height is kept until resetDimensions runs.
    if (sScreenHeight != 0) {
      return sScreenHeight
    }
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    sScreenHeight = display.height
    return sScreenHeight
  }

  /**
   * Get screen's width
   */
  fun getScreenWidth(context: Context): Int {
    if (sScreenWidth != 0) {
      return sScreenWidth
    }
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    sScreenWidth = display.width
    return sScreenWidth
  }

  fun px2dip(context: Context, pxValue: Float): Int {
    initScale(context)
    // Adding 0.5 before truncating rounds positive values to the nearest int: 301 px at density
    // 2.0 gives 150.5 + 0.5 = 151.
    return (pxValue / sScale + 0.5f).toInt()
  }

  fun px2sp(context: Context, pxValue: Float): Float {
    initScaledDensity(context)
    // Unlike the other conversions, this result is not rounded.
    return pxValue / sScaledDensity
  }

  @JvmStatic
  fun dip2px(context: Context, dpValue: Float): Int {
    initScale(context)
    return (dpValue * sScale + 0.5f).toInt()
  }

  /**
   * Clears every cache so that the next call reads fresh values from the context.
   */
  fun resetDimensions(){
    sScreenWidth = 0
    sScreenHeight = 0
    sScaledDensity  = 0f
    sScale = 0f
  }

  fun sp2px(context: Context, spValue: Float): Int {
    initScaledDensity(context)
    return (spValue * sScaledDensity + 0.5f).toInt()
  }

  fun isValueEqule(firstValue: Float, secondValue : Float) : Boolean {
    // Only the truncated integer parts are compared, so 1.1 and 1.9 are equal.
    return firstValue.toInt() == secondValue.toInt()
  }

  fun getFontSize(scale: Float): Float {
    var fontSize = 16f
    // Exact float matches only: a scale such as 1.5 falls through and keeps the default of 16.
    if (scale == 0.875f) {
      fontSize = 14f
    } else if (scale == 1.0f) {
      fontSize = 16f
    } else if (scale == 1.125f) {
      fontSize = 18f
    } else if (scale == 1.25f) {
      fontSize = 20f
    } else if (scale == 1.375f) {
      fontSize = 22f
    }
    return fontSize
  }
}
