/*
 * Request holding a nullable requestId, with data-class equality and Java serialization support.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

import java.io.Serializable

data class QueryQrCodeRequest(
    val requestId: String?) : BaseRpcNetworkRequest(), Serializable
