/*
 * Parcelable card record that combines display fields and a blocked flag with nested payment
 * details.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardData(
    val maskedPan: String,
    val embossingName: String,
    val validTo: String,
    val blocked: Boolean,
    val paymentDetails: PaymentDetails
) : Parcelable
