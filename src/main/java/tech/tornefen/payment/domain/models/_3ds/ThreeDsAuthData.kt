/*
 * Parcelable bundle of 3-D Secure SDK authentication fields.
 */
package tech.tornefen.payment.domain.models._3ds

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike the other models, all seven properties are non-null strings, so each must be supplied.
 */
@Parcelize
data class ThreeDsAuthData(
    val messageVersion: String,
    val sdkAppID: String,
    val sdkEncData: String,
    val sdkEphemPubKey: String,
    val sdkMaxTimeout: String,
    val sdkReferenceNumber: String,
    val sdkTransID: String
) : Parcelable
