/*
 * Wraps a single string, sent under the encryptedData key, as the save-payment body.
 */
package tech.tornefen.payment.data.remote.request.save_payment

import com.google.gson.annotations.SerializedName

data class SavePaymentDataRequest(
    @SerializedName("encryptedData") val encryptedData: String,
)
