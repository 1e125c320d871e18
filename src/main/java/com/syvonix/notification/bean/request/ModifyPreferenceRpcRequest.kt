/*
 * Request for the preference-modify RPC, carrying a nullable profile document.
 */
package com.syvonix.notification.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class ModifyPreferenceRpcRequest : BaseRpcNetworkRequest() {
    var profileDoc: String? = null
}
