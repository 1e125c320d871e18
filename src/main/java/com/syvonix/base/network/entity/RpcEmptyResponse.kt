/*
 * Response variant with every field left null, so isSuccess, isRpcException and isRpcTimeOut all
 * return false.
 */
package com.syvonix.base.network.entity

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class RpcEmptyResponse<T : BaseRpcNetworkResult> : RpcResponse<T>()
