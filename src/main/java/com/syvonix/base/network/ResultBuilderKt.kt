/*
 * Turns an RpcResponse into callback calls. A fresh ResultBuilder is configured by the caller's
 * block, the response type picks one callback, and onComplete runs after that callback returns.
 */
@file:JvmName("ResultBuilderKt")

package com.syvonix.base.network

import com.syvonix.base.network.entity.RpcCommonFailedResponse
import com.syvonix.base.network.entity.RpcEmptyResponse
import com.syvonix.base.network.entity.RpcErrorResponse
import com.syvonix.base.network.entity.RpcFailedResponse
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.base.network.entity.RpcSuccessResponse
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

/**
 * 描述 : Response使用扩展函数
 */
suspend fun <T : BaseRpcNetworkResult> RpcResponse<T>.parseData(listenerBuilder: (ResultBuilder<T>.() -> Unit)) {
    val resultBuilder = ResultBuilder<T>()
    listenerBuilder.invoke(resultBuilder)
    // A response that matches none of these types calls only onComplete.
    when (this) {
        is RpcSuccessResponse -> resultBuilder.onSuccess.invoke(this.data as T)
        is RpcFailedResponse -> resultBuilder.onFailed.invoke(this.errorCode, this.errorMsg, this.data)
        is RpcErrorResponse -> resultBuilder.onError.invoke(this.exception)
        is RpcEmptyResponse -> resultBuilder.onDataEmpty.invoke()
        is RpcCommonFailedResponse -> resultBuilder.onCommonFailed.invoke(this.errorCode ?: "", this.errorMsg ?: "", this.data)
    }
    resultBuilder.onComplete.invoke()
}
