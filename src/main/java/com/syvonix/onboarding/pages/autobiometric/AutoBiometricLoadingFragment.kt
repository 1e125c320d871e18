/*
 * Drives an automatic biometric login screen: it asks the phone view model whether the stored user
 * may log in by biometrics, then sends the user to the welcome flow, the PIN login page or a
 * biometric prompt. The check result arrives through phoneViewModel.stateLiveData, passes an
 * upgrade check and is sorted by dealBiometricState. A successful prompt calls
 * loginWithBiometricOption, and its loginState result is sorted by dealLoginState. Every later
 * step reads the country code and phone number from LoginInfoManager, so initView must copy them
 * there first. Failures show a dialog for two seconds and then fall back to PIN login, which only
 * navigates while the fragment is resumed.
 */
package com.syvonix.onboarding.pages.autobiometric

import kotlinx.coroutines.launch
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricPrompt
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setVisible
import com.syvonix.common.constants.WelcomePageConstant
import com.syvonix.common.utils.BackAction
import com.syvonix.common.utils.RouterUtils
import com.syvonix.common.utils.UpgradeUtils
import com.syvonix.lib.bizapi.service.ILoginState
import com.syvonix.lib.user.UserBean
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.VerityInfoManger
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.RDSConstant
import com.syvonix.onboarding.databinding.FragmentAtuoBiometricLoadingBinding
import com.syvonix.onboarding.pages.AutoBiometricLoginActivity
import com.syvonix.onboarding.pages.phone.LoginViewModel
import com.syvonix.onboarding.pages.phone.PhoneBehaviorManager
import com.syvonix.onboarding.pages.phone.PhoneViewModel
import com.syvonix.onboarding.uistate.LoginActionType
import com.syvonix.onboarding.uistate.UserLoginState
import com.syvonix.onboarding.uistate.UserRegisterState
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialogFragment
import com.syvonix.util.BiometricOperationType
import com.syvonix.util.BiometricUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.PhoneNumKtUtils
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.ref.WeakReference

class AutoBiometricLoadingFragment : BaseFragment<FragmentAtuoBiometricLoadingBinding>() {
    private val tag = "AutoBiometricLoadingFragment"
    private val loginViewModel: LoginViewModel by viewModels()
    private val phoneViewModel: PhoneViewModel by viewModels()
    /**
     * Set true in onResume and false in onPause; jumpPinPageToLogin does nothing while this is
     * false.
     */
    private var pageResume : Boolean = false
    /**
     * Set when onPause dismisses a visible fail dialog, so that onResume shows the dialog again.
     */
    private var toastPending: Boolean = false
    /**
     * Becomes true when enrollment changed or biometrics are unavailable, and is passed on to the
     * PIN login page.
     */
    private var biometricDisabled = false
    private var failDialog : AdwDialogFragment? = null
    /**
     * Computed only in initView and only when the host is an AutoBiometricLoginActivity; otherwise
     * it stays false, and listenBiometricChanges treats it as disabled.
     */
    private var biometricAvailable = false
    override fun initView() {

        val autoBiometricLoginActivity = activity as AutoBiometricLoginActivity?
        autoBiometricLoginActivity?.setBiometricButtonVisible(false)

        // The register check is only requested when a current user with a non-null phone number
        // exists.
        val userBean = UserInfoHelper.getCurrentUserBean()
        WalletService.reportRds(requireContext().applicationContext, RDSConstant.pwdLoginPageId,"");
        userBean?.let {
            it.phoneNumber?.let { phoneNumber->
                saveUserInfo(userBean)
                val requestRds = WalletService.encodeRdsRequest(
                    requireContext().applicationContext,
                    phoneNumber,
                    null,
                    null
                )
                PhoneBehaviorManager.biometricFlag = true
                phoneViewModel.userRegistrationBiometricCheck(
                    requireContext(),
                    phoneNumber,
                    requestRds
                )
            }
        }

        toggleLogoVisibility(true)
        addOnBackPressedAction(this::handleBack)
        autoBiometricLoginActivity?.let {
            val biometricUtil = BiometricUtil.getInstance()
            biometricAvailable = biometricUtil.isBiometricAvailable(it)
        }
        // For example, countryCode "63" and phoneNumber "9171234567" give "+63 9171234567"; a null
        // phone number becomes empty through orEmpty.
        val lastPhoneNumberText = "+" + userBean?.countryCode + " " + userBean?.phoneNumber.orEmpty()
        binding.lastLoggedInPhoneNumberText.text = lastPhoneNumberText

        observeViewModels()
    }
    /**
     * The dialog's coroutine keeps running while paused, and its PIN fallback is skipped because
     * pageResume is false. Flagging toastPending makes onResume show the dialog again, and that
     * starts a fresh two-second timer that can then navigate.
     */
    override fun onPause() {
        super.onPause()
        pageResume = false
        if (failDialog?.isVisible == true) {
            failDialog?.dismiss()
            toastPending = true
        }
    }

    override fun onResume() {
        super.onResume()
        pageResume = true
        if (toastPending) {
            showBiometricFailDialog()
            toastPending = false
        }
    }

    /**
     * Prompts for biometric authentication with the key "countryCode-phoneNumber", for example
     * "63-9171234567". On success it marks the login method and requests a biometric login with
     * fresh RDS data, and the outcome comes back through onLoginStateChanged. On error it either
     * goes straight to PIN login or shows the fail dialog.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun startBiometricAuth() {
        val biometricUtil = BiometricUtil.getInstance()

        biometricUtil.encryptionForFragment(
            WeakReference(this),
            "${LoginInfoManager.countryCode}-${LoginInfoManager.phoneNumber}",
            getString(R.string.verity_with_your_fingerprint),
            getString(R.string.touch_fingerprint_sensor),
            getString(R.string.common_cancel),
            { result ->
                //验证成功
                LoginInfoManager.loginMethod = "BIOMETRIC_LOGIN"
                // The success lambda's result is not used; only a newly encoded RDS request is
                // sent.
                val requestRds = WalletService.encodeRdsRequest(
                    requireActivity(),
                    LoginInfoManager.phoneNumber,
                    null,
                    null
                )
                loginViewModel.loginWithBiometricOption(requestRds, false)
            },
            { errorCode, errorMsg ->
                LogUtil.logVerbose(tag, "invokeBiometric error! $errorCode-$errorMsg ")
                // Cancelling or pressing the negative button goes straight to PIN login. A system
                // cancel and other errors show the fail dialog only while the fragment is still
                // attached to an activity.
                when (errorCode) {
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON-> {
                        this.jumpPinPageToLogin()
                        LogUtil.logVerbose(tag, "invokeBiometric, User canceled the authentication")
                    }
                    // The activity check guards the requireActivity calls made inside
                    // showBiometricFailDialog, which throw once the fragment is detached.
                    BiometricPrompt.ERROR_CANCELED-> {
                        if (activity != null) {
                            this.showBiometricFailDialog()
                        }
                    }
                    else -> {
                        if (activity != null) {
                            this.showBiometricFailDialog()
                        }
                    }
                }

            }
        )
    }

    /**
     * Builds and shows a fail dialog with the given title resource, then after two seconds
     * dismisses it and tries PIN login. It is reused for both the generic failure and the
     * system-disabled message.
     */
    private fun showBiometricFailDialog(errorMessage: Int = R.string.onboarding_biometric_failed) {
        LogUtil.logVerbose(tag, "showToastAndJumpPin.")
        failDialog = AdwDialogFragment.Builder()
            .setCancelable(false)
            .setHeadIcon(0, R.drawable.ic_biometric_failed)
            .setTitle(getString(errorMessage))
            .setOrientation(1)
            .setContent(null)
            .setCancelable(true)
            .setPrimaryText(null)
            .build()
        SecureUtils.applySecureFlag(failDialog?.dialog?.window)

        // Show the dialog for two seconds, then fall back to PIN login
        lifecycleScope.launch {
            // Only the show is skipped for a finishing or destroyed activity; the delay and the
            // PIN fallback still run.
            if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {failDialog?.show(childFragmentManager, "onboarding_biometric_failed")}

            kotlinx.coroutines.delay(2000)
            // Any exception from dismiss is swallowed, so returnToPinLogin still runs.
            runCatching {
                failDialog?.dismiss()
            }
            returnToPinLogin()
        }

    }

    private fun returnToPinLogin() {
        this.jumpPinPageToLogin()
    }

    private fun jumpPinPageToLogin() {
        LogUtil.logVerbose(tag, "jumpPinPageToLogin pageResume-> $pageResume")
        // When the fragment is not resumed, the call has no effect and nothing navigates, so
        // onResume and the dialog timer have to retry it.
        if (pageResume) {
            // The PIN login page receives biometricDisabled, so it can tell that biometrics were
            // turned off by an enrollment change or were unavailable.
            LoginInfoManager.loginMethod = "PIN_LOGIN"
            (ARouter.getInstance().build("/adw_onboarding/LoginState")
                .navigation() as ILoginState).startLoginActivity(
                    LoginInfoManager.phoneNumber, true, biometricDisabled
                )
            requireActivity().finish()
        }
    }

    /**
     * Checks whether the biometric enrollment changed since the key was stored. Any change
     * disables biometrics and shows the system-disabled dialog, which then falls back to PIN.
     * USE_PIN goes to PIN at once, and NO_CHANGE starts the prompt. Nothing happens if the
     * fragment has no activity.
     */
    private fun listenBiometricChanges() {
        activity?.let {
            val biometricUtil = BiometricUtil.getInstance()
            if(biometricAvailable){
                // This key must stay the same as the one passed to authenticateFragment, since
                // both are built from countryCode and phoneNumber.
                biometricUtil.checkEnrollmentChange(
                    it,
                    "${LoginInfoManager.countryCode}-${LoginInfoManager.phoneNumber}"
                ) { result ->
                    when (result) {
                        BiometricOperationType.ADD, BiometricOperationType.MODIFY, BiometricOperationType.DELETE -> {
                            this@AutoBiometricLoadingFragment.biometricDisabled = true
                            showBiometricFailDialog(R.string.onboarding_biometric_disabled_by_system)
                        }

                        BiometricOperationType.USE_PIN -> {
                            jumpPinPageToLogin()
                        }

                        BiometricOperationType.NO_CHANGE -> {
                            startBiometricAuth()
                        }
                    }
                }
            }else{
                // Unavailable biometrics follow the same path as a changed enrollment: disabled
                // flag, dialog, then PIN after two seconds.
                biometricDisabled = true
                showBiometricFailDialog(R.string.onboarding_biometric_disabled_by_system)
            }
        }
    }

    private fun observeViewModels() {
        phoneViewModel.stateLiveData.observe(
            viewLifecycleOwner,
            Observer(this::onRegisterStateChanged)
        )
        loginViewModel.loginState.observe(viewLifecycleOwner, Observer(this::onLoginStateChanged))

    }

    /**
     * When checkUpgrade returns false, the state is handled at once. When it returns true, the
     * state is handled only through the callback passed to checkUpgrade, which calls
     * continueRegisterState.
     */
    private fun onRegisterStateChanged(state: UserRegisterState) {
        UpgradeUtils.checkUpgrade(requireActivity(), state.forceUpgradeInfo, state.upgradeInfo) {
            continueRegisterState(state)
        }.takeIf { !it }?.let {
            dealBiometricState(state)
        }
    }

    private fun continueRegisterState(state: UserRegisterState) {
        dealBiometricState(state)
    }

    private fun onLoginStateChanged(state: UserLoginState) {
        dealLoginState(state)
    }

    /**
     * Sorts the server action. Registration, migration and verify-cancel or verify-risk actions go
     * to welcome. PAGE_BIOMETRIC_LOGIN goes to the enrollment check, but only when newDeviceLogin
     * is exactly false; null or true goes to PIN. Any other non-empty action also goes to PIN.
     */
    private fun dealBiometricState(state: UserRegisterState) {
        LogUtil.logVerbose(tag," action=${state.action},newDevice=${LoginInfoManager.newDeviceLogin}")
        // The elvis branch fires only for a null or empty action, because run yields the
        // if-expression's Unit for every other case.
        state.action?.takeIf { it.isNotEmpty() }?.run {
            LogUtil.logVerbose(tag, "dealBiometricState phoneNumber>${LoginInfoManager.phoneNumber},newDevice>${LoginInfoManager.newDeviceLogin}")
            if (TextUtils.equals(state.action, "PAGE_MAIN_APP_REGISTRATION") ||
                TextUtils.equals(state.action, "PAGE_MIGRATE_REGISTRATION") ||
                TextUtils.equals(state.action, "PAGE_VERIFY_CANCEL") ||
                TextUtils.equals(state.action, "PAGE_VERIFY_RISK")
                ) {
                jumpToWelcome()
            } else if (TextUtils.equals(state.action, "PAGE_BIOMETRIC_LOGIN")
                &&  LoginInfoManager.newDeviceLogin == false) {
                // Showing llQiLogo marks the biometric stage, and handleBack reads it.
                toggleLogoVisibility(false)
                listenBiometricChanges()
            } else{
                jumpPinPageToLogin()
            }
        } ?: jumpToWelcome()
    }

    /**
     * Marks the welcome page as shown and starts it in a cleared task, then finishes this
     * activity.
     */
    private fun jumpToWelcome(){
        WelcomePageConstant.setWelcomePageShown(true)
        ARouter.getInstance().build("/adw_onboarding/WelcomeActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
        requireActivity().finish()
    }

    /**
     * Handles the login result. Home finishes the activity, verify runs OTP verification and
     * retries, and a reached ceiling shows the blocked dialog. Every other action shows the fail
     * dialog, which leads to PIN.
     */
    private fun dealLoginState(state: UserLoginState) {
         when(state.action){
             LoginActionType.ACTION_GO_TO_HOME -> requireActivity().finish()
             LoginActionType.ACTION_VERIFY -> {
                 VerityInfoManger.userId = LoginInfoManager.loginType
                 // The RDS data is taken from stopRDS before verification starts, and a new
                 // stopRDS value is taken for the login retry after success.
                 VerityInfoManger.rds = WalletService.encodeRdsRequest(requireActivity(), LoginInfoManager.phoneNumber, null, null)
                 VerifyHelper.startVerifyRds(
                     fromPage = tag,
                     securityId = LoginInfoManager.securityId,
                     sendStrategy = OtpSendStrategyEnum.AP_LOGIN.sendStrategy,
                     serviceCode = OtpSendStrategyEnum.AP_LOGIN.serviceCode,
                     "",
                     mobileNumber = LoginInfoManager.phoneNumber,
                     verifyMethods = LoginInfoManager.verifyMethods,
                     rds = VerityInfoManger.rds,
                     countryCode = LoginInfoManager.countryCode
                 ) { callback ->
                     callback?.let {
                         if (it.success) {
                             val requestRds = WalletService.encodeRdsRequest(requireActivity(), LoginInfoManager.phoneNumber, null, null)
                             loginViewModel.loginWithBiometricOption(requestRds, false)
                         } else {
                             // The session is cleared on any failure, but going to welcome happens
                             // only when the host is an AutoBiometricLoginActivity.
                             LoginInfoManager.clearSession()
                             if(activity is AutoBiometricLoginActivity) {
                                 (activity as AutoBiometricLoginActivity).let {
                                    jumpToWelcome()
                                  }
                             }
                         }
                     }
                 }
             }
             LoginActionType.ACTION_LOGIN_FAIL_REACH_CEILING -> {
                 // The blocked dialog is given FINISH_AND_BACK_TO_WELCOME, and this activity
                 // finishes right away.
                 RouterUtils.showBlockedDialog(requireActivity(), null, state.errorMsg, null, BackAction.FINISH_AND_BACK_TO_WELCOME)
                 requireActivity().finish()
             }
             else -> {
                 LogUtil.logVerbose(tag, "dealLoginState action = " + state.action + ", to pin page")
                 showBiometricFailDialog()
             }
         }
    }
    /**
     * Writes the user's phone number and country code into shared LoginInfoManager state; both may
     * be null if userBean is null.
     */
    private fun saveUserInfo(userBean: UserBean?) {
        LoginInfoManager.phoneNumber = userBean?.phoneNumber
        LoginInfoManager.countryCode = userBean?.countryCode
        phoneViewModel.countryCode = userBean?.countryCode
    }
    /**
     * The two logos are mutually exclusive: llLoadingLogo during the check and llQiLogo once the
     * biometric stage starts.
     */
    private fun toggleLogoVisibility(show: Boolean) {
        if (show) {
            binding.llLoadingLogo.setVisible()
            binding.llQiLogo.setGone()
        } else {
            binding.llLoadingLogo.setGone()
            binding.llQiLogo.setVisible()
        }
    }
    /**
     * Back goes to PIN login during the biometric stage, and to welcome while the check is still
     * loading.
     */
    private fun handleBack() {
        if (binding.llQiLogo.isVisible) {
            jumpPinPageToLogin()
        } else {
            jumpToWelcome()
        }
    }

}
