/*
 * Holds nullable result strings plus an optional string map; no logic of its own.
 */
package tech.tornefen.payment.domain.models._3ds

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so instances can pass
 * through Android Bundles.
 */
@Parcelize
data class Details(
    val authDate: String?,
    val authId: String?,
    val customDetails: Map<String, String>?,
    val externalRrn: String?,
    val maskedPan: String?,
    val paymentSystem: String?,
    val resultCode: String?,
    val resultDescription: String?,
    val rrn: String?
) : Parcelable
