/*
 * Resolves a short link into its original URL through a repository, publishes the result or a
 * classified failure through one-shot events, and decides where the link leads afterwards.
 * loadData is the entry point. Its failure handler stores the code in errorCode, which
 * routeShortLink reads, so routing only reflects a failure after that handler has run.
 * recordPendingLink and checkKycUpdate store the pending short link. loadData clears it on
 * success, on every failure code, and on errors whose code is not 2000.
 */
package com.syvonix.wallet.deeplink

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.common.utils.RouterUtils
import com.syvonix.common.utils.URLUtil
import com.syvonix.cscanb.R
import com.syvonix.lib.bizapi.constants.ShortLinkType
import com.syvonix.lib.bizapi.event.ScanSwitchRoleEvent
import com.syvonix.lib.bizapi.service.IShortLinkService
import com.syvonix.lib.user.UserCache
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.wallet.bean.result.RestoreOriginalURLRequest
import com.syvonix.wallet.repo.ShortLinkRepository
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

class LinkTransferModel(application: Application) : BaseViewModel(application) {

    /**
     * Created on first use, so the repository is only built once loadData runs.
     */
    private val shortLinkRepository by lazy {
        ShortLinkRepository()
    }

    val originalUrlEvent = SingleLiveEvent<String>()

    var qrCodeErrorEvent = SingleLiveEvent<String>()

    val expiredEvent = SingleLiveEvent<String>()

    val qrRewardErrorEvent = SingleLiveEvent<String>()

    val unsupportedQrRewardEvent = SingleLiveEvent<String>()

    val h5ErrorEvent = SingleLiveEvent<Pair<String?, String?>>()

    val errorEvent = SingleLiveEvent<Pair<String?, String?>>()

    var networkErrorEvent = SingleLiveEvent<Boolean>()

    val h5ErrorCodes = setOf("UN_SUPPORTED_LINK", "SHORT_URL_EXPIRED_H5", "SHORT_URL_NOT_FOUND_H5")

    val qrRewardErrorCodes = setOf("SHORT_URL_NOT_FOUND", "SHORT_URL_EXPIRED_QR_REWARD", "SHORT_URL_NOT_FOUND_QR_REWARD")

    val shortLinkService by lazy {
        // Looked up by router path on first access and cast, so the cast throws if the lookup
        // returns nothing of that type.
        ARouter.getInstance().build("/adw_app/ShortLinkService").navigation() as IShortLinkService
    }

    /**
     * Set only inside loadData's failure handler; routeShortLink reads it to pick the
     * home-and-role-switch path.
     */
    var errorCode: String? = null

    fun loadData(url: String, applicationId: String?, applicationSignature: String?) {
        launchWithLoadingAndCollect("", requestBlock = {
            val request = RestoreOriginalURLRequest(url, getUserRole(), applicationId, applicationSignature)
            shortLinkRepository.restoreOriginalURL(request)
        }) {
            onSuccess = { data ->
                val normalizedURL = URLUtil.normalizeDeeplink(data.originalUrl ?: "")
                originalUrlEvent.postValue(normalizedURL)
                shortLinkService.removePendingShortLink()
            }
            onFailed = { errorCode, message, result ->
                shortLinkService.removePendingShortLink()
                this@LinkTransferModel.errorCode = errorCode
                when {
                    errorCode == "SHORT_URL_EXPIRED" ->
                        expiredEvent.postValue(message)
                    qrRewardErrorCodes.contains(errorCode) ->
                        qrRewardErrorEvent.postValue(message)
                    errorCode == "UN_SUPPORTED_QR_REWARD" ->
                        unsupportedQrRewardEvent.postValue(message)
                    errorCode == "UN_SUPPORTED_QR_CODE" ->
                        qrCodeErrorEvent.postValue(message)
                    h5ErrorCodes.contains(errorCode) -> {
                        h5ErrorEvent.postValue(errorCode to message)
                    }
                    else -> {
                        errorEvent.postValue(errorCode to message)
                        // Only codes outside every known group reach monitoring, tagged as code
                        // plus trace id, e.g. "X_null" when no result came back.
                        MonitorWrapperUtil.recordEventFull("shortLinkError", "restoreOriginalURL", "${errorCode}_${result?.traceId}", url)
                    }
                }
            }
            onError = {
                networkErrorEvent.postValue(true)
                // the pending short link is kept only for error code 2000
                if (it?.code != 2000) {
                    shortLinkService.removePendingShortLink()
                }
            }
        }
    }

    fun getUserRole(): String {
        val role = UserCache.getCachedValue(UserCache.Key.ROLE_KEY, "PERSONAL")
        // Any cached role other than exactly "BUSINESS", including the "PERSONAL" default, is sent
        // to the server as "CONSUMER".
        return if (role != "BUSINESS") "CONSUMER" else "BUSINESS"
    }

    fun resolveShortLinkType(url: Uri?) = shortLinkService.getShortLinkType(url)

    fun isRewardOrWebDeepLink(source: String?, type: ShortLinkType?): Boolean =
        type == ShortLinkType.REWARD || (TextUtils.equals("DEEP_LINK", source) && type == ShortLinkType.WEB)

    fun recordPendingLink(intent: Intent) {
        if (TextUtils.equals("DEEP_LINK", intent.getStringExtra("source"))) {
            shortLinkService.recordPendingShortLink(intent)
        }
    }

    /**
     * Returns true when a KYC update must come first. A forced update stores nothing, while the
     * switch path stores the intent as pending unless the user already cancelled the update.
     */
    fun checkKycUpdate(intent: Intent): Boolean {
        val userInfo = UserInfoHelper.getCurrentUserBean()
        if (userInfo != null) {
            if (userInfo.forceUpdateKyc == true) {
                return true
            }
            if (userInfo.kycUpdateSwitch == true && !shortLinkService.isCanceledKYCUpdate()) {
                shortLinkService.recordPendingShortLink(intent)
                return true
            }
        }
        return false
    }

    fun isKycLink(shortLink: String): Boolean = shortLinkService.isKYCLink(shortLink)

    fun isValidShortLink(shortLink: String): Boolean {
        // The string is parsed to a Uri so the service can classify it; anything classified
        // INVALID is rejected.
        val uri = Uri.parse(shortLink)
        val type = resolveShortLinkType(uri)
        return type != ShortLinkType.INVALID
    }

    fun routeShortLink(intent: Intent, type: ShortLinkType?) {
        // The stored error code takes precedence over the link type. When neither branch matches,
        // no navigation happens.
        when {
            errorCode == "UN_SUPPORTED_QR_REWARD" -> {
                ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
                EventBus.getDefault().post(ScanSwitchRoleEvent())
            }
            isRewardOrWebDeepLink(intent.getStringExtra("source"), type) -> {
                RouterUtils.navigateToScan()
            }
        }
    }

    fun getTitleText(type: ShortLinkType?, activity: Activity): String =
        if (type == ShortLinkType.REWARD) activity.getString(R.string.scan_reward_invalid_title) else activity.getString(R.string.error_code_title)

    fun getButtonText(type: ShortLinkType?, activity: Activity): String =
        if (type == ShortLinkType.REWARD) activity.getString(R.string.scan_reward_invalid_button) else activity.getString(R.string.try_button)
}
