/*
 * Merchant info request that carries only what the base RPC request supplies.
 */
package com.syvonix.home.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class QueryMerchantInfoRequest : BaseRpcNetworkRequest()
