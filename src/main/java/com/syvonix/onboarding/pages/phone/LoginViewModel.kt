/*
 * Drives the phone-number login flow. loginWithBiometricOption, or login, which reuses the last
 * biometric choice, runs inside launchWithLoading. It first fetches and caches a public key and
 * AES key when RegisterInfoManager has none, then calls doRealLogin. doRealLogin builds a
 * LoginRpcRequest from LoginInfoManager state, prepares credentials for the login type, records
 * the daily phone count, sends the request and passes the result to LoginHelper. The UI receives
 * outcomes through the one-shot loginState stream.
 */
package com.syvonix.onboarding.pages.phone

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.common.constants.GlobalDataUtils
import com.syvonix.lib.verify.BuildConfig
import com.syvonix.onboarding.bean.request.GetPublicKeyRpcRequest
import com.syvonix.onboarding.bean.request.LoginRpcRequest
import com.syvonix.onboarding.bean.result.GetPublicKeyRpcResult
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.repository.LoginRepository
import com.syvonix.onboarding.repository.RegisterRepository
import com.syvonix.onboarding.uistate.LoginActionType
import com.syvonix.onboarding.uistate.UserLoginState
import com.syvonix.onboarding.util.LoginHelper
import com.syvonix.onboarding.work.checkSetProfileWork
import com.syvonix.service.WalletService
import com.alibaba.griver.base.common.utils.MD5Util
import com.iap.ac.android.common.utils.security.RSAHelper

class LoginViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Repositories are built on first access, so a view model that never logs in never creates
     * them.
     */
    private val loginRepositoryLazy = lazy { createLoginRepository() }
    private val registerRepositoryLazy = lazy { createRegisterRepository() }
    val codeLength = 6
    val countryCode = "964"
    val maxLength = 32
    private val loginRepository: LoginRepository
        get() = loginRepositoryLazy.value

    val registerRepository: RegisterRepository
        get() = registerRepositoryLazy.value

    private fun createRegisterRepository(): RegisterRepository = RegisterRepository()

    private fun createLoginRepository(): LoginRepository = LoginRepository()
    /**
     * SingleLiveEvent delivers each posted state once, and callers see it only as read-only
     * LiveData.
     */
    private val loginStateEvent = SingleLiveEvent<UserLoginState>()
    private val loginStateData: LiveData<UserLoginState> = loginStateEvent
    val loginState: LiveData<UserLoginState>
        get() = loginStateData
    /**
     * Holds the most recent biometric choice, so login() can repeat it without the caller passing
     * it again.
     */
    private var lastDisableBiometric: Boolean? = null


    /**
     * Expects LoginInfoManager to already hold the login method, phone data and credentials. Every
     * early exit posts ACTION_SHOW_ERROR_BY_PAGE with an empty message instead of sending the
     * request.
     */
    private suspend fun doRealLogin(rds: String?, disableBiometric: Boolean?) {
        val ff = LoginRpcRequest().also {
            it.loginType = LoginInfoManager.loginMethod
            it.loginId = "${LoginInfoManager.countryCode ?: ""}-${LoginInfoManager.phoneNumber ?: ""}"
        }
        // When both country code and phone number are missing, loginId is just "-" (length 1), so
        // this check rejects it.
        if (ff.loginId.length <= 2 || "null" in ff.loginId) {
            loginStateEvent.postValue(UserLoginState(LoginActionType.ACTION_SHOW_ERROR_BY_PAGE, ""))
            return
        }
        // Biometric logins also send the device security token in the request's extend info.
        if (ff.loginType == "BIOMETRIC_LOGIN") {
            ff.envInfo.extendInfo.put("antDeviceToken", WalletService.getSecurityToken())
        }
        // OTP codes are sent unchanged, and only PIN_LOGIN goes through hashing and encryption.
        if (ff.loginType == "OTP_LOGIN") {
            ff.credentials = LoginInfoManager.credentials
        } else if (ff.loginType == "PIN_LOGIN") {
            // BuildConfig.ENABLED decides whether LoginInfoManager.credentials is MD5-hashed before encryption.
            val md5Str: String? = if (BuildConfig.ENABLED) {
                MD5Util.getMD5String(LoginInfoManager.credentials)
            } else {
                LoginInfoManager.credentials
            }
            if (md5Str == null) {
                loginStateEvent.postValue(UserLoginState(LoginActionType.ACTION_SHOW_ERROR_BY_PAGE, ""))
                return
            }
            // RegisterInfoManager.publicKey is used as the RSA key. A null encryption result
            // aborts the login.
            ff.credentials = RSAHelper.encrypt(md5Str, RegisterInfoManager.publicKey ?: "")
            if (ff.credentials == null) {
                loginStateEvent.postValue(UserLoginState(LoginActionType.ACTION_SHOW_ERROR_BY_PAGE, ""))
                return
            }
        }
        // Leaves the request's securityId untouched when no security id is stored.
        if (!LoginInfoManager.securityId.isNullOrEmpty()) {
            ff.securityId = LoginInfoManager.securityId
        }

        ff.requestData = rds

        // A null choice sends no extraParams, while true or false is sent as the string "true" or
        // "false".
        if (disableBiometric != null) {
            ff.extraParams = mapOf("disableBiometric" to disableBiometric.toString())
        }

        // The phone count is recorded before the RPC, so failed logins are counted too.
        PhoneBehaviorManager.reportLoginPhoneCount(getApplication(), ff.loginId)
        val loginResult = loginRepository.login(ff)
        checkSetProfileWork(loginResult, getApplication())

        // The credentials sent to the server are passed on, so LoginHelper can use the same value.
        LoginHelper.handleLoginResult(loginResult, loginStateEvent, ff.credentials)
    }

    /**
     * On the first call lastDisableBiometric is still null, so disableBiometric is left out of the
     * request.
     */
    fun login(rds: String) {
        loginWithBiometricOption(rds, lastDisableBiometric)
    }

    fun loginWithBiometricOption(rds: String, disableBiometric: Boolean?) {
        lastDisableBiometric = disableBiometric
        launchWithLoading {
            // The key is fetched only when none is cached, so later logins go straight to
            // doRealLogin.
            if (RegisterInfoManager.publicKey.isNullOrEmpty()) {
                val publicKeyRequest = GetPublicKeyRpcRequest().apply {
                    publicKeyScene = "LOGIN"
                }
                val keyResult = registerRepository.fetchPublicKey(publicKeyRequest)
                if (keyResult.isSuccess()) {
                    // Assumes a successful response always carries a GetPublicKeyRpcResult; any
                    // other type throws here.
                    val data = keyResult.data as GetPublicKeyRpcResult
                    RegisterInfoManager.publicKey = data.publicKey
                    GlobalDataUtils.aesKey = data.securityKey
                    doRealLogin(rds, disableBiometric)
                } else {
                    loginStateEvent.postValue(
                        UserLoginState(LoginActionType.ACTION_SHOW_ERROR, keyResult.errorMsg ?: "")
                    )
                    // When the key fetch fails, the error is shown and the page is asked to close,
                    // and no login is attempted.
                    navigateBackEvent.postValue(true)
                }
            } else {
                doRealLogin(rds, disableBiometric)
            }
        }
    }
}
