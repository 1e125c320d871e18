/*
 * Shows a non-cancelable dialog saying the Android release is below the supported minimum, with
 * options to open system settings or quit the app. The minimum SDK level comes from the
 * limit_min_version config and defaults to P (28). It is read once into the companion, and
 * SplashActivity's gate uses the same value.
 */
package com.syvonix.wallet.splash

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.widget.LinearLayout
import com.syvonix.base.basemvvm.BaseActivity
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.util.SecureUtils
import com.syvonix.wallet.R
import kotlin.system.exitProcess

/***
 * 操作系统版本低 提示进行升级
 */
class VersionActivity : BaseActivity() {
    /**
     * Maps SDK levels to display names. A minimum outside 22–35 gives null, which toString turns
     * into the text "null" in the dialog.
     */
    private val androidVersionNames = mapOf(
        22 to "5.1",
        23 to "6",
        24 to "7",
        25 to "7.1.1",
        26 to "8",
        27 to "8.1",
        28 to "9",
        29 to "10",
        30 to "11",
        31 to "12",
        32 to "12L",
        33 to "13",
        34 to "14",
        35 to "15"
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_version)
        setWhiteStatusBar()
        // Zero animations, so the switch from the splash shows no transition.
        overridePendingTransition(0, 0)
        showUpdateDialog(androidVersionNames[minVersion].toString())
    }



    private fun showUpdateDialog(content: String) {
        val dialog: Dialog = AdwDialog.Builder(this)
            .setTitle(getString(R.string.splash_version_title))
            .setContent(getString(R.string.splash_version_content, content))
            .setPrimaryText(getString(R.string.splash_version_update))
            .setSecondaryText(getString(R.string.splash_version_ok))
            .setCancelable(false)
            .setButtonOrientation(LinearLayout.VERTICAL)
            .setDismissOnPrimary(false)
            .setDismissOnSecondary(false)
            .setPrimaryListener {
                // The dialog stays open because dismissal on primary is turned off, so it is still
                // showing when the user returns from Settings.
                openSettings()
            }
            .setSecondaryListener {
                // Secondary dismissal is also off, so the buttons give no path back into the app.
                exitApp()
            }
            .build()
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }
    private fun openSettings() {
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    private fun exitApp() {
        finishAffinity()
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    override fun isTransparentStatusBarEnabled(): Boolean {
        return true;
    }

    companion object {
        /**
         * Read once when the companion first loads, so config changes are not picked up until the
         * process restarts.
         */
        private val minVersion =
            WalletService.getIntConfigWithDefault("limit_min_version", Build.VERSION_CODES.P)
        fun getMinVersion(): Int {
            return minVersion
        }
    }

}
