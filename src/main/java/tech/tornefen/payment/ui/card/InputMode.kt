/*
 * Chooses, for the running card scenario, whether each card input is editable (Active) or holds
 * already-known data (Preserved). The reified get switches on the requested Input type, and any
 * type not listed fails with an error. Input.init stores the chosen mode, and setInput marks the
 * state focused only when it is Active.
 */
package tech.tornefen.payment.ui.card

import tech.tornefen.payment.domain.Destination

/**
 * Enum for different scenarios.
 *
 * Used for view states control and common data transitions between scenarios.
 */
@Suppress("DEPRECATION")
enum class InputMode {
    Active,
    Preserved;

    companion object {

        inline fun <reified T : Input> get(scenario: Destination.Card) = when (T::class) {
            Input.CardNumber::class -> (if (scenario is Destination.Card.Add) Active else null)
                ?: Preserved

            Input.CardNumberMasked::class -> (if (scenario is Destination.Card.Add) Active else null)
                ?: Preserved

            Input.CardHolder::class -> (if (scenario is Destination.Card.Add) Active else null)
                ?: Preserved

            Input.CardHolderMasked::class -> (if (scenario is Destination.Card.Add) Active else null)
                ?: Preserved

            Input.ExpirationDate::class -> (if (scenario is Destination.Card.Add) Active else null)
                ?: Preserved

            // CVV reverses the rule of the other inputs: only NonCvv yields Preserved, and every
            // other scenario yields Active.
            Input.CVV::class -> (if (scenario is Destination.Card.NonCvv) Preserved else null)
                ?: Active

            else -> error("Input mode wrong state!")
        }
    }
}
