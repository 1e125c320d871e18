/*
 * Flat set of nullable strings with no logic; equality, hashCode and copy come from the data
 * class.
 */
package tech.tornefen.payment.domain.models._3ds

/**
 * Unlike Details, this class is not Parcelable, so it cannot be written to a Parcel as is.
 */
data class Params(
    val creq: String?,
    val directoryServerId: String?,
    val dsCaCertificate: String?,
    val dsCertificate: String?,
    val md: String?,
    val messageVersion: String?,
    val paReq: String?,
    val paymentSystem: String?,
    val termUrl: String?,
    val type: String?,
    val acsReferenceNumber: String?,
    val acsSignedContent: String?,
    val acsTransID: String?,
    val threeDSServerTransID: String?
)
