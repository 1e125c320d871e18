/*
 * Mutable holder for a nullable phone number and user id.
 */
package com.alipay.adw.tool.kit.mock.data.protocol

import androidx.annotation.Keep

@Keep
data class UserInfo (
    var phoneNumber: String? = null,
    var userId: String? = null,
)
