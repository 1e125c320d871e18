/*
 * Parcelable customer record; when no id is passed, createUuid() supplies one on each
 * construction, and the other fields default to null.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tech.tornefen.payment.ui.utils.createUuid

@Parcelize
data class CustomerInfo(
    val id: String = createUuid(),
    val accountId: String? = null,
    val embossingName: String? = null,
    val email: String? = null,
    val accountNumber: String? = null
) : Parcelable
