/*
 * Request carrying a nullable fileContent string, with data-class equality and Java serialization
 * support.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

import java.io.Serializable

data class UpdateUserInfoRequest(
    val fileContent: String?) : BaseRpcNetworkRequest(), Serializable
