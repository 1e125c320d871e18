/*
 * RPC request carrying PIN-change inputs. Every field is nullable and starts unset, so callers
 * fill only the ones their scenario needs.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class ChangePinRpcRequest : BaseRpcNetworkRequest() {
    var oldPassword: String? = null
    var newPassword: String? = null
    var password: String? = null
    var securityId: String? = null
    var tempPassword: String? = null
    var scenario: String? = null
    var phoneNumber: String? = null
}
