/*
 * Error screen that shows the "msg" argument with two choices. Try again steps back through the
 * activity. Cancel sends a failure callback through the activity-scoped view model that the rest
 * of the flow shares.
 */
package com.syvonix.lib.verify.livenesss.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.verify.VerifyMainViewModel
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.databinding.VerifyFragmentTimesErrorBinding

class VerifyTimesErrorFragment : BaseFragment<VerifyFragmentTimesErrorBinding>() {

    /**
     * Activity scope makes the callback go through the same view model instance used by the
     * hosting activity's other screens.
     */
    private val viewModel: VerifyMainViewModel by activityViewModels()

    override fun initView() {
        binding.tryAgainButton.setOnClickWithDelay { onTryAgainClick(it) }
        binding.errorText.text = arguments?.getString("msg")
        binding.cancelButton.setOnClickWithDelay { onCancelClick(it) }
    }

    private fun onTryAgainClick(v: View) {
        activity?.onBackPressed()
    }

    private fun onCancelClick(v: View) {
        // The callback carries false, code "1005" and the message shown on screen; that message is
        // null when the argument is missing.
        viewModel.sendCallbackForH5(
            VerifyCallbackBean(
                false,
                "1005",
                arguments?.getString("msg")
            )
        )
    }
}
