/*
 * Wraps a thrown RpcException as the error; code 2000 reads as a timeout, and any other code reads
 * as an RPC exception.
 */
package com.syvonix.base.network.entity

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alipay.mobile.common.rpc.RpcException

class RpcErrorResponse<T : BaseRpcNetworkResult>(val exception: RpcException) :
    RpcResponse<T>(error = exception)
