package tech.tornefen.payment.domain.use_cases

import tech.tornefen.payment.TransferPaymentTokensResult
import tech.tornefen.payment.domain.models.CustomerInfo
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.payment.domain.repository.CustomerInfoRepository
import tech.tornefen.payment.domain.repository.PaymentTokenRepository

class TransferPaymentTokens(
    private val customerRepository: CustomerInfoRepository,
    private val paymentTokenRepository: PaymentTokenRepository
) : UseCase<TransferPaymentTokens.Params, TransferPaymentTokensResult> {

    data class Params(
        val accountId: String,
        val tokens: List<PaymentToken>
    )

    override suspend operator fun invoke(params: Params): TransferPaymentTokensResult {
        //Get or create customerInfo
        val customerInfo = customerRepository.getByAccount(params.accountId) ?: let {
            customerRepository.saveCustomer(CustomerInfo(accountId = params.accountId))
            customerRepository.getByAccount(params.accountId)!!
        }
        val customerId = customerInfo.id

        /**
         * associate keeps the last id per integrity hash, so of several inputs sharing a hash only
         * the last one's id passes the filter below.
         */
        val tokensMap = params.tokens.associate { it.integrityHash to it.id }
        val localTokens = paymentTokenRepository.getByCustomerId(customerId)
        /**
         * An empty token string marks a stored token that has no value; those get reused, while
         * stored tokens with a value block new ones of the same hash.
         */
        val localTokensWithTokenValue = localTokens.filter { it.token.isNotEmpty() }
        val localTokensWithTokenValueIntHash = localTokensWithTokenValue.map { it.integrityHash }
        val localTokensWithOutTokenValue = localTokens.filter { it.token.isEmpty() }
        val localTokensWithOutTokenValueIntHash = localTokensWithOutTokenValue.map { it.integrityHash }
        val paymentTokensFiltered = params.tokens.filter {
            //Skip tokens whose integrity hash is already stored with a token value
            tokensMap.values.contains(it.id) && !localTokensWithTokenValueIntHash.contains(it.integrityHash)
        }
        //Assign the customer id, reusing the id of a stored token without value when hashes match
        val paymentTokensToSave = paymentTokensFiltered.map { paymentToken ->
            if(localTokensWithOutTokenValueIntHash.contains(paymentToken.integrityHash)) {
                //Set token id of the stored token and the customer id
                localTokensWithOutTokenValue.lastOrNull { it.integrityHash == paymentToken.integrityHash }!!.let {
                    paymentToken.copy(id = it.id,customerInfoId = customerId)
                }
            } else {
                //Set the customer id
                paymentToken.copy(customerInfoId = customerId)
            }
        }
        //Save tokens
        paymentTokenRepository.savePaymentTokens(paymentTokensToSave)
        //Get all tokens again and return result
        val result = paymentTokenRepository.getByCustomerId(customerId)

        return TransferPaymentTokensResult(
            list = result,
            result = true
        )
    }

}
