/*
 * Gson fills the three nullable fields from the same-named JSON keys, and @Parcelize lets the
 * object be passed inside an Android Bundle or Intent.
 */
package tech.tornefen.payment.data.remote.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthenticateInfo(
    @SerializedName("cardholderInfo")
    val cardholderInfo: String?,
    @SerializedName("params")
    val params: Params?,
    @SerializedName("url")
    val url: String?
) : Parcelable
