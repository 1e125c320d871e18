package tech.tornefen.payment.exception

/**
 * Thrown when the server response is missing or has an invalid value for a required field.
 *
 * This indicates that the contract between the SDK and the backend is violated.
 */
class SdkExpectedNetworkDataException(
    private val fieldName: String,
    private val isMissing: Boolean = true,
    override val message: String =
        "${if(isMissing){"Missing"}else{"Invalid"}} value for the field :$fieldName in the network response!"
) : SdkRuntimeException(message)
