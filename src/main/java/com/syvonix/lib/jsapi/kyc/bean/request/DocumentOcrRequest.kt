/*
 * Mutable RPC request payload carrying front and back photo strings and session identifiers, all
 * nullable and null by default.
 */
package com.syvonix.lib.jsapi.kyc.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class DocumentOcrRequest : BaseRpcNetworkRequest() {
    var frontPhoto: String? = null
    var backPhoto: String? = null
    var biometricCacheKey: String? = null
    var type: String? = null
    var verificationResponseGuid: String? = null
    /**
     * Unlike the other fields this is non-null and defaults to true, so it is sent as true unless
     * cleared.
     */
    var checkKycInfo: Boolean = true
    var safeVerifySession: String? = null
    var typeOfDocument: String? = null
}
