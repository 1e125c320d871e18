/*
 * Turns 3-D Secure authentication outcomes into one navigation event on toScreen. Callers must
 * assign cardData, paymentResult and paymentDetails before any handler runs. An initial auth
 * result is routed by status: some statuses go to subclass hooks, SUCCESS saves the payment, and
 * any other status fails. A later 3DS result, either passed in or fetched by sendAuthResult, also
 * either saves the payment or fails. Uncaught coroutine errors reach handleError, which posts a
 * Failure as well.
 */
package tech.tornefen.payment.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.tornefen.payment.domain.Interactor
import tech.tornefen.payment.domain.models.AuthType
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.domain.models.PaymentResult
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthStatus
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.domain.use_cases.SavePaymentUseCase
import tech.tornefen.payment.domain.use_cases.mapToParams
import tech.tornefen.payment.domain.use_cases._3ds.ThreeDsResultUseCase
import tech.tornefen.payment.ui.SingleLiveEvent
import tech.tornefen.payment.ui.ToScreen

internal abstract class BaseThreeDsAuthViewModel: BaseViewModel() {
    /**
     * Every outcome is written here with postValue, since handlers may run on Dispatchers.IO.
     */
    val toScreen = SingleLiveEvent<ToScreen>()

    /**
     * Reading any of these three before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var cardData: BaseCardData
    lateinit var paymentResult: PaymentResult
    lateinit var paymentDetails: PaymentDetails

    /**
     * Falls back from message to localized message to the full stack trace, so the Failure text is
     * never null.
     */
    override fun handleError(throwable: Throwable) {
        super.handleError(throwable)

        toScreen.postValue(
            ToScreen.Failure(
                throwable.message
                    ?: throwable.localizedMessage
                    ?: throwable.stackTraceToString()
            )
        )
    }

    /**
     * A Failure posts its error message, or a fixed text when the message is null.
     */
    suspend fun handleInitAuthResult(authResult: ThreeDsAuthResult) {
        when (authResult) {
            is ThreeDsAuthResult.Success -> handleInitAuthResultSucceed(authResult)
            is ThreeDsAuthResult.Failure -> toFailure(authResult.error.message ?: "ThreeDsAuthResult Failure")
        }
    }

    /**
     * The fallback-available status passes the stored auth type to its hook. SUCCESS saves the
     * card data together with the auth result. Unlisted statuses fail with a message naming that
     * status.
     */
    private suspend fun handleInitAuthResultSucceed(authResult: ThreeDsAuthResult.Success) {
        with(authResult.status) {
            when (this) {
                ThreeDsAuthStatus.THREE_DS_METHOD_CALL_REQUIRED -> onThreeDsCallRequired()
                ThreeDsAuthStatus.AUTHENTICATION_REQUIRED -> onAuthRequired(authResult)
                ThreeDsAuthStatus.AUTHENTICATION_FALLBACK -> onAuthFallback(authResult)
                ThreeDsAuthStatus.AUTHENTICATION_FALLBACK_AVAILABLE -> onAuthFallbackAvailable(paymentResult.authType)
                ThreeDsAuthStatus.SUCCESS ->
                    savePaymentIfNeeded(
                        paymentParams = paymentResult.mapToParams(
                            paymentDetails = paymentDetails,
                            expireDate = cardData.expireDate,
                            cardNumber = cardData.cardNumber,
                            cardHolder = cardData.cardHolder,
                            authResult = authResult,
                        )
                    )

                else -> toFailure("Auth status is ${authResult.status.name}")
            }
        }
    }

    abstract fun onThreeDsCallRequired()

    abstract fun onAuthRequired(authResult: ThreeDsAuthResult.Success)

    abstract fun onAuthFallback(authResult: ThreeDsAuthResult.Success)

    abstract fun onAuthFallbackAvailable(authType: AuthType?)


    /**
     * Sends the status for the stored payment id. Any exception goes to handler and becomes a
     * Failure screen.
     */
    fun sendAuthResult(status: String, isPaymentResultPredefinedSuccessful: Boolean) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            handleThreeDsResult(
                result = Interactor.initThreeDsResult(
                    params = ThreeDsResultUseCase.Params(
                        paymentId = paymentDetails.paymentId,
                        transactionStatus = status
                    )
                ),
                isPaymentResultPredefinedSuccessful = isPaymentResultPredefinedSuccessful
            )
        }
    }


    /**
     * When the payment is known to have succeeded already, a Failure result still leads to
     * Success, and a failed save is not fatal. A payment-token payment whose status is not
     * "SUCCESS" gets an error text, e.g. status DECLINED gives "Payment status is DECLINED".
     */
    suspend fun handleThreeDsResult(result: ThreeDsResult, isPaymentResultPredefinedSuccessful: Boolean = false) {
        when (result) {
            is ThreeDsResult.SUCCESS -> savePaymentIfNeeded(
                paymentParams = result.mapToParams(
                    paymentDetails = paymentDetails,
                    expireDate = cardData.expireDate,
                    cardNumber = cardData.cardNumber,
                    cardHolder = cardData.cardHolder,
                    error = if (paymentDetails.paymentMethod.paymentType == PaymentType.PAYMENT_TOKEN && result.status != "SUCCESS") "Payment status is ${result.status}" else null
                ),
                isSavingCriticalFactor = !isPaymentResultPredefinedSuccessful
            )
            is ThreeDsResult.Failure -> if (isPaymentResultPredefinedSuccessful) toSuccess() else handleThreeDsResultFailed(
                result
            )
        }
    }

    fun handleThreeDsResultFailed(result: ThreeDsResult.Failure) {
        toFailure(result.error.message ?: "ThreeDsResult is Failure")
    }

    /**
     * A save failure posts Failure only when critical. With isSavingCriticalFactor false, the same
     * failure posts Success.
     */
    suspend fun savePaymentIfNeeded(paymentParams: SavePaymentUseCase.Params, isSavingCriticalFactor: Boolean = true) {
        val result = Interactor.savePayment(paymentParams)

        if(result is SavePaymentUseCase.Result.Failure && isSavingCriticalFactor) {
            toFailure(result.error)
        } else {
            toSuccess()
        }
    }

    fun toFailure(error: String) = toScreen.postValue(ToScreen.Failure(error))

    fun toSuccess() = toScreen.postValue(ToScreen.Success)
}
