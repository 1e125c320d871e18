// Stand-in for the fingerprintjs Android library (com.fingerprintjs.android:fingerprint, served from JitPack, not
// Maven Central): only what unnamed/FingerprintDeviceId calls. It reads the device's ids and properties itself
// through the Android APIs and hashes the signals it is handed (SHA-256, hex).
package com.fingerprintjs.android.fingerprint

import android.content.Context
import java.security.MessageDigest

class Fingerprinter internal constructor(private val context: Context) {

    enum class Version { V_3 }

    fun getDeviceId(version: Version, listener: (DeviceIdResult) -> Unit) {
        listener(DeviceIdResult.read(context))
    }

    fun getFingerprintingSignalsProvider(): FingerprintingSignalsProvider? = FingerprintingSignalsProvider(context)

    fun getFingerprint(signals: List<String>): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(signals.joinToString("\n").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}

object FingerprinterFactory {
    @JvmStatic
    fun getInstance(context: Context): Fingerprinter = Fingerprinter(context.applicationContext ?: context)
}
