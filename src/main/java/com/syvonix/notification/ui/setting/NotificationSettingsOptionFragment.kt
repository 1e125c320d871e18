/*
 * Shows the notification settings options held by the view model and lets the user toggle each
 * one, while tracking whether the system allows this app's notifications at all. Three collectors
 * started in initObserver drive the list. The settings map becomes the adapter's list, events
 * become toasts, and each enabled-state emission refreshes every row with a partial payload.
 * onResume reads the system permission, passes it to the view model and shows or hides the tip,
 * whose action opens the system notification settings, with fallbacks on older releases.
 */
package com.syvonix.notification.ui.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.notification.bean.NotificationSettingsItem
import com.syvonix.notification.bean.NotificationSettingsKey
import com.syvonix.push.R
import com.syvonix.push.databinding.NotificationFragmentSettingsOptionBinding
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.toast.CustomToast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NotificationSettingsOptionFragment :
    BaseMVVMFragment<NotificationFragmentSettingsOptionBinding, NotificationSettingsViewModel>() {
    /**
     * Nullable so it can be released in onDestroyView while the fragment itself lives on; initView
     * creates a new one for each view.
     */
    private var adapter: NotificationSettingsOptionAdapter? = null

    /**
     * Throws if read before initView or after onDestroyView, so only initView uses it; the
     * observers use the nullable field instead.
     */
    private val optAdapter get() = adapter!!

    override fun initData() {

    }

    override fun initView() {
        // Row clicks go straight to the view model's toggleState; the adapter also receives the
        // view model itself.
        adapter = NotificationSettingsOptionAdapter(viewModel) { onItemClick(it) }
        binding.rvSettingOption.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The custom divider drawable is set only when the resource resolves; a null result
            // keeps the decoration's default divider.
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.notification_settings_item_divider
                )?.run {
                    setDrawable(this)
                }
            })
            adapter = optAdapter
        }
        binding.asbTip.nextAction = { onNextAction() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, which runs once per fragment instance, so recreating the
        // view from the back stack does not request the data again.
        viewModel.getNotificationSettingsData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume so the state is current after the user comes back from the system
        // settings screen opened by the tip.
        val areNotificationsEnabled =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        viewModel.updateEnabled(areNotificationsEnabled)
        binding.tip.visibility = if (areNotificationsEnabled) View.GONE else View.VISIBLE
    }

    private fun onItemClick(item: NotificationSettingsItem) {
        viewModel.toggleState(item)
    }

    override fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.settingsStateFlow.collectLatest {
                // Hide the promotion option when the feature is switched off
                if(!WalletService.getBoolConfig2(AMCSFeatureEnum.NOTIFICATION_SETTING_PROMOTIONS_VISIBLE.featureName,true)){
                    // The list is built from the map's values in the map's own iteration order.
                    adapter?.submitList(it.values.filter { settingsItem ->
                        settingsItem.itemKey != NotificationSettingsKey.PROMOTION
                    }.toList())
                }else{
                    adapter?.submitList(it.values.toList())
                }

            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is NotificationSettingEvent.FailedToast -> {
                        CustomToast.showFailedToast(requireContext(), event.msg, 0)
                    }

                    is NotificationSettingEvent.SuccessfulToast -> {
                        CustomToast.showSuccessToast(requireContext(), event.msg, 0)
                    }

                    is NotificationSettingEvent.WarnToast -> {
                        CustomToast.showAttentionToast(requireContext(), event.msg, 0)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.enabledStateFlow.collectLatest {
                // Every current row is notified with the ENABLE_STATE payload, so the adapter can
                // update only the enabled look rather than rebind the whole row; with no adapter
                // or no items the loop runs zero times.
                val itemCount = adapter?.itemCount ?: 0
                for (i in 0 until itemCount) {
                    adapter?.notifyItemChanged(
                        i,
                        listOf(NotificationOptionPayloadKey.ENABLE_STATE)
                    )
                }
            }
        }
    }

    private fun onNextAction() {
        openAppNotificationSettings(requireActivity())
    }

    private fun openAppNotificationSettings(activity: Activity) {
        // The per-app notification settings action exists from API 26 (O); older releases go
        // through the app-details and general-settings fallback chain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent()

            // NEW_TASK makes the settings screen start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)

            intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.applicationInfo.uid)

            activity.startActivity(intent)
        } else {
            openAppSettingWithFallback(activity)
        }
    }

    private fun openAppDetailsSettings(activity: Activity) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }


    /**
     * If the app details screen cannot be opened, the exception is printed and reported to the
     * monitor under "sys_Activity_exception", then the general settings screen is tried.
     */
    private fun openAppSettingWithFallback(activity: Activity) {

        try {
            openAppDetailsSettings(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            MonitorWrapperUtil.recordExceptionMap(
                "sys_Activity_exception",
                e,
                mapOf("function" to "startActivity")
            )

            openSystemSettings(activity)
        }
    }


    /**
     * Last step of the fallback chain; a failure here is only printed and reported, and the user
     * stays on this screen.
     */
    private fun openSystemSettings(activity: Activity) {
        try {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        } catch (e: Exception) {
            e.printStackTrace()
            MonitorWrapperUtil.recordExceptionMap(
                "sys_Activity_exception",
                e,
                mapOf("function" to "startActivity")
            )
        }
    }
}
