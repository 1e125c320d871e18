/*
 * Holds a stored payment token with its type, customer link, validity window and masked card
 * number as a Parcelable data class; validTo is required while validFrom may be null.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable

import java.time.ZonedDateTime

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentToken(val id: String,
                        val token: String,
                        val tokenType: PaymentTokenType,
                        val integrityHash: String?,
                        val customerInfoId: String,
                        val originalPaymentId: String?,
                        val validFrom: ZonedDateTime?,
                        val validTo: ZonedDateTime,
                        var blocked: Boolean,
                        val blockDate: ZonedDateTime?,
                        val maskedPan: String) : Parcelable
