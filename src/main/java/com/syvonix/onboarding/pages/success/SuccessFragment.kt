/*
 * Shows the screen that follows a completed registration and steers the user into KYC, biometric
 * setup or notification setup. initView sets up the host activity and the two buttons, sends one
 * tracking event and starts keep-alive work. initEvents routes the view model's biometricsState
 * values into dialogs, the biometric prompt or continueRegistration, and initData asks the view
 * model to start. alreadyBiometric survives recreation through the saved-state bundle.
 * notificationPending spans a trip to the system settings screen and is consumed in onResume.
 */
package com.syvonix.onboarding.pages.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.biometric.BiometricPrompt
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.getFragmentColor
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.OtpBusinessOperationsData
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentRegisterSuccessBinding
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.onboarding.uistate.ApplyKyc
import com.syvonix.onboarding.uistate.BiometricEnableOperate
import com.syvonix.onboarding.uistate.BiometricEnableTip
import com.syvonix.onboarding.uistate.BiometricsState
import com.syvonix.onboarding.uistate.NotificationEnableTip
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.BiometricUtil
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import com.syvonix.util.NotificationUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.keeplive.KeepLiveUtils
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.ref.WeakReference

class SuccessFragment : BaseMVVMFragment<FragmentRegisterSuccessBinding, SuccessViewModel>() {
    /**
     * Set once the biometric tip dialog has been shown. It is saved under "ALREADY_BIOMETRIC" and
     * read back in onCreateView, so initData skips viewModel.start() after a recreation.
     */
    private var alreadyBiometric = false
    /**
     * True only between opening notification settings and the next onResume.
     */
    private var notificationPending = false

    /**
     * Read from the "isRecreate" argument. When true, both dialogs are suppressed and the NTB
     * tracking event is sent instead of the ETB one.
     */
    private var isRecreate = false

    override fun initView() {
        val activity = activity as RegisterActivity?
        activity?.setProgressVisible(false)
        activity?.setToolbarTitle("")
        activity?.setToolbarVisible(false)
        binding.startBtn.setOnClickWithDelay {
            AdjustUtil.trackEvent(AdjustEventToken.CUSTOMER_REGISTERED_KYC_VERIFICATION)
            RegisterInfoManager.clear()
            // Registration info is cleared before the KYC order query, which is tagged with entry
            // "register".
            viewModel.queryKycOrder(mapOf(
                "entry" to "register"
            ))
        }

        binding.laterBtn.setOnClickWithDelay {
            RegisterInfoManager.clear()
            OtpBusinessOperationsData.coldTime
            // Routes to the home activity by path, then closes the registration activity.
            ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
            (activity as? RegisterActivity)?.finish()
        }
        addOnBackPressedAction(null)
        if (RegisterInfoManager.agreementAccepted) {
            binding.vgApplyKyc.setVisible()
        }
        isRecreate = arguments?.getBoolean("isRecreate") ?: false
        KeepLiveUtils.startWork()

        // The ETB event needs both conditions. For example, agreementAccepted true with isRecreate
        // true still logs the NTB event.
        if (RegisterInfoManager.agreementAccepted && !isRecreate) {
            AdjustUtil.trackEvent(AdjustEventToken.CUSTOMER_REGISTERED_ETB_PIN_CREATED)
        } else {
            AdjustUtil.trackEvent(AdjustEventToken.CUSTOMER_REGISTERED_NTB_PIN_CREATED)
        }
        activity?.window?.navigationBarColor = getFragmentColor(R.color.adw_color_brand_primary)
    }

    private fun handleBiometricsState(state: BiometricsState) {
        when (state) {
            is BiometricEnableTip -> {
                // Dialogs appear only on a first creation, not after a recreate.
                if (!isRecreate) {
                    showConfirmDialog(
                        getString(R.string.biometrics_fragment_dialog_tip1),
                        state.doneAction,
                        state.noAction
                    )
                    alreadyBiometric = true
                    // Records per phone that the dialog was shown, under the key
                    // "bio_dialog_has_shown_" plus the number. Nothing is written if there is no
                    // current user or phone number.
                    UserInfoHelper.getCurrentUserBean()?.phoneNumber?.let { phone ->
                        KvUtils.put("bio_dialog_has_shown_$phone", true)
                    }
                }
            }
            is BiometricEnableOperate -> {
                // The phone number from the state becomes the key name for the biometric
                // encryption.
                startBiometricAuth(state.phoneNumber)
            }
            is NotificationEnableTip -> {
                if (!isRecreate) {
                    showConfirmDialog(
                        getString(R.string.biometrics_fragment_dialog_tip2),
                        doneAction = {
                            enableNotifications()
                        },
                        noAction = {
                            onNotificationSkipped()
                        }
                    )
                }
            }
            is ApplyKyc -> {
                continueRegistration()
            }
        }
    }

    private fun enableNotifications() {
        activity?.let {
            NotificationUtil.openNotificationSettings(it)
            // The flag is set only when the fragment is attached to an activity. onResume then
            // continues registration when the user comes back.
            notificationPending = true
        }
    }

    private fun onNotificationSkipped() {
        continueRegistration()
    }

    /**
     * Runs for each enableEvent emission and closes the host activity.
     */
    private fun finishActivity(isSuccess: Boolean) {
        requireActivity().finish()
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. A null noAction leaves the
     * "no" button without a listener.
     */
    private fun showConfirmDialog(msg: String, doneAction: () -> Unit, noAction: (() -> Unit)?) {
        val dialog = AdwDialog.Builder(context)
            .setCancelable(false)
            .setCornerRadius(40)
            .setBackgroundColor(getFragmentColor(R.color.adw_color_foundation_white))
            .setContent(msg)
            .setButtonOrientation(LinearLayout.HORIZONTAL)
            .setPrimaryText(getString(R.string.dialog_yes))
            .setSecondaryText(getString(R.string.dialog_no))
            .setPrimaryListener { doneAction.invoke() }
            // No secondary listener when there is no "no" action
            .setSecondaryListener(if (noAction != null) ({ noAction.invoke() }) else null)
            .build()
        // The secure flag is applied to the dialog window before it is shown.
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }

    private fun onBiometricError(errorCode: Int, errString: CharSequence?) {
        // All biometric errors, cancellation included, go to the same view model navigation; the
        // code and message are not inspected.
        viewModel.navigateAfterBiometric()
    }

    private fun onBiometricSucceeded(it: BiometricPrompt.AuthenticationResult) {
        LogUtil.logVerbose("biometric", "startVerifyBiometrics() called")
        viewModel.enableBiometric()
    }

    // 判断是做迁移后者做 e-kyc
    private fun continueRegistration() {
        // Nothing happens if neither flag is set. passwordSet wins over agreementAccepted, so with
        // both true the migration liveness screen opens. With only the agreement accepted, an
        // empty mobile number leaves this screen open.
        val isAgreementAccepted = RegisterInfoManager.agreementAccepted
        val isPasswordSet = RegisterInfoManager.passwordSet

        if (!isAgreementAccepted && !isPasswordSet) {
            return
        }

        if (RegisterInfoManager.passwordSet) {
            launchMigrationLiveness()
        } else {
            if (!RegisterInfoManager.mobile.isNullOrEmpty()) {
                EtbApplyKycHelper.openApplyKyc(
                    RegisterInfoManager.mobile!!,
                    true,
                    requireActivity()
                )
                // Cleared only after the mobile number has been read and passed to the KYC helper.
                RegisterInfoManager.clear()
                requireActivity().finish()
            }
        }

    }

    private fun startBiometricAuth(phoneNum: String) {
        // The utility gets a weak reference to this fragment, and its result comes back through
        // the two method references below.
        BiometricUtil.getInstance().encryptionForFragment(
            fragment = WeakReference(this),
            keyName = phoneNum,
            title = getString(R.string.biometrics_fragment_biometrics_title),
            subTitle = getString(R.string.biometrics_fragment_biometrics_subtitle),
            buttonText = getString(R.string.biometrics_fragment_biometrics_btn),
            success = ::onBiometricSucceeded,
            error = ::onBiometricError
        )
    }

    private fun launchMigrationLiveness() {
        ARouter
            .getInstance()
            .build("/adw_kyc/MigrationLivenessActivity")
            .navigation()

        // Clears registration info and closes the activity once navigation has been requested.
        RegisterInfoManager.clear()
        requireActivity().finish()
    }

    override fun initEvents() {
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // started.
        viewModel.biometricsState.observe(this) { state ->
            handleBiometricsState(state)
        }

        viewModel.enableEvent.observe(this, ::finishActivity)
    }

    override fun initData() {
        // Keeps the flow from restarting after a recreation in which the biometric dialog had
        // already appeared.
        if (!alreadyBiometric) {
            viewModel.start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Restores the flag before the base class builds the view, ahead of initData.
        if (savedInstanceState != null && savedInstanceState.containsKey("ALREADY_BIOMETRIC")) {
            alreadyBiometric = savedInstanceState.getBoolean("ALREADY_BIOMETRIC", false)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    //从开启通知设置界面返回
    override fun onResume() {
        super.onResume()
        // Continues registration only after coming back from notification settings.
        if (notificationPending) {
            continueRegistration()
        }
        // Reset on every resume, so a later resume does not trigger registration again.
        notificationPending = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Paired with the restore in onCreateView under the same key.
        outState.putBoolean("ALREADY_BIOMETRIC", alreadyBiometric)
    }

    companion object
}
