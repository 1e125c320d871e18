/*
 * Location update request; when built by toUpdateMerchantLocationRequest, exactly one of its two
 * slots is set.
 */
package com.syvonix.lib.jsapi.map.bean

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class UpdateMerchantLocationRequest : BaseRpcNetworkRequest() {
    var agentInfo: MerchantDetailInfo? = null
    var retailerInfo : MerchantDetailInfo? = null
}
