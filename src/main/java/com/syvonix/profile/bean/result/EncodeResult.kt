package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

import java.util.Date

/**
 * Code response with two code strings and an optional expireTime Date, all starting null.
 */
class EncodeResult : BaseRpcNetworkResult() {

    var code: String? = null

    var pureCode: String? = null

    var expireTime: Date? = null
}
