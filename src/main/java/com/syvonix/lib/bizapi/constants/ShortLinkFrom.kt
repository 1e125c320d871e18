package com.syvonix.lib.bizapi.constants

/**
 * Where a short link came from; this is passed to buildTransferURL and buildIntent.
 */
enum class ShortLinkFrom {
    APP_SCAN, // 扫码界面
    DEEP_LINK // deep link
}
