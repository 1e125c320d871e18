/*
 * Tab entry holding a raw value and two display names, all nullable.
 */
package com.syvonix.notification.bean.response

class AMCSNotificationTabDetail {
    var displayENName: String? = null
    var rawValue: String? = null
    var displayARName: String? = null
}
