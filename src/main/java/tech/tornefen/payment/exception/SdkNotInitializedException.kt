package tech.tornefen.payment.exception

/**
 * Thrown when a feature of the Payment SDK is used without initializing it first.
 *
 * @param message Human-readable explanation of the initialization requirement.
 * @param cause Optional underlying throwable.
 */
class SdkNotInitializedException(
    message: String = "An attempt is made to use a feature or functionality of the Payment SDK without initializing it first.",
    cause: Throwable? = null
) : Exception(message, cause)
