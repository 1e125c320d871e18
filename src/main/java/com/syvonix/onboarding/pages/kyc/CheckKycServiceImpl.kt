/*
 * Routes KYC entry points for onboarding: jumpCard hands off to the apply-KYC helper, jumpKyc
 * opens the H5 KYC index with map entries appended as a query string, and checkKyc queries the
 * latest KYC order through a lazily created KycRepository and opens an H5 or native result page
 * according to the order status. checkKyc invokes complete exactly once on every path, including
 * RPC failure and unknown statuses.
 */
package com.syvonix.onboarding.pages.kyc

import android.content.Context
import android.text.TextUtils
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.lib.bizapi.service.ICheckKycService
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.onboarding.bean.request.QueryLatestKycRequest
import com.syvonix.onboarding.bean.result.QueryLatestKycResult
import com.syvonix.onboarding.repository.KycRepository
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Check kyc info service
 */
@Route(path = "/adw_onboarding/StartETBKyc")
class CheckKycServiceImpl : ICheckKycService {

    /**
     * Created on first use in checkKyc, then reused for the lifetime of this service instance.
     */
    private val repository by lazy { KycRepository() }

    override fun init(context: Context?) {}

    override fun jumpCard(accountNumber: String?) {
        EtbApplyKycHelper.openApplyKyc(accountNumber.orEmpty(), true)
    }

    override fun jumpKyc(map: Map<String, String>?) {
        // Build the query string from the non-empty entries
        val keyAndValue = StringBuilder()
        val queryChar = "&"
        map?.let {
            val entries = it.entries.withIndex()
            entries.forEach {
                // Entries with an empty key or value are skipped, so a null or empty map yields an
                // empty query string.
                if (TextUtils.isEmpty(it.value.key) || TextUtils.isEmpty(it.value.value)) return@forEach
                if (it.index == 0) {
                    keyAndValue.append("${it.value.key}=${it.value.value}")
                } else {
                    keyAndValue.append("${queryChar}${it.value.key}=${it.value.value}")
                }
            }
        }
        var ckUrl = WalletH5Url.getKycIndexUrl()
        // Uses & when the base URL already has a query, otherwise ?; e.g. a base without ? and the
        // map {a=1, b=2} gives base?a=1&b=2, while a null map leaves only the bare separator.
        ckUrl += (if (WalletH5Url.getKycIndexUrl().contains("?", true)) queryChar else "?") + keyAndValue.toString()
        WalletH5.getInstance().openByUrl(ckUrl)
    }

    override suspend fun checkKyc(startNtbKyc: Boolean, complete: () -> Unit) {
        val query = QueryLatestKycRequest()
        val rpcResult = repository.queryLatestKycOrder(query)
        if (!rpcResult.isSuccess()) {
            openResultPage("FAILED", null)
            // A failed RPC shows the native FAILED result page with no message, then completes.
            return complete.invoke()
        } else {
            val result = rpcResult.data as QueryLatestKycResult?
            when (result?.certificateOrder?.orderStatus) {
                "SUCCESS" -> {
                    if (startNtbKyc) {
                        //start h5 page
                        WalletH5.getInstance().openByUrl(WalletH5Url.getKycResultUrl("KYC_VERIFY_SUCCESS"))
                    } else {
                        openResultPage("SUCCESS", result.displayMessage)
                    }
                }
                "PENDING" -> {
                    if (startNtbKyc) {
                        //start h5 page
                        WalletH5.getInstance().openByUrl(WalletH5Url.getKycResultUrl("KYC_PROCESS_PENDING"))
                    } else {
                        openResultPage("PENDING", result.displayMessage)
                    }
                }
                "FAILED" -> {
                    // With startNtbKyc a failed order restarts KYC on the H5 index; the early
                    // return keeps complete from running a second time.
                    if (startNtbKyc) jumpKyc(null)
                    return complete.invoke()
                }
                // No order or no status only reopens KYC on the startNtbKyc path; a status
                // matching no branch shows no page and falls through to complete.
                null -> {
                    if (startNtbKyc) jumpKyc(null)
                }
            }
        }
        complete.invoke()
    }

    /**
     * Opens the native result page under /adw_kyc; errorMessage may be null, as on RPC failure.
     */
    private fun openResultPage(status: String, errorMessage: String?) {
        ARouter.getInstance().build("/adw_kyc/EtbKycResultActivity")
            .withString("status", status)
            .withString("errorMessage", errorMessage)
            .navigation()
    }
}
