/*
 * Handles the last step of registration: it screens a chosen PIN for weak patterns and then
 * submits the collected registration data. fetchPublicKeyAndRegister uses the RSA public key
 * cached in RegisterInfoManager, or fetches and caches one, and then calls submitRegistration.
 * submitRegistration encrypts the password and PIN, fills the request from RegisterInfoManager and
 * pushes the repository result into resultChannel. Observers collect resultFlow for outcomes and
 * navigateBackEvent for a return. Failures are recorded through MonitorWrapperUtil.
 */
package com.syvonix.onboarding.pages.pin

import android.app.Application
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.entity.RpcFailedResponse
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.base.network.launchWithLoading
import com.syvonix.common.constants.GlobalDataUtils
import com.syvonix.common.constants.TempValue
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.lib.verify.BuildConfig
import com.syvonix.onboarding.bean.request.GetPublicKeyRpcRequest
import com.syvonix.onboarding.bean.request.RegisterRpcRequest
import com.syvonix.onboarding.bean.result.GetPublicKeyRpcResult
import com.syvonix.onboarding.bean.result.RegisterRpcResult
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.repository.RegisterRepository
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.griver.base.common.utils.MD5Util
import com.alipay.mobile.common.rpc.RpcException
import com.iap.ac.android.common.utils.security.RSAHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class PinViewModel(application: Application) : BaseViewModel(application) {

    /**
     * PIN 的长度
     */
    val pinLength = 6

    /**
     * 国家号码
     */
    val countryCode = RegisterInfoManager.countryCode ?: "964"

    /**
     * 注册请求中提交的数据
     */
    var rdsData: String? = null

    /**
     * Created on first use, so a view model that only checks PINs never builds a repository.
     */
    private val repository: RegisterRepository by lazy { RegisterRepository() }

    /**
     * With a buffered channel, send suspends only when the buffer is full, so results sent before
     * a collector starts are kept and not lost.
     */
    private val resultChannel = Channel<RpcResponse<RegisterRpcResult>>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each result to a single collector, once, so a later collector does not
     * see results that were already taken.
     */
    val resultFlow: Flow<RpcResponse<RegisterRpcResult>> = resultChannel.receiveAsFlow()

    /**
     * Every report is tagged with the same scene value, so events from this screen can be grouped
     * together.
     */
    private fun reportMonitorError(eventName: String, errorMessage: String) {
        val monitorValuesMap = HashMap<String, String>()
        monitorValuesMap["errorMsg"] = errorMessage.toString()
        monitorValuesMap["scene"] = "RegisterPinFragment"
        MonitorWrapperUtil.recordMapEvent(eventName, monitorValuesMap)
    }

    /**
     * The rdsData parameter shadows the property, so callers must pass the property value
     * explicitly.
     */
    suspend fun submitRegistration(publicKey: String, rdsData: String?) {
        val requestBody = RegisterRpcRequest().apply {
            requestData = rdsData
            // When BuildConfig.ENABLED is set, the MD5 string of the password is encrypted;
            // otherwise the raw password is. A missing password becomes an empty string in both
            // branches.
            val md5EncryptPassword = if (BuildConfig.ENABLED) {
                MD5Util.getMD5String(RegisterInfoManager.password.orEmpty())
            } else {
                RegisterInfoManager.password.orEmpty()
            }
            val md5EncryptPin = if (BuildConfig.ENABLED) {
                MD5Util.getMD5String(RegisterInfoManager.pin.orEmpty())
            } else {
                RegisterInfoManager.pin.orEmpty()
            }
            // A failed hash is only reported, and the request is still built and sent.
            if (md5EncryptPin == null) {
                reportMonitorError("MD5Util.getMD5String", "pin is null")
            }
            password = RSAHelper.encrypt(md5EncryptPassword, publicKey)

            val encryptPin = RSAHelper.encrypt(md5EncryptPin, publicKey)
            // A failed encryption is also only reported, and pin is then set to null in the
            // request.
            if (encryptPin == null) {
                reportMonitorError("RSAHelper.encrypt", "encryptPwd is null")
            }
            pin = encryptPin

            // Joins the country code and number with a dash, so the default code and number
            // 7501234567 give "964-7501234567".
            phoneNumber = "$countryCode-${RegisterInfoManager.phoneNumber}"
            email = RegisterInfoManager.email
            avatarUrl = RegisterInfoManager.avatarUrl
            firstName = RegisterInfoManager.firstName
            lastName = RegisterInfoManager.lastName
            gender = RegisterInfoManager.gender
            birthday = RegisterInfoManager.birthday
            bankAccountNumber = RegisterInfoManager.mobile
            referralCode = TempValue.value
            acceptAds = false
            // Only when passwordSet is true are the entry type, the account number and the global
            // entry type filled in.
            if (RegisterInfoManager.passwordSet) {
                envInfo.extendInfo["entryType"] = RegisterInfoManager.entryType
                accountNumber = RegisterInfoManager.mobile
                GlobalDataUtils.entryType = RegisterInfoManager.entryType
            }
        }
        val result = repository.register(requestBody)
        resultChannel.send(result)
    }


    /**
     * 判断传入的PIN码是否为连续数字或者连续递减的数字
     */
    fun matchesSequentialPattern(digits: Int = pinLength, pin: String): Boolean {
        // Each of the digits - 1 steps uses a lookahead that requires the next digit to be one
        // higher (first branch) or one lower (second branch), and a final \d ends the run. With 6,
        // "123456" and "987654" match, but "123457" does not.
        val pattern = buildString {
            append("(0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){${digits - 1}}\\d|")
            append("(9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){${digits - 1}}\\d")
        }
        val regex = pattern.toRegex()
        // matches must cover the whole string, so the PIN length must equal digits exactly.
        return regex.matches(pin)
    }

    /**
     * 判断PIN码是否为重复数字
     */
    fun isRepeatedDigits(pin: String): Boolean {
        // pin[0] throws on an empty string. isWeakPin checks for empty input first, and a
        // one-character PIN counts as repeated.
        val firstChar = pin[0]
        for (i in 1 until pin.length) {
            if (pin[i] != firstChar) {
                return false
            }
        }
        return true
    }

    /**
     * 是否是弱PIN码
     */
    fun isWeakPin(pin: String?): Boolean {
        // The null-or-empty test must come first because the other two checks need a non-empty
        // string.
        return pin.isNullOrEmpty() || matchesSequentialPattern(pin = pin) || isRepeatedDigits(pin)
    }

    /**
     * 获取公钥然后提交注册信息
     */
    fun fetchPublicKeyAndRegister() {
        launchWithLoading {
            val publicKey: String = RegisterInfoManager.publicKey.orEmpty()
            // A cached key skips the network call entirely.
            if (publicKey.isNotEmpty()) {
                submitRegistration(publicKey, rdsData = rdsData)
                return@launchWithLoading
            }
            val response = repository.fetchPublicKey(GetPublicKeyRpcRequest().apply {
                publicKeyScene = "LOGIN"
            })
            if (response.isSuccess()) {
                // This cast assumes a successful response carries a GetPublicKeyRpcResult.
                val publicKeyResult = response.data as GetPublicKeyRpcResult
                RegisterInfoManager.publicKey = publicKeyResult.publicKey
                GlobalDataUtils.aesKey = publicKeyResult.securityKey
                // The key is stored and then read back. If the server gave none, a monitor event
                // is recorded and the common error page opens, and no result goes to
                // resultChannel.
                RegisterInfoManager.publicKey?.let { key ->
                    submitRegistration(key, rdsData)
                } ?: run {
                    val scene = "PinViewModel"
                    MonitorWrapperUtil.recordMapEvent(
                        "ap.mobile.security.getPublickey_exception",
                        mapOf("scene" to scene, "errorMsg" to "empty", "traceId" to response.data?.traceId)
                    )
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
                }
            } else {
                // RpcException failures only trigger a return, with no result sent and no monitor
                // event.
                if (response.error is RpcException) {
                    navigateBackEvent.postValue(true)
                    return@launchWithLoading
                }
                // Other failures send a failed response with an empty code or message in place of
                // null, so collectors still see the outcome.
                resultChannel.send(
                    RpcFailedResponse(
                        response.errorCode.orEmpty(),
                        response.errorMsg.orEmpty(),
                        BaseRpcNetworkResult()
                    )
                )
                navigateBackEvent.postValue(true)
                // The event name and scene both depend on agreementAccepted.
                val registerPage = if (RegisterInfoManager.agreementAccepted) {
                    "etbRegisterFetchPublicKeyFail"
                } else {
                    "registerFetchPublicKeyFail"
                }
                val scene = if (RegisterInfoManager.agreementAccepted) {
                    "ETBRegister"
                } else {
                    "Register"
                }
                MonitorWrapperUtil.recordEventFull(
                    registerPage,
                    scene,
                    response.errorCode,
                    response.data?.traceId
                )
            }
        }
    }
}
