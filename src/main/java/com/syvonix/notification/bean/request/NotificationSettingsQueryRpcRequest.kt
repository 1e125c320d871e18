/*
 * Immutable query request in which both the target type and the profile key may be null.
 */
package com.syvonix.notification.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

data class NotificationSettingsQueryRpcRequest(
    val targetType: String?,
    val profileKey: String?
) : BaseRpcNetworkRequest() {

}
