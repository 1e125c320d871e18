/*
 * Drives the card payment screen: the card number, holder, expiry and CVV fields, a live card
 * preview, Google Pay and the 3-D Secure challenge. The fragment mostly renders state. Every edit,
 * focus change and keyboard action goes to CardViewModel, whose LiveData streams call back into
 * the update and handle methods that redraw fields and preview. The destination bundled by
 * createFragment selects the add-card flow or the masked confirm flow. Google Pay results and
 * challenge callbacks come back through the view model too, and navigation, loading and
 * back-button state go through the hosting PaymentActivity.
 */
package tech.tornefen.payment.ui.card

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.emvco3ds.sdk.spec.ChallengeStatusReceiver
import com.emvco3ds.sdk.spec.CompletionEvent
import com.emvco3ds.sdk.spec.ProtocolErrorEvent
import com.emvco3ds.sdk.spec.RuntimeErrorEvent
import com.emvco3ds.sdk.spec.Transaction
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import tech.tornefen.payment.PaymentSDK
import tech.tornefen.payment.R
import tech.tornefen.payment.ThreeDSIntegrator
import tech.tornefen.payment.config.WritingDirection
import tech.tornefen.payment.databinding.FragmentCardBinding
import tech.tornefen.payment.databinding.ItemInputBinding
import tech.tornefen.payment.domain.Destination.Card as CARD
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.ui.PaymentActivity
import tech.tornefen.payment.ui.ToScreen
import tech.tornefen.payment.ui.utils.checkName
import tech.tornefen.payment.ui.utils.getCardExpiry
import tech.tornefen.payment.ui.utils.getCardExpiryFillHint
import tech.tornefen.payment.ui.utils.getCardNumberFillHint
import tech.tornefen.payment.ui.utils.getCardNumberText
import tech.tornefen.payment.ui.utils.getTextOrHint
import tech.tornefen.payment.ui.utils.hideKeyboard
import tech.tornefen.payment.ui.utils.PopupView
import tech.tornefen.payment.ui.utils.setOnDebouncedClickListener
import tech.tornefen.payment.ui.utils.showKeyboard
import tech.tornefen.payment.utils.refreshTextLayout
import tech.tornefen.tds.sdk.transaction.ChallengeParameters

internal class CardFragment : Fragment() {
    companion object {
        /**
         * Passed to AutoResolveHelper.resolveTask in requestPayment, so the Google Pay result
         * comes back to the activity under this code; onGooglePayResult then takes its result code
         * and intent.
         */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
        private const val CARD_DATA_TYPE = "CARD_DATA_TYPE"

        /**
         * Stores the destination under CARD_DATA_TYPE as a Parcelable; onCreateView reads it back
         * and throws if it is missing.
         */
        internal fun createFragment(data: CARD): CardFragment {
            return CardFragment().apply {
                arguments = bundleOf(CARD_DATA_TYPE to data)
            }
        }
    }

    private var fragmentAddCardBinding: FragmentCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding get() = fragmentAddCardBinding!!
    /**
     * Holds the most recently shown CVV help popup so dismissCvvHelpPopupView and onDestroyView
     * can close it.
     */
    private var cvvHelpPopupView: PopupView? = null
    private lateinit var paymentsClient: PaymentsClient
    private lateinit var viewModel: CardViewModel


    /**
     * Runs on the worker thread started by startThreeDSChallenge. It copies the four identifiers
     * from the authentication result into the challenge parameters and hands them to the 3DS
     * transaction. If transaction is null, the safe call skips the challenge and no callback
     * fires.
     */
    private fun doChallenge(transaction: Transaction?, aRes: ThreeDsAuthResult.Success) {

        val cParameters = ChallengeParameters().apply {
            set3DSServerTransactionID(aRes.threeDSServerTransID)
            acsRefNumber = aRes.acsReferenceNumber
            acsSignedContent = aRes.acsSignedContent
            acsTransactionID = aRes.acsTransID
        }

        // Every receiver callback re-enables back navigation before it reports to the view model,
        // so the screen never stays locked after a challenge ends.
        try {
            transaction?.doChallenge(
                this.activity,
                cParameters,
                object : ChallengeStatusReceiver {
                    override fun completed(completionEvent: CompletionEvent) {
                        (this@CardFragment.activity as PaymentActivity).setLoading(true)
                        this@CardFragment.setBackClickEnabled()
                        val status = completionEvent.getTransactionStatus()
                        // The status is uppercased before it goes to the view model, so a
                        // lowercase status from the SDK compares the same as an uppercase one.
                        viewModel.onThreeDsChallengeSucceed(status.uppercase())
                    }

                    override fun cancelled() {
                        this@CardFragment.setBackClickEnabled()
                        viewModel.onThreeDsChallengeCancelled()
                    }

                    override fun timedout() {
                        this@CardFragment.setBackClickEnabled()
                        viewModel.onThreeDsErrorOccurred()
                    }

                    override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) {
                        this@CardFragment.setBackClickEnabled()
                        viewModel.onThreeDsErrorOccurred()
                    }

                    override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) {
                        this@CardFragment.setBackClickEnabled()
                        viewModel.onThreeDsErrorOccurred()
                    }
                }, 5
            )
        } catch (throwable: Throwable) {
            viewModel.onThreeDsErrorOccurred()
        }
    }


    /**
     * Keeps the input field in step and redraws the holder line on the card preview, showing the
     * hint when the text is empty.
     */
    private fun handleCardHolderChanges(input: Input) {
        binding.inputCardHolder.update(input)

        binding.tvCardHolder.text = getTextOrHint(
            input = input.inputText.take(20), // CardHolderName in Card region with only 20 letters
            hint = "Holder Name".uppercase(),
            scenario = viewModel.scenario,
            textColor = ContextCompat.getColor(requireContext(), R.color.tornefen_pay_card_text_input),
            hintColor = ContextCompat.getColor(requireContext(), R.color.tornefen_pay_card_text_hint)
        )
    }

    private fun handleCardNumberChanges(input: Input) {
        binding.inputCardNumber.update(input)

        // A number of 0 to 19 characters uses 25sp; from 20 characters on, the preview shrinks to
        // 20sp so the longer string fits.
        binding.tvCardNumber.textSize = if (input.inputText.length in 0..19) 25f else 20f


        binding.tvCardNumber.text = getCardNumberText(
            input = input.inputText,
            scenario = viewModel.scenario,

            textColor = ContextCompat.getColor(requireContext(), R.color.tornefen_pay_card_text_input),
            hintColor = ContextCompat.getColor(
                requireContext(), R.color.tornefen_pay_card_text_hint
            )
        )

        // Only the first digit picks the logo: '4' shows Visa and '5' shows Mastercard. Any other
        // digit, or an empty field, sets resource 0, which clears the image.
        if (input.inputText.isNotEmpty())
            binding.ivCardLogo.setImageResource(
                when (input.inputText.first()) {
                    '4' -> R.drawable.ic_visa
                    '5' -> R.drawable.ic_card_mastercard_new
                    else -> 0
                }
            )
        else
            binding.ivCardLogo.setImageResource(0)
    }

    private fun handleGooglePayResultError(data: Intent?) {
        AutoResolveHelper.getStatusFromIntent(data)?.statusCode?.let { statusCode ->
            String.format("Error code: %d", statusCode)
        }
    }

    /**
     * If the intent carries no PaymentData, nothing is sent to the view model.
     */
    private fun handleGooglePayResultOK(data: Intent) {
        val paymentData = PaymentData.getFromIntent(data)
        paymentData?.let {
            val token = GooglePayManager.getToken(paymentData)
            viewModel.onGooglePayTokenReceived(token)
        }
    }

    /**
     * Called for each scenario emitted by the view model. Confirm and NonCvv prefill the fields
     * from the saved card. Add has no card data, so setText(null) leaves the three fields empty.
     */
    private fun handleScenario(scenario: CARD) {
        val isAddCard = scenario is CARD.Add
        val cardData = when (scenario) {
            is CARD.Confirm -> scenario.cardData
            is CARD.NonCvv -> scenario.cardData
            else -> null
        }

        with(binding) {
            tvTitleScreen.text = getString(if (isAddCard) R.string.tornefen_pay_sdk_add_card else R.string.tornefen_pay_sdk_token_cvv)
            tvTitleScreen.refreshTextLayout()

            btnConfirm.text = getString(if (isAddCard) R.string.tornefen_pay_sdk_add_card else R.string.tornefen_pay_sdk_next)

            inputCardNumber.etInput.setText(cardData?.maskedPan)
            inputCardHolder.etInput.setText(cardData?.embossingName)
            inputExpireDate.etInput.setText(cardData?.validTo)
        }
    }

    /**
     * Wires one field row to the view model. update later applies the state it gets back.
     */
    @SuppressLint("RtlHardcoded")
    private fun ItemInputBinding.init(input: Input) {
        layInput.setOnClickListener {
            etInput.requestFocus()
            openKeyboardForInput(input)
        }

        etInput.apply {
            // The masked holder field starts empty; updateCardHolderMasked later shows "****" in
            // the hint layer instead.
            if (input is Input.CardHolderMasked) setText("")
            gravity = if (PaymentSDK.config.writingDirection == WritingDirection.RIGHT_TO_LEFT &&
                (input is Input.CardHolder || input is Input.CardHolderMasked)
            ) Gravity.RIGHT else Gravity.LEFT // INPUT CARD HOLDER
            inputType = input.inputType
            // Every edit is forwarded as a String, with null becoming an empty string. Text set by
            // update also passes through here, which is why update only calls setText when the
            // text differs.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onInputChanged(input, s?.toString() ?: "")
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            setHintTextColor(
                ContextCompat.getColor(requireContext(), R.color.tornefen_pay_sdk_text_regular)
            )


            // The IME back key does not clear focus on its own, so it is reported to the view
            // model as a focus loss.
            etInput.listener = object : SdkEditTextInput.Listener {
                override fun onImeBack() {
                    viewModel.onFocusChanged(input, false)
                }
            }



            // The touch is passed to the view's own handler and to performClick, then consumed, so
            // focus and cursor handling still work while the click is announced.
            setOnTouchListener { _, event ->
                this.onTouchEvent(event)
                performClick()
                true
            }

            setOnFocusChangeListener { _, hasFocus ->
                viewModel.onFocusChanged(input, hasFocus)
            }

            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // Returning false lets the system still move focus to the next field after the
                    // view model is told.
                    EditorInfo.IME_ACTION_NEXT -> {
                        viewModel.onKeyboardAction(input, false)
                        false
                    }

                    // Done hides the keyboard and consumes the action, so no default handling
                    // follows.
                    EditorInfo.IME_ACTION_DONE -> {
                        hideKeyboard()
                        viewModel.onKeyboardAction(input, true)
                        true
                    }

                    else -> false
                }
            }
        }

        icHelp.apply {
            // Only the CVV row shows the help icon.
            isVisible = input is Input.CVV
            setOnDebouncedClickListener {
                showCvvHelpPopupView()
            }
        }
    }

    /**
     * The order is required: GooglePayManager must hold the data before the client is created and
     * before the readiness check builds its request.
     */
    private fun initGooglePay(googlePayData: GooglePayManager.Data) {
        GooglePayManager.initWithData(googlePayData)
        paymentsClient = GooglePayManager.createPaymentsClient(requireActivity())
        possiblyShowGooglePayButton()
        binding.btnGooglePay.setOnDebouncedClickListener { requestPayment() }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so callbacks stop at onDestroyView before
     * binding is nulled.
     */
    private fun initObservers() {
        viewModel.loading.observe(viewLifecycleOwner) { value ->
            (requireActivity() as PaymentActivity).setLoading(value)
        }

        viewModel.scenarioLiveData.observe(viewLifecycleOwner) { scenario ->
            handleScenario(scenario)
        }

        // This observer overwrites the title that handleScenario sets whenever it emits.
        viewModel.titleRes.observe(viewLifecycleOwner) { titleRes ->
            binding.tvTitleScreen.text = getString(titleRes)
        }

        viewModel.cardNumber.observe(viewLifecycleOwner) { cardNumber ->
            handleCardNumberChanges(cardNumber)
        }

        viewModel.cardHolder.observe(viewLifecycleOwner) { cardHolder ->
            handleCardHolderChanges(cardHolder)
        }

        viewModel.expireDate.observe(viewLifecycleOwner) { expireDate ->
            binding.inputExpireDate.update(expireDate)

            binding.tvCardExpire.text = getCardExpiry(
                input = expireDate.inputText,
                textColor = ContextCompat.getColor(
                    requireContext(), R.color.tornefen_pay_card_text_input
                ),

                hintColor = ContextCompat.getColor(
                    requireContext(), R.color.tornefen_pay_card_text_hint
                )
            )
        }

        viewModel.cvv.observe(viewLifecycleOwner) { cvv ->
            binding.inputCvv.update(cvv)
        }

        viewModel.showKeyboard.observe(viewLifecycleOwner) { input ->
            openKeyboardForInput(input)
        }

        viewModel.amount.observe(viewLifecycleOwner) { amount ->
            binding.tvAmount.text = amount
        }

        (activity as PaymentActivity).setClearFocus {
            // The activity's clear-focus callback is routed to the view model, so focus state
            // changes only there.
            viewModel.clearFocus()
        }

        viewModel.threeDSChallenge.observe(viewLifecycleOwner) { content ->
            startThreeDSChallenge(content)
        }

        viewModel.nonPaymentOperation.observe(viewLifecycleOwner) { isEnabled ->
            binding.llAmount.isVisible = !isEnabled
        }

        // The confirm button is enabled and recoloured together, using primary colours when active
        // and secondary ones otherwise.
        viewModel.isButtonActivated.observe(viewLifecycleOwner) { isActivated ->
            val textColor = if (isActivated) R.color.tornefen_pay_sdk_button_text_color_primary
            else R.color.tornefen_pay_sdk_button_text_color_secondary

            val btnColor = if (isActivated) R.color.tornefen_pay_sdk_button_active_primary
            else R.color.tornefen_pay_sdk_button_active_secondary

            binding.btnConfirm.apply {
                isEnabled = isActivated
                setTextColor(ContextCompat.getColor(requireContext(), textColor))
                backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(), btnColor
                )
            }
        }

        viewModel.isButtonVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.btnConfirm.isVisible = isVisible
        }

        // A change here hides the keyboard, then locks or unlocks all four fields and the
        // activity's back navigation together.
        viewModel.isChangeEnabled.observe(viewLifecycleOwner) { isEnabled ->
            binding.root.hideKeyboard()
            binding.inputCardNumber.etInput.isEnabled = isEnabled
            binding.inputCardHolder.etInput.isEnabled = isEnabled
            binding.inputExpireDate.etInput.isEnabled = isEnabled
            binding.inputCvv.etInput.isEnabled = isEnabled
            (activity as PaymentActivity).setBackClickEnabled(isEnabled)
        }

        viewModel.toScreen.observe(viewLifecycleOwner) { screen ->
            navigate(screen)
        }

        viewModel.googlePayData.observe(viewLifecycleOwner) { data ->
            initGooglePay(data)
        }

        viewModel.isGooglePayButtonVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.btnGooglePay.isVisible = isVisible
        }

        viewModel.isGooglePayButtonClickable.observe(viewLifecycleOwner) { isClickable ->
            binding.btnGooglePay.isClickable = isClickable
        }
    }

    /**
     * Must run before initObservers, so each field's watcher and listeners exist before the first
     * LiveData values arrive.
     */
    private fun initView() {
        with(binding) {
            if (PaymentSDK.config.writingDirection == WritingDirection.RIGHT_TO_LEFT) icBack.rotation = 180f

            icBack.setOnDebouncedClickListener {
                (activity as PaymentActivity).onBackClick()
            }

            btnConfirm.setOnDebouncedClickListener {
                viewModel.onNextClick()
            }

            // Add uses editable inputs; every other scenario uses the masked number and holder
            // variants.
            if (viewModel.scenario is CARD.Add) {
                inputCardNumber.init(Input.CardNumber)
                inputCardHolder.init(Input.CardHolder)
            } else {
                inputCardNumber.init(Input.CardNumberMasked)
                inputCardHolder.init(Input.CardHolderMasked)
            }

            inputExpireDate.init(Input.ExpirationDate)

            inputCvv.apply {
                // The help icon gets a fixed id before init wires its click listener.
                icHelp.id = R.id.cvv_help_icon
            }.init(Input.CVV)
        }
    }

    /**
     * A null nonPaymentOperation value counts as false.
     */
    private fun navigate(screen: ToScreen) {
        (activity as PaymentActivity).navigate(screen, viewModel.nonPaymentOperation.value == true)
    }

    private fun openKeyboardForInput(input: Input) {
        with(binding) {
            when (input) {
                Input.CardNumber -> inputCardNumber.etInput.showKeyboard()
                Input.CardNumberMasked -> inputCardNumber.etInput.showKeyboard()

                Input.CardHolder -> inputCardHolder.etInput.showKeyboard()
                Input.CardHolderMasked -> inputCardNumber.etInput.showKeyboard()

                Input.ExpirationDate -> inputExpireDate.etInput.showKeyboard()
                Input.CVV -> inputCvv.etInput.showKeyboard()
            }
        }
    }

    /**
     * Asks Google Pay whether the user can pay. A non-null Boolean result sets button visibility
     * through the view model. An ApiException is swallowed, so visibility stays as it was.
     */
    private fun possiblyShowGooglePayButton() {
        val isReadyToPayJson = GooglePayManager.isReadyToPayRequest()
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

        val task = paymentsClient.isReadyToPay(request)
        task.addOnCompleteListener { completedTask ->
            try {
                completedTask.getResult(ApiException::class.java)?.let {
                    viewModel.setGooglePayButtonVisible(it)
                }
            } catch (exception: ApiException) {
                // Google Pay availability could not be determined
            }
        }
    }

    /**
     * Makes the button unclickable while the payment sheet is open; onGooglePayResult restores it
     * whatever the outcome.
     */
    private fun requestPayment() {
        viewModel.setGooglePayButtonClickable(false)
        val paymentDataRequestJson = GooglePayManager.paymentDataRequest
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())

        AutoResolveHelper.resolveTask(
            paymentsClient.loadPaymentData(request), requireActivity(), LOAD_PAYMENT_DATA_REQUEST_CODE
        )
    }

    /**
     * Each click builds and shows a new popup anchored to the CVV help icon and replaces the
     * stored reference.
     */
    private fun showCvvHelpPopupView() {
        with(binding.inputCvv) {
            cvvHelpPopupView = PopupView(
                anchor = icHelp,
                parentLayout = this@CardFragment.binding.layRoot,
                text = getString(R.string.tornefen_pay_sdk_cvv_hint),
                writingDirection = PaymentSDK.config.writingDirection
            ).apply { show() }
        }
    }


    /**
     * doChallenge runs on a new thread. This catch covers only creating and starting the thread;
     * failures inside the challenge are caught in doChallenge.
     */
    private fun startThreeDSChallenge(content: ThreeDsAuthResult.Success) {
        try {
            Thread {
                doChallenge(
                    ThreeDSIntegrator.transaction,
                    content
                )
            }.start()
        } catch (e: Throwable) {
            viewModel.onThreeDsErrorOccurred()

        }
    }

    /**
     * Applies a view model Input to a field row: title, error icon, text, enabled state, length
     * limit and IME button. It then updates the hint layer for that field type and finally the
     * error text and frame.
     */
    private fun ItemInputBinding.update(input: Input) {
        tvTitle.text = getString(input.titleRes)

        icCard.isVisible = input.inputState is InputState.Error
        if (input.inputState is InputState.Error) icCard.setImageResource(R.drawable.ic_danger_triangle)

        with(etInput) {
            // Comparing first avoids a loop: setText fires the TextWatcher, which reports to the
            // view model, which emits the same Input back here.
            if (text.toString() != input.inputText) {
                setText(input.inputText)

                if (input is Input.CardNumber || input is Input.ExpirationDate) {
                    setSelection(input.inputText.length) // Set cursor at the end for the rest of the inputs
                }
            }

            isFocusable = input.mode == InputMode.Active
            isEnabled = input.mode == InputMode.Active
            isClickable = input.mode == InputMode.Active
            // The length filter is replaced on every update, so maxLength from the view model is
            // always the current limit.
            filters = arrayOf(InputFilter.LengthFilter(input.maxLength))
            imeOptions = input.keyboardButtonType
        }

        // This dispatch runs before the error text and frame are set. An Error state that
        // updateCardHolder sets during it still shows in tvError and the frame below.
        when (input) {
            is Input.ExpirationDate -> updateExpirationDate(input)
            is Input.CVV -> updateCVV(input)
            is Input.CardNumber, Input.CardNumberMasked -> updateCardNumber(input)
            is Input.CardHolder -> updateCardHolder(input)
            Input.CardHolderMasked -> updateCardHolderMasked()
        }

        tvError.isVisible = input.inputState is InputState.Error
        tvError.text = getString(input.errorTextRes)
        layInput.setBackgroundResource(input.inputState.inputFrameRes)
    }

    private fun ItemInputBinding.updateCVV(input: Input.CVV) {
        // One figure space per typed character, left-padded with '0' to three. With one digit
        // typed the hint is two '0' characters then one figure space; with three or more there is
        // no padding.
        etHint.text = "\u2007".repeat(input.inputText.length).padStart(3, '0')
    }

    /**
     * A non-empty name replaces the hint with one em quad per character. A name that fails
     * checkName marks the Input as an error before update draws its error views.
     */
    private fun ItemInputBinding.updateCardHolder(input: Input.CardHolder) {
        if (input.inputText.isEmpty()) etHint.text = getString(input.hintRes)
        else etHint.text = "\u2001".repeat(input.inputText.length)

        // check errors:
        if (input.inputText.checkName().not()) input.inputState = InputState.Error
    }

    private fun ItemInputBinding.updateCardHolderMasked() {
        // The masked holder never shows real text: the hint shows "****" and the input is cleared
        // on every update.
        etHint.text = "****"
        etInput.setText("")
    }

    /**
     * In the add flow, typed characters are matched by invisible figure spaces (digits) or
     * no-break spaces (other characters), so the fill hint starts right after the typed text. For
     * "4111 1" that is four figure spaces, a no-break space, one figure space, then
     * getCardNumberFillHint("4111 1").
     */
    private fun ItemInputBinding.updateCardNumber(input: Input) {
        val hintWithSpaces = input.inputText
            .map { char -> if (char.isDigit()) "\u2007" else "\u00A0" }.joinToString("")

        // Confirm and NonCvv show the stored number only in the hint layer, grouped by four. For
        // example "4111111111111111" becomes "4111 1111 1111 1111", while the editable text is
        // cleared.
        if (viewModel.scenario is CARD.Confirm || viewModel.scenario is CARD.NonCvv) {
            etInput.setText("")
            // Group the card number in blocks of four characters
            etHint.text = input.inputText
                .chunked(4)
                .joinToString(" ")

            with(etHint) {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.tornefen_pay_sdk_text_regular))
            }
        } else {
            etHint.text =
                hintWithSpaces + getCardNumberFillHint(input = input.inputText)
        }

    }

    private fun ItemInputBinding.updateExpirationDate(input: Input.ExpirationDate) {
        // In Confirm and NonCvv the prefilled expiry uses the regular text colour.
        if (viewModel.scenario is CARD.Confirm || viewModel.scenario is CARD.NonCvv) {
            with(etInput) {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.tornefen_pay_sdk_text_regular))
            }
        }

        // An empty field shows the hint resource. Otherwise typed characters are covered by figure
        // spaces and the fill hint follows; for "12" that is two figure spaces plus
        // getCardExpiryFillHint("12").
        if (input.inputText.isEmpty()) etHint.text = getString(input.hintRes)
        else etHint.text = ("\u2007".repeat(input.inputText.length) + getCardExpiryFillHint(
            input.inputText
        ))
    }


    /**
     * Returns true only if a popup was held, so a caller can tell whether there was a popup to
     * close. The reference is cleared either way.
     */
    fun dismissCvvHelpPopupView(): Boolean {
        cvvHelpPopupView?.dismiss()
        val isVisible = cvvHelpPopupView != null
        cvvHelpPopupView = null
        return isVisible
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment and is given the destination before the view
        // is inflated.
        viewModel = ViewModelProvider(this)[CardViewModel::class.java]

        val data = arguments?.let {
            // API 33 and later use the typed getParcelable. Older versions read a Parcelable and
            // cast it, and a wrong type becomes null. Missing arguments or a null result end in
            // IllegalArgumentException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                CARD_DATA_TYPE, CARD::class.java
            )
            else it.getParcelable<Parcelable>(CARD_DATA_TYPE) as? CARD
        } ?: throw IllegalArgumentException("No card data for the screen!")

        viewModel.init(data)

        fragmentAddCardBinding = FragmentCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The popup is dismissed while binding is still set, then the binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissCvvHelpPopupView()
        fragmentAddCardBinding = null
    }

    /**
     * OK with data passes the token on. Cancel does nothing. RESULT_ERROR goes to the error
     * handler. Any other code is ignored, and in every case the button becomes clickable again.
     */
    fun onGooglePayResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (data != null) handleGooglePayResultOK(data)
            }
            Activity.RESULT_CANCELED -> Unit
            AutoResolveHelper.RESULT_ERROR -> handleGooglePayResultError(data)
        }

        viewModel.setGooglePayButtonClickable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initObservers()
    }


    /**
     * Called from each challenge callback to give back navigation to the user again.
     */
    fun setBackClickEnabled() {
        (activity as PaymentActivity).setBackClickEnabled(true)
    }
}
