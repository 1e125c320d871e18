/*
 * Classifies the running device by manufacturer, brand and API level; needsSpecialHandling
 * combines the Samsung, Infinix-family and Android 15 checks into one flag.
 */
package com.syvonix.util

import android.os.Build

class BrandHelper {

    companion object{
        /**
         * 特殊处理华为设备
         */
        fun isHuawei(): Boolean {
            return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
        }

        /**
         * 特殊处理小米设备
         */
        fun isXiaomi(): Boolean {
            return Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
        }

        // 特殊处理三星设备
        fun isSamsung(): Boolean {
            return Build.MANUFACTURER.equals("samsung", ignoreCase = true)
        }

        // 特殊处理传音系列设备 - Infinix/TECNO/ITEL
        fun isInfinixFamily(): Boolean {
            val infinixFamily = listOf("infinix", "tecno", "itel")
            // Checks Build.BRAND rather than MANUFACTURER, lowercased against the list; for
            // example, a brand of "TECNO" matches.
            return infinixFamily.contains(Build.BRAND.lowercase())
        }

        // 检查是否为 Android 15 或更高版本
        fun isAndroid15OrLater(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM // Android 15
        }

        // 判断是否需要特殊处理的设备
        fun needsSpecialHandling(): Boolean {
            // True if any one check holds, so any device on API 35 or later qualifies regardless
            // of maker.
            return isSamsung() || isInfinixFamily() || isAndroid15OrLater()
        }
    }
}
