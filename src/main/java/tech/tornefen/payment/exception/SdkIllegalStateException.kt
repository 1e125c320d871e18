package tech.tornefen.payment.exception

/**
 * Exception thrown when an SDK operation is used in an invalid execution state.
 *
 * @param message Human-readable explanation of the invalid state.
 * @param cause Optional underlying throwable that triggered this error.
 */
class SdkIllegalStateException(
    message: String? = null,
    cause: Throwable? = null
) : SdkRuntimeException(message, cause)
