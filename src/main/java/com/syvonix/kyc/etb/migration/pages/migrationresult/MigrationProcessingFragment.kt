/*
 * Holds the user on a processing page while a migration order is checked. After one poll interval
 * it asks the view model to query the order given in the arguments. It then reacts to
 * resultLiveData. On SUCCESS it opens the result activity with the status and data and records an
 * Adjust event for partial or full success. Back presses are blocked, and the go-home button is
 * the only exit.
 */
package com.syvonix.kyc.etb.migration.pages.migrationresult

import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.kyc.databinding.FragmentMigrationProcessingBinding
import com.syvonix.kyc.etb.migration.state.MigrationResultState
import com.syvonix.kyc.etb.migration.state.MigrationResultType
import com.syvonix.kyc.etb.migration.viewmodel.MigrationLivenessViewModel
import com.syvonix.service.WalletService
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.applyWindowInsets
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 迁移申请结果页面
 */
class MigrationProcessingFragment : BaseMVVMFragment<FragmentMigrationProcessingBinding, MigrationLivenessViewModel>() {

    /**
     * The config value is in seconds and is read once when the fragment is constructed; for
     * example, the default 3 becomes 3000 ms.
     */
    val pollInterval: Long = WalletService.getIntConfigWithDefault("poll_query_migration_interval" , 3) * 1000L

    override fun initView() {
        // A missing orderId becomes an empty string, which the check below uses to decide whether
        // polling starts.
        val orderId = arguments?.getString("orderId")?: ""
        //隐藏键盘
        lifecycleScope.launch {
            delay(50L)
            KeyboardHelper.hideKeyboardForActivity(requireActivity())
        }
        addOnBackPressedAction {
            // do nothing
        }

        val activity = activity
        // Back is disabled at activity level only when the host is MigrationResultActivity.
        if (activity is MigrationResultActivity) {
            activity.setBackPressEnabled(false)
        }
        binding.tvGoToHome.setOnClickWithDelay {
            ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
            requireActivity().finish()
        }
        binding.tvGoToHome.applyWindowInsets()

        // Without a usable orderId no query runs, and the page stays until the user taps go home.
        if (orderId.isNotEmptyValue()) {
            lifecycleScope.launch {
                // The first query waits a full interval; with the default 3 s, it starts 3 s after
                // initView.
                delay(pollInterval)
                // 开始执行任务
                viewModel.pollQueryMigrationList(orderId)
            }
        }
    }

    override fun initData() {
    }

    override fun initEvents() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            handleResultState(it)
        }
    }

    /**
     * 处理结果状态变化
     */
    private fun handleResultState(state: MigrationResultState) {
        when(state.action){
            MigrationResultType.SUCCESS -> {
                //跳转结果页
                lifecycleScope.launch {
                    delay(50L)
                    // The status string and the whole result object are passed as extras, and the
                    // result activity hides its toolbar.
                    ARouter.getInstance().build("/adw_kyc/MigrationResultActivity")
                        .withBoolean("show_toolbar", false)
                        .withString("migration_result", state.result?.migrateStatus)
                        .withSerializable("migration_result_data", state.result).navigation()

                    // Only PART_SUCCESS or ALL_SUCCESS are tracked, and a null status matches
                    // neither. Tracking happens after the navigation call inside the same delayed
                    // coroutine.
                    if (listOf("PART_SUCCESS", "ALL_SUCCESS").contains(state.result?.migrateStatus)) {
                        AdjustUtil.trackEvent(AdjustEventToken.ACCOUNT_ADDED)
                    }
                }
            }
            MigrationResultType.UNSUCCESS -> {
            }
        }

    }
}
