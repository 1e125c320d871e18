/*
 * Mutable RPC request payload with four nullable string fields, each null until a caller sets it.
 */
package com.syvonix.lib.jsapi.kyc.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class BindCardByAccountRequest : BaseRpcNetworkRequest() {
    var safeVerifySession: String? = null
    var bankAccountNumber: String? = null
    var walletType: String? = null
    var facePhoto: String? = null
}
