/*
 * Mutable RPC request payload whose fields all start null; ocrResponseGuid, userProfileDetail and
 * kycInfoSessionKey share names with fields of DocumentOrcResult.
 */
package com.syvonix.lib.jsapi.kyc.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.alibaba.fastjson.JSONObject

class ApplyKycRequest : BaseRpcNetworkRequest() {
    var ocrResponseGuid: String? = null
    /**
     * Typed as JSONObject here, while DocumentOrcResult declares its field of this name as Any?.
     */
    var userProfileDetail: JSONObject? = null
    var safeVerifySession: String? = null
    var kycInfoSessionKey: String? = null
    var livePhoto: String? = null
    var typeOfDocument: String? = null
}
