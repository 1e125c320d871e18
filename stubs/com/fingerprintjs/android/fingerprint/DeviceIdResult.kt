// Stand-in for the fingerprintjs Android library's device id result (see Fingerprinter.kt): the GSF id (Google
// services' android_id, empty where the device has none), ANDROID_ID, and the id to use: the GSF id, else ANDROID_ID.
package com.fingerprintjs.android.fingerprint

import android.content.Context
import android.net.Uri
import android.provider.Settings

class DeviceIdResult(val deviceId: String, val gsfId: String, val androidId: String) {
    companion object {
        internal fun read(context: Context): DeviceIdResult {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            val gsfId = try {
                context.contentResolver.query(
                    Uri.parse("content://com.google.android.gsf.gservices"), null, null, arrayOf("android_id"), null
                )?.use { c -> if (c.moveToFirst() && c.columnCount >= 2) c.getString(1)?.toLongOrNull()?.let { java.lang.Long.toHexString(it) } else null }
            } catch (e: Exception) {
                null
            } ?: ""
            return DeviceIdResult(gsfId.ifEmpty { androidId }, gsfId, androidId)
        }
    }
}
