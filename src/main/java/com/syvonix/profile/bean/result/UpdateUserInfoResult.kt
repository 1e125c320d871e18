/*
 * Reuses the base RPC result unchanged, adding no fields of its own.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class UpdateUserInfoResult : BaseRpcNetworkResult()
