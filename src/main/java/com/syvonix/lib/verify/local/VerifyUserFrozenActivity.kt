/*
 * Shows the frozen-account screen, where the contact button opens a call dialog. The toolbar's
 * start action and the back press both leave through RouterUtils.navigateAfterLogin rather than
 * simply closing this screen.
 */
package com.syvonix.lib.verify.local

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.common.utils.RouterUtils
import com.syvonix.lib.common.databinding.CommonActivityUserFrozenBinding
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_verify/UserFrozen")
class VerifyUserFrozenActivity: BaseVBActivity<CommonActivityUserFrozenBinding>() {

    override fun initData() {

    }

    override fun initView() {
        binding.btnContactUs.setOnClickWithDelay {
            CallPhoneDialog(this).apply {
                setupContent()
                show()
            }
        }

        binding.toolBar.setStartAction {
            RouterUtils.navigateAfterLogin()
        }
    }

    /**
     * super is not called, so the default back handling does not close the activity; only the
     * router navigation runs.
     */
    override fun onBackPressed() {
        RouterUtils.navigateAfterLogin()
    }
}
