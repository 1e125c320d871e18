/*
 * Hosts the ETB registration flow. It builds the navigation graph in code and fills the shared
 * view model from the intent, from values the helper stored earlier and from saved state. It shows
 * or hides one loading dialog as the view model's loading flag changes. A destination listener
 * recolours the system bars when the face-capture screen is shown. It registers with EventBus in
 * initView and unregisters in onDestroy, and finishes itself when a FinishActivityEvent names this
 * class.
 */
package com.syvonix.kyc.etb.page

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.syvonix.kyc.etb.livenesss.fragment.EtbLivenessErrorFragment
import com.syvonix.kyc.etb.livenesss.fragment.EtbLivenessFragment
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setVisible
import com.syvonix.base.utils.SkinUtil
import com.syvonix.common.dialog.LivenessLoadingDialog
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.common.utils.UpgradeUtils
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.ActivityEtbRegisterBinding
import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.syvonix.util.LogUtil
import com.syvonix.util.isEmptyValue
import com.syvonix.util.isNotEmptyValue
import com.syvonix.util.statusbar.SystemBarsUtil
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/adw_kyc/EtbRegisterActivity")
class EtbRegisterActivity : BaseVBActivity<ActivityEtbRegisterBinding>() {

    /**
     * When false, onBackPressed does nothing at all, so back presses are swallowed and the
     * helper's temp strings are not reset.
     */
    var allowBack: Boolean = true

    override fun initData() {
        // The tag lookup keeps at most one dialog on screen. Hiding uses dismissAllowingStateLoss,
        // so it can still run after the activity's state has been saved.
        viewModel.loadingLiveData.observe(this) { isLoading ->
            if (isLoading) {
                // 检查是否已经有显示 LivenessLoadingDialog 实例，避免重复显示
                val existingDialog = supportFragmentManager.findFragmentByTag("LivenessLoadingDialog")
                if (existingDialog is LivenessLoadingDialog && existingDialog.isAdded) {
                    // 如果已经在显示，避免重复调用 show
                    return@observe
                }
                // 显示 LivenessLoadingDialog
                val loadingDialog = LivenessLoadingDialog()
                loadingDialog.show(supportFragmentManager, "LivenessLoadingDialog")
            } else {
                // 检查是否有显示的 LivenessLoadingDialog 实例
                val existingDialog = supportFragmentManager.findFragmentByTag("LivenessLoadingDialog")
                if (existingDialog is LivenessLoadingDialog && existingDialog.isAdded) {
                    // 隐藏并移除 LivenessLoadingDialog
                    existingDialog.dismissAllowingStateLoss()
                }
            }
        }
    }


    override fun initView() {
        // The register here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        setPrimaryStatusBar()

        changeSkin("YELLOW")
        // If the intent has no scene extra, the scene falls back to BEFORE_REGISTER.
        viewModel.scene = intent.getStringExtra("scene_key") as? String ?: "BEFORE_REGISTER"

        if (viewModel.scene == "BEFORE_REGISTER") {
            // Fall back to the temporarily stored values when nothing is set yet
            if (viewModel.rdsData.isEmptyValue()) {
                if (EtbApplyKycHelper.tempRegisterExtra.isNotEmptyValue()) {
                    viewModel.rdsData = EtbApplyKycHelper.tempRegisterExtra
                }
            }
            if (viewModel.accountNumber.isEmptyValue()) {
                if (EtbApplyKycHelper.tempRegisterData.isNotEmptyValue()) {
                    viewModel.accountNumber = EtbApplyKycHelper.tempRegisterData
                }
            }
            // This runs after both fallbacks, so the stored strings are read before the helper
            // resets them. It runs only for the BEFORE_REGISTER scene.
            EtbApplyKycHelper.resetTempStrings()

        }
        // This runs after the fallback, so an account number passed in the intent overrides both
        // the view model's and stored values; onRestoreInstanceState, which runs later, puts back
        // the saved ones.
        intent.getStringExtra("account_number_key")?.let { viewModel.accountNumber = it }
        // Defaults to false when the extra is absent.
        viewModel.fromHome = intent.getBooleanExtra("isFromHome", false)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        navController.graph = navController.createGraph(R.id.nav_etb_register, R.id.etbAccountInputFragment) {
            fragment<EtbAccountInputFragment>(R.id.etbAccountInputFragment)
            fragment<EtbRegisterTakeFaceHintFragment>(R.id.kycRegisterTakeFaceHintFragment) {
                action(R.id.action_take_face) { destinationId = R.id.kycVerifyFaceFragment }
            }
            fragment<EtbLivenessFragment>(R.id.kycVerifyFaceFragment)
            fragment<EtbLivenessErrorFragment>(R.id.etbKycVerifyFaceErrorFragment)
        }

        // Because destinationListener is lazy, this call and the removal in onDestroy use the same
        // instance, so the removal matches.
        navController.addOnDestinationChangedListener(destinationListener)

        UpgradeUtils.checkForceUpgrade(this)
    }


    /**
     * On the liveness screen the navigation bar turns black with light-bar mode off. Every other
     * destination gets a white navigation bar. For those, the status bar is the secondary style
     * under the ORANGE skin and the primary style otherwise.
     */
    val destinationListener by lazy {
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            if (destination.id == R.id.kycVerifyFaceFragment) {
                window?.navigationBarColor = Color.BLACK
                SystemBarsUtil.setLightNavigationBar(this@EtbRegisterActivity, false)
            } else {
                if (SkinUtil.getSkinColor() == "ORANGE") {
                    applySecondaryStatusBar()
                } else {
                    setPrimaryStatusBar()
                }
                window?.navigationBarColor = Color.WHITE
            }

        }
    }

    /**
     * Each key is applied only when it is present, so a missing key leaves whatever the intent or
     * the fallback set.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.let {
            it.getString("account_number_key")?.let { value -> viewModel.accountNumber = value }
            it.getString("rds_data_key")?.let { value -> viewModel.rdsData = value }
            it.getString("scene_key")?.let { value -> viewModel.scene = value }
        }
        LogUtil.logVerbose("EtbRegisterActivity", "onRestoreInstanceState ${viewModel.accountNumber}")
    }

    /**
     * Saves the same three keys that onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("account_number_key", viewModel.accountNumber)
        outState.putString("rds_data_key", viewModel.rdsData)
        outState.putString("scene_key", viewModel.scene)
        LogUtil.logVerbose("EtbRegisterActivity", "onSaveInstanceState ${viewModel.accountNumber}")
    }


    /**
     * Showing styles the toolbar with a white title, a transparent background and a white back
     * icon. Hiding uses gone, so the toolbar takes no layout space.
     */
    fun updateToolbar(toShow: Boolean) {
        if (toShow) {
            binding.toolBar.setTitleColor(ContextCompat.getColor(this, R.color.white))
            binding.toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            binding.toolBar.setLeftBtnDrawable(ContextCompat.getDrawable(this, R.drawable.icon_back_white))
            binding.toolBar.setVisible()
        } else {
            binding.toolBar.setGone()
        }
    }

    /** ApplyKycFragment has started applying: no toolbar, the brand status bar. */
    fun onApplyKycStarted() {
        updateToolbar(false)
        setStatusBarColor2(R.color.adw_color_brand_primary)
    }

    override fun onBackPressed() {
        if (allowBack) {
            // The temp strings are reset only after a back press that was allowed.
            super.onBackPressed()
            EtbApplyKycHelper.resetTempStrings()
        }
    }

    override fun onDestroy() {

        // The nav host is looked up again to remove the listener. EventBus is unregistered before
        // super.onDestroy.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.removeOnDestinationChangedListener(destinationListener)
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /**
     * Created on first access through ViewModelProvider(this), so it is scoped to this activity.
     */
    val viewModel: EtbRegisterViewModel by lazy { ViewModelProvider(this)[EtbRegisterViewModel::class.java] }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishActivityEvent(finishActivityEvent: FinishActivityEvent) {
        // Only an event whose className equals this class's simple name finishes the activity; all
        // others are ignored.
        if (TextUtils.equals(finishActivityEvent.className, EtbRegisterActivity::class.java.simpleName)) {
            finish()
        }
    }

    companion object

}
