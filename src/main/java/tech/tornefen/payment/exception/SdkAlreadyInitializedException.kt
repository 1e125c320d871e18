package tech.tornefen.payment.exception

/**
 * Thrown when an attempt is made to initialize the Payment SDK more than once.
 *
 * @param message Human-readable explanation of the initialization violation.
 * @param cause Optional underlying throwable that triggered this error.
 */
class SdkAlreadyInitializedException(
    message: String? = "An attempt is made to initialize the Payment SDK multiple times within the application lifecycle.",
    cause: Throwable? = null
) : Exception(message, cause)
