/*
 * Flow kinds sent in BrowserAuthRequest; Gson serializes each constant under its own name.
 */
package tech.tornefen.payment.data.remote.request.init_auth

import com.google.gson.annotations.SerializedName

enum class FlowType {
    @SerializedName("APPLICATION")
    APPLICATION,
    @SerializedName("BROWSER")
    BROWSER
}
