/*
 * Carries a non-null result object; isSuccess still depends on that object's resultCode being
 * "SUCCESS".
 */
package com.syvonix.base.network.entity

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class RpcSuccessResponse<T : BaseRpcNetworkResult>(override val data: BaseRpcNetworkResult) :
    RpcResponse<T>(data = data)
