/*
 * Builds the system-information object returned to the web page. getSystemInfoInner reads display
 * metrics from the container's activity, converts pixel sizes to density-independent units, and
 * fills a fastjson JSONObject with device, window, storage, battery, bar-height, version and
 * layout-direction entries. The battery level comes from a sticky ACTION_BATTERY_CHANGED
 * registration whose receiver writes into mCachedBatteryPercentage; once the registration flag is
 * set, every later query returns that cache. Window height prefers the render view's measured
 * height and falls back to the display height minus the title and status bars.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics

import com.alibaba.fastjson.JSONObject
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.utils.AppLanguageUtils
import com.alipay.iapminiprogram.griverh5ng.utils.DimensionUtil
import com.alipay.iapminiprogram.griverh5ng.utils.DisplayUtils
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.H5FileUtil
import com.alipay.iapminiprogram.griverh5ng.utils.LayoutDirectionUtils

import java.io.File

class SystemExtension {
    private val TAG = "SystemInfoBridge"
    /**
     * Set to true once registerReceiver has returned and never cleared in this class, so from then
     * on getCurrentBatteryPercentage only reads the cache.
     */
    private var mBatteryBroadcastRegistered = false
    /**
     * Last known battery level in percent. It stays 0 until a positive reading arrives, because
     * readings of 0 and -1 are ignored.
     */
    private var mCachedBatteryPercentage = 0
    private var mBroadcastReceiver: BatteryBroadcastReceiver? = null

    /**
     * Stores a positive reading from a battery broadcast in the outer cache, then unregisters
     * itself, so it updates the cache at most once per registration.
     */
    inner class BatteryBroadcastReceiver : BroadcastReceiver() {
        val TAG = "BatteryBroadcastReceiver"
        override fun onReceive(context: Context?, intent: Intent?) {
            val percentage = parseBatteryPercentage(intent)
            if (percentage > 0) {
                this@SystemExtension.mCachedBatteryPercentage = percentage
            }
            context?.unregisterReceiver(this)
            GriverH5NGLogUtils.d(
                TAG,
                "ACTION_BATTERY_CHANGED..." + this@SystemExtension.mCachedBatteryPercentage
            )
        }
    }

    /**
     * Converts a battery intent to a whole percent by integer division: level 57 with scale 100
     * gives 57, level 3 with scale 4 gives 75, and level 1 with scale 3 gives 33. Any other action
     * yields -1, which callers treat as no reading. Missing extras default to level 0 and scale
     * 100, which gives 0.
     */
    private fun parseBatteryPercentage(intent: Intent?): Int {
        return if (Intent.ACTION_BATTERY_CHANGED == intent!!.action) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            level * 100 / scale
        } else {
            -1
        }
    }

    /**
     * Registers for ACTION_BATTERY_CHANGED only on the first call. registerReceiver returns the
     * current sticky intent, which is parsed at once so the first call already has a value.
     * Exceptions are logged, and the cached value, possibly 0, is returned.
     */
    private fun getCurrentBatteryPercentage(context: Context): Int {
        if (mBatteryBroadcastRegistered) {
            return mCachedBatteryPercentage
        }
        try {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_BATTERY_CHANGED)
            // Drops a receiver left by an earlier attempt whose registration threw, so that at
            // most one receiver is registered.
            if (mBroadcastReceiver != null) {
                context.unregisterReceiver(mBroadcastReceiver)
                mBroadcastReceiver = null
            }
            mBroadcastReceiver = BatteryBroadcastReceiver()
            val intent = context.registerReceiver(mBroadcastReceiver, filter)
            // Set before parsing, so a parse exception still leaves later calls on the cache-only
            // path.
            mBatteryBroadcastRegistered = true
            val percentage = parseBatteryPercentage(intent)
            if (percentage > 0) {
                mCachedBatteryPercentage = percentage
            }
            return mCachedBatteryPercentage
        } catch (e: Exception) {
            GriverH5NGLogUtils.e(TAG, "getCurrentBatteryPercentage...e=$e")
        }
        return mCachedBatteryPercentage
    }

    /**
     * Returns an empty JSONObject when the helper has no activity. Battery and storage are read
     * synchronously while the object is built.
     */
    fun getSystemInfoInner(
        activityHelper: PelnevanH5NGUIContainerHelper,
        renderView: Render
    ): JSONObject {
        val resultJSON = JSONObject()
        // figure all values
        val activity = activityHelper.getH5Activity()
        if (activity != null) {
            val pixelRatio: Float
            val screenWidth: Int
            val windowWidth: Int
            // With no metrics, every size falls back to 0 and the pixelRatio, screenWidth and
            // screenHeight keys are left out.
            val dm: DisplayMetrics? = activity.getResources().getDisplayMetrics()
            if (dm != null) {
                pixelRatio = dm.density
                // Window width is in dp: 1080 px at density 2.75 is 392.7, which rounds to 393.
                windowWidth = Math.round(dm.widthPixels / pixelRatio)
                screenWidth = dm.widthPixels
            } else {
                pixelRatio = 0f
                windowWidth = 0
                screenWidth = 0
            }
            val windowHeight = getHeight(activityHelper, renderView, pixelRatio, dm)
            val language: String =
                AppLanguageUtils.getAppLanguage(activity.getResources())
            resultJSON.put("model", Build.MANUFACTURER + " " + Build.MODEL)
            if (dm != null) {
                resultJSON.put("pixelRatio", pixelRatio)
                resultJSON.put("screenWidth", screenWidth)
                resultJSON.put("screenHeight", dm.heightPixels)
            }
            resultJSON.put("windowWidth", windowWidth)
            resultJSON.put("windowHeight", windowHeight)
            resultJSON.put("language", language)
            resultJSON.put("system", Build.VERSION.RELEASE)
            resultJSON.put("platform", "Android")
            resultJSON.put("storage", getInternalMemorySize())
            // Battery is sent as text with a percent sign, for example "57%".
            resultJSON.put(
                "currentBattery",
                getCurrentBatteryPercentage(activity).toString() + "%"
            )
            resultJSON.put("brand", Build.BRAND)
            // Both bar heights are reported in dp, not pixels.
            resultJSON.put("titleBarHeight", getTitleBarHeight(activity))
            resultJSON.put("statusBarHeight", getStatusBarHeight(activity))
            resultJSON.put("fontSizeSetting", getFontSizeSetting())
            resultJSON.put("version", getProductVersion(activity))
            resultJSON.put(
                "layoutDirection",
                LayoutDirectionUtils.getLayoutDirectionStr(activity.getResources())
            )
        }
        return resultJSON
    }

    /**
     * Font size is always reported as 16.
     */
    private val DEFAULT_TEXT_SIZE = 16.0f
    private fun getFontSizeSetting(): Float {
        return DEFAULT_TEXT_SIZE
    }

    /**
     * Returns the height in dp. Example: heightPixels 2340 minus 210 px of title and status bars
     * at density 3 gives 710; a render view 2100 px tall gives 700, and that value is used. A view
     * that has not been laid out has height 0, so the display-based value is used instead.
     */
    private fun getHeight(
        helper: PelnevanH5NGUIContainerHelper,
        render: Render, pixelRatio: Float, dm: DisplayMetrics?
    ): Int {
        val activity = helper.getH5Activity()
        // dm height
        val dmHeight: Int = if (dm != null) {
            val titleBarAndStatusBarHeight: Int =
                DisplayUtils.getTitleAndStatusBarHeight(activity)
            Math.round((dm.heightPixels - titleBarAndStatusBarHeight) / pixelRatio)
        } else {
            0
        }

        // render view height
        val renderView = render.getRenderView()
        val renderHeight = if (renderView == null) {
            dmHeight
        } else {
            Math.round(renderView.height / pixelRatio)
        }

        // determine result
        return if (renderHeight > 0) {
            renderHeight
        } else {
            dmHeight
        }
    }

    /**
     * Reports the total capacity of the data partition (block size times block count), not free
     * space, formatted by H5FileUtil. Any throwable is logged and gives an empty string.
     */
    private fun getInternalMemorySize(): String {
        try {
            val path: File = Environment.getDataDirectory()
            val stat = StatFs(path.path)

            val blockSize: Long = stat.blockSizeLong
            val totalBlocks: Long = stat.blockCountLong

            val totalSize = blockSize * totalBlocks
            return H5FileUtil.formatFileSize(totalSize)

        } catch (t: Throwable) {
            GriverH5NGLogUtils.e(TAG, "getInternalMemorySize...", t)
        }
        return ""
    }

    /**
     * Returns the host package's versionName, or null if the lookup throws or no version name is
     * set.
     */
    private fun getProductVersion(activity: Activity): String? {
        var pi: PackageInfo?
        var versionName: String? = null
        try {
            val pm: PackageManager =
                activity.applicationContext.packageManager
            pi = pm.getPackageInfo(activity.applicationContext.packageName, 0)
            versionName = pi.versionName
        } catch (e: java.lang.Exception) {
            GriverH5NGLogUtils.e(TAG, "getVersion error!", e)
        }
        return versionName
    }

    /**
     * Converts the visible frame's top edge from px to dp by dividing by the pixels per dp: a top
     * of 72 with 3 px per dp gives 24. It stays 0 for a null activity, a non-positive scale or a
     * frame top of 0.
     */
    private fun getStatusBarHeight(activity: Activity?): Int {
        var statusBarHeight = 0
        if (activity != null) {
            val pxv: Int = DimensionUtil.dip2px(activity, 1f)
            val frame = Rect()
            if (pxv > 0) {
                activity.window.decorView.getWindowVisibleDisplayFrame(frame)
                if (frame.top > 0) {
                    statusBarHeight = frame.top / pxv
                }
            }
        }
        return statusBarHeight
    }

    /**
     * Reports a 48 dp bar as 48 dp in px divided by 1 dp in px, e.g. 144 / 3 = 48. It gives 0 if
     * the 1 dp conversion is not positive.
     */
    private fun getTitleBarHeight(activity: Activity): Int {
        var titleBarHeight = 0
        val pxv: Int = DimensionUtil.dip2px(activity, 1f)
        if (pxv > 0) {
            titleBarHeight =
                DimensionUtil.dip2px(activity, 48f) / pxv
        }
        return titleBarHeight
    }
}
