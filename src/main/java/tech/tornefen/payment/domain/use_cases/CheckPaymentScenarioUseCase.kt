/*
 * Picks the screen a payment goes to and keeps the stored token and customer records in line with
 * a remote check. Non-token payments go to card entry. Token payments are first checked through
 * CheckCvvAndStatusUseCase. A token already stored for the account is then refreshed or blocked.
 * Otherwise a new customer and token are stored, if an account id exists. An inactive token ends
 * in Failure; an active one leads to Confirm when a CVV is needed, else to NonCvv.
 */
package tech.tornefen.payment.domain.use_cases

import java.time.ZonedDateTime

import tech.tornefen.payment.domain.Destination
import tech.tornefen.payment.domain.models.CardData
import tech.tornefen.payment.domain.models.CheckCvvAndStatusResult
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.payment.domain.models.PaymentTokenType
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.domain.repository.CustomerInfoRepository
import tech.tornefen.payment.domain.repository.PaymentTokenRepository
import tech.tornefen.payment.exception.SdkExpectedNetworkDataException
import tech.tornefen.payment.ui.utils.createUuid
import tech.tornefen.payment.ui.utils.toCardExpire

class CheckPaymentScenarioUseCase(
    private val repository: PaymentTokenRepository,
    private val customerRepository: CustomerInfoRepository,
    private val checkCvvAndStatus: CheckCvvAndStatusUseCase,
) : UseCase<PaymentDetails, Destination> {
    override suspend operator fun invoke(params: PaymentDetails): Destination {
        // Any type other than PAYMENT_TOKEN goes to adding a card, with no repository or network
        // call.
        if (params.paymentMethod.paymentType != PaymentType.PAYMENT_TOKEN)
            return Destination.Card.Add(params)

        val token = params.paymentMethod.paymentToken
            ?: return Destination.Result.Failure(
                params.nonPaymentOperation, "There is no payment token for the paymentType: PAYMENT_TOKEN"
            )

        val accountId = params.customerInfo.accountId
        // With a null accountId the lookup is skipped and tokenData stays null, so the insert path
        // runs but stores nothing.
        val tokenData = accountId?.let { repository.getByTokenAndAccount(token, it) }

        // The remote check runs before branching, so both paths get the same result.
        val res = checkCvvAndStatus(params)
        // Токен ещё не сохранён для этого аккаунта
        if (tokenData == null)
            return insertNewData(res, params, token, accountId)
        return updateTokenAndCustomer(res, params, tokenData)
    }

    private suspend fun updateTokenAndCustomer(
        checkRes: CheckCvvAndStatusResult, params: PaymentDetails, savedToken: PaymentToken,
    ): Destination {
        if (!checkRes.isActive) {
            // An inactive remote status marks the stored token blocked at the current time; the
            // customer and token fields are left unchanged.
            repository.blockPaymentToken(savedToken, ZonedDateTime.now())
            return Destination.Result.Failure(
                params.nonPaymentOperation, "Payment token is blocked",
            )
        }

        // Сохранение информации о владельце карты
        val savedCustomer = customerRepository.getById(savedToken.customerInfoId)
        // A null or blank remote card holder keeps the stored embossing name.
        val customer = if (checkRes.cardHolder.isNullOrBlank()) savedCustomer
        else savedCustomer.copy(embossingName = checkRes.cardHolder)
        customerRepository.saveCustomer(customer)

        // Null remote fields fall back to the stored values, so a partial response never clears
        // validTo or maskedPan.
        val token = savedToken.copy(
            validTo = checkRes.validTo ?: savedToken.validTo,
            maskedPan = checkRes.maskedPan ?: savedToken.maskedPan,
        )
        repository.savePaymentToken(token)

        // The holder name is the remote value, then the customer's embossingName, then an empty
        // string; an expiry that toCardExpire cannot format becomes an empty string.
        val data = CardData(
            savedToken.maskedPan, checkRes.cardHolder ?: customer.embossingName ?: "",
            savedToken.validTo.toCardExpire() ?: "", savedToken.blocked, params
        )
        return getDestination(checkRes.isCvvNeeded, data)
    }

    private suspend fun insertNewData(
        checkRes: CheckCvvAndStatusResult, params: PaymentDetails,
        token: String, accountId: String?,
    ): Destination {
        if (!checkRes.isActive)
            return Destination.Result.Failure(params.nonPaymentOperation, "Payment token is blocked")

        if (accountId != null) {
            val savedCustomer = customerRepository.getByAccount(accountId)
            // An existing account customer takes the remote cardHolder as embossingName even when
            // it is null; with no such customer, the customer from params is saved.
            val customer = savedCustomer?.copy(embossingName = checkRes.cardHolder)
                ?: params.customerInfo
            val storedCustomer = customerRepository.saveCustomer(customer)
            // These three fields are required. A missing one throws only after the customer has
            // already been saved.
            val validTo = checkRes.validTo
                ?: throw SdkExpectedNetworkDataException("validTo is missing")
            val tokenType = checkRes.tokenType
                ?: throw SdkExpectedNetworkDataException("tokenType is missing")
            val maskedPan = checkRes.maskedPan
                ?: throw SdkExpectedNetworkDataException("maskedPan is missing")
            // Та же карта уже сохранена с этим токеном и не заблокирована
            val existingToken = checkRes.integrityHash?.let { integrityHash ->
                repository.getByIntegrityHash(integrityHash, storedCustomer.id)
                    .firstOrNull { it.token == token && !it.blocked }
            }
            if (existingToken != null)
                return Destination.Result.Failure(params.nonPaymentOperation, "This card has already been saved")
            val savedPaymentToken = PaymentToken(
                id = createUuid(),
                token = token,
                tokenType = PaymentTokenType.entries.find { it.name == tokenType.uppercase() }
                    ?: throw SdkExpectedNetworkDataException("Unknown token type $tokenType"),
                integrityHash = checkRes.integrityHash,
                customerInfoId = storedCustomer.id,
                originalPaymentId = checkRes.originalPaymentId,
                validFrom = null,
                validTo = validTo,
                blocked = false,
                blockDate = null,
                maskedPan = maskedPan,
            )
            repository.savePaymentToken(savedPaymentToken)
        }
        // Display data comes from the remote result, with missing values shown blank; blocked is
        // always false here.
        val data = CardData(
            checkRes.maskedPan ?: "", checkRes.cardHolder ?: "",
            checkRes.validTo.toCardExpire() ?: "", false, params
        )
        return getDestination(checkRes.isCvvNeeded, data)
    }

    private fun getDestination(isCvvNeeded: Boolean, data: CardData): Destination =
        if (isCvvNeeded) Destination.Card.Confirm(data) else Destination.Card.NonCvv(data)
}
