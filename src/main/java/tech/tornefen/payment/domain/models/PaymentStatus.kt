package tech.tornefen.payment.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * isFinalStatus is true only for AUTHENTICATION_FAILED, SUCCESS, FAILED, ERROR and EXPIRED; every
 * other status is intermediate.
 */
@Parcelize
enum class PaymentStatus(val isFinalStatus: Boolean) : Parcelable {
    /**
     * Created payment
     */
    CREATED(false),

    /**
     * Payment form shown
     */
    FORM_SHOWED(false),

    /**
     * Payment processing
     */
    PROCESSING(false),

    /**
     * 3DS method call required
     */
    THREE_DS_METHOD_CALL_REQUIRED(false),

    /**
     * Customer`s authentication required
     */
    AUTHENTICATION_REQUIRED(false),

    /**
     * Customer is in process of passing authentication
     */
    AUTHENTICATION_STARTED(false),

    /**
     * Authentication error occurred
     */
    AUTHENTICATION_FAILED(true),

    /**
     * Authentication passed
     */
    AUTHENTICATED(false),

    /**
     * Payment started
     */
    STARTED(false),

    /**
     * Payment success completed
     */
    SUCCESS(true),

    /**
     * Payment completed with failed status
     */
    FAILED(true),

    /**
     * Payment completed with error result
     */
    ERROR(true),

    /**
     * Payment was expired
     */
    EXPIRED(true);

    /**
     * Lookup compares exact, case-sensitive constant names, so "success" also falls back to ERROR,
     * which is final.
     */
    companion object {
        // Unknown status names map to ERROR
        fun find(status: String): PaymentStatus = values().find { it.name == status } ?: ERROR
    }
}
