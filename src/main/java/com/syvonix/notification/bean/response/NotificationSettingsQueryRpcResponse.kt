/*
 * Query result that adds an optional profile to the base RPC result fields.
 */
package com.syvonix.notification.bean.response

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class NotificationSettingsQueryRpcResponse : BaseRpcNetworkResult() {
    var profile: NotificationSettingsQueryRpcResponseProfile? = null
}
