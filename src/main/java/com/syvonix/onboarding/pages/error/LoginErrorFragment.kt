/*
 * Shows a common error message during login, with a button that navigates back one step, and
 * reacts to LoginViewModel's loginState. A home action finishes the host activity. A verify action
 * starts an RDS verification built from LoginInfoManager session data; a successful result
 * triggers login again, while a failed one clears the login session.
 */
package com.syvonix.onboarding.pages.error

import android.view.View
import androidx.navigation.Navigation
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentErrorBinding
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.onboarding.pages.phone.LoginViewModel
import com.syvonix.onboarding.uistate.LoginActionType
import com.syvonix.service.WalletService

class LoginErrorFragment : BaseMVVMFragment<FragmentErrorBinding, LoginViewModel>() {

    override fun initView() {
        // The null-safe cast lets a detached fragment skip the toolbar call, while a non-null host
        // that is not a LoginActivity would throw.
        val loginActivity = activity as LoginActivity?
        loginActivity?.setToolbarVisible(false)

        // The toolbar's left control is hidden with INVISIBLE, which keeps its layout space.
        binding.toolBar.setLeftVisible(View.INVISIBLE)
        binding.tvTitle.text = getString(R.string.common_error_title)
        binding.tvContent.text = getString(R.string.common_error_content)

        binding.btnTryAgain.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
    }

    override fun initData() {

    }

    override fun initEvents() {
        // Observing with the fragment as lifecycle owner stops updates once it is destroyed. Any
        // action other than the two handled below is ignored.
        viewModel.loginState.observe(this) {
            when (it.action) {
                LoginActionType.ACTION_GO_TO_HOME -> {
                    requireActivity().finish()
                }

                LoginActionType.ACTION_VERIFY -> {
                    // The fifth argument is passed by position as an empty string. The RDS payload
                    // is encoded from the activity and RegisterInfoManager.phoneNumber.
                    VerifyHelper.startVerifyRds(
                        fromPage = "LoginErrorFragment",
                        securityId = LoginInfoManager.securityId,
                        sendStrategy = OtpSendStrategyEnum.AP_LOGIN.sendStrategy,
                        serviceCode = OtpSendStrategyEnum.AP_LOGIN.serviceCode,
                        "",
                        mobileNumber = LoginInfoManager.phoneNumber,
                        verifyMethods = LoginInfoManager.verifyMethods,
                        rds = WalletService.encodeRdsRequest(
                            requireActivity(),
                            RegisterInfoManager.phoneNumber,
                            null,
                            null
                        ),
                        countryCode = LoginInfoManager.countryCode,
                        call = { result ->
                            result?.let {
                                // A null result does nothing. On success, a fresh RDS payload is
                                // encoded for the retried login instead of reusing the one sent to
                                // verification.
                                if (it.success) {
                                    viewModel.login(
                                        rds = WalletService.encodeRdsRequest(
                                            requireActivity(),
                                            RegisterInfoManager.phoneNumber,
                                            null,
                                            null
                                        ),
                                    )
                                } else {
                                    LoginInfoManager.clearSession()
                                }
                            }
                        }
                    )
                }

                else -> {}
            }
        }
    }
}
