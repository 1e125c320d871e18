/*
 * Backs the business profile page: it loads the merchant's info, uploads a compressed logo as a
 * base64 data URI, asks the server for the merchant's QR code and polls a QR query by request id.
 * Each result is posted to a private SingleLiveEvent and exposed to the UI only as read-only
 * LiveData. Generated QR codes are cached in key-value storage under a key built from the current
 * merchant id. getMerchantInfo replaces that current merchant, so the cache key depends on whether
 * it has run.
 */
package com.syvonix.profile.page.profile.business

import android.app.Application
import android.util.Base64
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchAndCollect
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.base.network.launchWithoutLoadingAndCollect
import com.syvonix.base.network.entity.RpcFailedResponse
import com.syvonix.lib.merchant.MerchantInfo
import com.syvonix.lib.merchant.MerchantInfoHelper
import com.syvonix.profile.bean.request.EncodeRequest
import com.syvonix.profile.bean.request.QueryMerchantInfoRequest
import com.syvonix.profile.bean.request.QueryQrCodeRequest
import com.syvonix.profile.bean.request.UpdateMerchantProfileRequest
import com.syvonix.profile.bean.result.EncodeResult
import com.syvonix.profile.bean.result.QueryQrCodeResult
import com.syvonix.profile.bean.result.UpdateMerchantProfileResult
import com.syvonix.profile.bean.result.toMerchantInfo
import com.syvonix.profile.repository.ProfileDetailsNoToastRepository
import com.syvonix.profile.repository.ProfileDetailsRepository
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.syvonix.util.CompressUtils
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BusinessProfileDetailVm(application: Application) : BaseViewModel(application) {
    private val tag = "BusinessProfileDetailVm"
    /**
     * Holds the latest queryQrCode coroutine so that starting a new query cancels the one before
     * it.
     */
    private var job: Job? = null

    /**
     * Lazy, so each repository is built only on first use.
     */
    private val repositoryLazy = lazy { ProfileDetailsRepository() }
    private val noToastRepositoryLazy = lazy { ProfileDetailsNoToastRepository() }

    private val generateQrEvent = SingleLiveEvent<GenerateQrUiState>()
    val generateQrState: LiveData<GenerateQrUiState> = generateQrEvent

    private val uploadEvent = SingleLiveEvent<UploadUiState>()
    val uploadState: LiveData<UploadUiState> = uploadEvent

    private val merchantInfoEvent = SingleLiveEvent<MerchantInfo>()
    val merchantInfoState: LiveData<MerchantInfo> = merchantInfoEvent

    private val queryQrCodeEvent = SingleLiveEvent<QueryQrCodeResult>()
    val queryQrCodeState: LiveData<QueryQrCodeResult> = queryQrCodeEvent

    /**
     * Joined with the merchant id to give a separate QR cache entry per merchant.
     */
    private val qrCodeKeyPrefix = "MERCHANT_QR_CODE_"
    /**
     * Failure code from generateQr that clears the cached QR code instead of reporting an ordinary
     * error.
     */
    private val contractNotExistCode = "C_SCAN_B_CONTRACT_NOT_EXIST"

    /**
     * With no current merchant the template renders null, giving the key MERCHANT_QR_CODE_null, so
     * every merchant-less call shares that entry.
     */
    private fun buildQrCodeKey(): String {
        val merchantId = MerchantInfoHelper.currentMerchantInfo?.merchantId
        return "$qrCodeKeyPrefix$merchantId"
    }

    /**
     * Reads with an empty-string default, so callers should treat an empty result as "no cached
     * code" as well as null.
     */
    fun getStoredCode(): String? {
        val key = buildQrCodeKey()
        val value = KvUtils.getString(key, "")
        LogUtil.logDebug(tag, "key:$key code:$value")
        return value
    }

    /**
     * Only called from a successful generateQr, so the cached value is always the last code the
     * server returned for this merchant key.
     */
    private fun storeCode(code: String) {
        val key = buildQrCodeKey()
        LogUtil.logDebug(tag, "key:$key code:$code")
        KvUtils.put(key, code)
    }

    /**
     * Clears by writing an empty string rather than removing the key, which getStoredCode then
     * returns.
     */
    private fun clearCode() {
        val key = buildQrCodeKey()
        KvUtils.put(key, "")
    }

    /**
     * On success the response is converted and saved as the current merchant before posting, which
     * also changes the key used by the QR cache; failures are swallowed and post nothing.
     */
    fun getMerchantInfo() {
        launchAndCollect(
            requestBlock = {
                val request = QueryMerchantInfoRequest()
                getRepository().queryMerchantInfo(request)
            },
            listenerBuilder = {
                onSuccess = { response ->
                    val info = response.toMerchantInfo()
                    MerchantInfoHelper.saveCurrentMerchantInfo(info)
                    merchantInfoEvent.postValue(info)
                }
                onCommonFailed = { _, _, _ -> }
            }
        )
    }

    private fun getRepository(): ProfileDetailsRepository {
        return repositoryLazy.value
    }

    private fun getNoToastRepository(): ProfileDetailsNoToastRepository {
        return noToastRepositoryLazy.value
    }

    /**
     * Compresses the image at filePath, sends it as a JPEG data URI and posts UploadUiState: the
     * original path on success, or the code and message on either kind of failure.
     */
    fun updateMerchantProfile(filePath: String) {
        launchWithLoadingAndCollect(
            "",
            requestBlock = {
                // Upload size limit in KB from remote config, 1536 when unset, zero or unreadable
                val maxSizeKb = runCatching {
                    // A missing config or key gives 1536, an explicit 0 is replaced by 1536, and
                    // any exception while reading also falls back to 1536.
                    val profileConfig = WalletService.getJsonConfig("image_upload_max_size")
                    (profileConfig?.getLong("merchantLogo") ?: 1536L)
                        .takeIf { it != 0L }
                        ?: 1536L
                }.getOrDefault(1536L)
                val request = UpdateMerchantProfileRequest()
                val compressedFile = CompressUtils.compressFile(
                    getApplication(),
                    filePath,
                    maxSizeKb
                )
                val base64Content = "data:image/jpeg;base64," +
                        Base64.encodeToString(compressedFile.readBytes(), Base64.NO_WRAP)
                request.fileContent = base64Content
                if (base64Content.length > maxSizeKb * 1024 ||
                    (request.fileContent?.length ?: 0) <= 23
                ) {
                    // Reached when the encoded string is too long or holds nothing past the
                    // 23-character "data:image/jpeg;base64," prefix, that is, zero image bytes.
                    // With 1536 KB the limit is 1,572,864 characters of base64, roughly 1.18 MB of
                    // raw bytes. It returns a failed response carrying the localized too-large
                    // message without calling the server, so the listener reports it as a failure.
                    RpcFailedResponse<UpdateMerchantProfileResult>(
                        "",
                        getApplication<Application>().getString(com.syvonix.profile.R.string.profile_image_too_large),
                        BaseRpcNetworkResult()
                    )
                } else {
                    // Only files that pass both checks reach the server.
                    getRepository().updateMerchantProfile(request)
                }
            },
            listenerBuilder = {
                onSuccess = { _ ->
                    uploadEvent.postValue(UploadUiState(code = null, message = null, path = filePath))
                }
                onFailed = { code, msg, _ ->
                    uploadEvent.postValue(UploadUiState(code = code, message = msg, path = null))
                }
                onCommonFailed = { code, msg, _ ->
                    uploadEvent.postValue(UploadUiState(code = code, message = msg, path = null))
                }
            }
        )
    }

    /**
     * Requests an EMV merchant code for merchantId, caches it on success and posts a
     * GenerateQrUiState whose action tells the UI which outcome occurred.
     */
    fun generateQr(merchantId: String?) {
        launchWithLoadingAndCollect(
            requestBlock = {
                val request = EncodeRequest().apply {
                    // Passed through as is, so a null merchantId is sent as a null outBizNo.
                    outBizNo = merchantId
                    bizType = "MERCHANT_CODE"
                    codeType = "EMV"
                }
                getRepository().generateQr(request)
            },
            listenerBuilder = {
                onSuccess = { result ->
                    val code = result.code
                    if (code != null) {
                        // A successful result without a code leaves the previous cached value in
                        // place but still reports success.
                        storeCode(code)
                    }
                    generateQrEvent.postValue(
                        GenerateQrUiState(
                            code = "",
                            message = "",
                            encodeResult = result,
                            action = GenerateQrAction.GENERATE_QR_SUCCESS
                        )
                    )
                }
                onFailed = { code, msg, _ ->
                    if (code == contractNotExistCode) {
                        // A missing contract invalidates any cached code before the UI is told, so
                        // getStoredCode will not return a stale code afterwards.
                        clearCode()
                        generateQrEvent.postValue(
                            GenerateQrUiState(
                                code = "",
                                message = "",
                                encodeResult = null,
                                action = GenerateQrAction.GENERATE_QR_ERROR_WITH_CODE
                            )
                        )
                    } else {
                        // Other business failures keep the server's code and message so the UI can
                        // show them.
                        generateQrEvent.postValue(
                            GenerateQrUiState(
                                code = code,
                                message = msg,
                                encodeResult = null,
                                action = GenerateQrAction.GENERATE_QR_ERROR
                            )
                        )
                    }
                }
                onCommonFailed = { code, msg, _ ->
                    generateQrEvent.postValue(
                        GenerateQrUiState(
                            code = code,
                            message = msg,
                            encodeResult = null,
                            action = GenerateQrAction.GENERATE_QR_ERROR
                        )
                    )
                }
                onError = {
                    generateQrEvent.postValue(
                        GenerateQrUiState(
                            code = "",
                            message = "",
                            encodeResult = null,
                            action = GenerateQrAction.GENERATE_QR_ERROR
                        )
                    )
                }
            }
        )
    }

    /**
     * Cancels any query still in flight before starting the new one, so only the latest requestId
     * can post a result. Failures post nothing, so the UI only hears about successes.
     */
    suspend fun queryQrCode(requestId: String) {
        job?.cancel()
        val request = QueryQrCodeRequest(requestId)
        // Runs in a fresh MainScope, so the tracked job is the only handle that can cancel it.
        job = MainScope().launch {
            launchWithoutLoadingAndCollect(
                requestBlock = {
                    getNoToastRepository().queryQrCode(request)
                },
                listenerBuilder = {
                    onSuccess = { result ->
                        queryQrCodeEvent.postValue(result)
                    }
                    onFailed = { _, _, _ -> }
                    onCommonFailed = { _, _, _ -> }
                }
            )
        }
    }

    /**
     * On success only path is set; on failure only code and message are set.
     */
    class UploadUiState(
        val code: String? = null,
        val message: String? = null,
        val path: String? = null
    )

    /**
     * action is the field to branch on; encodeResult is non-null only with GENERATE_QR_SUCCESS.
     */
    class GenerateQrUiState(
        val code: String? = null,
        val message: String? = null,
        val encodeResult: EncodeResult? = null,
        val action: GenerateQrAction
    )

    /**
     * GENERATE_QR_ERROR_WITH_CODE marks the missing-contract case, whose state carries empty code
     * and message.
     */
    enum class GenerateQrAction {
        GENERATE_QR_SUCCESS,
        GENERATE_QR_ERROR,
        GENERATE_QR_ERROR_WITH_CODE
    }
}
