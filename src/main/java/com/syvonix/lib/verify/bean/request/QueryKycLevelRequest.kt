/*
 * Request body carrying an optional phone number for a KYC level query.
 */
package com.syvonix.lib.verify.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class QueryKycLevelRequest : BaseRpcNetworkRequest() {

    var phoneNumber: String? = null
}
