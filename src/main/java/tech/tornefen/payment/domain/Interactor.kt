/*
 * Builds each payment use case once as a process-wide singleton and wires it to repository objects
 * and helpers, so every caller shares one instance per use case. Several use cases read the same
 * repository objects, so any state those objects hold is shared among them. Two private use cases
 * are built only to be injected into others and cannot be reached from outside.
 */
package tech.tornefen.payment.domain

import tech.tornefen.payment.ThreeDSIntegrator
import tech.tornefen.payment.data.repository.BrowserFlowRepositoryImpl
import tech.tornefen.payment.data.repository.CustomerInfoRepositoryImpl
import tech.tornefen.payment.data.repository.MainRemoteRepositoryImpl
import tech.tornefen.payment.data.repository.PaymentTokenRepositoryImpl
import tech.tornefen.payment.data.repository.ThreeDsRepositoryImpl
import tech.tornefen.payment.data.repository.TokenTransactionDetailsRepositoryImpl
import tech.tornefen.payment.data.repository.TokenTransactionRepositoryImpl
import tech.tornefen.payment.domain.use_cases.CheckCvvAndStatusUseCase
import tech.tornefen.payment.domain.use_cases.CheckPaymentScenarioUseCase
import tech.tornefen.payment.domain.use_cases.GetGooglePayDataUseCase
import tech.tornefen.payment.domain.use_cases.SavePaymentUseCase
import tech.tornefen.payment.domain.use_cases.SendPaymentUseCase
import tech.tornefen.payment.domain.use_cases.TransferPaymentTokens
import tech.tornefen.payment.domain.use_cases._3ds.StartTDSPaymentScenarioUseCase
import tech.tornefen.payment.domain.use_cases._3ds.ThreeDsInitAuthUseCase
import tech.tornefen.payment.domain.use_cases._3ds.ThreeDsResultUseCase
import tech.tornefen.payment.domain.use_cases.browser.BrowserCompleteAuthInitUseCase
import tech.tornefen.payment.domain.use_cases.browser.BrowserInitAuthUseCase
import tech.tornefen.payment.domain.use_cases.browser.BrowserResultUseCase
import tech.tornefen.payment.utils.Base64Formatter

object Interactor {
    /**
     * This must stay above checkPaymentScenarioUseCase because object property initializers run
     * top to bottom; if it were placed after that property, this reference would still be null
     * when passed in.
     */
    private val checkCvvAndStatus = CheckCvvAndStatusUseCase(MainRemoteRepositoryImpl)
    val sendPayment = SendPaymentUseCase(MainRemoteRepositoryImpl)
    /**
     * Likewise, this must stay above startTDSPaymentScenarioUseCase, which receives it at
     * construction.
     */
    private val initThreeDsAuth = ThreeDsInitAuthUseCase(ThreeDsRepositoryImpl)
    val initBrowserAuth = BrowserInitAuthUseCase(BrowserFlowRepositoryImpl)
    val getBrowserResult = BrowserResultUseCase(BrowserFlowRepositoryImpl)
    val completeBrowserAuthInitialization = BrowserCompleteAuthInitUseCase(BrowserFlowRepositoryImpl)
    val initThreeDsResult = ThreeDsResultUseCase(ThreeDsRepositoryImpl)
    /**
     * Saving a payment touches four repositories at once: tokens, token transactions, their
     * details and customer info.
     */
    val savePayment = SavePaymentUseCase(
        paymentTokenRepository = PaymentTokenRepositoryImpl,
        tokenTransactionRepository = TokenTransactionRepositoryImpl,
        tokenTransactionDetailsRepository = TokenTransactionDetailsRepositoryImpl,
        customerInfoRepository = CustomerInfoRepositoryImpl
    )
    val checkPaymentScenarioUseCase: CheckPaymentScenarioUseCase = CheckPaymentScenarioUseCase(
        repository = PaymentTokenRepositoryImpl,
        customerRepository = CustomerInfoRepositoryImpl,
        checkCvvAndStatus = checkCvvAndStatus
    )
    /**
     * Built from the same customer and payment-token repository objects as
     * checkPaymentScenarioUseCase, so both see one shared data source.
     */
    val transferPaymentTokensUseCase = TransferPaymentTokens(
        customerRepository = CustomerInfoRepositoryImpl,
        paymentTokenRepository = PaymentTokenRepositoryImpl
    )
    /**
     * Gets the private 3DS init use case plus the ThreeDSIntegrator and Base64Formatter objects
     * directly, not through a repository.
     */
    val startTDSPaymentScenarioUseCase = StartTDSPaymentScenarioUseCase(
        initThreeDsAuth = initThreeDsAuth,
        threeDSIntegrator = ThreeDSIntegrator,
        base64Formatter = Base64Formatter
    )
    val getGooglePayData = GetGooglePayDataUseCase(MainRemoteRepositoryImpl)
}
