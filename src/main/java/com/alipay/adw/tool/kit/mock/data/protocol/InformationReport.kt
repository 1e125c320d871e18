/*
 * Mutable client description covering app, device and OS names and versions, environment, language
 * and nested user info.
 */
package com.alipay.adw.tool.kit.mock.data.protocol

import androidx.annotation.Keep

/**
 * Every field defaults to null, so a no-argument constructor exists.
 */
@Keep
data class InformationReport(
    var clientName: String? = null,
    var clientVersion: String? = null,
    var mobileName: String? = null,
    var mobileVersion: String? = null,
    var osName: String? = null,
    var osVersion: String? = null,
    var environment: String? = null,
    var language: String? = null,
    var userInfo: UserInfo? = null
)
