/*
 * Simple profile request pairing an assignable phoneNumber, null by default, with fixed
 * clientVersion "latest_V3".
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

/**
Query SimpleInfo User Profile
 */
class UserSimpleInfoRequest : BaseRpcNetworkRequest() {

    var phoneNumber: String? = null

    val clientVersion: String = "latest_V3"
}
