/*
 * Nullable card number, holder and expiry date, made Parcelable so it can be put in a Bundle.
 */
package tech.tornefen.payment.ui.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseCardData(
    val cardNumber: String?,
    val cardHolder: String?,
    val expireDate: String?
): Parcelable
