/*
 * Parcelable record of a payment token's state and validity.
 */
package tech.tornefen.payment.domain.models._3ds

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so absent values simply stay null.
 */
@Parcelize
data class PaymentTokenResult(
    val blockDate: String?,
    val blocked: Boolean?,
    val originalPaymentId: String?,
    val token: String?,
    val type: String?,
    val validTo: String?
) : Parcelable
