/*
 * Profile key and document, each starting as an empty string rather than null.
 */
package com.syvonix.notification.bean.response

class NotificationSettingsQueryRpcResponseProfile {
    var profileKey = ""
    var profileDoc = ""
}
