/*
 * Lists the authentication statuses as a Parcelable enum, so a status can be put in a Bundle or
 * Intent, and maps status names onto entries.
 */
package tech.tornefen.payment.domain.models._3ds

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class ThreeDsAuthStatus : Parcelable {
    CREATED,
    FORM_SHOWED,
    PROCESSING,
    THREE_DS_METHOD_CALL_REQUIRED,
    AUTHENTICATION_REQUIRED,
    AUTHENTICATION_STARTED,
    AUTHENTICATION_FAILED,
    AUTHENTICATED,
    STARTED,
    SUCCESS,
    FAILED,
    ERROR,
    EXPIRED,
    FALLBACK_PROCESSING,
    AUTHENTICATION_FALLBACK_AVAILABLE,
    AUTHENTICATION_FALLBACK;

    companion object {
        // Unknown status names map to ERROR
        fun find(status: String): ThreeDsAuthStatus {
            // Matching is exact and case-sensitive against the constant name, so "success" yields
            // ERROR, not SUCCESS.
            return entries.firstOrNull { it.name == status }
                ?: ERROR
        }
    }
}
