/*
 * Turns a scanned code string into the next screen or a one-shot event. decodeQRCode sends the
 * code with the payer role to the repository, then branches on the decoded bizType: it opens an H5
 * page through WalletH5, runs a second cash-in check request, or hands transfer data to observers.
 * Failure codes map to the SingleLiveEvent fields or to the common error page. selectAnPayee runs
 * a send-money precheck and publishes known failures through preCheckStatus. Every path that opens
 * a page also posts dismissEvent. isWhitelistedUrl matches a URL against a remotely configured
 * list.
 */
package com.syvonix.cscanb.pages

import android.app.Application
import android.net.Uri
import androidx.collection.arrayMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.ext.isCode2000
import com.syvonix.base.network.entity.RpcCommonFailedResponse
import com.syvonix.base.network.entity.RpcFailedResponse
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.base.network.launchAndCollect
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.cscanb.ScanHelper
import com.syvonix.cscanb.ScanRepository
import com.syvonix.cscanb.bean.CashInCheckError
import com.syvonix.cscanb.bean.TransferDecode
import com.syvonix.cscanb.bean.TransferParticipant
import com.syvonix.cscanb.bean.request.CashInCheckRequest
import com.syvonix.cscanb.bean.request.DecodeQrBarcodeRequest
import com.syvonix.cscanb.bean.request.TransferParticipantRequest
import com.syvonix.cscanb.bean.result.CashInCheckResult
import com.syvonix.cscanb.bean.result.DecodeQrBarcodeResult
import com.syvonix.cscanb.bean.result.SendMoneyCheckResult
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.user.UserCache
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.alibaba.android.arouter.launcher.ARouter
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ScanViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The repository is built on first access, so a view model that never makes a request never
     * creates one.
     */
    private val repositoryLazy = lazy { ScanRepository() }

    private val repository: ScanRepository get() = repositoryLazy.value
    /**
     * Also maps the literal text "null", which is what Kotlin's toString() yields for a null
     * value, so the H5 page gets an empty parameter rather than the word null.
     */
    private fun nullToEmpty(value: String?): String {
        return if (value.isNullOrEmpty() || value == "null") "" else value  // 将 null 或空字符串转换为 ""
    }

    /**
     * The event name is api plus "_exception", so "ap.mobile.payments.decodeQr" is recorded as
     * "ap.mobile.payments.decodeQr_exception". The traceId entry is only added when a trace id is
     * given.
     */
    fun reportApiError(api: String, code: String?, traceId: String? = null) {
        MonitorWrapperUtil.recordMapEvent(
            api + "_exception",
            arrayMapOf(
                "scene" to "ScanActivity",
                "errorKey" to "code",
                "errorValue" to code
            ).apply {
                traceId?.run { put("traceId", traceId) }
            }
        )
    }

    /**
     * These are one-shot events posted with postValue from the request callbacks. The string
     * payload is the server message, or "" when the client itself rejects the code.
     */
    var codeNotExistEvent: SingleLiveEvent<String> = SingleLiveEvent()
    var rpcErrorEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var unsupportedQrEvent: SingleLiveEvent<String> = SingleLiveEvent()
    var cashInCheckErrorEvent: SingleLiveEvent<CashInCheckError> = SingleLiveEvent()
    var transferDecodeEvent: SingleLiveEvent<TransferDecode> = SingleLiveEvent()
    var qrUsedEvent: SingleLiveEvent<String> = SingleLiveEvent()
    var qrExpiredEvent: SingleLiveEvent<String> = SingleLiveEvent()
    var orderClosedEvent: SingleLiveEvent<String> = SingleLiveEvent()
    var userNotKycEvent: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Only handleSendMoneyCheckFailure writes this. Observers see the read-only preCheckStatus
     * view.
     */
    private val preCheckStatusLive: MutableLiveData<SendMoneyPreCheckStatus> = MutableLiveData()
    val preCheckStatus: LiveData<SendMoneyPreCheckStatus> = preCheckStatusLive

    /**
     * Parameters come only from payeeUserInfo. When it is null the map stays empty, and
     * appendParams returns the bare cash-in URL.
     */
    private fun openCashInInput(checkResult: CashInCheckResult?) {
        val params = hashMapOf<String, String>()

        checkResult?.payeeUserInfo?.also {

            params.put("userId", nullToEmpty(it.userId))
            params.put("avatarUrl", nullToEmpty(it.avatarUrl))
            params.put("firstName", nullToEmpty(it.firstName))
            params.put("secondName", nullToEmpty(it.secondName))
            params.put("phoneNumber", nullToEmpty(it.phoneNumber))
        }
        val url =
            appendParams(
                WalletH5Url.getCashInInputAmountUrl(),
                params
            )
        WalletH5.getInstance().openByUrl(url)
        dismissEvent.postValue(true)
    }

    /**
     * Money fields send only their amount text. The two flags pass through toString(), so a null
     * flag becomes "" through nullToEmpty.
     */
    private fun openCScanBInput(decodeQrCode: DecodeQrBarcodeResult?) {
        val params = hashMapOf<String, String>()
        decodeQrCode?.decodeInfo?.bizData?.also {
            params.put("originalAmount", nullToEmpty(it.originalAmount?.amount))
            params.put("totalAmount", nullToEmpty(it.totalAmount?.amount))
            //商家信息
            params.put("avatarUrl", nullToEmpty(it.avatarUrl))

            params.put("checkoutUrl", nullToEmpty(it.checkoutUrl))
            params.put("businessType", nullToEmpty(it.businessType))
            params.put("merchantId", nullToEmpty(it.merchantId))
            params.put("tipAmount", nullToEmpty(it.tipAmount?.amount))
            params.put("tipRequired", nullToEmpty(it.tipRequired.toString()))
            params.put("refRequired", nullToEmpty(it.refRequired.toString()))
            params.put("refTitle", nullToEmpty(it.refTitle))
            params.put("requestId", nullToEmpty(it.requestId))
            params.put("merchantName", nullToEmpty(it.merchantName))
            params.put("codeMode", nullToEmpty(it.codeMode))
            params.put("originalAmountValue", nullToEmpty(it.originalAmountValue))
        }
        val url =
            appendParams(
                WalletH5Url.getCsbInputAmountUrl(),
                params
            )
        WalletH5.getInstance().openByUrl(url)
        dismissEvent.postValue(true)
    }

    /**
     * Opens the checkout URL carried in the decoded bizData as it is, with no query parameters
     * added.
     */
    private fun openOrderCheckout(decodeQrCode: DecodeQrBarcodeResult?) {
        val checkoutUrl =
            decodeQrCode?.decodeInfo?.bizData?.checkoutUrl

        WalletH5.getInstance().openByUrl(checkoutUrl)
        dismissEvent.postValue(true)
    }

    /**
     * Shows loading while the precheck runs. On success it opens the transfer-to-phone page for
     * loginId and closes the scan screen. On failure the response goes to
     * handleSendMoneyCheckFailure.
     */
    fun selectAnPayee(loginId: String, userId: String?, transferByCode: Boolean) {
        launchWithLoading {
            val transferTo = TransferParticipant().apply {
                this.loginId = loginId
                this.userId = userId
            }
            val request = TransferParticipantRequest(transferTo, transferByCode)

            val response: RpcResponse<SendMoneyCheckResult> =
                repository.sendMoneyPreCheck(request)
            if (!response.isSuccess()) {
                handleSendMoneyCheckFailure(response, loginId)
            } else {
                WalletH5.getInstance().openByUrl(WalletH5Url.getTransferToPhoneUrl(loginId))
                dismissEvent.postValue(true)
            }

        }
    }

    /**
     * Each pair is added as "&key=value" with only the value URL-encoded in UTF-8. For example,
     * host "h?a=1" with userId "a b" gives "h?a=1&userId=a+b". Pairs follow the map's iteration
     * order, which a HashMap does not fix. The separator is always "&", never "?".
     */
    fun appendParams(host: String, params: Map<String, String>): String {
        if (params.isEmpty()) {
            return host
        }

        val sb = StringBuilder(host)
        // Holds the value being encoded, so the exception report can name it.
        var url: String? = ""
        try {
            for ((key, value) in params) {
                url = value
                sb.append(String.format("&%s=", key))

                sb.append(URLEncoder.encode(value, StandardCharsets.UTF_8.toString()))
            }
        } catch (e: Exception) {
            MonitorWrapperUtil.recordExceptionMap(
                "sys_URLEncoder_exception",
                e, arrayMapOf("function" to "URLEncoder.encode", "scene" to "ScanViewModel", "errorValue" to url)
            )

            // Any encoding failure drops every parameter and returns the host alone.
            return host
        }

        return sb.toString()
    }

    /**
     * Sends the scanned phone number as the payee loginId. Success opens the cash-in amount page.
     * A business failure posts its message and code as a CashInCheckError.
     */
    private fun cashInCheck(phoneNumber: String?) {

        launchWithLoadingAndCollect("",
            requestBlock = {

                val request = CashInCheckRequest().apply {
                    payeeInfo = TransferParticipant().apply {
                        loginId = phoneNumber
                    }
                }

                repository.cashInCheck(request)

            },
            listenerBuilder = {
                onSuccess {
                    openCashInInput(it)
                }
                onFailed { errCode, msg, _ ->
                    cashInCheckErrorEvent.postValue(
                        CashInCheckError(
                            msg,
                            errCode
                        )
                    )

                }
                onError { exception ->
                    if (exception?.isCode2000() != true) {
                        // Also posts when the exception is null, because null?.isCode2000() is not
                        // true.
                        rpcErrorEvent.postValue(true)
                    }
                }
            })

    }

    /**
     * A null payee id becomes "" before the confirmation URL is built.
     */
    private fun openTransferOrder(payeeId: String?) {
        WalletH5.getInstance()
            .openByUrl(WalletH5Url.getCashOutOrderConfirmationUrl(payeeId.orEmpty()))
        dismissEvent.postValue(true)
    }

    /**
     * Reads the "scan_white_url" config on every call. A missing array gives an empty list. If
     * reading an element throws, the list keeps the entries read before it.
     */
    fun getScanWhiteList(): MutableList<String> {
        var jsonArray = WalletService.getJsonArrayConfig("scan_white_url")
        var list = mutableListOf<String>()
        try {
            jsonArray?.let {
                // 遍历JSONArray中的元素
                for (i in 0 until it.length()) {
                    list.add(it.getString(i)) // 将每个元素添加到List中

                }
            }

        } catch (e: Throwable) {
            MonitorWrapperUtil.recordExceptionMap(
                "module_scan_getWhitelistedQrH5Container_exception",
                e,
                null
            )
        }
        return list
    }

     /**
      * Returns true on the first matching entry. With an empty or missing config it always returns
      * false.
      */
     fun isWhitelistedUrl(url: String): Boolean {
         var whiteList = getScanWhiteList()
         for (whitelistedUrl in whiteList) {
             if (matchesWhitelistEntry(url, whitelistedUrl)) {
                 return true
             }
         }
         return false
    }

    private fun matchesWhitelistEntry(url: String, entry: String): Boolean {
        val target = Uri.parse(url)
        // A target without a host, such as a plain word, never matches.
        val targetHost = target.host?.lowercase() ?: return false
        val hasScheme = entry.contains("://")
        val allowed = Uri.parse(if (hasScheme) entry else "https://$entry")
        val allowedHost = allowed.host?.lowercase() ?: return false
        // The scheme is compared only when the entry spells out its own scheme.
        if (hasScheme && !allowed.scheme.equals(target.scheme, ignoreCase = true)) return false
        // Requiring the dot before the suffix keeps a host like "notexample.com" from matching the
        // entry "example.com".
        if (targetHost != allowedHost && !targetHost.endsWith(".$allowedHost")) return false
        val allowedPath = allowed.path.orEmpty()
        // An entry with no path allows any path on a matching host.
        return allowedPath.isEmpty() || target.path.orEmpty().startsWith(allowedPath)
    }

    /**
     * The cached role defaults to "PERSONAL". Only "BUSINESS" is kept, and every other value, the
     * default included, is sent as "CONSUMER".
     */
    private fun getPayerRole(): String {
        val role = UserCache.getCachedValue(UserCache.Key.ROLE_KEY, "PERSONAL")
        return when (role) {
           "BUSINESS" -> "BUSINESS"
            else -> "CONSUMER"
        }
    }

    /**
     * scanType limits which bizType values this screen accepts. result is the raw scanned text
     * sent as qrCode.
     */
    fun decodeQRCode(scanType: String?, result: String) {
        launchAndCollect(
            requestBlock = {

                val request = DecodeQrBarcodeRequest().apply {
                    qrCode = result
                    qrScene = getPayerRole()
                }
                repository.decodeQrBarcode(request)
            },
            listenerBuilder = {
                onSuccess {
                    // A bizType outside what scanType allows stops here after posting
                    // unsupportedQrEvent.
                    val matchesBizType = ScanHelper.BizType.matchesBizType(scanType, it.decodeInfo?.bizType)
                    if (!matchesBizType) {
                        unsupportedQrEvent.postValue("")
                        return@onSuccess
                    }
                    // Execution continues after this post, so a null decodeInfo also reaches the
                    // when below. There its null bizType falls to the else branch.
                    if (it.decodeInfo == null) {
                        unsupportedQrEvent.postValue("")
                    }

                    when (it.decodeInfo?.bizType) {
                        "TRANSFER_ORDER_CODE" -> {
                            val bizData = it.decodeInfo?.bizData

                            // For transfer order codes, requestIdForOtc is the value passed on as
                            // the payee id.
                            openTransferOrder(bizData?.requestIdForOtc)
                        }
                        "MERCHANT_CODE" -> {
                            openCScanBInput(it)
                        }
                        "TOP_UP_CODE" -> {
                            val bizData = it.decodeInfo?.bizData
                            // A top-up code starts a second request, and any navigation waits on
                            // its result.
                            cashInCheck(bizData?.phoneNumber)
                        }
                        "TRANSFER_CODE" -> {
                            val bizData = it.decodeInfo?.bizData
                            // Transfer codes do not navigate or post dismissEvent. The user id and
                            // phone number go to observers instead.
                            transferDecodeEvent.postValue(
                                TransferDecode(
                                    bizData?.userId,
                                    bizData?.phoneNumber
                                )
                            )
                        }
                        "ORDER_CODE" -> {
                            openOrderCheckout(it)
                        }
                        else -> {
                            unsupportedQrEvent.postValue("")

                            // Records the unknown bizType together with the response traceId.
                            MonitorWrapperUtil.recordMapEvent(
                                "ap.mobile.payments.decodeQr_biztype_exception",
                                arrayMapOf(
                                    "scene" to "ScanActivity",
                                    "errorKey" to "bizType",
                                    "traceId" to it.traceId,
                                    "errorValue" to it.decodeInfo?.bizType
                                )
                            )
                        }
                    }

                }
                onFailed { errCode, msg, _ ->

                    when (errCode) {
                        "CODE_NOT_EXIST" -> codeNotExistEvent.postValue(msg)

                        "ORDER_IS_CLOSED" -> orderClosedEvent.postValue(msg)

                        "QR_IS_USED" -> qrUsedEvent.postValue(msg)

                        "USER_NOT_KYC_FOR_MCT" -> userNotKycEvent.postValue(msg)

                        "UN_SUPPORTED_QR_CODE" -> unsupportedQrEvent.postValue(msg)

                        "QR_IS_EXPIRED" -> qrExpiredEvent.postValue(msg)

                        else -> {
                            // Error codes not listed above are reported first, then shown on the
                            // common error page with the server code and message.
                            reportApiError(
                                "ap.mobile.payments.decodeQr",
                                errCode
                            )
                            ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                                .withString("errorCode", errCode)
                                .withString("errorMsg", msg)
                                .navigation()
                        }
                    }
                }
                onError { exception ->
                    if (exception?.isCode2000() != true) {
                        // As in cashInCheck, a null exception also posts the generic error.
                        rpcErrorEvent.postValue(true)
                    }
                }
            })
    }

    /**
     * RpcCommonFailedResponse goes straight to the common error page with its code and message and
     * is not reported. Known RpcFailedResponse codes become preCheckStatus values. A response of
     * any other type does nothing.
     */
    private fun handleSendMoneyCheckFailure(
        response: RpcResponse<SendMoneyCheckResult>,
        phoneNumber: String
    ) {
        when (response) {
            is RpcCommonFailedResponse -> {
                ARouter.getInstance()
                    .build("/adw_common/CommonErrorActivity")
                    .withString("errorCode", response.errorCode)
                    .withString("errorMsg", response.errorMsg)
                    .navigation()
            }
            is RpcFailedResponse -> {
                when (response.errorCode) {
                    // receiver account not valid
                    "SEND_MONEY_USER_ACCOUNT_NOT_VALID" -> preCheckStatusLive.postValue(
                        SendMoneyPreCheckStatus.AccountNotValid(response.errorMsg)
                    )
                    // phone number not correct
                    "PHONE_NUMBER_FORMAT_ERROR" -> preCheckStatusLive.postValue(
                        SendMoneyPreCheckStatus.PhoneNumberError(response.errorMsg)
                    )
                    // receiver has not passed KYC
                    "PAYEE_USER_NOT_KYC" -> preCheckStatusLive.postValue(
                        SendMoneyPreCheckStatus.UserNotKyc(response.errorMsg)
                    )
                    "SEND_MONEY_TO_MYSELF" -> preCheckStatusLive.postValue(
                        SendMoneyPreCheckStatus.ToMySelf(response.errorMsg)
                    )
                    // other errors route to the common error page
                    else -> {
                        // The report carries the traceId from the response data when there is one.
                        // The error page opened here gets no code or message extras.
                        reportApiError("ap.mobile.transfer.check", response.errorCode,response.data?.traceId)
                        ARouter.getInstance()
                            .build("/adw_common/CommonErrorActivity")
                            .navigation()
                    }
                }
            }
        }
    }

}
