package tech.tornefen.payment

import tech.tornefen.payment.domain.models.PaymentToken

/**
 * Represents the result of a payment token transfer operation.
 *
 * @property list The list of payment tokens that were involved in the transfer operation.
 * @property result Indicates whether the transfer operation was successful (true) or not (false).
 */
class TransferPaymentTokensResult(
    val list: List<PaymentToken>,
    val result: Boolean
)
