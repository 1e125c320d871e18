/*
 * Terminal screen that shows the "msg" argument, which is blank if absent. The OK button and the
 * back action both run exitFlow(), which clears all cookies and then routes through
 * RouterUtils.navigateAfterLogin().
 */
package com.syvonix.lib.verify.livenesss.fragment

import android.view.View
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.utils.RouterUtils
import com.syvonix.lib.verify.base.BackPressHandler
import com.syvonix.lib.verify.databinding.VerifyFragmentExceedLimitBinding
import com.syvonix.util.CookieUtil

class VerifyExceedLimitFragment : BaseFragment<VerifyFragmentExceedLimitBinding>(), BackPressHandler {

    override fun initView() {
        binding.btnOk.setOnClickWithDelay { onOkClick(it) }

        // A back press runs the same exit as OK instead of returning to the previous screen.
        addOnBackPressedAction {
            exitFlow()
        }

        binding.errorText.text = arguments?.getString("msg")
    }

    private fun onOkClick(v: View) {
        exitFlow()
    }

    fun exitFlow() {
        // Cookies are cleared before routing, so the next screen never sees them.
        CookieUtil.clearAllCookies()
        RouterUtils.navigateAfterLogin()
    }
}
