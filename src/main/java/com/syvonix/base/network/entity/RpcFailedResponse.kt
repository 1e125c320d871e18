/*
 * Failure that still carries the server's result object along with a non-null code and message;
 * isSuccess still reads resultCode from that data.
 */
package com.syvonix.base.network.entity

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class RpcFailedResponse<T : BaseRpcNetworkResult>(
    override val errorCode: String,
    override val errorMsg: String,
    override val data: BaseRpcNetworkResult
) : RpcResponse<T>(errorCode = errorCode, errorMsg = errorMsg, data = data)
