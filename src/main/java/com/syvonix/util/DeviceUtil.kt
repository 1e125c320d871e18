package com.syvonix.util

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Risk check of the device the app runs on: rooted (an su binary in the system paths, or a build signed with test
 * keys) or an emulator (build properties carrying an emulator marker; config "emulator_info" adds markers).
 */
object DeviceUtil {

    /** Markers looked for in the build properties, besides the built-in ones. */
    data class EmulatorInfo(
        val fingerprints: List<String>? = null,
        val models: List<String>? = null,
        val manufacturers: List<String>? = null,
        val hardware: List<String>? = null,
        val products: List<String>? = null
    )

    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
        "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    )
    private val emulatorMarkers = listOf("generic", "emulator", "goldfish", "ranchu", "sdk_gphone", "vbox86", "genymotion")

    fun checkRiskDevice(context: Context, emulatorInfo: EmulatorInfo?): Boolean = isRooted() || isEmulator(emulatorInfo)

    fun isRooted(): Boolean = Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }

    fun isEmulator(info: EmulatorInfo?): Boolean {
        fun hit(value: String?, extra: List<String>?) =
            value != null && (emulatorMarkers + extra.orEmpty()).any { it.isNotEmpty() && value.contains(it, ignoreCase = true) }
        return hit(Build.FINGERPRINT, info?.fingerprints) || hit(Build.MODEL, info?.models) ||
            hit(Build.MANUFACTURER, info?.manufacturers) || hit(Build.HARDWARE, info?.hardware) ||
            hit(Build.PRODUCT, info?.products)
    }
}
