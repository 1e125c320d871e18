/*
 * An ARouter-routed screen that receives scenario, mobileNo and tempPassword through autowired
 * fields. When the change button is tapped, it starts ForgotPinActivity with the same three extras
 * and finishes itself.
 */
package com.syvonix.profile.page.reset.pin

import android.content.Intent
import android.os.Bundle
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.profile.databinding.ActivityResetPinTipBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField

@Route(path = "/adw_profile/ResetPinTipActivity")
class ResetPinTipActivity : BaseVBActivity<ActivityResetPinTipBinding>() {
    @JvmField
    @Autowired(name = "scenario")
    var scenario: String? = null

    @JvmField
    @Autowired(name = "mobileNo")
    var mobileNo: String? = null

    @JvmField
    @Autowired(name = "tempPassword")
    var tempPassword: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Autowired fields from the launching extras; a missing key leaves its field
        // null.
        ARouter.getInstance().inject(this)
    }
    override fun initView() {
        binding.changeBtn.setOnClickWithDelay {
            val intent = Intent(this,ForgotPinActivity::class.java)
            intent.putExtra("scenario",scenario)
            intent.putExtra("mobileNo",mobileNo)
            intent.putExtra("tempPassword",tempPassword)
            startActivity(intent)
            // Finishing removes this tip screen from the back stack, so Back from
            // ForgotPinActivity does not return here.
            finish()
        }
    }

    override fun initData() {
    }

}
