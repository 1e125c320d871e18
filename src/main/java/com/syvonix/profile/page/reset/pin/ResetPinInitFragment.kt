/*
 * Reads the reset-PIN parameters from the current navigation destination's argument defaults. It
 * then either moves straight to the next step for the back-office scenario, or asks the view model
 * to start a reset. initEvents observes the view model's state. On success it passes scenario,
 * mobile number and securityId to the next destination. On failure it branches on the error code
 * to an error page, a frozen-user page, a toast or simply closing the host activity. The observer
 * reads the fields that initData fills in.
 */
package com.syvonix.profile.page.reset.pin

import android.os.Bundle
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.utils.ToastUtil
import com.syvonix.profile.R
import com.syvonix.profile.bean.result.ResetPinState
import com.syvonix.profile.databinding.FragmentResetPinInitBinding
import com.syvonix.profile.page.reset.model.ResetPinInitViewModel
import com.alibaba.android.arouter.launcher.ARouter
import androidx.navigation.fragment.NavHostFragment

/**
 * 重置密码初始化
 */
class ResetPinInitFragment : BaseMVVMFragment<FragmentResetPinInitBinding, ResetPinInitViewModel>() {

    /**
     * Filled in initData and reused by the state observer; resetRds is only sent with the reset
     * request.
     */
    private var scenario: String? = null
    private var mobileNo: String? = null
    private var tempPassword: String? = null
    private var resetRds: String? = null


    override fun initView() {
    }

    override fun initData() {
        // Values come from the default values ForgotPinActivity puts on this start destination,
        // not this fragment's own arguments bundle. A key it does not declare yields null.
        val args = NavHostFragment.findNavController(this).currentDestination?.arguments ?: emptyMap()
        scenario = args["scenario"]?.defaultValue as String?
        mobileNo = args["mobileNo"]?.defaultValue as String?
        tempPassword = args["tempPassword"]?.defaultValue as String?
        resetRds = args["reset_rds"]?.defaultValue as String?

        if (scenario == "BO_USER_RESET_PIN"){
            // The back-office scenario makes no network call and forwards tempPassword where the
            // success path forwards securityId.
            val bundle = Bundle()
            bundle.putString("scenario", scenario)
            bundle.putString("mobileNo", mobileNo)
            bundle.putString("tempPassword", tempPassword)
            bundle.putBoolean("forget", true)
            getNavController()?.navigate(R.id.initNextAction, bundle)
        } else {
            // The outcome is not returned here; it arrives through viewModel.state, which
            // initEvents observes.
            viewModel.resetPinInit(phoneNumber = mobileNo, scenario = scenario, rds = resetRds)
        }
    }

    override fun initEvents() {
        // The fragment is the lifecycle owner, so updates are delivered only while it is active.
        viewModel.state.observe(this) { restPinState: ResetPinState ->
            if (restPinState.success) {
                val bundle = Bundle()
                bundle.putString("scenario", scenario)
                bundle.putString("mobileNo", mobileNo)
                // The securityId from the reset response goes to the next step; tempPassword is
                // not included on this path.
                bundle.putString("securityId", restPinState.securityId)
                bundle.putBoolean("forget", true)
                getNavController()?.navigate(R.id.initNextAction, bundle)

            } else {
                // A risk rejection shows the common error page with this module's fixed message
                // and back-button text, then closes the host activity.
                if (restPinState.errorCode == "RISK_REJECT") {
                    //重置密码风控
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                        .withString("errorMsg", getString(R.string.user_profile_common_error_msg))
                        .withString("btnMsg", getString(R.string.user_profile_common_error_back))
                        .navigation()
                    activity?.finish()
                } else if (restPinState.errorCode == "USER_IS_FREEZED") {
                    // This is the only failure branch that leaves the host activity open behind
                    // the frozen-user page.
                    ARouter.getInstance().build("/adw_common/CommonUserFrozen").navigation()
                } else if (restPinState.errorCode == "1003") {
                    // Code "1003" closes the flow with no message.
                    activity?.finish()
                } else if (restPinState.errorCode == null && restPinState.errorMsg == null) {
                    ToastUtil.showShortToast(getString(R.string.base_network_error))
                    activity?.finish()
                } else {
                    // This is a substring match, so any code containing the marker shows the
                    // server's errorMsg on the error page; every other code just closes.
                    if (restPinState.errorCode?.contains("APP_VERSION_TOO_LOW") == true) {
                        ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                            .withString("errorMsg", restPinState.errorMsg)
                            .navigation()
                        activity?.finish()
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
    }

}
