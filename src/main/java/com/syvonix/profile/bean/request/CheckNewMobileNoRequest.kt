/*
 * RPC request carrying a new phone number to be checked.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class CheckNewMobileNoRequest : BaseRpcNetworkRequest() {
    /**
     * 待验证的手机号
     */
    var newPhoneNumber: String? = null
}
