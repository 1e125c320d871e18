/*
 * Gson maps the JSON keys "Personal" and "Business" to two nullable lists of tab entries, left
 * null when a key is absent.
 */
package com.syvonix.notification.bean.response

import com.google.gson.annotations.SerializedName

class AMCSNotificationTab {
    @SerializedName("Personal")
    var personal: MutableList<AMCSNotificationTabDetail>? = null

    @SerializedName("Business")
    var business: MutableList<AMCSNotificationTabDetail>? = null

}
