/*
 * Shows a bottom-sheet PIN entry for the hosting VerifyActivity, sends the entered PIN with the
 * stored security id to PinViewModel, and reports each outcome through the activity's
 * dispatchResult. onCreateView must create the binding and the view model before initView and
 * observeViewModel run, since both read them. Every result path shares the verified flag, so
 * onDismiss reports a cancel only when no other result was sent. A failure either shows an inline
 * error and resets the input, or, for the view model's ceiling event, shows a dialog that finishes
 * the activity and logs out.
 */
package com.syvonix.lib.verify.pin

import kotlinx.coroutines.launch
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.ext.launchDelayedOnViewLifecycle
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.network.launchAndCollectIn
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.lib.bizapi.service.ILogoutHelper
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.R
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.lib.verify.VerityInfoManger
import com.syvonix.lib.verify.base.VerifyBottomSheetDialogFragment
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.databinding.FragmentVerifyPinBinding
import com.syvonix.ui.widget.dialog.AdwDialogFragment
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.ui.widget.input.AdwBoxInput
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay

class VerifyPinFragment :
    VerifyBottomSheetDialogFragment() {

    private var securityId: String? = null

    private var verifyInfo: String? = null

    var pinString: String? = null

    private var verifyActivity: VerifyActivity? = null

    /**
     * Set to true before each explicit dispatchResult (success, error, close icon); onDismiss
     * checks it so a dismissal does not send a second result.
     */
    private var verified = false

    private var _binding: FragmentVerifyPinBinding? = null

    private var progressDialog: AdwProgressDialog? = null

    private lateinit var viewModel: PinViewModel

    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    fun getVerifyActivity(): VerifyActivity? = verifyActivity

    private fun showLoadingDialog(msg: String) {
        // Returns early while a dialog is showing, so repeated loading events do not stack dialogs
        // or replace the visible one.
        if (progressDialog?.isShowing == true) return
        progressDialog = AdwProgressDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(msg)
            .build()
            .also { SecureUtils.applySecureFlag(it.window) }
        progressDialog?.show()
    }

    private fun dismissLoadingDialog() {
        progressDialog?.dismiss()
    }

    private fun updateButtonState(pin: String) {
        // The button is enabled only when the input length equals viewModel.maxPinAttempts, the
        // same value initView uses as the box count; with 6 boxes, "12345" stays disabled and
        // "123456" enables it.
        if (pin.length == viewModel.maxPinAttempts) {
            binding.nextButton.setState(context, "filled_enabled")
        } else {
            binding.nextButton.setState(context, "filled_disabled")
        }
    }

    private fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(binding.pinInput.realInput)
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
        // again on the next onCreateView.
        viewModel.loadingEvent.observe(viewLifecycleOwner) { showLoadingDialog(it) }
        viewModel.navigateBackEvent.observe(viewLifecycleOwner) { dismissLoadingDialog() }
        // A null or empty message skips the error display but still reopens the keyboard after 200
        // ms.
        viewModel.errorMessageData.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrEmpty()) {
                binding.pinInput.showTipError(msg)
                binding.pinInput.clear()
                // Resets the button to disabled to match the cleared input.
                updateButtonState("")
            }
            launchDelayedOnViewLifecycle(200L) {
                KeyboardHelper.showKeyboardForView(binding.pinInput.realInput)
            }
        }

        viewModel.verifyPinFlow.launchAndCollectIn(this) {
            setOnSuccess {
                verified = true
                verifyActivity?.dispatchResult(VerifyCallbackBean(true, "1000", ""))
            }
            setOnFailed { logId, msg, _ ->
                if (logId == viewModel.pinCeilingEventName) {
                    showMessageDialog(
                        getString(R.string.verify_sorry),
                        msg,
                        getString(R.string.verify_ok),
                    ) {
                        // The activity is told to finish first, then the logout helper is resolved
                        // through its ARouter route and cast to ILogoutHelper.
                        activity?.finish()
                        (ARouter.getInstance().build("/adw_onboarding/LogoutHelper").navigation() as ILogoutHelper).logout()
                    }
                } else {
                    binding.pinInput.showTipError(msg)
                    binding.pinInput.clear()
                    updateButtonState("")
                    launchDelayedOnViewLifecycle(200L) {
                        KeyboardHelper.showKeyboardForView(binding.pinInput.realInput)
                    }
                }
            }
            setOnError {
                // The error path also sets verified, so the later dismissal does not report an
                // extra cancel.
                verified = true
                verifyActivity?.dispatchResult(VerifyCallbackBean(false, "1002", it?.message))
            }
        }
    }

    private fun initView() {
        // The cast is unchecked, so the fragment must be hosted by a VerifyActivity or view
        // creation throws.
        verifyActivity = requireActivity() as VerifyActivity

        setWindowSecure(false)

        // Both values are read from VerityInfoManger each time the view is created.
        securityId = VerityInfoManger.securityId
        verifyInfo = VerityInfoManger.userId

        updateButtonState("")
        binding.pinInput.setBoxCount(viewModel.maxPinAttempts)
        binding.pinInput.setOnEnteredListener(object : AdwBoxInput.OnEnteredListener {
            override fun onInputChanged(str: CharSequence?) {
                updateButtonState(str.toString())
                // Holds the latest input and is what the next button sends; it stays null until
                // the first change.
                pinString = str.toString()
                // The tip is hidden only once there is text, so an error shown after a clear stays
                // visible until the user types again.
                if (!str.isNullOrEmpty()) {
                    binding.pinInput.hideTip()
                }
            }

            // Filling every box does not submit; verification starts only from the next button.
            override fun onFull(text: CharSequence?) {
            }

        })

        binding.nextButton.setOnClickWithDelay {
            viewModel.verifyPin(pinString, securityId)
        }

        binding.closeIcon.setOnClickListener {
            hideKeyboard()
            // Marking verified before dispatching keeps onDismiss from sending its own "cancel"
            // result after this one.
            verified = true
            verifyActivity?.dispatchResult(VerifyCallbackBean(false, "1003", ""))
        }
        binding.forgetPinText.setOnClickWithDelay {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.FORGOT_PIN) {
                val user = UserInfoHelper.getCurrentUserBean()
                // Both parts come from the current user bean; with no user, the string templates
                // produce the text "null-null".
                val mobileNo = "${user?.countryCode}-${UserInfoHelper.getCurrentUserBean()?.phoneNumber}"
                ARouter.getInstance().build("/adw_profile/ForgotPinActivity").withString("mobileNo", mobileNo)
                    .withString("scenario", "USER_PAYMENT_RESET_PIN").navigation()
            }
        }

        dialog?.window?.navigationBarColor = Color.WHITE
    }

    private fun showMessageDialog(
        title: String,
        msg: String,
        btnText: String,
        click: () -> Unit,
    ) {
        // Skipped when the fragment is not attached to an activity, so a failure that arrives
        // after detach shows nothing.
        if (this@VerifyPinFragment.activity != null) {
            val dialog = AdwDialogFragment.Builder()
                .setCancelable(true)
                .setHeadIcon(0, R.drawable.ic_common_dialog_tip)
                .setAlpha(0.4f)
                .setTitle(title)
                .setContent(msg)
                .setOrientation(LinearLayout.VERTICAL)
                .setPrimaryText(btnText)
                .setPrimaryListener {
                    // The dialog has closed itself before the callback runs, because the callback
                    // may finish the activity.
                    click.invoke()
                }.build()
            SecureUtils.applySecureFlag(null)
            // Shown on childFragmentManager under the tag "ERROR_DIALOG", so it belongs to this
            // fragment rather than the activity.
            dialog.show(childFragmentManager, "ERROR_DIALOG")
        }
    }

    override fun onSheetReady() {
        // Runs on the view lifecycle, then focuses the PIN input after a short delay
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            binding.pinInput.realInput.requestFocus()
            KeyboardHelper.showKeyboardForView(binding.pinInput.realInput)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentVerifyPinBinding.inflate(inflater, container, false)
        // Scoped to the fragment, so the view model outlives view recreation; it must exist before
        // initView, which reads maxPinAttempts.
        viewModel = ViewModelProvider(this)[PinViewModel::class.java]
        initView()
        observeViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any binding access after this throws.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setWindowSecure(true)
        // requireView throws if the view is already gone when the dismissal arrives.
        KeyboardHelper.hideKeyboard(requireView())
        // Only a dismissal with no earlier result reports failure with code "1003" and message
        // "cancel".
        if (!verified) {
            verifyActivity?.dispatchResult(VerifyCallbackBean(false, "1003", "cancel"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the security id is saved; the PIN is not kept across recreation.
        outState.putString(KEY_SECURITY_ID, securityId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so a restored security id replaces the value initView
        // set. The PIN is not saved, so its key is missing; missing keys leave the values
        // unchanged.
        savedInstanceState?.let {
            it.getString(KEY_SECURITY_ID)?.let { id ->
                securityId = id
            }
            it.getString(KEY_PIN_STRING)?.let { pin ->
                pinString = pin
            }
        }
    }

    fun setWindowSecure(allow: Boolean) {
        // Applies the flag to the sheet's window, or passes null when there is no dialog.
        SecureUtils.applySecureFlag(dialog?.window)
    }

    companion object {
        private const val KEY_SECURITY_ID = "KEY_SECURITY_ID"
        private const val KEY_PIN_STRING = "KEY_PIN_STRING"
    }
}
