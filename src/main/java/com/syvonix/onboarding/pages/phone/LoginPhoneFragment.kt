/*
 * Login version of the phone screen: it binds FragmentLoginBinding's field and button to the base
 * class, reports touches, keystrokes, focus and Next clicks to the RDS client under the
 * password-login page id, and routes on the result of the registration check. initView reports the
 * page to RDS and hands over the widgets before calling super.initView. initEvents observes
 * stateLiveData, offers an upgrade check first and then calls navigateByState, which either
 * navigates, opens the common error page or shows the error on the field.
 */
package com.syvonix.onboarding.pages.phone

import android.content.Intent
import android.view.MotionEvent
import androidx.collection.arrayMapOf
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.utils.UpgradeUtils
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.RDSConstant
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentLoginBinding
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.onboarding.uistate.UserRegisterState
import com.syvonix.service.WalletService
import com.syvonix.util.KeyboardHelper
import com.alibaba.android.arouter.launcher.ARouter

class LoginPhoneFragment : BasePhoneFragment<FragmentLoginBinding, PhoneViewModel>() {
    /**
     * Called by the base on each text change and on Next; only isGlobalPhoneValid decides the
     * button state here.
     */
    override fun isPhoneValid(): Boolean {
        val text =
            binding.editTextPhone.editText.text.toString()
        return viewModel.run {
            if (isGlobalPhoneValid(text)) {
                binding.nextButton.setState(context, "filled_enabled")
                true
            } else {
                binding.nextButton.setState(context, "filled_disabled")
                false
            }
        }
    }

    override fun reportControlClick() {
        // If getRdsClient returns null, nothing is reported.
        WalletService.getRdsClient()?.onControlClick(RDSConstant.pwdLoginPageId, RDSConstant.loginNextBtnPhoneId)
    }

    override fun onTouchScreen(event: MotionEvent): Boolean {
        WalletService.getRdsClient()?.onTouchScreen(
            RDSConstant.pwdLoginPageId,
            RDSConstant.loginNextBtnPhoneId,
            event.x,
            event.y
        )
        // Returns false so the button still handles the touch as a click.
        return false
    }

    override fun onKeyDown(value: String) {
        WalletService.getRdsClient()?.onKeyDown(
            RDSConstant.pwdLoginPageId,
            RDSConstant.usernameEtId,
            value
        )
    }

    override fun onFocusChange(hasFocus: Boolean) {
        val rds = WalletService.getRdsClient() ?: return
        if (hasFocus) {
            rds.onGetFocus(RDSConstant.pwdLoginPageId, RDSConstant.usernameEtId)
        } else {
            rds.onLostFocus(
                RDSConstant.pwdLoginPageId,
                RDSConstant.usernameEtId
            )
        }
    }

    fun navigateByState(userState: UserRegisterState) {
        // The registration, activation and OTP actions share one route. Normal and biometric login
        // share the PIN page, told apart only by LoginInfoManager.loginMethod. PAGE_VERIFY_CANCEL does
        // nothing. Any other action, including null, opens the common error page.
        val shouldReportError = when(userState.action) {
            "PAGE_MAIN_APP_REGISTRATION",
            "PAGE_MAIN_APP_ACTIVATION",
            "PAGE_MAIN_APP_OTP_VERIFY" -> {
                getNavController()?.navigate(R.id.action_next_no_sign_up)
                false
            }
            "PAGE_NORMAL_LOGIN" -> {
                LoginInfoManager.loginMethod = "PIN_LOGIN"
                getNavController()?.navigate(R.id.action_next_login_pin)
                false
            }
            "PAGE_BIOMETRIC_LOGIN" -> {
                LoginInfoManager.loginMethod = "BIOMETRIC_LOGIN"
                getNavController()?.navigate(R.id.action_next_login_pin)
                false
            }
            "PAGE_VERIFY_CANCEL" -> false
            else -> true
        }

        // Only unknown or null actions get here; known actions have already navigated.
        if (shouldReportError) {
            ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
            // A consult exception is recorded only when the call itself succeeded, that is, when
            // the server returned an action this screen does not handle.
            if (userState.isNetworkSuccess) {
                reportConsultException(userState.action, userState.traceId)
            }
        }

        // Runs regardless of routing, so a failed call with a null action both opens the error
        // page and marks the field with the error.
        if (!userState.isNetworkSuccess) {
            if (userState.errorCode == "RDS_REJECT_ERROR") {
                // After an RDS rejection, the stored entry type is cleared and the page is
                // reported again, so the next Next click encodes a new request.
                RegisterInfoManager.registerEntryType = ""
                WalletService.reportRds(requireContext().applicationContext, RDSConstant.pwdLoginPageId, "")
            }
            setErrorView(userState.errorMsg ?: "")
        }
    }

    fun reportConsultException(action: String?, traceId: String?) {
        // Null or empty values are recorded as the literal string "null", so an empty action from
        // initEvents shows up as "null".
        MonitorWrapperUtil.recordMapEvent("ap.mobile.user.register.consult_exception", arrayMapOf(Pair("scene", "LoginPhoneFragment"), Pair("errorKey", "action"), Pair("errorValue", if (action.isNullOrEmpty()) "null" else action), Pair("traceId", if (traceId.isNullOrEmpty()) "null" else traceId)))
    }

    override fun initData() {
    }

    override fun initView() {
        (activity as LoginActivity?)?.setToolbarTitle(getString(R.string.login))
        // Reported before super.initView wires the Next click that calls encodeRdsRequest.
        WalletService.reportRds(requireContext().applicationContext, RDSConstant.pwdLoginPageId, "")
        // Must come before super.initView so the base class has its widgets.
        initNewInstnace(binding.editTextPhone, binding.nextButton)
        super.initView()
        binding.txvSignUp.setOnClickWithDelay(listener = {
            startActivity(Intent(requireActivity(), RegisterActivity::class.java))
            requireActivity().finish()
        })
        // needKeyShow defaults to true; it must be changed before initView runs to stop the
        // keyboard from opening.
        if (needKeyShow) {
            KeyboardHelper.showKeyboardForEditText(context, MobileinputEdit?.editText)
        }
    }

    override fun initEvents() {
        viewModel.stateLiveData.observe(viewLifecycleOwner) { userState: UserRegisterState? ->
            if (userState != null) {
                // Example: action "PAGE_NORMAL_LOGIN" goes through the upgrade check, while an
                // empty action with a successful call goes straight to the error page.
                if (userState.action?.isNotEmpty() == true || !userState.isNetworkSuccess) {
                    val isUpgrade =
                        UpgradeUtils.checkUpgrade(
                            requireActivity(),
                            userState.forceUpgradeInfo,
                            userState.upgradeInfo
                        ) { navigateByState(userState) }
                    // When checkUpgrade returns true, navigation is left to the callback passed to
                    // it; otherwise it happens here.
                    if (!isUpgrade) {
                        navigateByState(userState)
                    }
                } else {
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
                    reportConsultException("", userState.traceId)
                }
            }
        }
    }
}
