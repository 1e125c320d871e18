/*
 * Immutable holder of string key-value config plus a last-update timestamp, kept from shrinking.
 */
package com.syvonix.common.service

import androidx.annotation.Keep

@Keep
data class MobileWalletConfig(
    val lastUpdateTime: Long = 0,
    val data: Map<String, String> = emptyMap()
)
