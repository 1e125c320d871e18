// Stand-in for the fingerprintjs Android library's signal provider (see Fingerprinter.kt): each getter reads the
// device property it names, as text ("" where the device doesn't tell).
package com.fingerprintjs.android.fingerprint

import android.app.ActivityManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.media.MediaCodecList
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.view.InputDevice
import java.security.Security
import java.util.Locale
import java.util.TimeZone

class FingerprintingSignalsProvider internal constructor(private val context: Context) {
    private val resolver get() = context.contentResolver

    private fun read(block: () -> Any?): String = try { block()?.toString() ?: "" } catch (e: Exception) { "" }

    private fun memoryInfo() = ActivityManager.MemoryInfo().also {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
    }

    fun manufacturerName() = read { Build.MANUFACTURER }
    fun modelName() = read { Build.MODEL }
    fun brandName() = read { Build.BRAND }
    fun deviceName() = read { Build.DEVICE }
    fun boardName() = read { Build.BOARD }
    fun hardwareName() = read { Build.HARDWARE }
    fun productName() = read { Build.PRODUCT }
    fun buildFingerprint() = read { Build.FINGERPRINT }
    fun androidVersion() = read { Build.VERSION.RELEASE }
    fun sdkVersion() = read { Build.VERSION.SDK_INT }
    fun kernelVersion() = read { System.getProperty("os.version") }
    fun abiTypes() = read { Build.SUPPORTED_ABIS.joinToString(",") }
    fun coresCount() = read { Runtime.getRuntime().availableProcessors() }
    fun totalRam() = read { memoryInfo().totalMem }
    fun totalInternalStorage() = read { StatFs(Environment.getDataDirectory().path).totalBytes }
    fun sensors() = read {
        (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).getSensorList(Sensor.TYPE_ALL)
            .joinToString(",") { it.name + "/" + it.vendor }
    }
    fun inputDevices() = read { InputDevice.getDeviceIds().toList().mapNotNull { InputDevice.getDevice(it)?.name }.joinToString(",") }
    fun cameras() = read { (context.getSystemService(Context.CAMERA_SERVICE) as CameraManager).cameraIdList.joinToString(",") }
    fun glesVersion() = read { (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).deviceConfigurationInfo.glEsVersion }
    fun encryptionStatus() = read {
        (context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager).storageEncryptionStatus
    }
    fun codecs() = read { MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.joinToString(",") { it.name } }
    fun securityProviders() = read { Security.getProviders().joinToString(",") { it.name + " " + it.version } }
    fun installedApps() = read { context.packageManager.getInstalledApplications(0).map { it.packageName }.sorted().joinToString(",") }
    fun systemApps() = read {
        context.packageManager.getInstalledApplications(0).filter { it.flags and ApplicationInfo.FLAG_SYSTEM != 0 }
            .map { it.packageName }.sorted().joinToString(",")
    }
    fun adbEnabled() = read { Settings.Global.getString(resolver, Settings.Global.ADB_ENABLED) }
    fun developmentSettingsEnabled() = read { Settings.Global.getString(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED) }
    fun httpProxy() = read { Settings.Global.getString(resolver, Settings.Global.HTTP_PROXY) }
    fun transitionAnimationScale() = read { Settings.Global.getString(resolver, Settings.Global.TRANSITION_ANIMATION_SCALE) }
    fun windowAnimationScale() = read { Settings.Global.getString(resolver, Settings.Global.WINDOW_ANIMATION_SCALE) }
    fun dataRoamingEnabled() = read { Settings.Global.getString(resolver, Settings.Global.DATA_ROAMING) }
    fun accessibilityEnabled() = read { Settings.Secure.getString(resolver, Settings.Secure.ACCESSIBILITY_ENABLED) }
    fun defaultInputMethod() = read { Settings.Secure.getString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD) }
    fun touchExplorationEnabled() = read { Settings.Secure.getString(resolver, Settings.Secure.TOUCH_EXPLORATION_ENABLED) }
    fun dateFormat() = read { android.text.format.DateFormat.getDateFormat(context).let { (it as? java.text.SimpleDateFormat)?.toPattern() } }
    fun fontScale() = read { context.resources.configuration.fontScale }
    fun screenOffTimeout() = read { Settings.System.getString(resolver, Settings.System.SCREEN_OFF_TIMEOUT) }
    fun time12Or24() = read { Settings.System.getString(resolver, Settings.System.TIME_12_24) }
    fun defaultLanguage() = read { Locale.getDefault().toLanguageTag() }
    fun timezone() = read { TimeZone.getDefault().id }
}
