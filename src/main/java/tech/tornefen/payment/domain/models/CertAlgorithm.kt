/*
 * Parcelable enum of certificate algorithms; RSA is its only constant.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CertAlgorithm : Parcelable {
    RSA
}
