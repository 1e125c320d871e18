package tech.tornefen.payment.data.remote.request.init_auth

import com.google.gson.annotations.SerializedName

/**
 * Gson sends APPLICATION or BROWSER whatever the constants are named.
 */
internal enum class FlowType {
    @SerializedName("APPLICATION")
    APPLICATION,
    @SerializedName("BROWSER")
    BROWSER
}
