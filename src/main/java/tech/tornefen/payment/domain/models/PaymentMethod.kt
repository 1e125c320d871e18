/*
 * Parcelable pair of a payment type and an optional token, carried inside PaymentDetails.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethod(
    val paymentType: PaymentType,
    val paymentToken: String?,
): Parcelable
