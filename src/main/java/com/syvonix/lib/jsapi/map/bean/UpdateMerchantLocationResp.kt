/*
 * Result of the location update RPC, adding no fields beyond BaseRpcNetworkResult.
 */
package com.syvonix.lib.jsapi.map.bean

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class UpdateMerchantLocationResp : BaseRpcNetworkResult() {

}
