/*
 * Shows the error message from the activity-scoped SignContractViewModel, or a generic string
 * resource when that message is null. The back button reports a failed result through the same
 * view model. Because the view model is shared with the host activity, errorMessage must be set
 * before initView runs.
 */
package com.syvonix.lib.jsapi.signContract.page

import androidx.fragment.app.activityViewModels
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.FragmentConsultErrorBinding
import com.syvonix.lib.jsapi.signContract.network.SignContractViewModel
import com.syvonix.lib.jsapi.signContract.network.SignError

class ConsultErrorFragment: BaseFragment<FragmentConsultErrorBinding>() {

	private val viewModel by activityViewModels<SignContractViewModel>()



	override fun initView() {
        binding.txvMsg.text = viewModel.errorMessage ?: getString(R.string.common_error_content)

        binding.btnBack.setOnClickWithDelay {
            // The error type reported is always ERROR_NETWORK, whatever message was shown.
            viewModel.sendResultBroadcast(result = false,errorType = SignError.ERROR_NETWORK)
        }


	}



}
