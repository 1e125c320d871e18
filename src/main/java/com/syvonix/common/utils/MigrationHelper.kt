package com.syvonix.common.utils

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.lib.common.R
import com.syvonix.ui.widget.dialog.AdwDialog

/**
 * Entry to the account migration (linking the user's earlier wallet accounts) for a user who is
 * not KYC certified yet. status is the user's migrationPrompt ("CLOSE" until user info arrives).
 */
object MigrationHelper {

    fun handleMigration(
        activity: Activity,
        status: String,
        loadingEvent: SingleLiveEvent<String>?,
        navigateBackEvent: SingleLiveEvent<Boolean>?
    ) {
        showMigrationDialog(activity, status, loadingEvent, navigateBackEvent)
    }

    /**
     * While a link is processing the dialog only says so; otherwise it offers to start linking.
     */
    fun showMigrationDialog(
        activity: Activity,
        status: String,
        loadingEvent: SingleLiveEvent<String>?,
        navigateBackEvent: SingleLiveEvent<Boolean>?
    ) {
        val builder = AdwDialog.Builder(activity).setCancelable(true)
        if (status == "PROCESSING") {
            builder.setContent(activity.getString(R.string.personal_account_link_processing_prompt))
                .setPrimaryText(activity.getString(R.string.common_ok))
        } else {
            builder.setContent(activity.getString(R.string.migration_dialog_content))
                .setPrimaryText(activity.getString(R.string.migration_dialog_link))
                .setPrimaryListener { startMigration(activity, status, loadingEvent, navigateBackEvent) }
                .setSecondaryText(activity.getString(R.string.common_cancel))
        }
        builder.build().show()
    }

    fun startMigration(
        activity: Activity,
        status: String,
        loadingEvent: SingleLiveEvent<String>?,
        navigateBackEvent: SingleLiveEvent<Boolean>?
    ) {
        ARouter.getInstance().build("/adw_kyc/MigrationLivenessActivity").navigation(activity)
    }

    /**
     * The "accounts linked" tip leads to the migration result.
     */
    fun onLinkedTipNext(
        status: String,
        loadingEvent: SingleLiveEvent<String>?,
        navigateBackEvent: SingleLiveEvent<Boolean>?
    ) {
        ARouter.getInstance().build("/adw_kyc/MigrationResultActivity").navigation()
    }
}
