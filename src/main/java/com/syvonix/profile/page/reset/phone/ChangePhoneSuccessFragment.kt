/*
 * Shows the confirmation for the "code-number" string that ChangePhoneFragment passes under
 * "CHANGE_PHONE". Done and back share postUpdateAndFinish, which announces the user-info change
 * and then finishes the host activity, ending the flow.
 */
package com.syvonix.profile.page.reset.phone

import android.text.BidiFormatter

import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.profile.R
import com.syvonix.profile.databinding.FragmentChangePhoneSuccessBinding
import com.syvonix.profile.event.UpdateUserInfoEvent

import org.greenrobot.eventbus.EventBus

/**
 *
 * 更换手机号码 操作成功页
 */
class ChangePhoneSuccessFragment : BaseFragment<FragmentChangePhoneSuccessBinding>() {

    override fun initView() {
        val phone = arguments?.getString("CHANGE_PHONE")
        binding.tvContent.text = String.format(
            getString(R.string.user_profile_change_phone_success_content),
            BidiFormatter.getInstance().unicodeWrap(phone)
        )
        binding.btnDone.setOnClickWithDelay { onDoneClick() }
        // Back is redirected into the same finish path, so the user cannot return to the entry
        // form.
        addOnBackPressedAction { onBackPressed() }
    }

    private fun onDoneClick() {
        postUpdateAndFinish()
    }

    private fun onBackPressed() {
        postUpdateAndFinish()
    }

    fun postUpdateAndFinish() {
        // The event is posted before finish so subscribers can refresh the stored user data.
        EventBus.getDefault().post(UpdateUserInfoEvent())
        activity?.finish()
    }
}
