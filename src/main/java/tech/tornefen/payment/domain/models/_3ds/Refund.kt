/*
 * Parcelable record of a refund tied to a payment.
 */
package tech.tornefen.payment.domain.models._3ds

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, and amount uses BigDecimal to keep exact decimal values.
 */
@Parcelize
data class Refund(
    val amount: BigDecimal?,
    val creationDate: String?,
    val currency: String?,
    val details: Details?,
    val message: String?,
    val paymentId: String?,
    val refundId: String?,
) : Parcelable
