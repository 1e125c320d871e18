/*
 * Drives the card payment screen: it holds each card field as observable state, validates fields
 * as the user types or presses the keyboard action, and sends the payment through Interactor. init
 * must run first, since scenario, paymentDetails and the fields are read by almost every other
 * method. The Destination.Card variant decides which fields are editable and whether payment is
 * sent at once. Every send, whether by button, Google Pay token or automatically, ends in
 * onPaymentResultReceived, which routes the status to success, failure or 3-D Secure
 * authentication; the 3DS callbacks then show a challenge, switch to a browser flow or fail.
 */
package tech.tornefen.payment.ui.card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.tornefen.payment.domain.Destination
import tech.tornefen.payment.domain.Interactor
import tech.tornefen.payment.domain.models.AuthType
import tech.tornefen.payment.domain.models.PaymentResult
import tech.tornefen.payment.domain.models.PaymentStatus
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.use_cases.GetGooglePayDataUseCase
import tech.tornefen.payment.domain.use_cases.mapToParams
import tech.tornefen.payment.domain.use_cases.SendPaymentUseCase
import tech.tornefen.payment.domain.use_cases._3ds.StartTDSPaymentScenarioUseCase
import tech.tornefen.payment.exception.SdkIllegalStateException
import tech.tornefen.payment.ui.SingleLiveEvent
import tech.tornefen.payment.ui.ToScreen
import tech.tornefen.payment.ui.base.BaseCardData
import tech.tornefen.payment.ui.base.BaseThreeDsAuthViewModel
import java.math.RoundingMode

internal class CardViewModel : BaseThreeDsAuthViewModel() {

    /**
     * Set once by init; the scenario getter below reads it.
     */
    val scenarioLiveData = MutableLiveData<Destination.Card>()
    /**
     * Reading this before init throws SdkIllegalStateException, because requireNotNull's message
     * lambda throws it directly.
     */
    val scenario: Destination.Card
        get() = requireNotNull(scenarioLiveData.value) {
            throw SdkIllegalStateException("scenario in CardViewModel is not initialized!")
        }

    val titleRes = MutableLiveData<Int>()

    /**
     * Each field holds an Input whose state (text, focus, error) is mutated and then reassigned to
     * the same LiveData so observers see the change.
     */
    val cardNumber = MutableLiveData<Input>()
    val cardHolder = MutableLiveData<Input>()
    val expireDate = MutableLiveData<Input>()
    val cvv = MutableLiveData<Input>()
    val amount = MutableLiveData("")

    /**
     * Emits the Input that should take focus; a SingleLiveEvent, so a focus request is delivered
     * once and not replayed.
     */
    val showKeyboard = SingleLiveEvent<Input>()
    val isButtonActivated = MutableLiveData(false)
    val isButtonVisible = MutableLiveData(false)
    /**
     * Posted from paymentDetails in init.
     */
    val nonPaymentOperation = MutableLiveData(false)

    /**
     * Turned off once a payment is sent by button or Google Pay, so the fields are not changed
     * while a request is running.
     */
    val isChangeEnabled = MutableLiveData(true)

    /**
     * Posted by onAuthRequired with the 3DS result the screen needs to show a challenge.
     */
    val threeDSChallenge = MutableLiveData<ThreeDsAuthResult.Success>()

    val googlePayData = MutableLiveData<GooglePayManager.Data>()
    val isGooglePayButtonVisible = MutableLiveData(false)
    val isGooglePayButtonClickable = MutableLiveData(false)

    private fun checkFullValidation() {
        // Add needs all four fields valid, Confirm only the CVV, and NonCvv is always valid
        // because nothing is entered.
        val isValid = when (scenario) {
            is Destination.Card.Add -> isValid(cardNumber) && isValid(cardHolder) && isValid(expireDate) && isValid(cvv)
            is Destination.Card.Confirm -> isValid(cvv)
            is Destination.Card.NonCvv -> true
        }
        // Writes only on a change, so observers are not notified with the same value on every
        // keystroke.
        if (isValid != isButtonActivated.value) isButtonActivated.value = isValid
    }

    /**
     * After the done action, focus goes back to the field that was just left if it is still
     * invalid; a valid field leaves focus alone.
     */
    private fun handleKeyboardDoneActionOnCardAdding(input: Input, isNumberValid: Boolean, isHolderValid: Boolean, isExpDateValid: Boolean, isCvvValid: Boolean) {
        when (input) {
            is Input.CardNumber -> if (!isNumberValid) showKeyboard(cardNumber)
            is Input.CardNumberMasked -> if (!isNumberValid) showKeyboard(cardNumber)
            is Input.CardHolder -> if (!isHolderValid) showKeyboard(cardHolder)
            is Input.CardHolderMasked -> if (!isHolderValid) showKeyboard(cardHolder)
            is Input.ExpirationDate -> if (!isExpDateValid) showKeyboard(expireDate)
            is Input.CVV -> if (!isCvvValid) showKeyboard(cvv)
        }
    }

    /**
     * Shared by ERROR, FAILED, AUTHENTICATION_FAILED and EXPIRED. For a PAYMENT_TOKEN payment, the
     * result is passed on to savePaymentIfNeeded with the status as the error text, for example
     * "Payment status is FAILED"; any other payment type goes straight to toFailure.
     */
    private suspend fun handleResultStatusExpired(paymentResult: PaymentResult) {
        if (paymentDetails.paymentMethod.paymentType == PaymentType.PAYMENT_TOKEN) {
            savePaymentIfNeeded(
                paymentParams = paymentResult.mapToParams(
                    paymentDetails = paymentDetails,
                    error = "Payment status is ${paymentResult.status.name}",
                )
            )
        } else {
            toFailure("Payment status is ${paymentResult.status.name}")
        }
    }

    /**
     * Uses the cardData snapshot taken in sendPaymentData, so the saved card matches what was sent
     * even if the fields changed later.
     */
    private suspend fun handleResultStatusSuccess(paymentResult: PaymentResult) {
        savePaymentIfNeeded(
            paymentParams = paymentResult.mapToParams(
                paymentDetails = paymentDetails,
                cardNumber = cardData.cardNumber,
                cardHolder = cardData.cardHolder,
                expireDate = cardData.expireDate,
            )
        )
    }

    /**
     * Loads Google Pay data for this paymentId and posts it with the request id, amount and
     * currency code; a null amount or currency is posted as null.
     */
    private fun initGooglePayData() {
        viewModelScope.launch(Dispatchers.Main + handler) {
            val appData = Interactor.getGooglePayData(GetGooglePayDataUseCase.Params(paymentDetails.paymentId))
            googlePayData.postValue(
                GooglePayManager.Data(
                    appData = appData,
                    requestId = paymentDetails.requestId,
                    amount = paymentDetails.amount?.toString(),
                    currncyCode = paymentDetails.currency?.currencyCode,
                )
            )
        }
    }

    /**
     * Relies on paymentResult having been stored by onPaymentResultReceived before this call.
     */
    private suspend fun initThreeDsAuth() {
        handleInitAuthResult(Interactor.startTDSPaymentScenarioUseCase(StartTDSPaymentScenarioUseCase.Params(paymentDetails.paymentId, paymentResult)))
    }

    private fun isValid(liveData: MutableLiveData<Input>): Boolean {
        // A field with no Input yet counts as invalid.
        return liveData.value?.isValidated() == true
    }

    internal suspend fun onPaymentResultReceived(paymentResult: PaymentResult) {
        // Stored before branching, because initThreeDsAuth and startBrowserFlowAuth read this
        // property later.
        this@CardViewModel.paymentResult = paymentResult

        when (paymentResult.status) {
            // AUTHENTICATION_REQUIRED with no auth type cannot proceed and fails.
            PaymentStatus.AUTHENTICATION_REQUIRED -> when (paymentResult.authType) {
                AuthType.TDS -> initThreeDsAuth()
                null -> toFailure("Unknown Auth type")
            }
            PaymentStatus.ERROR,
            PaymentStatus.FAILED,
            PaymentStatus.AUTHENTICATION_FAILED,
            PaymentStatus.EXPIRED,
            -> handleResultStatusExpired(paymentResult)

            PaymentStatus.SUCCESS -> handleResultStatusSuccess(paymentResult)

            // These intermediate statuses are not expected as a final answer here and end the flow
            // as a failure that names the status.
            PaymentStatus.FORM_SHOWED,
            PaymentStatus.CREATED,
            PaymentStatus.PROCESSING,
            PaymentStatus.THREE_DS_METHOD_CALL_REQUIRED,
            PaymentStatus.AUTHENTICATION_STARTED,
            PaymentStatus.AUTHENTICATED,
            PaymentStatus.STARTED,
            -> toFailure("Payment status is invalid. Payment status: ${paymentResult.status.name}")
        }
    }

    private fun sendPaymentData(isCvvRequired: Boolean, delayMilliseconds: Long = 0L) {
        // Snapshot taken before the coroutine starts, so the delay below does not change what is
        // sent.
        cardData = BaseCardData(
            cardNumber = cardNumber.value?.inputText,
            cardHolder = cardHolder.value?.inputText,
            expireDate = expireDate.value?.inputText,
        )
        viewModelScope.launch(Dispatchers.Main + handler) {
            // NonCvv passes 1000 here so the preserved card is shown for a moment before loading
            // starts.
            delay(delayMilliseconds)
            loading.postValue(true)
            // The card holder is dropped when it contains '*', and also when it is null. The CVV
            // is sent only when isCvvRequired is true; NonCvv passes false, so its "***"
            // placeholder is never sent.
            val result = Interactor.sendPayment(
                SendPaymentUseCase.Params(
                    paymentDetails = paymentDetails,
                    expireDate = cardData.expireDate,
                    maskedPan = cardData.cardNumber,
                    // a masked card holder is not sent
                    cardHolder = cardData.cardHolder.takeIf { it?.contains('*') == false },
                    cvv = if (isCvvRequired) cvv.value?.inputText else null,
                    googlePayToken = null,
                )
            )
            // Runs on the main dispatcher, so the result handling and its LiveData writes happen
            // on the main thread.
            onPaymentResultReceived(result)
        }
    }

    private fun setActionTypeDone(liveData: MutableLiveData<Input>, isDone: Boolean) {
        // Reassigning the same Input re-notifies observers after setActionType changes it in
        // place.
        liveData.value = liveData.value?.apply { setActionType(isDone) }
    }

    private fun showKeyboard(liveData: MutableLiveData<Input>) {
        // Marks the Input's state as focused before emitting it; a field with no Input emits null.
        showKeyboard.value = liveData.value?.also { input ->
            val inputState = input.inputState
            inputState.hasFocus = true
            input.inputState = inputState
        }
    }

    private fun startBrowserFlowAuth() {
        // Posts the card snapshot, the last payment result and paymentDetails for the browser 3DS
        // screen.
        toScreen.postValue(ToScreen.Browser(cardData, paymentResult, paymentDetails))
    }

    /**
     * Returns true only when the field passes isValidated.
     */
    private fun validate(liveData: MutableLiveData<Input>, onActionDone: Boolean): Boolean {
        var isValid = false
        liveData.value = liveData.value?.also { input ->
            input.inputState = when {
                // an empty field is only marked as an error on the done action
                input.inputText.isBlank() && !onActionDone -> InputState.Normal.apply { hasFocus = false }
                // A blank field that is not on the done action stays Normal without an error, and
                // this check is never reached for it, so it returns false even if its text would
                // validate.
                input.isValidated() -> {
                    isValid = true
                    InputState.Normal.apply { hasFocus = false }
                }
                else -> InputState.Error.apply { hasFocus = false }
            }
        }
        return isValid
    }

    /**
     * Fields without an Input are skipped.
     */
    fun clearFocus() {
        cardNumber.value?.also { onFocusChanged(it, false) }
        cardHolder.value?.also { onFocusChanged(it, false) }
        expireDate.value?.also { onFocusChanged(it, false) }
        cvv.value?.also { onFocusChanged(it, false) }
    }

    fun init(scenario: Destination.Card) {
        // Set before the branch so the scenario getter works in anything it calls.
        this.scenarioLiveData.value = scenario
        // card fields are editable only when adding a card, the CVV is preserved only when it is not required
        when (scenario) {
            is Destination.Card.Add -> {
                // paymentDetails comes from the scenario itself for Add, and from its cardData for
                // Confirm and NonCvv.
                paymentDetails = scenario.paymentDetails
                nonPaymentOperation.postValue(scenario.paymentDetails.nonPaymentOperation)

                // Within this branch the scenario is always Add, so the three card fields are
                // Active and, because it is not NonCvv, the CVV is Active too.
                this.cardNumber.value = Input.CardNumber.init(
                    mode = InputMode.Active.takeIf { scenario is Destination.Card.Add }
                        ?: InputMode.Preserved,
                )
                this.cardHolder.value = Input.CardHolder.init(
                    mode = InputMode.Active.takeIf { scenario is Destination.Card.Add }
                        ?: InputMode.Preserved,
                )
                this.expireDate.value = Input.ExpirationDate.init(
                    mode = InputMode.Active.takeIf { scenario is Destination.Card.Add }
                        ?: InputMode.Preserved,
                )
                this.cvv.value = Input.CVV.init(
                    mode = InputMode.Preserved.takeIf { scenario is Destination.Card.NonCvv }
                        ?: InputMode.Active,
                )
            }
            is Destination.Card.Confirm -> {
                paymentDetails = scenario.cardData.paymentDetails
                nonPaymentOperation.postValue(scenario.cardData.paymentDetails.nonPaymentOperation)

                // Here the scenario is Confirm: the masked number, holder and expiry are Preserved
                // with the saved card's text, and only the CVV is Active.
                this.cardNumber.value = Input.CardNumberMasked.init(
                    mode = InputMode.Active.takeIf { scenario is Destination.Card.Add }
                        ?: InputMode.Preserved,
                    text = scenario.cardData.maskedPan,
                )
                this.cardHolder.value = Input.CardHolderMasked.init(
                    mode = InputMode.Active.takeIf { scenario is Destination.Card.Add }
                        ?: InputMode.Preserved,
                    text = scenario.cardData.embossingName,
                )
                this.expireDate.value = Input.ExpirationDate.init(
                    mode = InputMode.Active.takeIf { scenario is Destination.Card.Add }
                        ?: InputMode.Preserved,
                    text = scenario.cardData.validTo,
                )
                this.cvv.value = Input.CVV.init(
                    mode = InputMode.Preserved.takeIf { scenario is Destination.Card.NonCvv }
                        ?: InputMode.Active,
                )
            }
            is Destination.Card.NonCvv -> {
                paymentDetails = scenario.cardData.paymentDetails
                nonPaymentOperation.postValue(scenario.cardData.paymentDetails.nonPaymentOperation)

                this.cardNumber.value = Input.CardNumberMasked.init(
                    mode = InputMode.Active.takeIf { scenario is Destination.Card.Add }
                        ?: InputMode.Preserved,
                    text = scenario.cardData.maskedPan,
                )
                this.cardHolder.value = Input.CardHolderMasked.init(
                    mode = InputMode.Active.takeIf { scenario is Destination.Card.Add }
                        ?: InputMode.Preserved,
                    text = scenario.cardData.embossingName,
                )
                this.expireDate.value = Input.ExpirationDate.init(
                    mode = InputMode.Active.takeIf { scenario is Destination.Card.Add }
                        ?: InputMode.Preserved,
                    text = scenario.cardData.validTo,
                )
                // For NonCvv every field is Preserved; the CVV shows "***" only as display text.
                this.cvv.value = Input.CVV.init(
                    mode = InputMode.Preserved.takeIf { scenario is Destination.Card.NonCvv }
                        ?: InputMode.Active,
                    text = "***",
                )

                // NonCvv has no button (isButtonVisible is false below), so the payment is sent
                // automatically without a CVV after 1000 ms.
                sendPaymentData(false, 1000)
            }
        }

        // A currency with no fraction digits, or no currency, gives a scale of 0.
        val paymentDecimals = paymentDetails.currency?.defaultFractionDigits ?: 0
        // The amount is rounded up to the currency's fraction digits and trailing zeros are
        // dropped, for example 10.001 with 2 digits gives "10.01" and 10.50 gives "10.5", and is
        // followed by the currency.
        amount.value = "${paymentDetails.amount?.setScale(paymentDecimals, RoundingMode.CEILING)?.stripTrailingZeros()?.toPlainString()} ${paymentDetails.currency}"

        isButtonVisible.value = scenario !is Destination.Card.NonCvv

        // Runs for every scenario; in Add, onKeyboardAction recalculates it on each keyboard
        // action.
        setActionTypeDone(cvv, true)

        // Starts loading Google Pay data for every scenario; setGooglePayButtonVisible still hides
        // the button for NonCvv.
        initGooglePayData()
    }

    override fun onAuthFallback(authResult: ThreeDsAuthResult.Success) {
        toFailure("Auth status AUTHENTICATION_FALLBACK is not acceptable for this flow!")
    }

    override fun onAuthFallbackAvailable(authType: AuthType?) {
        when (authType) {
            // A TDS fallback opens the browser flow; with no auth type the flow fails.
            AuthType.TDS -> startBrowserFlowAuth()
            null -> toFailure("Unknown Auth type")
        }
    }

    override fun onAuthRequired(authResult: ThreeDsAuthResult.Success) {
        // Loading is turned off so the challenge can be shown in place of the spinner.
        threeDSChallenge.postValue(authResult)
        loading.postValue(false)
    }

    fun onFocusChanged(input: Input, hasFocus: Boolean) {
        when (input) {
            // Maps the Input onto its field; masked and unmasked variants share one LiveData.
            Input.CardNumber -> cardNumber
            Input.CardNumberMasked -> cardNumber
            Input.CardHolder -> cardHolder
            Input.CardHolderMasked -> cardHolder
            Input.ExpirationDate -> expireDate
            Input.CVV -> cvv
        }.also {
            // Reassigning re-notifies observers; a field without an Input stays null.
            it.value = it.value?.setInputState(hasFocus)
        }
    }

    /**
     * Sends only the token, with the payment type changed to GOOGLE_PAY on a copy of
     * paymentDetails; the card fields are all sent as null.
     */
    fun onGooglePayTokenReceived(token: String) {
        isButtonActivated.postValue(false)
        isChangeEnabled.postValue(false)
        viewModelScope.launch(Dispatchers.Main + handler) {
            val result = Interactor.sendPayment(
                SendPaymentUseCase.Params(
                    paymentDetails = paymentDetails.copy(paymentMethod = paymentDetails.paymentMethod.copy(paymentType = PaymentType.GOOGLE_PAY)),
                    expireDate = null,
                    maskedPan = null,
                    cardHolder = null,
                    cvv = null,
                    googlePayToken = token,
                )
            )
            onPaymentResultReceived(result)
        }
    }

    /**
     * Masked variants map to null, so their text is never changed, but full validation still runs
     * afterwards.
     */
    fun onInputChanged(input: Input, text: String) {
        // masked inputs are not editable
        when (input) {
            Input.CardNumber -> cardNumber
            Input.CardNumberMasked -> null
            Input.CardHolder -> cardHolder
            Input.CardHolderMasked -> null
            Input.ExpirationDate -> expireDate
            Input.CVV -> cvv
        }?.also {
            it.value = it.value?.setInput(text)
        }
        checkFullValidation()
    }

    fun onKeyboardAction(input: Input, isDoneClicked: Boolean) {
        when (scenario) {
            is Destination.Card.Add -> {
                // All four fields are validated on every action, not just the one the action came
                // from, so each field's error state stays current.
                val cardNumberValidated = validate(cardNumber, isDoneClicked)
                val cardHolderValidated = validate(cardHolder, isDoneClicked)
                val expireDateValidated = validate(expireDate, isDoneClicked)
                val cvvValidated = validate(cvv, isDoneClicked)

                if (isDoneClicked) {
                    handleKeyboardDoneActionOnCardAdding(
                        input = input,
                        isNumberValid = cardNumberValidated,
                        isHolderValid = cardHolderValidated,
                        isExpDateValid = expireDateValidated,
                        isCvvValid = cvvValidated,
                    )
                }

                // Each field gets the done action type only when the other three are valid, so the
                // field that is the last one left to fill shows done. For example, with holder,
                // expiry and CVV valid, the number field shows done.
                setActionTypeDone(cardNumber, cardHolderValidated && expireDateValidated && cvvValidated)
                setActionTypeDone(cardHolder, cardNumberValidated && expireDateValidated && cvvValidated)
                setActionTypeDone(expireDate, cardNumberValidated && cardHolderValidated && cvvValidated)
                setActionTypeDone(cvv, cardNumberValidated && cardHolderValidated && expireDateValidated)
            }
            is Destination.Card.Confirm -> {
                val cvvValidated = validate(cvv, isDoneClicked)
                // In Confirm only the CVV is editable, so a keyboard action from any other field
                // throws.
                if (input is Input.CVV) {
                    if (isDoneClicked && !cvvValidated) showKeyboard(cvv)
                } else {
                    throw IllegalStateException("Not correct action Done for Confirm Cvv")
                }
                setActionTypeDone(cvv, true)
            }
            is Destination.Card.NonCvv -> Unit
        }
    }

    /**
     * The button is disabled before sending, and this path always sends the CVV.
     */
    fun onNextClick() {
        isButtonActivated.postValue(false)
        isChangeEnabled.postValue(false)
        sendPaymentData(true)
    }

    override fun onThreeDsCallRequired() {
        toFailure("Auth status THREE_DS_METHOD_CALL_REQUIRED is not acceptable for this flow!")
    }

    fun onThreeDsChallengeCancelled() {
        toFailure("3DS Challenge Canceled")
    }

    /**
     * The challenge status is passed to sendAuthResult with false as its second argument.
     */
    fun onThreeDsChallengeSucceed(status: String) {
        sendAuthResult(status, false)
    }

    /**
     * A 3DS error falls back to the browser flow with the data already stored.
     */
    fun onThreeDsErrorOccurred() {
        startBrowserFlowAuth()
    }

    fun setGooglePayButtonClickable(clickable: Boolean) {
        isGooglePayButtonClickable.value = clickable
    }

    fun setGooglePayButtonVisible(visible: Boolean) {
        // NonCvv never shows the Google Pay button, whatever the caller asks.
        isGooglePayButtonVisible.value = if (scenario is Destination.Card.NonCvv) false else visible
    }

    companion object {
        private const val DELAY_SEND_DATA_CVV_NOT_REQUIRED = 1000L
    }
}
