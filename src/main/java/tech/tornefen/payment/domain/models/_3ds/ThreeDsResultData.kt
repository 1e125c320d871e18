/*
 * Parcelable holder for one transStatus string, passable through Android Bundles.
 */
package tech.tornefen.payment.domain.models._3ds

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ThreeDsResultData(
    val transStatus: String
) : Parcelable
