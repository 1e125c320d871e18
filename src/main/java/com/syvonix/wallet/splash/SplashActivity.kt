/*
 * Runs the launch gate. Once launcher init tasks are done, it sends devices below the configured
 * minimum SDK to VersionActivity and ends the process when a risky device is detected. Otherwise
 * it opens the guide or the regular page flow and then finishes. onCreate clears login state and
 * refreshes the remote config on every launch.
 */
package com.syvonix.wallet.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.lifecycle.lifecycleScope
import com.syvonix.common.utils.WalletMobileConfigFetcher
import com.syvonix.onboarding.util.PageFlowUtils
import com.syvonix.service.WalletService
import com.syvonix.util.DeviceUtil
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import com.syvonix.util.keeplive.KeepLiveUtils
import com.syvonix.wallet.R
import com.syvonix.wallet.application.LauncherApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class SplashActivity : BaseSplashActivity() {

    private val tag = "SplashActivity"


    override fun initViews() {
        // Goes ahead only if launcher init is already done; otherwise nothing happens here.
        if (LauncherApplication.isInitTaskFinished) {
            onTaskFinish()
        }
    }

    override fun onTaskFinish() {
        val limitVersion = VersionActivity.getMinVersion()
        val os = android.os.Build.VERSION.SDK_INT
        LogUtil.logDebug("limit", "limitVersion: $limitVersion os:$os")
        //检查最低版本
        if (os < VersionActivity.getMinVersion()) {
            val intent = Intent(this, VersionActivity::class.java)
            startActivity(intent)
        } else {
            lifecycleScope.launch {
                val releaseFlavor = "RELEASE"
                // Both sides are constants compared without regard to case, so this is always true
                // and the risk check always runs.
                val isReleaseFlavor = "release".equals(releaseFlavor, true)
                if (isReleaseFlavor && DeviceUtil.checkRiskDevice(
                        baseContext,
                        loadEmulatorInfo()
                    )
                ) {
                    LogUtil.logDebug(tag, "checkRiskDevice: yes")
                    // 检测到设备存在异常
                    finishAffinity()
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }
                // Posting defers navigation to the next main-looper turn. myLooper is non-null
                // because lifecycleScope launches on the main dispatcher.
                Handler(Looper.myLooper()!!).post {
                    // An unset or false GUIDE_SHOWED means the guide has not been shown yet, so
                    // the guide opens.
                    if (!KvUtils.getBoolean("GUIDE_SHOWED", false)) {
                        //显示引导页
                        ARouter.getInstance().build("/adw_onboarding/GuideActivity")
                            .navigation()
                        finish()
                    } else {
                        PageFlowUtils.startPageFlow()
                        finish()
                    }
                }
            }
        }

    }

    /**
     * Returns null when the emulator_info config is absent or fails to parse into EmulatorInfo,
     * because runCatching swallows the parse error.
     */
    private fun loadEmulatorInfo(): DeviceUtil.EmulatorInfo? {
        val obj = WalletService.getJsonConfig("emulator_info")
        return if (obj == null) {
            null
        } else {
            kotlin.runCatching {
                Gson().fromJson(obj.toString(), DeviceUtil.EmulatorInfo::class.java)
            }.getOrNull()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        setWhiteStatusBar()
        changeSkin("YELLOW")
        //清除所有状态
        KeepLiveUtils.clearLoginState()
        //每次加载app刷新config
        WalletMobileConfigFetcher.refreshNow2(null)
    }

    override fun isTransparentStatusBarEnabled(): Boolean {
        return false
    }

}
