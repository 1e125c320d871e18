/*
 * RPC result that holds switch values keyed by scene, in a nullable string map.
 */
package com.syvonix.common.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class AppSwitchResult: BaseRpcNetworkResult() {

    var switchSceneMap: Map<String, String>? = null

}
