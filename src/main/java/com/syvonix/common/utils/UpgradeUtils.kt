/*
 * Decides whether to show a forced or an optional upgrade dialog, using upgrade settings kept as
 * JSON strings in KvUtils. checkUpgrade parses the forced settings first and then the optional
 * ones, keeps only entries that pass isUpgradeEligible, and hands the first match to showUpgrade.
 * showUpgrade builds the dialog and sends the user to an app store. Optional dialogs are limited
 * per version by a counter in KvUtils. Parse failures and caught exceptions go to
 * reportUpgradeError, which attaches the most recent inputs held in the two public fields.
 */
package com.syvonix.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.collection.arrayMapOf
import com.syvonix.lib.bizapi.service.IPushService
import com.syvonix.lib.common.R
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.upgrade.utils.ForceUpgradeHelper
import com.syvonix.upgrade.utils.JumpGooglePlayHelper
import com.syvonix.util.AppActivityStack
import com.syvonix.util.KvUtils
import com.syvonix.util.LanguageHelper
import com.syvonix.util.LogUtil
import com.syvonix.util.MapSplitter
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Helpers for checking and showing app upgrades
 */
object UpgradeUtils {

    /**
     * Latest inputs recorded by the check methods, with "3" in place of a null; every
     * upgrade_exception event carries both values as context.
     */
    var lastForceUpgradeInfo = ""
        private set
    var lastUpgradeInfo = ""
        private set

    /**
     * Check if app need a force upgrade
     */
    fun checkForceUpgrade(activity: Activity): Boolean {
        lastForceUpgradeInfo = "${UpgradeUtils.getForceUpgradeInfo()}1"
        lastUpgradeInfo = "${UpgradeUtils.getUpgradeInfo()}1"
        return checkUpgrade(
            activity,
            UpgradeUtils.getForceUpgradeInfo(),
            UpgradeUtils.getUpgradeInfo()
        ) { }
    }

    /**
     * Check if app need a force upgrade
     */
    fun checkUpgradeAlt(
        activity: Activity,
        onCancelUpgradeAction: () -> Unit
    ): Boolean {
        lastForceUpgradeInfo = "${UpgradeUtils.getForceUpgradeInfo()}2"
        lastUpgradeInfo = "${UpgradeUtils.getUpgradeInfo()}2"
        return checkUpgrade(
            activity,
            UpgradeUtils.getForceUpgradeInfo(),
            UpgradeUtils.getUpgradeInfo(),
            onCancelUpgradeAction
        )
    }

    /**
     * Check if app need a force upgrade
     */
    fun checkUpgrade(
        activity: Activity,
        forceUpgradeInfo: String?,
        upgradeInfo: String?,
        onCancelUpgradeAction: () -> Unit
    ): Boolean {
        // These overwrite the suffixed values that checkForceUpgrade and checkUpgradeAlt have just
        // set.
        this.lastForceUpgradeInfo = forceUpgradeInfo ?: "3"
        this.lastUpgradeInfo = upgradeInfo ?: "3"
        LogUtil.logVerbose(
            "UpgradeUtils",
            "forceUpgradeInfo = $forceUpgradeInfo \n upgradeInfo = $upgradeInfo "
        )
        // Returns early only when both strings are null or empty; if just one is empty, its parser
        // reports an s_..._null event below.
        if (upgradeInfo.isNullOrEmpty() && forceUpgradeInfo.isNullOrEmpty()) {
            return false
        }
        try {
            // 1. Check if force update is needed
                    val forceInfo = parseForceUpgradeInfoJson(forceUpgradeInfo)
            // A forced upgrade takes precedence, and the optional settings are parsed only when no
            // eligible forced entry exists.
            if (forceInfo != null && isUpgradeEligible(forceInfo, activity)) {
                showUpgrade(activity, forceInfo, "", 0, onCancelUpgradeAction)
                return true
            }
            
            // 2. Check if soft update is available
                    val softInfo = parseStandardUpgradeInfo(upgradeInfo)
            if (softInfo != null && isUpgradeEligible(softInfo, activity)) {
                // The counter is keyed per version, so a new version starts again at zero. With
                // the default dialogDisplayTimes of 1, the first check shows the dialog (0 < 1). A
                // cancel stores 1, and later checks for that version show nothing.
                val key = "softUpdateVersion${softInfo.version}"
                val dialogShowTime = KvUtils.getInt(key, 0)
                if (dialogShowTime < softInfo.dialogDisplayTimes) {
                    showUpgrade(activity, softInfo, key, dialogShowTime, onCancelUpgradeAction)
                    return true
                }
            }
            
            return false
        } catch (e: Exception) {
            // Exceptions thrown while parsing or showing are recorded under s_check_error, with
            // both inputs joined by "|".
            UpgradeUtils.reportUpgradeError("", "s_check_error", "$forceUpgradeInfo|$upgradeInfo", e)
            e.printStackTrace()
        }
        return false
    }

    /**
     * Check if update configuration is eligible
     */
    fun isUpgradeEligible(upgradeInfo: UpgradeInfo?, context: Context? = null): Boolean {
        // The threshold parseVersionCode("1.0.44") is 1*1000000 + 0 + 44*100 = 1004400. A version
        // of 0, which the parser returns on failure, is rejected. The context argument is not
        // read.
        if (upgradeInfo == null) return false
        //  Only title, content, version > 0 and version >= parse("1.0.44")
        return !upgradeInfo.title.isNullOrEmpty() &&
                !upgradeInfo.content.isNullOrEmpty() &&
                upgradeInfo.version > 0 &&
                upgradeInfo.version >= parseVersionCode("1.0.44")
    }

    /***
     * Show upgrade dialog
     */
    private fun showUpgrade(
        activity: Activity,
        upgradeInfo: UpgradeInfo,
        softUpgradeKey: String,
        showTime: Int,
        onCancelUpgradeAction: () -> Unit
    ) {
        // A finishing activity gets no dialog, and nothing is counted.
        if (activity.isFinishing) {
            return
        }
        // Read once per dialog, before it is built; the default is true.
        val enableJump: Boolean = WalletService.getBoolConfig2("enable_jump_to_app_market", true)
        // The lambda's last expression, the built dialog, is what it gives back to
        // ForceUpgradeHelper.
        ForceUpgradeHelper.showForceUpgrade(activity) { context ->
            val builder = AdwDialog.Builder(activity)
                .setCancelable(false)
                .setCornerRadius(40)
                .setBackgroundColor(activity.getColor(R.color.adw_color_foundation_white))
                .setContent(upgradeInfo.content)
                .setTitle(upgradeInfo.title)
                .setButtonOrientation(0)
                .setPrimaryText(activity.getString(R.string.common_upgrade_update))
                .setPrimaryListener {
                    // Huawei channel opens AppGallery when allowed, otherwise Google Play
                    val pushService = ARouter.getInstance().build("/adw_push/PushService").navigation() as IPushService
                    // Only the store choice depends on the channel; tapping update never changes
                    // the optional-dialog counter.
                    if (pushService.isHuaweiChannel() && enableJump) {
                        openMarketPage(activity)
                    } else {
                        JumpGooglePlayHelper.jumpToGooglePlay(activity, "com.example.wallet")
                    }
                }
                .setSecondaryListener {
                    // Only cancelling advances the counter. Forced upgrades pass an empty key, so
                    // they never write one.
                    onCancelUpgradeAction()
                    if (softUpgradeKey.isNotEmpty()) {
                        KvUtils.put(softUpgradeKey, showTime + 1)
                    }
                }
                .setDismissOnSecondary(true)

            // Only optional upgrades get cancel text; the builder also sets the dialog as not
            // cancelable.
            if (!upgradeInfo.forcedUpgrade) {
                builder.setSecondaryText(activity.getString(R.string.common_btn_cancel))
            }

            val dialog = builder.build()
            // The secure flag is set on the dialog's window before the dialog is returned.
            SecureUtils.applySecureFlag(dialog.window)
            dialog
        }
    }

    /**
     * Open Huawei AppGallery
     */
    fun openMarketPage(activity: Activity) {
        try {
            // Tries the app-market scheme first; if startActivity throws, for example because no
            // app handles it, the catch opens the web page.
            val uri = Uri.parse("appmarket://details?id=" + "com.example.wallet")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        } catch (e: Exception) {
            // jump to web
            val uri = Uri.parse("https://appgallery.huawei.com/app/" + "com.example.wallet")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The fallback is not wrapped, so an exception here reaches the caller.
            activity.startActivity(intent)
        }
    }

    /**
     * Parse version name to version code
     */
    fun parseVersionCode(version: String?): Long {
        var versionCode = 0L
        try {
            if (version.isNullOrEmpty()) {
                reportUpgradeError("", "s_parseVersion_0", version, null)
                return versionCode
            }
            // The part count is taken from the whole string, including any "-" suffix; fewer than
            // three parts gives 0.
            val split = version.split(".")
            val num = split.size
            if (num < 3) {
                reportUpgradeError("", "s_parseVersion_3", version, null)
                return versionCode
            }
            // Only the first three numeric parts count. For example, "2.3.15-beta" becomes
            // "2.3.15", giving 2*1000000 + 3*10000 + 15*100 = 2031500; a fourth part is ignored.
            val oldVersion = if (version.contains("-")) version.split("-")[0] else version

            val oldVersionSplit = oldVersion.split(".")
            val large = oldVersionSplit[0].toInt()
            val center = oldVersionSplit[1].toInt()
            val min = oldVersionSplit[2].toInt()
            versionCode = large * 1000000L + center * 10000 + min * 100
        } catch (e: Exception) {
            // A part that is not a number makes toInt throw before versionCode is assigned, so the
            // result stays 0.
            reportUpgradeError("", "s_parseVersion_e", version, e)
            e.printStackTrace()
        }
        return versionCode
    }

    private fun parseForceUpgradeInfoJson(forceUpgradeInfo: String?): UpgradeInfo? {
        var jsonObject: JSONObject? = null
        try {
            // Invalid JSON is swallowed here, and both it and a null input end up reported just
            // below.
            jsonObject= forceUpgradeInfo?.let { JSONObject(it) }
        }catch (e: Throwable) {
        }
        if (jsonObject == null) {
            reportUpgradeError("", "s_getForcedUpgradeInfo_null", forceUpgradeInfo, null)
        }
        val upgradeInfo = jsonObject?.let {
            // Title and content keys carry the current language code, for example title_en-US.
            // optString gives "" for a missing key, which then fails isUpgradeEligible.
            val languageCode: String = LanguageHelper.getLanguageCode()
            val title = it.optString("title_$languageCode")
            val content = it.optString("content_$languageCode")
            // androidVersion is preferred. If neither key exists, parseVersionCode("") reports
            // s_parseVersion_0 and returns 0.
            val version = it.optString("androidVersion").ifEmpty { it.optString("version") }
            val versionCode = parseVersionCode(version)
            UpgradeInfo(
                title = title,
                content = content,
                forcedUpgrade = true,
                version = versionCode
            )
        }
        return upgradeInfo
    }

    private fun parseStandardUpgradeInfo(upgradeInfo: String?): UpgradeInfo? {
        var jsonObject: JSONObject? = null
        try {
            // Same parsing rules as the forced parser, but the result is never forced and it
            // carries a display limit.
            jsonObject= upgradeInfo?.let { JSONObject(it) }
        }catch (e: Throwable) {
        }
        if (jsonObject == null) {
            reportUpgradeError("", "s_getStandardUpgradeInfo_null", upgradeInfo, null)
        }
        val upgradeInfo = jsonObject?.let {
            val languageCode: String = LanguageHelper.getLanguageCode()
            val title = it.optString("title_$languageCode")
            val content = it.optString("content_$languageCode")
            val versionInfo = it.optString("androidVersion").ifEmpty { it.optString("version") }
            val versionCode = parseVersionCode(versionInfo)
            // The number of times the optional dialog may be cancelled before it stops appearing
            // for this version; 1 when the key is absent.
            val maxDisplayTime: Int = it.optInt("dialogDisplayTimes", 1)
            UpgradeInfo(
                title = title, content = content,
                version = versionCode,
                forcedUpgrade = false,
                dialogDisplayTimes = maxDisplayTime
            )
        }
        return upgradeInfo
    }

    /**
     * Stack trace of the throwable on a single line, or null without a throwable
     */
    fun getStackTraceString(throwable: Throwable?): String? {
        if (throwable == null) {
            return null
        }
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        // Newlines are removed so the whole trace fits in one event value.
        return writer.toString().replace("\n", "")
    }

    /**
     * Null arguments are written as the text "null", so every event has all six keys.
     */
    fun reportUpgradeError(traceId: String?, sence: String?, forceUpgradeInfo: String?, it: Throwable?) {
        val errorMsg = getStackTraceString(it)
        MonitorWrapperUtil.recordMapEvent(
            "upgrade_exception", MapSplitter.splitLongValues(
                arrayMapOf(
                    "traceId" to (traceId ?: "null"),
                    "sence" to (sence ?: "null"),
                    "info" to (forceUpgradeInfo ?: "null"),
                    "lastForceInfo" to lastForceUpgradeInfo,
                    "lastInfo" to lastUpgradeInfo,
                    "errorMsg" to (errorMsg ?: "null"),
                )
            )
        )
    }

    private fun getForceUpgradeInfo(): String? {
        // Read by both check entry points and written by saveForceUpgradeInfo.
        return KvUtils.getString("qicard_key_force_upgrade_info")
    }

    private fun getUpgradeInfo(): String? {
        return KvUtils.getString("qicard_key_upgrade_info")
    }

    /**
     * Check if it is a force upgrade
     */
    fun isForceUpgrade(forceUpgradeInfo: String?): Boolean {
        // This only parses and checks eligibility: it shows nothing and writes no state. Null,
        // empty or invalid input still records an s_getForcedUpgradeInfo_null event.
        val upgradeInfo = parseForceUpgradeInfoJson(forceUpgradeInfo)
        return isUpgradeEligible(upgradeInfo)
    }

    /**
     * Show the force upgrade dialog with built-in content on the top activity
     */
    fun sslPinningForceShow() {
        // Each call starts a new MainScope coroutine on the main thread.
        MainScope().launch(Dispatchers.Main) {
            // The built-in JSON has only ar-IQ and en-US title and content keys and no version
            // key, so other language codes get an empty title and content.
            val upgradeInfo = "{\"content_ar-IQ\":\"احنة هنا حتى نخلي حياتك أسهل. هسه صار ممكن تتحكم بحساباتك وتبدي بعمليات دفع وحوالات سريعة و عيش الحياة أبسط\",\"content_en-US\":\"We’re all about making your life easier. Now, we have launched more features for you to control your accounts and start paying faster and live simpler.\",\"title_ar-IQ\":\"نسخة جديدة مُتاحة\",\"title_en-US\":\"New Version Available\"}"
            val topActivity = AppActivityStack.getInstance().topActivity
            topActivity?.let {
                val upgradeInfoVo = parseForceUpgradeInfoJson(upgradeInfo)
                // The parsed version here is 0, so the dialog is shown directly without going
                // through isUpgradeEligible.
                showUpgrade(it, upgradeInfoVo!!, "", 0) { }
            }
        }
    }

    /**
     * Save force update information
     */
    fun saveForceUpgradeInfo(info: String) {
        // Stored under the same key that getForceUpgradeInfo reads.
        KvUtils.put("qicard_key_force_upgrade_info", info)
    }

    /**
     * Save standard update information
     */
    fun saveUpgradeInfo(info: String) {
        // Stored under the same key that getUpgradeInfo reads.
        KvUtils.put("qicard_key_upgrade_info", info)
    }
}
