/*
 * Drives the KYC application step from a fragment that shares its view model with the host
 * activity. On view setup it tells the host that applying has started, then either opens OTP-only
 * registration or submits at once. It later submits from cache when a DoRealApplyKycByEtbEvent
 * arrives. Liveness results published by the view model decide whether it opens registration,
 * returns home or moves to the error screen. A requesting flag is saved and restored across
 * instance state.
 */
package com.syvonix.kyc.etb.livenesss

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.FragmentApplyKycBinding
import com.syvonix.kyc.etb.page.EtbRegisterActivity
import com.syvonix.kyc.etb.page.EtbRegisterViewModel
import com.syvonix.lib.bizapi.event.DoRealApplyKycByEtbEvent
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplyKycFragment : BaseFragment<FragmentApplyKycBinding>() {

    /**
     * Scoped to the activity, so scene, accountNumber and the requesting flag are the host's
     * values.
     */
    private val viewModel: EtbRegisterViewModel by activityViewModels()

    /**
     * Bundle key written in onSaveInstanceState and read back in onCreateView.
     */
    val alreadyRequestKycKey = "ALREADY_REQUEST_KYC_KEY"

    override fun initView() {
        // Registration is undone in onDestroy; it is needed for onDoRealApplyKycByEtbEvent to
        // receive events.
        EventBus.getDefault().register(this)
        // Either host type gets onApplyKycStarted; a null or other activity is ignored by the type
        // checks.
        activity.let {
            if (it is EtbApplyKycActivity){
                it.onApplyKycStarted()
            }else if (it is EtbRegisterActivity){
                it.onApplyKycStarted()
            }
        }
        addOnBackPressedAction {

        }
        EtbApplyKycHelper.phoneNumber.let {
            // With a stored phone number outside the BEFORE_REGISTER scene, registration opens in
            // OTP-only ETB mode and the submit is later triggered by the event handler below;
            // otherwise the application is sent right away.
            if (it.isNotEmptyValue() && viewModel.scene != "BEFORE_REGISTER" ) {
                ARouter.getInstance().build("/adw_onboarding/RegisterActivity")
                    .withString("REGISTER_PHONE_NUMBER", it)
                    .withBoolean("IS_ETB", true)
                    .withBoolean("ONLY_OTP", true)
                    .navigation()
            }else{
                viewModel.applyKycAccount(null)
            }
        }
        // Observed with the view lifecycle, so results stop arriving once the view is destroyed.
        viewModel.livenessLiveData.observe(viewLifecycleOwner){
            handleLivenessState(it)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Restored before super builds the view, and only when the key was saved, so a fresh start
        // leaves the view model's flag untouched.
        savedInstanceState?.let {
            if (it.containsKey(alreadyRequestKycKey)) {
                viewModel.setRequesting(it.getBoolean(alreadyRequestKycKey, false))
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoRealApplyKycByEtbEvent(event: DoRealApplyKycByEtbEvent) {
        // launchWhenCreated holds the submit until the lifecycle reaches at least CREATED.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.Main){
                viewModel.submitApplyKycFromCache()
            }
        }
    }

    private fun handleLivenessState(state: VerifyLivenessUiState){
        when(state.action){
            VerifyLivenessActionType.SUCCESS -> {
                // Before registration, success carries the mobile number from the result (possibly
                // null) and the shared account number into registration, and the host activity
                // closes.
                if (viewModel.scene == "BEFORE_REGISTER"){
                    val ans = state.result
                    ARouter.getInstance().build("/adw_onboarding/RegisterActivity")
                        .withString("REGISTER_PHONE_NUMBER", ans?.mobileNo)
                        .withString("REGISTER_ACCOUNT_NUMBER", viewModel.accountNumber)
                        .navigation()

                    requireActivity().finish()
                }else{
                    // After registration, success clears the task and starts home as the only
                    // screen.
                    ARouter.getInstance().build("/adw_home/HomeActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation()
                }
            }

            // The listed failures and the else branch take the same path, so every non-success
            // action ends on the error screen.
            VerifyLivenessActionType.CERTIFICATE_CERT_CONFLICT,
            VerifyLivenessActionType.KYC_LIVENESS_CHECK_FAILED,
            VerifyLivenessActionType.KYC_NO_IDMS_ACCOUNT_FOUND,
            VerifyLivenessActionType.KYC_FACIAL_MATCHING_FAILED,
            VerifyLivenessActionType.KYC_FETCH_KYC_BY_FACE_ERROR,
            VerifyLivenessActionType.KYC_FACE_NOT_EXIST,
            VerifyLivenessActionType.KYC_INFO_ILLEGAL,
            VerifyLivenessActionType.KYC_NATIONALITY_ILLEGAL,
            VerifyLivenessActionType.KYC_AGE_VERIFICATION_FAILED -> {
                navigateToErrorFragment(state.errorMsg, state.action)
            }

            else -> {
                navigateToErrorFragment(state.errorMsg, state.action)
            }
        }
    }

    /**
     * Passes msg, the action's toString as type, and registerType to kycErrorFragment; for
     * example, the BEFORE_REGISTER scene yields registerType before.
     */
    fun navigateToErrorFragment(msg: String?, type: VerifyLivenessActionType) {
        val bundle = Bundle().apply {
            putString("msg", msg)
            putString("type", type.toString())
            if (viewModel.scene == "BEFORE_REGISTER") {
                putString("registerType", "before")
            }else {
                putString("registerType", "after")
            }
        }

        findNavController().navigate(R.id.kycErrorFragment, bundle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model's isRequest under the same key that onCreateView checks.
        outState.putBoolean(alreadyRequestKycKey, viewModel.isRequest)
    }

}
