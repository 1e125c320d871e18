/*
 * Checks a list of face modules against the license contract and returns normally only when the
 * license allows them all. The nested contract path is read with safe calls, so any null along it
 * counts as "not granted". If face support is not enabled, validation fails no matter which
 * modules are passed. If it is enabled, the VERIFICATION and PASSIVE_LIVENESS modules each need
 * their own feature flag. Every failure is an IllegalStateException whose message is built from
 * byte offsets at run time.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.license.License
import com.bribetra.dot.face.modules.DotFaceModule

internal class LicenseModuleValidator(private val license: License) : ModuleValidator3 {
    /**
     * Example: enabled is true, modules is [PASSIVE_LIVENESS] and flagTwo is null. The first check
     * finds no VERIFICATION module, and the second sees "null != true", so it throws. An empty
     * list with enabled true passes both checks and returns. Duplicate entries change nothing,
     * because only any is used.
     */
    override fun validate(modules: List<DotFaceModule>) {
        // Comparing with "== true" treats a missing contract, dot, mobile, face or enabled value
        // the same as false, which sends control to the else branch.
        if (license.contract?.dot?.mobile?.face?.enabled == true) {
            // Only the presence of a VERIFICATION module matters. flagOne must be exactly true,
            // and a null flag fails just as false does.
            if (modules.any { it.id == ModuleId.VERIFICATION} && license.contract?.dot?.mobile?.face?.features?.flagOne != true) {
                // The message bytes are a parsed base plus per-byte offsets, truncated to 8 bits
                // by toByte and decoded as UTF-8. The literal is parsed at run time rather than
                // written as a constant.
                val parseInt1 = Integer.parseInt("75")
                val b2 = (parseInt1 - 2).toByte()
                val b3 = (parseInt1 + 35).toByte()
                val b4 = (parseInt1 + 43).toByte()
                val b5 = (parseInt1 + 22).toByte()
                val b6 = (parseInt1 + 33).toByte()
                val b7 = (parseInt1 + 30).toByte()
                val b8 = (parseInt1 + 25).toByte()
                val b9 = (parseInt1 - 43).toByte()
                val b10 = (parseInt1 + 24).toByte()
                val b11 = (parseInt1 + 26).toByte()
                val b12 = (parseInt1 + 40).toByte()
                val b13 = (parseInt1 + 27).toByte()
                val b14 = (parseInt1 + 36).toByte()
                val b15 = (parseInt1 + 39).toByte()
                val b16 = (parseInt1 + 41).toByte()
                val b17 = (parseInt1 + 42).toByte()
                val b18 = (parseInt1 - 29).toByte()
                val b19 = (parseInt1 + 34).toByte()
                val b20 = (parseInt1 + 23).toByte()
                val b21 = (parseInt1 + 37).toByte()
                val s = byteArrayOf(b2, b3, b4, b5, b6, b7, b8, b9, b6, b7, b10, b11, b3, b12,
                    b11, b9, b13, b7, b6, b11, b9, b13, b14, b15, b9, (parseInt1 - 7).toByte(), b14, b16,
                    (parseInt1 - 5).toByte(), b5, b10, b11, (parseInt1 + 11).toByte(), b11, b15, b7, b13, b7, b10,
                    b5, b16, b7, b14, b3, (parseInt1 + 2).toByte(), b14, b8, b17, b6, b11, b18, b9,
                    (parseInt1 + 7).toByte(), b11, b19, b14, b4, b11, b9, b16, (parseInt1 + 29).toByte(), b7, b12,
                    b9, b19, b14, b8, b17, b6, b11, b9, b14, b15, b9, b14, b20, b16, b5, b7, b3, b9, b5, b9, b4,
                    b5, b6, b7, b8, b9, b6, b7, b10, b11, b3, b12, b11, b9, b13, b7, b6, b11, b9, b20,
                    (parseInt1 + 46).toByte(), b9, b10, b14, b3, b16, b5, b10, b16, b7, b3,
                    (parseInt1 + 28).toByte(), b9, b12, b17, b21, b21, b14, b15, b16, (parseInt1 - 11).toByte(), b7,
                    b3, b3, b14, b4, b5, b16, b15, b7, b10, b12, b18, b10, b14, b19, b18).decodeToString()
                // This check runs before the liveness check, so when both features are missing,
                // only this exception is raised.
                throw IllegalStateException(s)
            }

            // This mirrors the verification check, using PASSIVE_LIVENESS and flagTwo. It is
            // reached only when verification is absent or permitted.
            if (modules.any { it.id == ModuleId.PASSIVE_LIVENESS} && license.contract?.dot?.mobile?.face?.features?.flagTwo != true) {
                // The same byte-offset scheme as above is used, with a different parsed base, so
                // the offsets differ even where bytes repeat.
                val parseInt1 = Integer.parseInt("127")
                val b2 = (parseInt1 - 54).toByte()
                val b3 = (parseInt1 - 17).toByte()
                val b4 = (parseInt1 - 9).toByte()
                val b5 = (parseInt1 - 30).toByte()
                val b6 = (parseInt1 - 19).toByte()
                val b7 = (parseInt1 - 22).toByte()
                val b8 = (parseInt1 - 27).toByte()
                val b9 = (parseInt1 - 95).toByte()
                val b10 = (parseInt1 - 28).toByte()
                val b11 = (parseInt1 - 26).toByte()
                val b12 = (parseInt1 - 12).toByte()
                val b13 = (parseInt1 - 25).toByte()
                val b14 = (parseInt1 - 16).toByte()
                val b15 = (parseInt1 - 13).toByte()
                val b16 = (parseInt1 - 11).toByte()
                val b17 = (parseInt1 - 10).toByte()
                val b18 = (parseInt1 - 81).toByte()
                val b19 = (parseInt1 - 18).toByte()
                val b20 = (parseInt1 - 29).toByte()
                val b21 = (parseInt1 - 15).toByte()
                val s = byteArrayOf(b2, b3, b4, b5, b6, b7, b8, b9, b6, b7, b10, b11, b3, b12,
                    b11, b9, b13, b7, b6, b11, b9, b13, b14, b15, b9, (parseInt1 - 59).toByte(), b14, b16,
                    (parseInt1 - 57).toByte(), b5, b10, b11, (parseInt1 - 47).toByte(), b5, b12, b12, b7, b4, b11,
                    (parseInt1 - 51).toByte(), b7, b4, b11, b3, b11, b12, b12, (parseInt1 - 50).toByte(), b14, b8,
                    b17, b6, b11, b18, b9, (parseInt1 - 45).toByte(), b11, b19, b14, b4, b11, b9, b16,
                    (parseInt1 - 23).toByte(), b7, b12, b9, b19, b14, b8, b17, b6, b11, b9, b14, b15, b9, b14,
                    b20, b16, b5, b7, b3, b9, b5, b9, b4, b5, b6, b7, b8, b9, b6, b7, b10, b11, b3, b12, b11,
                    b9, b13, b7, b6, b11, b9, b20, (parseInt1 - 6).toByte(), b9, b10, b14, b3, b16, b5, b10, b16,
                    b7, b3, (parseInt1 - 24).toByte(), b9, b12, b17, b21, b21, b14, b15, b16,
                    (parseInt1 - 63).toByte(), b7, b3, b3, b14, b4, b5, b16, b15, b7, b10, b12, b18, b10, b14,
                    b19, b18).decodeToString()
                throw IllegalStateException(s)
            }

        } else {
            val parseInt1 = Integer.parseInt("95")
            val b1 = (parseInt1 - 22).toByte()
            val b2 = (parseInt1 + 15).toByte()
            val b3 = (parseInt1 + 23).toByte()
            val b4 = (parseInt1 + 2).toByte()
            val b5 = (parseInt1 + 13).toByte()
            val b6 = (parseInt1 + 10).toByte()
            val b7 = (parseInt1 + 5).toByte()
            val b8 = (parseInt1 - 63).toByte()
            val b9 = (parseInt1 + 4).toByte()
            val b10 = (parseInt1 + 6).toByte()
            val b11 = (parseInt1 + 20).toByte()
            val b12 = (parseInt1 + 7).toByte()
            val b13 = (parseInt1 + 16).toByte()
            val b14 = (parseInt1 + 19).toByte()
            val b15 = (parseInt1 - 11).toByte()
            val b16 = (parseInt1 + 3).toByte()
            val b17 = (parseInt1 - 49).toByte()
            val b18 = (parseInt1 + 21).toByte()
            val b19 = (parseInt1 + 17).toByte()
            val s = byteArrayOf(b1, b2, b3, b4, b5, b6, b7, b8, b5, b6, b9, b10, b2, b11, b10, b8, b12,
                b6, b5, b10, b8, b12, b13, b14, b8, (parseInt1 - 27).toByte(), (parseInt1 - 16).toByte(), b15, b8,
                (parseInt1 - 25).toByte(), b4, b9, b10, b8, b5, b6, b16, b14, b4, b14, (parseInt1 + 26).toByte(), b17, b8,
                b15, b13, b8, b13, b16, b18, b4, b6, b2, b8, b4, b8, b3, b4, b5, b6, b7, b8, b5, b6, b9, b10, b2, b11,
                b10, b8, b12, b6, b5, b10, (parseInt1 - 51).toByte(), b8, b19, b5, b10, b4, b11, b10, b8, b9, b13, b2,
                b18, b4, b9, b18, b8, b11, (parseInt1 + 22).toByte(), b19, b19, b13, b14, b18, (parseInt1 - 31).toByte(),
                b6, b2, b2, b13, b3, b4, b18, b14, b6, b9, b11, b17, b9, b13, (parseInt1 + 14).toByte(), b17).decodeToString()
            // This is the only exit from the else branch, so no module combination passes without
            // an enabled face contract.
            throw IllegalStateException(s)
        }

    }
}
