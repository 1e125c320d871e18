/*
 * Sends the user into a KYC flow based on the latest KYC order from the repository. startKyc
 * queries once and opens either the KYC entry web page with the caller's parameters appended, or a
 * result page for pending or successful orders. If the query fails, it opens a common error
 * screen. checkEtbKyc polls the same query through queryStatus, which refreshes the trace id,
 * error code and error reason fields on each attempt, then opens a linked-account page or a result
 * page and posts an event to finish earlier pages.
 */
package com.syvonix.onboarding.pages.kyc

import android.content.Context
import android.text.TextUtils
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.syvonix.lib.bizapi.service.IKycService
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.onboarding.bean.request.QueryLatestKycRequest
import com.syvonix.onboarding.bean.result.QueryLatestKycResult
import com.syvonix.onboarding.repository.KycRepository
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay

@Route(path = "/adw_onboarding/StartKyc")
class KycServiceImpl : IKycService {

    /**
     * The repository is built by createRepository only on first access, then reused for every
     * later query.
     */
    private val repositoryLazy = lazy {
        createRepository()
    }
    
    private val repository: KycRepository
        get() = repositoryLazy.value
    
    // Error reason of the latest KYC order
    private var errorReason: HashMap<String, String> = hashMapOf()
    private var traceId: String? = null
    private var errorCode: String? = null

    override fun init(context: Context?) {
    }

    override suspend fun startKyc(map: Map<String, String>?) {
        val rpcResponse = repository.queryLatestKycOrder(QueryLatestKycRequest())
        if (!rpcResponse.isSuccess()) {
            ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
        } else {
            val data = rpcResponse.data as QueryLatestKycResult?
            val orderStatus = data?.certificateOrder?.orderStatus
            // A status other than these four matches no branch, so nothing is opened.
            when (orderStatus) {
                null -> {
                    openKycPage(map)
                }

                "FAILED" -> {
                    openKycPage(map)
                }

                "PENDING" -> {
                    WalletH5.getInstance()
                        .openByUrl(WalletH5Url.getKycResultUrl("KYC_PROCESS_PENDING"))
                }

                "SUCCESS" -> {
                    WalletH5.getInstance()
                        .openByUrl(WalletH5Url.getKycResultUrl("KYC_VERIFY_SUCCESS"))
                }
            }
        }
    }

    private fun openKycPage(parameters: Map<String, String>?) {
        val stringBuilder = StringBuilder()
        // Joins each entry whose key and value are both non-empty as key=value, separated by "&";
        // for example {a=1, b=2} gives a=1&b=2.
        parameters?.entries?.forEachIndexed { index: Int, entry: Map.Entry<String, String> ->
            if (!TextUtils.isEmpty(entry.key) && !TextUtils.isEmpty(entry.value)) {
                if (index == 0) {
                    stringBuilder.append(entry.key + "=" + entry.value)
                } else {
                    stringBuilder.append("&" + entry.key + "=" + entry.value)
                }
            }
        }
        val kycIndexUrl = WalletH5Url.getKycIndexUrl()
        // Uses "?" when the index URL has no query yet and "&" when it already has one, so the
        // parameters extend the existing query.
        val kycUrl = kycIndexUrl +
            (if (WalletH5Url.getKycIndexUrl().contains("?", true)) "&" else "?") +
            stringBuilder
        WalletH5.getInstance().openByUrl(kycUrl)
    }

    /**
     * Makes at most times queries and waits delay milliseconds after each one that is neither
     * SUCCESS nor FAILED. For example, times=3 with every reply PENDING gives three queries and
     * three waits. With times=0 no query runs and the status stays null.
     */
    override suspend fun checkEtbKyc(delay: Long, times: Int) {
        var kycStatus: String? = null
        var errorMessage: String? = null
        // Clearing first keeps a map left over from an earlier call from choosing the
        // linked-account branch.
        errorReason.clear()
        
        for (i in 0 until times) {
            queryStatus().also {
                kycStatus = it.first
                errorMessage = it.second
            }
            if (kycStatus == "SUCCESS" || kycStatus == "FAILED") break
            delay(delay)
        }

        // errorReason holds the map from the last successful query, so the linked-account page
        // opens only when that map has ERROR_CODE and the final status is FAILED.
        if (TextUtils.equals(kycStatus, "FAILED") && errorReason["ERROR_CODE"].isNotEmptyValue()) {
            ARouter.getInstance()
                .build("/adw_kyc/AccountAlreadyLinkedActivity")
                .withString("REASON_ERROR_CODE", errorReason["ERROR_CODE"])
                .withString("REASON_ERROR_MESSAGE", errorReason["ERROR_MESSAGE"])
                .navigation()
        } else {
            ARouter.getInstance().build("/adw_kyc/EtbKycResultActivity")
                .withString("status", kycStatus)
                .withString("errorMessage", errorMessage)
                .navigation()
        }

        //跳转结果页，关闭前面所有二级页
        EventBus.getDefault().post(FinishActivityEvent("EtbApplyKycActivity"))
    }

    private suspend fun queryStatus(): Pair<String?, String?> {
        // These fields are reset on every attempt, so after polling they reflect only the last
        // query.
        traceId = null
        errorCode = null

        var kycStatus: String? = null
        var errorMessage: String? = null

        val rpcResponse: RpcResponse<QueryLatestKycResult> = repository.queryLatestKycOrder(QueryLatestKycRequest())
        errorCode = rpcResponse.errorCode
        if (rpcResponse.isSuccess()) {
            val data = rpcResponse.data as QueryLatestKycResult?
            traceId = data?.traceId
            // The whole map is replaced, and a missing error reason becomes an empty map.
            errorReason =
                (data?.certificateOrder?.errorReason ?: hashMapOf()) as HashMap<String, String>
            var kycResult = data?.certificateOrder?.orderStatus
            if (kycResult != null) {
                kycStatus = kycResult
                val displayMessage = data?.displayMessage
                errorMessage = displayMessage ?: ""
            } else {
                // A missing status or a failed call counts as PENDING, which keeps checkEtbKyc
                // polling rather than ending early.
                kycStatus = "PENDING"
                errorMessage = ""
            }
        } else {
            kycStatus = "PENDING"
            errorMessage = ""
        }
        return Pair(kycStatus, errorMessage)
    }

    private fun createRepository(): KycRepository {
        return KycRepository()
    }
}
