/*
 * Holds the inputs for a KYC application call; every field is nullable, mutable and starts null.
 */
package com.syvonix.kyc.etb.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.alibaba.fastjson.JSONObject

class ApplyKycRequest : BaseRpcNetworkRequest() {
    var facePhotoGuid: String? = null

    var ocrResponseGuid: String? = null

    var kycInfoSessionKey: String? = null

    /**
     * Profile details are kept as an untyped fastjson object.
     */
    var userProfileDetail: JSONObject? = null

    var livePhoto: String ?= null

    var typeOfDocument: String ?= null

    var safeVerifySession: String? = null
}
