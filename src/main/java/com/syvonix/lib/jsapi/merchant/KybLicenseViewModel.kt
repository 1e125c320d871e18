/*
 * Backs a merchant license screen with an upload and a download path, each run through
 * launchWithLoadingAndCollect with loading shown. Upload compresses a local image, wraps it as a
 * base64 JPEG data URI, checks its length against a size limit chosen by upload type, then calls
 * the repository. Download fetches a file by key. Results reach observers through SingleLiveEvent
 * streams. Failures open a common error screen through ARouter.
 */
package com.syvonix.lib.jsapi.merchant

import android.app.Application
import android.util.Base64
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.entity.RpcFailedResponse
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.merchant.entity.DownloadKybFileRequest
import com.syvonix.lib.jsapi.merchant.entity.UploadKybFileRequest
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.syvonix.util.CompressUtils
import com.alibaba.android.arouter.launcher.ARouter

class KybLicenseViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Created on first use, by the first upload or download call.
     */
    private val repository: KybLicenseRepository by lazy { createRepository() }

    private fun createRepository(): KybLicenseRepository {
        return KybLicenseRepository()
    }

    /**
     * 上傳 License
     */
    private val _uploadedFilePath = SingleLiveEvent<String>()
    val uploadedFilePath: LiveData<String> = _uploadedFilePath
    fun uploadLicense(filePath: String, uploadType: String?) {
        launchWithLoadingAndCollect(
            loadingMessage = "",
            requestBlock = {

                //图片压缩
                fun runJson() = try {
                    // The limit comes from remote JSON config, keyed by upload type: "license"
                    // uses kybLicense, "certificate" uses kybCertificate, and anything else,
                    // including null, uses kybDocuments. A null config or a value of 0 falls
                    // through to the 4608 default.
                    WalletService.getJsonConfig("image_upload_max_size")?.getLong(
                        when (uploadType) {
                            "license" -> "kybLicense"
                            "certificate" -> "kybCertificate"
                            else -> "kybDocuments"
                        }
                    )?.takeIf { it != 0L }
                } catch (e: Throwable) {
                    // Any exception from the config lookup also becomes null, so the default
                    // applies.
                    null
                } ?: 4608L //默认4.5M


                val resourceConfigThreshold = runJson()
                val request = UploadKybFileRequest().apply {
                    // The compressed file is read fully into memory. NO_WRAP keeps line breaks out
                    // of the data URI.
                    val compressFile =
                        CompressUtils.compressFile(
                            getApplication(),
                            filePath,
                            resourceConfigThreshold
                        )
                    // The type is fixed whatever uploadType is; uploadType only picks the size
                    // limit.
                    this.fileType = "MERCHANT_LICENSE"
                    // The prefix is exactly 23 characters, which is why the check below requires
                    // more than 23 characters of real data.
                    this.fileContent = "data:image/jpeg;base64," +
                            Base64.encodeToString(compressFile.readBytes(), Base64.NO_WRAP)
                }

                val fileContent = request.fileContent
                val fileSize =  fileContent?.length?: 0

                // longer than the bare data-URI prefix, i.e. there is actual image data
                val check0 =  fileSize > 23
                val check1 =  fileSize <= (resourceConfigThreshold*1024)
                val  check: () -> Boolean = {
                    check0 && check1
                }

                if (check()) {
                    // The limit applies to the encoded string, not to raw bytes. With the default
                    // 4608 it allows 4,718,592 characters. Because base64 grows data by 4/3, that
                    // leaves roughly 3.5 MB of image bytes.
                    repository.uploadKybFile(request)
                } else {
                    // An empty or oversized payload never reaches the network; a failed response
                    // with a localized message is returned instead.
                    RpcFailedResponse(
                        "", getApplication<Application>().getString(R.string.profile_image_too_large),
                        BaseRpcNetworkResult()
                    )
                }
            }
        ) {
            setOnSuccess { data ->
                _uploadedFilePath.postValue(data.filePath)
            }
            // Neither failure kind posts to uploadedFilePath, so observers get no event.
            setOnFailed { code, msg, _ ->
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("errorCode", code)
                    .withString("errorMsg", msg)
                    .navigation()
            }
            setOnCommonFailed { code, msg, _ ->
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("errorCode", code)
                    .withString("errorMsg", msg)
                    .navigation()
            }
            // Thrown errors only show a throttled toast and do not navigate.
            setOnError {
                ToastUtil.showNetworkErrorThrottled()
            }
        }
    }

    /**
     * 下载图片
     */
    private val _downloadResult = SingleLiveEvent<DownloadKybFile>()
    val downloadResult: LiveData<DownloadKybFile> = _downloadResult
    fun downloadImageByKey(key: String) {
        launchWithLoadingAndCollect(
            loadingMessage = "",
            requestBlock = {
                val request = DownloadKybFileRequest().apply {
                    this.filePath = key
                }
                repository.downloadKybFile(request)
            }
        ) {
            setOnSuccess {
                // Success is judged by the content, so a successful call with empty content still
                // posts false.
                _downloadResult.postValue(DownloadKybFile(!it.base64FileContent.isNullOrEmpty(), it.base64FileContent, it.traceId))
            }
            setOnFailed { code, msg, originalErrorResponse ->
                _downloadResult.postValue(DownloadKybFile(false, null, originalErrorResponse?.traceId))
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("errorCode", code)
                    .withString("errorMsg", msg)
                    .navigation()
            }
            setOnCommonFailed { code, msg, originalErrorResponse ->
                _downloadResult.postValue(DownloadKybFile(false, null, originalErrorResponse?.traceId))
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("errorCode", code)
                    .withString("errorMsg", msg)
                    .navigation()
            }
            setOnError {
                // Thrown errors carry no traceId, and the error screen opens without a code or
                // message.
                _downloadResult.postValue(DownloadKybFile(false, null, null))
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .navigation()
            }
        }
    }

}
