/*
 * Error screen for a failed liveness check. It shows the "msg" argument, or a default string when
 * that is null or empty. Try again hands off to the activity's back handling. The toolbar start
 * action pops the parent back stack down to its first fragment. The back button shows a phone-call
 * dialog that is built once, on first use, and reused after that.
 */
package com.syvonix.lib.verify.livenesss.fragment

import android.view.View
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.lib.verify.R
import com.syvonix.lib.verify.databinding.VerifyFragmentLivenessErrorBinding

class VerifyLivenessErrorFragment : BaseFragment<VerifyFragmentLivenessErrorBinding>() {

    /**
     * Lazy, so requireActivity() is only called on the first click, when the fragment is attached;
     * later clicks reuse the same dialog.
     */
    private val callDialog: Lazy<CallPhoneDialog> = lazy {
        createCallDialog()
    }

    fun getCallDialog(): CallPhoneDialog {
        return callDialog.value
    }

    private fun createCallDialog(): CallPhoneDialog {
        val activity = requireActivity()
        return CallPhoneDialog(activity).apply { setupContent() }
    }

    override fun initView() {
        val msg = arguments?.getString("msg")
        binding.toolbar.setStartAction {
            onStartAction(it)
        }
        binding.errorText.text = if (msg.isNullOrEmpty()) {
            getString(R.string.verify_liveness_error_text)
        } else {
            msg
        }
        binding.btnTryAgain.setOnClickWithDelay { onTryAgainClick(it) }
        binding.btnBack.setOnClickWithDelay { onBackClick(it) }
    }

    // Pops every fragment above the first one off the parent back stack
    fun popAllFragments() {
        val count = parentFragmentManager.fragments.size
        // With 3 fragments in the manager, the loop runs for i = 1 and 2 and queues two pops; with
        // 0 or 1 fragments it pops nothing.
        for (i in 1 until count)
            parentFragmentManager.popBackStack()
    }

    private fun onStartAction(v: View) {
        popAllFragments()
    }

    private fun onTryAgainClick(v: View) {
        // Reuses the activity's back handling rather than navigating directly; it does nothing if
        // the fragment is detached.
        activity?.onBackPressed()
    }

    private fun onBackClick(v: View) {
        getCallDialog().show()
    }
}
