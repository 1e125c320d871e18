/*
 * Base of the response variants: it holds optional result data, an error code, a message and a
 * throwable, and classifies them. Each subclass fills a different subset of these fields. Callers
 * test success through the data's resultCode and tell timeouts apart from other RPC errors by the
 * exception code.
 */
package com.syvonix.base.network.entity

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alipay.mobile.common.rpc.RpcException
import java.io.Serializable

/**
 *
 * Base Rpc Response
 */
open class RpcResponse<T : BaseRpcNetworkResult> constructor(
    open val data: BaseRpcNetworkResult? = null,
    open val errorCode: String? = null,
    open val errorMsg: String? = null,
    open val error: Throwable? = null
) : Serializable {

    override fun toString(): String {
        return "RpcResponse(data=$data, errorCode=$errorCode, errorMsg=$errorMsg, error=$error)"
    }

    // 2000 is the RPC timeout code
    fun isRpcException() = error is RpcException && (error as RpcException).code != 2000
    fun isRpcTimeOut() = (error as? RpcException)?.code == 2000
    /**
     * Only the exact string "SUCCESS" counts, and null data gives false.
     */
    fun isSuccess() = data?.resultCode == "SUCCESS"

}
