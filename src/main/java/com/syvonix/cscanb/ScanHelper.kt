/*
 * Decides whether scanned content fits the scan type a caller asked for. ScanType checks a code
 * against the supported types by its shape, and BizType checks a decoded business type. QRPrefix
 * holds the string rules for route links, mini programs and http links, and pulls the route out of
 * a gateway URL. It reads its route whitelist from wallet config on first use and keeps it for the
 * life of the process.
 */
package com.syvonix.cscanb

import com.syvonix.lib.container.config.WalletH5Config
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService

object ScanHelper {
    /**
     * 限制路由扫描
     */
    object ScanType {
        //路由扫描只对其进行识别
        private val scanTypes: MutableList<String> = ArrayList<String>().apply {
            //转账二维码
            add("transfer")
            //充值
            add("cashin")
            //提现
            add("cashout")
            //扫码付
            add("cscanb")
        }

        /**
         * 扫码类型受支持，且二维码为路由、小程序或 http 链接时返回 true
         * @param qrCode 二维码内容
         * @param scanType 扫码类型
         */
        fun matchesScanType(qrCode: String, scanType: String?): Boolean {
            // A null scan type is rejected here, while matchesBizType accepts any business type
            // when the scan type is null or empty.
            if (scanType == null) {
                return false
            }
            if (!scanTypes.contains(scanType)) {
                return false
            }
            return if (QRPrefix.isDeeplink(qrCode) || QRPrefix.isMiniProgram(qrCode) || QRPrefix.isHttpUrl(qrCode)) {
                true
            } else false
        }
    }

    object BizType {
        //对应bizType
        private val scanTypeCodes: MutableMap<String, Array<String>> =
            LinkedHashMap<String, Array<String>>().apply {
                put("transfer", arrayOf("TRANSFER_CODE"))
                put("cashin", arrayOf("TOP_UP_CODE"))
                put("cashout", arrayOf("TRANSFER_ORDER_CODE"))
                put("cscanb", arrayOf("ORDER_CODE", "MERCHANT_CODE"))
            }

        /**
         * 扫码类型为空时不做限制
         * @param scanType  扫码类型
         * @param bizType 业务类型
         */
        fun matchesBizType(scanType: String?, bizType: String?): Boolean {
            if (scanType == null || scanType.isEmpty()) {
                return true
            }
            if (!scanTypeCodes.containsKey(scanType)) {
                return false
            }
            val array = scanTypeCodes[scanType]
            // Example: ("cscanb", "MERCHANT_CODE") gives true, but ("cscanb", null) gives false
            // because the arrays hold no null entry.
            return array?.contains(bizType) ?: false
        }
    }

    /**
     * 扫码规则
     */
    object QRPrefix {
        /**
         * Filled once, on first access. If the config read fails or is empty, the list stays
         * empty, or holds only the entries read before the exception, until the process restarts.
         */
        private val deeplinkWhitelist: List<String> by lazy {
            loadWhitelist()
        }

        //从配置读取路由白名单
        private fun loadWhitelist(): List<String> {
            val result: MutableList<String> = java.util.ArrayList()
            val array = WalletService.getJsonArrayConfig("deeplink_whitelist")
            try {
                array?.apply {
                    for (i in 0 until length()) {
                        result.add(getString(i))
                    }
                }
            } catch (throwable: Throwable) {
                MonitorWrapperUtil.recordExceptionMap("module_scan_getDeeplinkWhiteList_exception", throwable, null)
            }
            return result
        }

        fun getWhitelist(): List<String> {
            return deeplinkWhitelist
        }

        //路由扫码识别规则
        fun isDeeplink(code: String): Boolean {
            // This is a substring match anywhere in the code, not a prefix check, and the
            // whitelist is only read when it fails.
            if (code.contains("deeplink")) return true
            val whiteList: List<String> = getWhitelist()
            if (whiteList.isEmpty()) return false
            for (item in whiteList) {
                if (code.contains(item)) return true
            }
            return false
        }

        //小程序扫码识别规则
        fun isMiniProgram(code: String): Boolean {
            return code.startsWith("mini://")
        }

        fun isHttpUrl(code: String): Boolean {
            // This is a plain prefix check, so https links match too.
            return code.startsWith("http")
        }

        //获取路由scheme内容
        fun extractDeeplink(code: String): String? {
            if (!isDeeplink(code)) {
                return null
            }

            // An http link that passes isDeeplink is still rejected unless it starts with the
            // gateway URL.
            if (isHttpUrl(code) && !code.startsWith(WalletH5Config.httpGatewayUrl)) {
                return null
            }

            if (code.startsWith(WalletH5Config.httpGatewayUrl) && code.contains("deeplink=")) {
                // Example: the gateway URL plus "?deeplink=abc" yields "abc". Only the text
                // between the first and any second "deeplink=" is kept.
                return code.split("deeplink=")[1]
            }
            // Non-http codes that passed isDeeplink, and gateway URLs without a deeplink=
            // parameter, are returned whole.
            return code
        }
    }
}
