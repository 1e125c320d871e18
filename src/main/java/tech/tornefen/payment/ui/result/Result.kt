/*
 * Turns a navigation result scenario into a screen model that holds the drawable and string
 * resource ids for the result screen. Success and Error each fix their own resources. The
 * companion's get converts a Destination.Result and carries over nonPaymentOperation, plus
 * errorText for failures.
 */
package tech.tornefen.payment.ui.result

import tech.tornefen.payment.R
import tech.tornefen.payment.domain.Destination

internal sealed class Result {
    abstract val iconRes: Int
    abstract val titleRes: Int
    abstract val descriptionRes: Int
    /**
     * When true, the fragment ignores titleRes and descriptionRes and uses the
     * tornefen_pay_sdk_result_add_* strings instead.
     */
    abstract val nonPaymentOperation: Boolean

    internal data class Success(
        override val nonPaymentOperation: Boolean,
    ) : Result() {
        // No static icon on success; the success animation is shown instead
        override val iconRes: Int = 0
        override val titleRes: Int = R.string.tornefen_pay_sdk_result_success
        override val descriptionRes: Int = R.string.tornefen_pay_sdk_result_success_description
    }

    internal data class Error(
        override val nonPaymentOperation: Boolean,
        val errorText: String,
    ) : Result() {
        override val iconRes: Int = R.drawable.ic_failure_screen
        override val titleRes: Int = R.string.tornefen_pay_sdk_result_failure
        override val descriptionRes: Int = R.string.tornefen_pay_sdk_result_failure_description
    }

    internal companion object {
        /**
         * The when has no else branch, so every Destination.Result subtype must be listed here. A
         * failure's errorText is kept so it can later be passed to the SDK error callback.
         */
        fun get(scenario: Destination.Result): Result {
            return when (scenario) {
                is Destination.Result.Success -> Success(nonPaymentOperation = scenario.nonPaymentOperation)
                is Destination.Result.Failure -> Error(
                    nonPaymentOperation = scenario.nonPaymentOperation,
                    errorText = scenario.errorText
                )
            }
        }
    }
}
