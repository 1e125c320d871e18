package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

/**
Query Merchant Info
 */
class QueryMerchantInfoRequest : BaseRpcNetworkRequest() {
}
