/*
 * Card delivery status request that adds no fields to the base RPC request.
 */
package com.syvonix.home.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class QueryCardDeliveryStatusRequest : BaseRpcNetworkRequest() {

}
