package tech.tornefen.payment.exception

/**
 * Base exception for SDK runtime failures.
 *
 * @param message Detailed error description.
 * @param cause Optional underlying exception that triggered this error.
 */
open class SdkRuntimeException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
