/*
 * Hosts the migration outcome flow in one navigation host whose graph is built in code with three
 * fragment destinations. Each intent, whether it starts the activity or arrives through
 * onNewIntent, is read for a migration_result value. That value picks the start destination and
 * the argument bundle, and then the graph is set on the controller. Fragments can call
 * setBackPressEnabled to block the system back press while they are shown.
 */
package com.syvonix.kyc.etb.migration.pages.migrationresult

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.ActivityMigrationResultBinding
import com.syvonix.kyc.etb.bean.result.QueryMigrationListResult
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_kyc/MigrationResultActivity")
@DeepLink(pageId = "migration", usecase = "result")
class MigrationResultActivity : BaseVBActivity<ActivityMigrationResultBinding>() {

    private val logTag = "MigrationResultActivity"
    private var navController: NavController?=null
    private var navGraph:NavGraph?=null

    /**
     * The migration_result extra is compared against these values; any other value, null included,
     * goes to the else branch of handleIntent.
     */
    companion object {
        const val ORDER_ID="orderId"
        //活动初始化和创建订单时
        const val MIGRATION_INIT="INIT"
        const val MIGRATION_PROCESSING="PROCESSING"
        //全部迁移成功
        const val MIGRATION_ALL_SUCCESS="ALL_SUCCESS"
        //部份迁移成功
        const val MIGRATION_PART_SUCCESS="PART_SUCCESS"
        //全部迁移失败
        const val MIGRATION_ALL_FAILED ="ALL_FAILED"

    }

    override fun initData() {
        handleIntent(intent)
    }

    /**
     * The processing screen is the default start destination, and handleIntent overrides it for
     * each intent.
     */
    override fun initView() {
        setPrimaryStatusBar()
        changeSkin("YELLOW")
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_migration_result_fragment) as NavHostFragment
        navController = navHostFragment.navController //获取 NavController
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        navGraph = navController?.createGraph(R.id.nav_migration_result, R.id.migrationProcessingFragment) {
            fragment<MigrationProcessingFragment>(R.id.migrationProcessingFragment)
            fragment<MigrationResultListFragment>(R.id.migrationResultListFragment)
            fragment<MigrationResultErrorFragment>(R.id.migrationErrorFragment)
        }
    }

    /**
     * Stays true until a fragment turns it off; while it is false, onBackPressed drops the back
     * press.
     */
    private var backPressEnabled: Boolean = true

    fun setBackPressEnabled(can: Boolean) {
        backPressEnabled = can
    }

    override fun onBackPressed() {
        if (backPressEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * Each branch sets a start destination and passes a fresh bundle to setGraph, so the start
     * fragment receives those arguments; while navGraph is still null, the safe calls skip
     * navigation.
     */
    private fun handleIntent(intent: Intent?) {
        val resultStr = intent?.getStringExtra("migration_result")
        LogUtil.logVerbose(logTag,"MIGRATION_RESULT -> $resultStr")
        when(resultStr){
            MIGRATION_INIT,MIGRATION_PROCESSING
                -> {
                navGraph?.setStartDestination(R.id.migrationProcessingFragment)
                // toString is called on the nullable result, so a missing orderId extra or a null
                // intent becomes the text "null".
                var orderId = intent?.getStringExtra(ORDER_ID).toString()
                // show_toolbar defaults to true both when the extra is absent and when intent is
                // null.
                val showToolbar = intent?.getBooleanExtra(
                    "show_toolbar",
                    true
                )?: true
                val bundle = Bundle()
                bundle.putString(ORDER_ID, orderId)
                bundle.putBoolean("show_toolbar", showToolbar)
                navGraph?.let { navController?.setGraph(it, bundle) }
            }
            MIGRATION_ALL_SUCCESS,MIGRATION_ALL_FAILED, MIGRATION_PART_SUCCESS-> {
                val bundleIntent = intent?.extras
                // The as? cast passes a missing or differently typed payload on as null.
                val migrationData = bundleIntent?.getSerializable(
                    "migration_result_data"
                ) as? QueryMigrationListResult
                val bundle = Bundle()
                bundle.putString("migration_result",resultStr)
                bundle.putSerializable("migration_result_data",migrationData)
                navGraph?.setStartDestination(R.id.migrationResultListFragment)
                navGraph?.let { navController?.setGraph(it, bundle) }
            }
            else -> {
                // Unknown or missing results still open the list screen, but carry only orderId,
                // show_toolbar and result_hide set to true, with no result data.
                val bundle = Bundle()
                var orderId = intent?.getStringExtra(ORDER_ID).toString()
                val showToolbar = intent?.getBooleanExtra(
                    "show_toolbar",
                    true
                ) ?: true
                bundle.putString("orderId", orderId)
                bundle.putBoolean("result_hide",true)
                bundle.putBoolean("show_toolbar", showToolbar)
                navGraph?.setStartDestination(R.id.migrationResultListFragment)
                navGraph?.let { navController?.setGraph(it, bundle) }
            }
        }
    }

    /**
     * Runs the same routing again, so a new intent to an existing instance resets the graph.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

}
