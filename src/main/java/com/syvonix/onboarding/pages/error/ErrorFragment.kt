/*
 * Generic registration error page whose button and back behaviour depend on an errorCode argument.
 * initView reads errorCode and errorMsg, adjusts text, image and toolbar for two known codes, then
 * wires the main button to onButtonClick and both the toolbar start action and system back to
 * handleError. Both exit paths share one rule: once RegisterInfoManager.passwordSet is true,
 * leaving closes the registration activity instead of navigating within it.
 */
package com.syvonix.onboarding.pages.error

import android.app.Activity
import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.RegisterEntryTypeEnum
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentErrorBinding
import com.syvonix.onboarding.pages.MigrateWelcomeActivity
import com.syvonix.onboarding.pages.RegisterActivity
import org.greenrobot.eventbus.EventBus

class ErrorFragment : BaseFragment<FragmentErrorBinding>() {

    companion object {
        /**
         * Codes with their own handling return early. A null code or any other code falls through
         * to navigateUp on the clicked view's controller. REGISTRATION_TIME_OUT either closes the
         * flow, as handleError does when a password is set, or pops back to the graph's start
         * destination and keeps that destination on the stack.
         */
        private fun onButtonClick(
            errorCode: String?,
            registerActivity: RegisterActivity?,
            fragment: ErrorFragment,
            it: View
        ) {
            errorCode?.let { code ->
                when (code) {
                    "ACCESS_TOKEN_HISTORY_EXIST" -> {
                        fragment.activity?.let { activity ->
                            CallPhoneDialog(activity).apply {
                                setupContent()
                                show()
                            }
                        }
                        return
                    }

                    "RISK_REJECT" -> {
                        registerActivity?.finish()
                        return
                    }

                    "REGISTRATION_TIME_OUT" -> {
                        if (RegisterInfoManager.passwordSet) {
                            if (RegisterInfoManager.entryType == RegisterEntryTypeEnum.REGIST_NTB.value) {
                                RegisterInfoManager.agreementAccepted = false
                            }
                            EventBus.getDefault()
                                .post(FinishActivityEvent(MigrateWelcomeActivity::class.java.simpleName))
                            registerActivity?.finish()
                            return
                        } else {
                            val controller = Navigation.findNavController(it)
                            controller.popBackStack(controller.graph.startDestination, false)
                            return
                        }
                    }
                }
            }
            Navigation.findNavController(it).navigateUp()
        }
    }

    override fun initView() {
        val registerActivity = activity as RegisterActivity?
        registerActivity?.setToolbarVisible(false)
        // INVISIBLE keeps the toolbar's space in the layout, and only ACCESS_TOKEN_HISTORY_EXIST
        // makes it visible again.
        binding.toolBar.visibility = View.INVISIBLE

        // The empty default applies only when a key is absent. With no arguments at all both
        // values are null, and a null or empty message keeps the layout's default text.
        val errorCode = arguments?.getString("errorCode", "")
        val errorMsg = arguments?.getString("errorMsg", "")
        if (errorMsg?.isNotEmpty() == true) {
            binding.tvContent.text = errorMsg
        }

        if (errorCode == "ACCESS_TOKEN_HISTORY_EXIST") {
            binding.btnTryAgain.setButtonText(getString(R.string.contact_us))
            binding.imgHead.setImageResource(R.drawable.ic_register_error)

            binding.toolBar.visibility = View.VISIBLE
        }else if (errorCode == "REGISTRATION_TIME_OUT"){
            binding.btnTryAgain.setButtonText(getString(R.string.btn_ok))
        }

        binding.btnTryAgain.setOnClickListener {
            onButtonClick(errorCode, registerActivity, this, it)
        }

        binding.toolBar.setStartAction {
            handleError(registerActivity, errorCode, it)
        }

        // System back has no clicked view, so the toolbar serves as the view for navigation
        // lookup.
        addOnBackPressedAction {
            handleError(registerActivity, errorCode, binding.toolBar)
        }

    }

    fun handleError(
        registerActivity: Activity?,
        errorCode: String?,
        it: View
    ) {
        // With a password set, the migration welcome screen is told to finish and the host closes.
        // Otherwise, ACCESS_TOKEN_HISTORY_EXIST pops back to phoneFragment and keeps it, and any
        // other code goes up one step.
        if (RegisterInfoManager.passwordSet) {
            if (RegisterInfoManager.entryType == RegisterEntryTypeEnum.REGIST_NTB.value) {
                RegisterInfoManager.agreementAccepted = false
            }
            EventBus.getDefault()
                .post(FinishActivityEvent(MigrateWelcomeActivity::class.java.simpleName))
            registerActivity?.finish()

        } else {
            if (errorCode == "ACCESS_TOKEN_HISTORY_EXIST") {
                findNavController().popBackStack(R.id.phoneFragment, false)
            } else {
                Navigation.findNavController(it).navigateUp()
            }
        }
    }
}
