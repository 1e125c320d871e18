/*
 * Gson reads a cancel record into nullable fields, with the amount held as an exact BigDecimal,
 * and @Parcelize lets it travel in a Bundle.
 */
package tech.tornefen.payment.data.remote.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cancel(
    @SerializedName("amount")
    val amount: BigDecimal?,
    @SerializedName("created")
    val created: String?,
    @SerializedName("successfully")
    val successfully: Boolean?
) : Parcelable
