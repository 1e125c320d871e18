/*
 * Failure result that carries only a nullable error code and message, with no data or exception
 * attached.
 */
package com.syvonix.base.network.entity

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class RpcCommonFailedResponse<T : BaseRpcNetworkResult>(
    override val errorCode: String?,
    override val errorMsg: String?
) : RpcResponse<T>(errorCode = errorCode, errorMsg = errorMsg)
