/*
 * Hosts the migration liveness flow, whose navigation graph is built in code with the tip fragment
 * as its start and the liveness and error fragments as the other two destinations. The view
 * model's loading LiveData drives a single tagged loading dialog through handleLoading. EventBus
 * registration lasts from initView until onDestroy, so SetBarEvent can switch the status bar skin.
 * setBackEnabled lets other code block the system back press.
 */
package com.syvonix.kyc.etb.migration.pages.liveness

import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.syvonix.kyc.R
import androidx.lifecycle.ViewModelProvider
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.common.dialog.MigrationLoadingDialog
import com.syvonix.kyc.databinding.ActivityMigrationLivenessBinding
import com.syvonix.kyc.etb.migration.viewmodel.MigrationLivenessViewModel
import com.syvonix.lib.bizapi.event.SetBarEvent
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/adw_kyc/MigrationLivenessActivity")
class MigrationLivenessActivity : BaseVBActivity<ActivityMigrationLivenessBinding>() {
    val TAG = "MigrationLivenessActivity"

    /**
     * Lazily created on first access, with this activity as its owner.
     */
    val viewModel by lazy { ViewModelProvider(this)[MigrationLivenessViewModel::class.java] }

    companion object {
        /**
         * The tag "MigrationLoadingDialog" is used to find an existing dialog. Repeated true
         * values therefore never stack dialogs, false dismisses the one already added, and false
         * with no dialog does nothing.
         */
        fun handleLoading(
            context: MigrationLivenessActivity,
            isLoading: Boolean,
        ) {
            if (isLoading) {
                val oldLoadingDialog =
                    context.supportFragmentManager.findFragmentByTag("MigrationLoadingDialog") as? MigrationLoadingDialog
                if (oldLoadingDialog != null && oldLoadingDialog.isAdded) {
                    // already showing
                } else {
                    val dialog = MigrationLoadingDialog()
                    dialog.show(context.supportFragmentManager, "MigrationLoadingDialog")
                }
            } else {
                val oldLoadingDialog =
                    context.supportFragmentManager.findFragmentByTag("MigrationLoadingDialog") as? MigrationLoadingDialog
                if (oldLoadingDialog != null && oldLoadingDialog.isAdded) {
                    // Dismissing while allowing state loss lets the dialog close even after the
                    // activity state has been saved.
                    oldLoadingDialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Starts true. While false, back presses are consumed and ignored.
     */
    private var backEnable = true

    fun setBackEnabled(can: Boolean) {
        backEnable = can
    }

    override fun onBackPressed() {
        if (backEnable) {
            super.onBackPressed()
        }
    }

    override fun initData() {
        viewModel.loadingData.observe(this) { isLoading ->
            handleLoading(this, isLoading)
        }
    }

    override fun initView() {
        // Paired with the unregister call in onDestroy. EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this)
        setPrimaryStatusBar()
        changeSkin("YELLOW")
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Every destination the flow navigates to must be declared here, or navigating by its id
        // will not resolve.
        navController.graph = navController.createGraph(R.id.nav_migration_liveness, R.id.migrationLivenessTipFragment) {
            fragment<MigrationLivenessTipFragment>(R.id.migrationLivenessTipFragment)
            fragment<MigrationLivenessFragment>(R.id.migrationLivenessFragment)
            fragment<MigrationLivenessErrorFragment>(R.id.migrationLivenessErrorFragment)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJsapiTitleEvent(event: SetBarEvent) {
        // Only white events reapply the skin status bar. All other events are ignored.
        if (event.white) {
            applySkinStatusBar()
        }
    }

    override fun onDestroy() {
        // Unregistering before super stops events from reaching the activity during teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
