/*
 * Shows the sign-failure page. Its back button reports a failed result with SignError.ERROR_FAIL
 * through SignContractViewModel, which is shared with every fragment of the same host activity.
 */
package com.syvonix.lib.jsapi.signContract.page

import android.view.View
import androidx.fragment.app.activityViewModels
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.jsapi.databinding.FragmentSignFailedBinding
import com.syvonix.lib.jsapi.signContract.network.SignContractViewModel
import com.syvonix.lib.jsapi.signContract.network.SignError

/**
 * 授权失败页
 */
class SignFailedFragment: BaseFragment<FragmentSignFailedBinding>() {

    /**
     * Because the view model is activity-scoped, the result broadcast goes through the same
     * instance the other sign pages use.
     */
    private val viewModel : SignContractViewModel by activityViewModels()

    fun onBackButtonClick(view: View) {
        viewModel.sendResultBroadcast(false, SignError.ERROR_FAIL)
    }

    override fun initView() {
        binding.btBack.setOnClickWithDelay {
            onBackButtonClick(it)
        }
    }
}
