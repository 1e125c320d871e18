package tech.tornefen.payment.exception

/**
 * Exception thrown when a network-related failure occurs.
 *
 * @param message Human-readable explanation of the network failure.
 * @param cause Optional underlying throwable that caused the network failure.
 */
class SdkNetworkException(
    message: String? = null,
    cause: Throwable? = null
) : SdkRuntimeException(message, cause)
