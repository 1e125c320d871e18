/*
 * Records the outcome of a payment in storage and picks a path by payment type. Token payments log
 * a transaction against a token that is already stored. Card payments may store or refresh a token
 * first, and Google Pay payments write nothing. Each storing path saves the customer, then works
 * with the token, then writes a transaction and finally its details, because each record carries
 * the id of the one before it. Success or failure comes from the status string in the params, and
 * exceptions from the repositories are not caught here.
 */
package tech.tornefen.payment.domain.use_cases

import java.math.BigDecimal
import java.time.ZonedDateTime
import java.util.Currency
import tech.tornefen.payment.domain.models.CustomerInfo
import tech.tornefen.payment.domain.models.PaymentSystem
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.payment.domain.models.PaymentTokenType
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.domain.models.TokenTransaction
import tech.tornefen.payment.domain.models.TokenTransactionDetails
import tech.tornefen.payment.domain.repository.CustomerInfoRepository
import tech.tornefen.payment.domain.repository.PaymentTokenRepository
import tech.tornefen.payment.domain.repository.TokenTransactionDetailsRepository
import tech.tornefen.payment.domain.repository.TokenTransactionRepository
import tech.tornefen.payment.ui.utils.createUuid
import tech.tornefen.payment.ui.utils.sha256
import tech.tornefen.payment.ui.utils.toServerStringFormat

/**
 * Keeps no state besides the four repositories; every call creates new ids and timestamps.
 */
class SavePaymentUseCase(
    private val paymentTokenRepository: PaymentTokenRepository,
    private val tokenTransactionRepository: TokenTransactionRepository,
    private val tokenTransactionDetailsRepository: TokenTransactionDetailsRepository,
    private val customerInfoRepository: CustomerInfoRepository
) : UseCase<SavePaymentUseCase.Params, SavePaymentUseCase.Result> {

    /**
     * Failure carries a message taken from params.error or from a fixed fallback text; Success
     * carries nothing.
     */
    sealed class Result {
        data object Success : Result()
        data class Failure(val error: String) : Result()
    }

    /**
     * Combines the request that was sent with the payment response; which fields are read depends
     * on paymentType, and the token path needs paymentToken to be non-null.
     */
    data class Params(
        // базовые поля запроса
        val paymentType: PaymentType,
        val customerInfo: CustomerInfo,
        val paymentToken: String?,
        val amount: BigDecimal?,
        val currency: Currency?,
        val tokenType: PaymentTokenType,
        val expireDate: ZonedDateTime?,
        val cardNumber: String,
        val maskedPan: String,
        val originalPaymentId: String?,
        val embossingName: String?,
        // поля результата платежа
        val resultCode: String,
        val resultDescription: String,
        val rrn: String,
        val externalRrn: String,
        val authId: String,
        val authDate: ZonedDateTime,
        val paymentSystem: PaymentSystem?,
        val customDetails: Map<String, String>?,
        val paymentTokenResp: String,
        val fee: BigDecimal?,
        // дополнительные поля
        val status: String,
        val paymentId: String?,
        val requestId: String?,
        val tokenGenerationRequested: Boolean?,
        val needPaymentToken: Boolean,
        val withoutAuthenticate: Boolean?,
        val error: String?
    )

    /**
     * The when is used as an expression with no else branch, so every PaymentType value must be
     * handled here for the code to compile.
     */
    override suspend fun invoke(params: Params): Result {
        return when (params.paymentType) {
            PaymentType.PAYMENT_TOKEN -> savePaymentToken(params)
            PaymentType.CARD -> saveCard(params)
            // Returns success without saving anything, whatever the status is.
            PaymentType.GOOGLE_PAY -> Result.Success
        }
    }

    private suspend fun savePaymentToken(params: Params): Result {

        // The saved customer's accountId becomes the key for the token lookup; the !! throws if
        // the repository returns it as null.
        val customerId = customerInfoRepository.saveCustomer(
            params.customerInfo.copy(
                embossingName = params.embossingName,
                email = params.customerInfo.email,
                accountNumber = params.customerInfo.accountNumber,
            )
        ).accountId!!

        // The token must already exist for this account; a null paymentToken param or a missing
        // token throws NullPointerException before any transaction is written.
        val paymentToken = paymentTokenRepository.getByTokenAndAccount(params.paymentToken!!, customerId)!!

        // сохраняем транзакцию
        val tokenTransaction = TokenTransaction(
            id = createUuid(),
            status = params.status,
            amount = params.amount,
            currency = params.currency?.currencyCode,
            paymentTokenId = paymentToken.id,
            creationDate = ZonedDateTime.now(),
            paymentId = params.paymentId,
            requestId = params.requestId,
            fee = params.fee,
            paymentType = params.paymentType,
            tokenGenerationRequested = params.tokenGenerationRequested,
            withoutAuthenticate = params.withoutAuthenticate
        )
        // Saved before the details, which point back to it through tokenTransaction.id.
        tokenTransactionRepository.saveTokenTransaction(tokenTransaction)

        tokenTransactionDetailsRepository.saveTokenTransactionDetails(
            TokenTransactionDetails(
                resultCode = params.resultCode,
                resultDescription = params.resultDescription,
                rrn = params.rrn,
                tokenTransactionId = tokenTransaction.id,
                externalRrn = params.externalRrn,
                authId = params.authId,
                authDate = params.authDate,
                paymentSystem = params.paymentSystem,
                maskedPan = params.maskedPan,
                customDetails = params.customDetails
            )
        )

        // The comparison is exact, so a status of "success" in lower case gives Failure; a null
        // error becomes an empty message.
        return if (params.status == "SUCCESS") {
            Result.Success
        } else {
            Result.Failure(params.error ?: "")
        }
    }

    private suspend fun saveCard(params: Params): Result {
        val needSaveToken = params.needPaymentToken
        val generationRequested = params.tokenGenerationRequested
        val sendedPaymentToken = params.paymentToken
        val returnedPaymentToken = params.paymentTokenResp

        // Nothing is stored when generation was explicitly declined, no token was asked for, or
        // neither side supplied a token. For example, generationRequested null, needPaymentToken
        // true, paymentToken "" and paymentTokenResp "abc" skip the first branch and reach
        // storage.
        when {
            generationRequested == false ||
                    needSaveToken == false ||
                    (sendedPaymentToken.isNullOrEmpty() && returnedPaymentToken.isEmpty()) -> {

                // The status is upper-cased first, so "success" counts as success on this path.
                return if (params.status.uppercase() == "SUCCESS") {
                    Result.Success
                } else {
                    Result.Failure(params.error ?: "Return failure result status")
                }
            }
            else -> {
                // When there is a token to store but the status is not success, nothing is written
                // and params.error is not used.
                if (params.status.uppercase() == "SUCCESS") {
                    saveCard(params, generationRequested)
                } else {
                    return Result.Failure("Return failure result status")
                }
            }
        }

        // Reached only after the storing overload has finished without throwing.
        return Result.Success
    }

    /**
     * Returns nothing; the caller reports success once this completes.
     */
    private suspend fun saveCard(params: Params, generationRequested: Boolean?) {

        // сохраняем клиента
        val customerId = customerInfoRepository.saveCustomer(
            params.customerInfo.copy(
                embossingName = params.embossingName,
                email = params.customerInfo.email,
                accountNumber = params.customerInfo.accountNumber,
            )
        ).id

        // Prefers the token sent in the request and falls back to the one in the response when the
        // sent one is null or empty; with "" and "abc" the result is "abc".
        val newPaymentToken = (params.paymentToken?.takeIf { it.isNotEmpty() }) ?: params.paymentTokenResp
        // Fingerprints the card by hashing the card number joined with the formatted expiry, so
        // the same card and expiry always give the same hash for the customer lookup.
        val integrityHash = (params.cardNumber + params.expireDate.toServerStringFormat()).sha256()

        // ищем токен
        val storedToken = paymentTokenRepository
            .getByIntegrityHash(integrityHash, customerId)
            .firstOrNull { it.token == newPaymentToken }

        // Reusing the stored id lets the save below target the existing token record; otherwise a
        // fresh id is created.
        val tokenId = (storedToken?.id) ?: createUuid()

        // сохраняем токен
        val paymentToken = PaymentToken(
            id = tokenId,
            token = newPaymentToken,
            tokenType = params.tokenType,
            integrityHash = integrityHash,
            validFrom = ZonedDateTime.now(),
            validTo = params.expireDate ?: ZonedDateTime.now(),
            customerInfoId = customerId,
            blocked = false,
            blockDate = null,
            originalPaymentId = params.originalPaymentId,
            maskedPan = params.maskedPan
        )
        // Saved before the transaction, which references tokenId.
        paymentTokenRepository.savePaymentToken(paymentToken)

        // сохраняем транзакцию
        val tokenTransaction = TokenTransaction(
            id = createUuid(),
            status = params.status,
            amount = params.amount,
            currency = params.currency?.currencyCode,
            paymentTokenId = tokenId,
            creationDate = ZonedDateTime.now(),
            paymentId = params.paymentId,
            requestId = params.requestId,
            fee = params.fee,
            paymentType = params.paymentType,
            tokenGenerationRequested = generationRequested,
            withoutAuthenticate = params.withoutAuthenticate
        )
        // The details written next reference this transaction's id, so the transaction is written
        // first.
        tokenTransactionRepository.saveTokenTransaction(tokenTransaction)

        // сохраняем детали транзакции
        tokenTransactionDetailsRepository.saveTokenTransactionDetails(
            TokenTransactionDetails(
                resultCode = params.resultCode,
                resultDescription = params.resultDescription,
                rrn = params.rrn,
                tokenTransactionId = tokenTransaction.id,
                externalRrn = params.externalRrn,
                authId = params.authId,
                authDate = params.authDate,
                paymentSystem = params.paymentSystem,
                maskedPan = params.maskedPan,
                customDetails = params.customDetails
            )
        )
    }
}
