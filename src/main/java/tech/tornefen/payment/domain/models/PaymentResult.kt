/*
 * Carries the outcome of a single payment as an immutable value that Android can pass between
 * components, bundling the status with card-scheme authentication data, amounts, flags, the
 * payment token, details and any refunds or cancels. Only status has to be known; every other
 * field is nullable, and authType alone defaults to null.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable
import java.math.BigDecimal
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import tech.tornefen.payment.data.remote.response.AuthenticateInfo
import tech.tornefen.payment.data.remote.response.Cancel
import tech.tornefen.payment.domain.models._3ds.Details
import tech.tornefen.payment.domain.models._3ds.PaymentTokenResult
import tech.tornefen.payment.domain.models._3ds.Refund

/**
 * Parcelize writes and reads every primary-constructor property, so a new field joins the parcel
 * automatically, and its type must be one that Parcelize can write.
 */
@Parcelize
data class PaymentResult(
    val status: PaymentStatus,
    val paymentSystem: String?,
    val messageVersion: String?,
    val directoryServerId: String?,
    val dsCertificate: String?,
    val dsCaCertificate: String?,
    val authType: AuthType? = null,
    val paymentId: String?,
    val requestId: String?,
    val confirmed: Boolean?,
    val canceled: Boolean?,
    val withoutAuthenticate: Boolean?,
    val amount: BigDecimal?,
    val fee: BigDecimal?,
    val confirmedAmount: BigDecimal?,
    val currency: String?,
    val paymentType: String?,
    val creationDate: ZonedDateTime?,
    val tokenGenerationRequested: Boolean?,
    val appChannel: Boolean?,
    val paymentToken: PaymentTokenResult?,
    val details: Details?,
    val authenticateInfo: AuthenticateInfo?,
    val formUrl: String?,
    val refunds: List<Refund>?,
    val cancels: List<Cancel>?
) : Parcelable
