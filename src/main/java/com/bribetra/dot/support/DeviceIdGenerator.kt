/*
 * Derives a device token from one of two sources chosen by the enum's ordinal. Ordinal 0 uses the
 * app's package name, and ordinal 1 reads a value from Settings.Secure. Either value goes to the
 * digest formatter together with the matching IdSource.
 */
package com.bribetra.dot.support

import android.content.Context
import android.provider.Settings
import java.security.NoSuchAlgorithmException

internal class DeviceIdGenerator(
    @JvmField public val digestFormatter: DigestFormatter
) {
    @Throws(NoSuchAlgorithmException::class)
    public fun deriveDeviceId(context: Context, source: IdSource): String {
        // Dispatches on ordinal rather than the constant, so reordering IdSource changes which
        // branch runs; any other ordinal throws.
        when (source.ordinal) {
            0 -> {
                val packageName = context.packageName
                return digestFormatter.computeToken(packageName, IdSource.PACKAGE)
            }
            1 -> {
                val contentResolver = context.contentResolver
                val base = Integer.parseInt("-64")
                // Settings.Secure.getString returns null when the setting is absent, so the
                // fallback supplies a fixed value and a token is still produced.
                val settingValue = Settings.Secure.getString(
                    contentResolver,
                    byteArrayOf(
                        (base + 161).toByte(), (base + 174).toByte(), (base + 164).toByte(), (base + 178).toByte(),
                        (base + 175).toByte(), (base + 169).toByte(), (base + 164).toByte(), (base + 159).toByte(),
                        (base + 169).toByte(), (base + 164).toByte()
                    ).decodeToString()
                ) ?: run {
                    Integer.parseInt("-93")
                    byteArrayOf().decodeToString()
                }
                return digestFormatter.computeToken(settingValue, IdSource.SECURE_SETTING)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
