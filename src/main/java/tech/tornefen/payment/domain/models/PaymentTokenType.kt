/*
 * Ranks token types by level, from AUTH at 4 down to OCT_ONLY at 1.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentTokenType(val level: Int) : Parcelable {
    AUTH(4),
    NON_RECUR(3),
    UNAUTH(2),
    OCT_ONLY(1);
}
