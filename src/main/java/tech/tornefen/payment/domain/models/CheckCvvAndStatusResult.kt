/*
 * Result of a CVV-and-status check: two required flags plus card details that may each be null;
 * not Parcelable.
 */
package tech.tornefen.payment.domain.models

import java.time.ZonedDateTime

data class CheckCvvAndStatusResult(
    val isCvvNeeded: Boolean,
    val isActive: Boolean,
    val tokenType: String?,
    val integrityHash: String?,
    val maskedPan: String?,
    val originalPaymentId: String?,
    val validTo: ZonedDateTime?,
    val cardHolder: String?
)
