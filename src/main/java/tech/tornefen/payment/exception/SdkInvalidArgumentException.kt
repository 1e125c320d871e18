package tech.tornefen.payment.exception

/**
 * Thrown when an invalid argument or parameter is passed to an SDK API.
 *
 * This indicates a misuse of the SDK rather than a transient system failure.
 *
 * @param message Description of the invalid argument.
 * @param cause Optional root cause.
 */
class SdkInvalidArgumentException(
    message: String? = null,
    cause: Throwable? = null
) : SdkRuntimeException(message, cause)
