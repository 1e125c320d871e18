/*
 * Change-PIN response that extends the base result; leftCount is nullable but starts at 0, not
 * null.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class ChangePinRpcResult : BaseRpcNetworkResult() {

    var securityId: String? = null

    var verificationMethods: List<String>? = null

    var leftCount: Int? = 0
}
