/*
 * Hosts the apply-KYC flow in a navigation host whose graph is built in code with two
 * destinations. The start destination comes from the "page" extra. Intent extras go to two places:
 * the account number and scene are copied into the activity's EtbRegisterViewModel, and the
 * account number, "msg", "type" and "registerType" become the start destination's arguments. The
 * activity registers with EventBus in initView and unregisters in onDestroy, so between those two
 * calls a FinishActivityEvent naming this class closes it.
 */
package com.syvonix.kyc.etb.livenesss

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.syvonix.kyc.etb.livenesss.fragment.EtbLivenessErrorFragment
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.ActivityEtbApplyKycBinding
import com.syvonix.kyc.etb.page.EtbRegisterViewModel
import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/adw_kyc/EtbApplyKycActivity")
class EtbApplyKycActivity : BaseVBActivity<ActivityEtbApplyKycBinding>() {
    /**
     * Scoped to this activity through ViewModelProvider(this) and created lazily on first access,
     * which happens when the account number is assigned in initView.
     */
    private val viewModel : EtbRegisterViewModel by lazy { ViewModelProvider(this)[EtbRegisterViewModel::class.java] }

    override fun initView() {
        EventBus.getDefault().register(this)
        // The layout must hold a NavHostFragment with this id, or the cast throws.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val page = intent.getIntExtra("page", 0)
        val accountNumber = intent.getStringExtra("accountNumber")
        // A missing account number is stored as an empty string, but the navigation arguments
        // below still receive the raw value, which may be null.
        viewModel.accountNumber = accountNumber ?: ""
        val type = intent.getStringExtra("registerType")
        // The scene defaults to "BEFORE_REGISTER" when the extra is absent.
        viewModel.scene = intent.getStringExtra("scene_key") ?: "BEFORE_REGISTER"
        // Each value is forwarded under the same key it was read from, so "msg" stays "msg" and
        // "type" stays "type" despite the local names.
        val requestCode = intent.getStringExtra("msg")
        val msg = intent.getStringExtra("type")
        // Only -1 opens the error destination, and every other value starts at apply KYC; for
        // example, page 2 and the default 0 both give applyKycFragment.
        val start = when (page) {
            0 -> R.id.applyKycFragment
            -1 -> R.id.kycErrorFragment
            1 -> R.id.applyKycFragment
            else -> R.id.applyKycFragment
        }
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        val navGraph = navController.createGraph(R.id.nav_etb_apply_kyc, start) {
            fragment<ApplyKycFragment>(R.id.applyKycFragment)
            fragment<EtbLivenessErrorFragment>(R.id.kycErrorFragment)
        }
        val navBundle = Bundle()
        navBundle.putString("accountNumber", accountNumber)
        navBundle.putString("msg", requestCode)
        navBundle.putString("type", msg)
        navBundle.putString("registerType", type)
        // The bundle becomes the start destination's arguments.
        navController.setGraph(navGraph, navBundle)
    }

    override fun initData() {

    }

    /** ApplyKycFragment has started applying: the brand status bar. */
    fun onApplyKycStarted() {
        setStatusBarColor2(R.color.adw_color_brand_primary)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishActivityEvent(event: FinishActivityEvent) {
        // Matches on the simple class name; TextUtils.equals treats a null className as unequal
        // here.
        if(TextUtils.equals(event.className,EtbApplyKycActivity::class.java.simpleName)){
            finish()
        }
    }
}
