/*
 * Lets the user close or accept the terms screen. Both actions pop the back stack through the
 * clicked view's NavController. Accepting also posts an AcceptTermEvent with accept set to true on
 * the default EventBus for its subscribers.
 */
package com.syvonix.onboarding.pages.userterm

import android.view.View

import androidx.navigation.Navigation

import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.bizapi.event.AcceptTermEvent
import com.syvonix.onboarding.databinding.FragmentUserTermBinding
import com.syvonix.onboarding.pages.RegisterActivity

import org.greenrobot.eventbus.EventBus

class UserTermFragment : BaseFragment<FragmentUserTermBinding>() {

    override fun initView() {
        (activity as RegisterActivity?)?.setToolbarVisible(false)
        binding.imgClose.setOnClickWithDelay(listener = ::onCloseClicked)
        binding.acceptBtn.setOnClickWithDelay(listener = ::onAcceptClicked)
    }

    private fun onAcceptClicked(v: View) {
        val event = AcceptTermEvent()
        event.accept = true
        Navigation.findNavController(v).navigateUp()
        // Notify listeners that the terms were accepted
        EventBus.getDefault().post(event)
    }


    private companion object {

        /**
         * This needs no fragment state, so it lives in the companion, and the NavController is
         * found from the clicked view.
         */
        fun onCloseClicked(v: View) {
            Navigation.findNavController(v).navigateUp()
        }

    }


}
