/*
 * Result of the KYC level query; kycCertified stays false unless the response sets it.
 */
package com.syvonix.lib.verify.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class QueryKycLevelResponse : BaseRpcNetworkResult() {

    var kycCertified: Boolean = false
}
