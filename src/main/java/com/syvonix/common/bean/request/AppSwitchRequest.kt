/*
 * RPC request that carries an optional switch scene key, which is null by default.
 */
package com.syvonix.common.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class AppSwitchRequest(
    val switchSceneKey: String? = null
) : BaseRpcNetworkRequest()
