/*
 * Assembles a new DeviceInfo2 on each call from two values built from byte arrays, the SDK level,
 * and fields of AppComponents and its license.
 */
package com.bribetra.dot.support

import android.os.Build
import kotlin.text.d0_2

/** Builds [DeviceInfo2] from fixed values, the OS version and [AppComponents]. */
class DeviceInfoProvider(
    private val components: AppComponents,
) {

    /**
     * hardware holds the SDK level as text, so 34 becomes "34"; emulator is null when contract or
     * dot is null, because of the safe-call chain.
     */
    fun collectDeviceInfo(): DeviceInfo2 {
        // Read but not reported.
        val model: String = Build.MODEL
        return DeviceInfo2(
            manufacturer = run {
                // The offset is parsed from a string at run time, and each byte is that offset
                // plus a constant; d0_2.v converts the array, and its result fills manufacturer.
                val offset = Integer.parseInt("-19")
                d0_2.v(
                    byteArrayOf(
                        (offset + 84).toByte(), (offset + 129).toByte(), (offset + 119).toByte(),
                        (offset + 133).toByte(), (offset + 130).toByte(), (offset + 124).toByte(),
                        (offset + 119).toByte(),
                    )
                )
            },
            brand = run {
                // Built the same way for brand, with its own offset and constants.
                val offset = Integer.parseInt("42")
                d0_2.v(
                    byteArrayOf(
                        (offset + 14).toByte(), (offset + 4).toByte(), (offset + 7).toByte(),
                        (offset + 12).toByte(), (offset + 4).toByte(), (offset + 7).toByte(),
                    )
                )
            },
            hardware = Build.VERSION.SDK_INT.toString(),
            fingerprint = components.apiKey,
            emulator = components.license.contract?.dot?.enabled
        )
    }
}
