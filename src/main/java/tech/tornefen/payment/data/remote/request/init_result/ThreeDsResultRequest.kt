/*
 * Wraps the single transStatus string sent as a 3-D Secure result body.
 */
package tech.tornefen.payment.data.remote.request.init_result

import com.google.gson.annotations.SerializedName

data class ThreeDsResultRequest(
    @SerializedName("transStatus") val transStatus: String
)
