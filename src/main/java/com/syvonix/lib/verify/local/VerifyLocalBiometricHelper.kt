/*
 * Runs local biometric verification for a VerifyActivity and falls back to PIN whenever it cannot
 * finish. checkBiometric first checks that biometrics are available and whether the enrolled set
 * changed for the account key. It then either shows the fingerprint prompt or a non-cancelable
 * warning dialog whose button switches to PIN. A local fingerprint match asks LocalBioViewModel to
 * verify with the security id, and the observer registered in the activity constructor turns each
 * uiState action type into a success result, a PIN switch, or navigation to an error or frozen
 * screen. Only the activity constructor sets activity and viewModel, so checkBiometric does
 * nothing on a helper built with the no-arg constructor.
 */
package com.syvonix.lib.verify.local

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.syvonix.lib.verify.R
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.lib.verify.VerityInfoManger
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.ui.VerifyLocalBioActionType
import com.syvonix.lib.verify.ui.VerifyLocalBioUiState
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.util.BiometricOperationType
import com.syvonix.util.BiometricUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.ref.WeakReference

class VerifyLocalBiometricHelper {

    /**
     * Every use of this field is null-safe, so a helper without an activity skips the dialogs, the
     * result dispatch and the PIN fallback.
     */
    private var activity: VerifyActivity? = null
    private var viewModel: LocalBioViewModel? = null

    constructor() {}

    constructor(activity: VerifyActivity) : this() {
        this.activity = activity
        // The provider is scoped to the activity, so helpers created for the same activity get the
        // same LocalBioViewModel instance.
        viewModel = ViewModelProvider(activity)[LocalBioViewModel::class.java]
        // The activity is the lifecycle owner, so the observer's lambda calls that activity's
        // methods for each verification outcome.
        viewModel?.uiState?.observe(activity) { it: VerifyLocalBioUiState ->
            when (it.actionType) {
                VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_SUCCESS -> {
                    activity.dispatchResult(VerifyCallbackBean(true, "1000", ""))
                }

                // A network failure goes straight to PIN and shows no error screen.
                VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_ERROR_NETWORK -> {
                    activity.startVerifyMethod("PIN")
                }
                VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_ERROR -> {
                    // A generic failure both opens the common error screen and switches the
                    // activity to PIN.
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                        .navigation()
                    activity.startVerifyMethod("PIN")
                }
                // A frozen result only navigates away and offers no PIN fallback.
                VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_ERROR_FROZEN -> {
                    ARouter.getInstance().build("/adw_common/CommonUserFrozen")
                        .navigation()
                }
                VerifyLocalBioActionType.ACTION_VERIFY_LOCAL_BIO_ERROR_DIALOG -> {
                    // The server's message is shown as it arrives; the dialog's single button is
                    // the only way on, and it switches to PIN.
                    showWarningDialog(it.errorMsg, activity.resources.getString(R.string.verify_use_pin_verify)) {
                        activity.startVerifyMethod("PIN")
                    }
                }
            }
        }
    }

    /**
     * Callers must check that the device runs API 23 or later before calling this.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun showFingerprintPrompt() {
        // The account key joins country code and phone number with a hyphen, e.g. "44" and
        // "7700900123" give "44-7700900123"; checkEnrollmentChange builds the same format, so the
        // two must stay in step.
        BiometricUtil.getInstance().encryptionForActivity(
            WeakReference(activity),
            "${VerityInfoManger.resolveCountryCode()}-${VerityInfoManger.resolvePhoneNumber()}",
            activity?.resources?.getString(R.string.verity_with_your_fingerprint),
            activity?.resources?.getString(R.string.verify_touch_fingerprint_sensor),
            activity?.resources?.getString(R.string.verify_use_pin_verify),
            {
                // A local fingerprint match only triggers server verification with the security id; the
                // outcome arrives through uiState.
                viewModel?.verifyBiometric(VerityInfoManger.securityId)
            },
            { errId, errDesc ->
                LogUtil.logDebug("WalletKyc", "print error")
                // Any prompt error falls back to PIN, whatever its id or description.
                activity?.startVerifyMethod("PIN")
            }
        )
    }

    /**
     * Clears the container and status bar colours so that what sits behind the warning dialog
     * shows as transparent.
     */
    private fun setTransparentBackground(activity: VerifyActivity) {
        activity.findViewById<View>(R.id.verify_container)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.adw_color_background_transparent))
        activity.setStatusBarColor2(R.color.adw_color_background_transparent)
    }

    private fun showWarningDialog(content: String?, btnText: String, click: () -> Unit) {
        activity?.let {
            setTransparentBackground(it)
            val builder = AdwDialog.Builder(it)
            // Because the dialog cannot be cancelled, the primary button, which runs click, is the
            // way out of it.
            val dialog = builder.setCancelable(false)
                .setIcon(0, R.drawable.ic_common_warn_tip)
                .setContent(content)
                .setButtonOrientation(1)
                .setPrimaryText(btnText)
                .setPrimaryListener {
                    dismissAndInvoke(null, click)
                }
                .build()
            SecureUtils.applySecureFlag(dialog.window)
            dialog.show()
        }
    }

    /**
     * The dialog is dismissed only when one is passed; the action runs in either case.
     */
    private fun dismissAndInvoke(dialog: com.syvonix.ui.widget.dialog.AdwDialog?, action: () -> Unit) {
        dialog?.dismiss()
        action()
    }

    /**
     * Call this after building the helper with an activity; unchanged enrollment is the only path
     * that reaches the fingerprint prompt.
     */
    fun checkBiometric() {
        activity?.let {
            if (BiometricUtil.getInstance().isBiometricAvailable(it)) {
                BiometricUtil.getInstance().checkEnrollmentChange(it, "${VerityInfoManger.resolveCountryCode()}-${VerityInfoManger.resolvePhoneNumber()}") { result ->
                    when (result) {
                        // Added or modified enrollments are handled alike: the stored biometric
                        // state is turned off and the user is sent to PIN.
                        BiometricOperationType.ADD, BiometricOperationType.MODIFY -> {
                            updateBiometricState()
                            showWarningDialog(
                                it.resources.getString(R.string.verify_biometrics_changed),
                                it.resources.getString(R.string.verify_use_pin_verify),
                            ) { it.startVerifyMethod("PIN") }
                        }
                        BiometricOperationType.DELETE -> {
                            updateBiometricState()
                            showWarningDialog(
                                it.resources.getString(R.string.verify_biometrics_removed),
                                it.resources.getString(R.string.verify_use_pin_verify),
                            ) { it.startVerifyMethod("PIN") }
                        }
                        BiometricOperationType.USE_PIN -> {

                        }
                        // Only an unchanged enrollment goes on to the fingerprint prompt.
                        BiometricOperationType.NO_CHANGE -> {
                            showFingerprintPrompt()
                        }
                    }
                }
            } else {
                // Unavailable biometrics are treated like removed ones: the state is turned off
                // and the "removed" warning leads to PIN.
                updateBiometricState()
                showWarningDialog(
                    it.resources.getString(R.string.verify_biometrics_removed),
                    it.resources.getString(R.string.verify_use_pin_verify),
                ) { it.startVerifyMethod("PIN") }
            }
        }
    }

    private fun updateBiometricState() {
        LogUtil.logDebug("WalletKyc", "updateBio...")
        // Passes false to the view model, so biometric verification is marked off after any change
        // or loss of enrollment.
        viewModel?.updateBiometric(false)
    }
}
