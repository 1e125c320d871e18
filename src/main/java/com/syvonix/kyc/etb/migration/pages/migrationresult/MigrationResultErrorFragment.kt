/*
 * Shows a fixed error screen with the msg argument or a default text, and a single OK button that
 * finishes the host activity, with no back button. While resumed inside MigrationResultActivity,
 * it disables that activity's back press and sets the status bar colour.
 */
package com.syvonix.kyc.etb.migration.pages.migrationresult

import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.FragmentMigrationCommonErrorBinding

class MigrationResultErrorFragment:BaseFragment<FragmentMigrationCommonErrorBinding>() {
    override fun initView() {
        val msg=arguments?.getString("msg")
        val title=getString(R.string.common_error_title)
        addOnBackPressedAction {
        }
        // An empty message counts as missing and falls back to the default content.
        binding.errorText.text=if (msg.isNullOrEmpty()) getString(R.string.common_error_content)  else msg
        binding.tipText.text=title
        binding.okButton.setButtonText(getString(R.string.common_ok))
        binding.okButton.setVisible()
        binding.backButton.setGone()
        binding.okButton.setOnClickWithDelay {
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The check is needed because only that activity has setBackPressEnabled; this fragment
        // never turns it back on.
        if (activity is MigrationResultActivity) {
            val act=(activity as MigrationResultActivity)
            act.setBackPressEnabled(false)
           act.setStatusBarColor2(R.color.adw_color_brand_primary)
        }
    }

}
