/*
 * Manages the profile details screen: the current user, the user's QR code and avatar uploads,
 * each delivered to observers through its own SingleLiveEvent. The screen calls initData first. It
 * posts the locally stored user, refreshes that user from the network, and then loads the QR code,
 * but only for users whose kycCertified flag is true. QR codes are cached in KvUtils under a
 * per-user key, so a later load skips the network. Avatar uploads are compressed and
 * Base64-encoded, checked against a configurable size limit, and sent to the server; the outcome
 * is reported through updateUserInfoStateLiveData.
 */
package com.syvonix.profile.page.profile

import android.app.Application
import android.util.Base64
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.entity.RpcFailedResponse
import com.syvonix.base.network.launchAndCollect
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.user.UserBean
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.profile.R
import com.syvonix.profile.bean.request.EncodeRequest
import com.syvonix.profile.bean.request.UpdateUserInfoRequest
import com.syvonix.profile.bean.request.UserSimpleInfoRequest
import com.syvonix.profile.bean.result.EncodeResult
import com.syvonix.profile.bean.result.UpdateUserInfoState
import com.syvonix.profile.bean.result.covertToUserBean
import com.syvonix.profile.repository.ProfileDetailsRepository
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.syvonix.util.CompressUtils
import com.syvonix.util.KvUtils
import java.io.File

class ProfileDetailsViewModel(application: Application) : BaseViewModel(application) {

    private val repository by lazy { ProfileDetailsRepository() }
    /**
     * SingleLiveEvent is used for each stream here, so a value is handled as a one-off event for
     * observers rather than kept as screen state.
     */
    private val userLiveData = SingleLiveEvent<UserBean>()
    private val qrCodeLiveData = SingleLiveEvent<EncodeResult?>()
    private val updateUserInfoStateLiveData = SingleLiveEvent<UpdateUserInfoState>()

    fun getQrCodeResult(): LiveData<EncodeResult?> {
        return qrCodeLiveData
    }

    fun getUpdateUserInfoState(): LiveData<UpdateUserInfoState> {
        return updateUserInfoStateLiveData
    }

    fun getUserInfo(): LiveData<UserBean> {
        return userLiveData
    }

    /**
     * Posts nothing when no user is stored, so observers see data only once queryUserInfo
     * succeeds.
     */
    private fun loadCurrentUser() {
        UserInfoHelper.getCurrentUserBean()?.let { user ->
            userLiveData.postValue(user)
        }
    }

    fun queryQrCode() {
        launchWithLoadingAndCollect(
            requestBlock = {
                repository.generateQr(
                    EncodeRequest(
                        bizType = "TRANSFER_CODE",
                        codeType = "CGCP",
                        outBizNo = UserInfoHelper.getCurrentUserBean()?.userId
                    )
                )
            },
            listenerBuilder = {
                onSuccess = onSuccess@{ base ->
                    if (base.code.isNullOrEmpty()) {
                        // A blank code is reported as null and is never cached, so the next load
                        // asks the network again.
                        qrCodeLiveData.postValue(null)
                        return@onSuccess
                    }

                    base.code?.let {
                        // The key uses the same template as loadQrCodeFromCacheOrRequest, so a
                        // stored code is found later; a null userId turns into the literal text
                        // "null" in both places.
                        KvUtils.put("USER_QR_CODE_${UserInfoHelper.getCurrentUserBean()?.userId}", it)
                    }

                    qrCodeLiveData.postValue(base)

                }

                onFailed = { _, _, _ ->
                    qrCodeLiveData.postValue(null)
                }

                onCommonFailed = { _, _, _ ->
                    qrCodeLiveData.postValue(null)
                }

                onError = {
                    qrCodeLiveData.postValue(null)
                }
            }
        )
    }

    fun queryUserInfo() {
        launchAndCollect(
            requestBlock = { repository.queryUserInfo(UserSimpleInfoRequest()) },
            listenerBuilder = {
                onSuccess = { base ->
                    base.covertToUserBean().let {
                        // The refreshed user goes to observers first and is then saved, so later
                        // calls to UserInfoHelper.getCurrentUserBean return it.
                        userLiveData.postValue(it)
                        UserInfoHelper.saveUser(it)
                    }
                }
            }
        )
    }

    fun updateUserInfo(filePath: String) {
        // A missing file fails early with a toast, with no loading state and no state event
        // posted.
        if (!File(filePath).exists()) {
            ToastUtil.showErrorToast(getApplication<Application>().getString(R.string.profile_file_not_exist))
            return
        }

        launchWithLoadingAndCollect(
            requestBlock = {

                val maxImageSize = try {
                    // The limit is in KB: a missing value or a value of 0 falls back to 1536, and
                    // so does any exception while reading the config.
                    WalletService.getJsonConfig("image_upload_max_size")?.getLong("userAvatar")
                        ?.takeIf { it != 0L } ?: 1536L
                } catch (e: Throwable) {
                    // With 1536 the check below allows up to 1536 × 1024 = 1,572,864 characters of
                    // the whole data URI, prefix included, not of raw bytes.
                    1536L // 默认 1.5 MB
                }

                val compressedFile = CompressUtils.compressFile(getApplication(), filePath, maxImageSize)
                val base64 =
                    "data:image/jpeg;base64," + Base64.encodeToString(compressedFile.readBytes(), Base64.NO_WRAP)
                val response = if (base64.length > maxImageSize * 1024 || base64.length <= 23) {
                    // 图片超过上限，或长度不超过前缀长度 23（无图片数据），认为不合法
                    RpcFailedResponse(
                        "",
                        getApplication<Application>().getString(R.string.profile_image_too_large),
                        BaseRpcNetworkResult()
                    )
                } else {
                    // Only reached when the encoded string is within the limit; otherwise a
                    // locally built RpcFailedResponse goes down the failure path with the size
                    // message.
                    repository.updateUserInfo(
                        UpdateUserInfoRequest(
                            base64
                        )
                    )
                }
                response
            },
            listenerBuilder = {
                onSuccess = {
                    updateUserInfoStateLiveData.postValue(
                        UpdateUserInfoState(
                            path = filePath
                        )
                    )
                }

                onFailed = { code, message, _ ->
                    updateUserInfoStateLiveData.postValue(
                        UpdateUserInfoState(
                            code,
                            message
                        )
                    )
                }
                onCommonFailed = { code, message, _ ->
                    updateUserInfoStateLiveData.postValue(
                        UpdateUserInfoState(
                            code,
                            message
                        )
                    )
                }
            }
        )
    }


    /**
     * queryUserInfo and initQRCode are started back to back, so initQRCode reads the stored user
     * before the refresh completes and may itself query the user when kycCertified is still null.
     */
    fun initData() {
        loadCurrentUser()
        queryUserInfo()
        initQRCode()
    }

    /**
     * 检查用户 KYC 状态并加载二维码
     */
    fun initQRCode() {
        val user = UserInfoHelper.getCurrentUserBean()
        val isCertified = user?.kycCertified

        // true loads the QR code, null first asks the server, and false does nothing.
        when {
            isCertified == true -> loadQrCodeFromCacheOrRequest()
            isCertified == null -> {
                // 认证状态未知时先查询用户信息，已认证再加载二维码
                launchAndCollect(
                    requestBlock = { repository.queryUserInfo(UserSimpleInfoRequest()) },
                    listenerBuilder = {
                        onSuccess = { userInfo ->
                            if (userInfo.kycCertified == true) {
                                // The result is only checked here and is not saved, so the stored
                                // user keeps its null flag until queryUserInfo saves it.
                                loadQrCodeFromCacheOrRequest()
                            }
                        }
                    }
                )
            }
            else -> { /* 未认证，不处理 */
            }
        }
    }

    /**
     * 从缓存加载二维码，如果本地不存在则请求网络
     */
    fun loadQrCodeFromCacheOrRequest() {
        val userId = UserInfoHelper.getCurrentUserBean()?.userId
        val cachedQrCode = KvUtils.getString("USER_QR_CODE_$userId")
        // Any non-empty cached value is treated as valid and posted as an EncodeResult that has
        // only code set.
        if (cachedQrCode.isNotEmpty()) {
            val res = EncodeResult()
            res.code = cachedQrCode
            qrCodeLiveData.postValue(res)
        } else {
            queryQrCode()
        }
    }

    companion object
}
