/*
 * Change response that extends the base result with a securityId and an ArrayList of verification
 * methods.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

import java.util.ArrayList

class ChangeRpcResult : BaseRpcNetworkResult() {

    var securityId: String? = null

    var verificationMethods: ArrayList<String>? = null
}
