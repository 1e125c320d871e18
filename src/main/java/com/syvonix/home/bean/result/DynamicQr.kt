/*
 * Three nullable Boolean dynamic QR flags, each of which starts as false.
 */
package com.syvonix.home.bean.result

class DynamicQr {
    var enableDynamicQr: Boolean? = false
    var dynamicQrSwitch: Boolean? = false
    var dynamicQrSetting: Boolean? = false
}
