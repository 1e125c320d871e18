/*
 * Card removal request whose bindingId and walletType stay null until a caller assigns them.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

/**
Remove Card
 */
class RemoveCardRequest : BaseRpcNetworkRequest() {

    var bindingId: String? = null

    var walletType: String? = null
}
