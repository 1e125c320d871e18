/*
 * RPC result with nullable fields; userProfileDetail is typed Any?, so readers must cast or
 * convert it before use.
 */
package com.syvonix.lib.jsapi.kyc.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class DocumentOrcResult : BaseRpcNetworkResult() {
    var userProfileDetail: Any? = null
    var ocrResponseGuid: String? = null
    var conflictMobileNo: String? = null
    var kycInfoSessionKey: String? = null
    var maskedPhoneNo: String? = null
}
