package com.syvonix.lib.jsapi.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.syvonix.push.HuaweiUtils

/**
 * Which map the pages use, and the outside apps a user can be sent to for directions to a point.
 */
object MapUtils {

    private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"
    private const val WAZE_PACKAGE = "com.waze"

    /** The Huawei map pages (/adw_huawei/...) are used on Huawei builds running on a Huawei device. */
    @JvmStatic
    fun isHmsAvailable(): Boolean = HuaweiUtils.isHuaweiBrand()

    fun isGoogleMapsInstalled(context: Context): Boolean = isInstalled(context, GOOGLE_MAPS_PACKAGE)

    fun isWazeInstalled(context: Context): Boolean = isInstalled(context, WAZE_PACKAGE)

    fun isBrowserAvailable(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://")).resolveActivity(context.packageManager) != null

    fun openGoogleMaps(context: Context, lat: Double, lng: Double) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$lat,$lng")).setPackage(GOOGLE_MAPS_PACKAGE))
    }

    fun openWaze(context: Context, lat: Double, lng: Double) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://waze.com/ul?ll=$lat,$lng&navigate=yes")).setPackage(WAZE_PACKAGE))
    }

    fun openInBrowser(context: Context, lat: Double, lng: Double) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$lat,$lng")))
    }

    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
