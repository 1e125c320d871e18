/*
 * Runs the screen shown after registration succeeds: it offers biometric login when the device
 * supports it, then directs the user to a notification prompt or to KYC. Screen steps are posted
 * to biometricsEvent, and the UI reacts to each state. Enabling biometrics hashes the stored PIN,
 * RSA-encrypts it with a cached or freshly fetched public key, and sends it through
 * RegisterRepository. Any failure opens the common error screen and still continues to the next
 * step.
 */
package com.syvonix.onboarding.pages.success

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.lib.bizapi.service.IKycService
import com.syvonix.lib.bizapi.service.IPushService
import com.syvonix.lib.verify.bean.request.UpdateBioRpcRequest
import com.syvonix.lib.verify.BuildConfig
import com.syvonix.onboarding.R
import com.syvonix.onboarding.bean.request.GetPublicKeyRpcRequest
import com.syvonix.onboarding.bean.result.GetPublicKeyRpcResult
import com.syvonix.onboarding.constant.PwdTypeEnum
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.repository.RegisterRepository
import com.syvonix.onboarding.uistate.ApplyKyc
import com.syvonix.onboarding.uistate.BiometricEnableOperate
import com.syvonix.onboarding.uistate.BiometricEnableTip
import com.syvonix.onboarding.uistate.BiometricsState
import com.syvonix.onboarding.uistate.NotificationEnableTip
import com.syvonix.util.BiometricUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.NotificationUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.griver.base.common.utils.MD5Util
import com.iap.ac.android.common.utils.security.RSAHelper

class SuccessViewModel(application: Application) :
    BaseViewModel(application) {
    /**
     * Carries the next screen step: BiometricEnableTip, BiometricEnableOperate,
     * NotificationEnableTip or ApplyKyc. biometricsState exposes the same object as read-only
     * LiveData. postValue lets coroutine code post from any thread.
     */
    val biometricsEvent = SingleLiveEvent<BiometricsState>()
    val biometricsState: LiveData<BiometricsState> = biometricsEvent
    val operateEvent = SingleLiveEvent<Any>()
    val operateState: LiveData<Any> = operateEvent
    val enableEvent = SingleLiveEvent<Boolean>()
    /**
     * Created on first use, so building the ViewModel does not create the repository.
     */
    private val repository by lazy {
        createRepository()
    }

    // ------------------------------------- repository -------------------------------------
    private fun createRepository() = RegisterRepository()

    /**
     * Chooses the step after the biometric choice. If notifications are off, the prompt gets the
     * phone label countryCode-phoneNumber; for example, "62" and "8123" give "62-8123". Otherwise
     * it goes straight to ApplyKyc.
     */
    fun navigateAfterBiometric() {
        if (!isNotificationEnabled()) {
            biometricsEvent.postValue(
                NotificationEnableTip(
                    RegisterInfoManager.countryCode + "-" + RegisterInfoManager.phoneNumber
                )
            )
        } else {
            biometricsEvent.postValue(ApplyKyc)
        }
    }

    // region update biometric
    suspend fun updateBiometric(enable: Boolean, key: String, pin: String) {
        LogUtil.logVerbose("biometric", "updateBiometric() called with: enable = $enable, key = $key")
        val req = UpdateBioRpcRequest()
        req.enableBiometric = true
        // The password is set only when both the key and the PIN are non-empty; otherwise the
        // request is sent without one.
        if (key.isNotEmpty() && pin.isNotEmpty()) {
            req.password = RSAHelper.encrypt(pin, key)
        }
        req.pwdType = PwdTypeEnum.SIMPLE.code
        // Suspends until the RPC returns. Success moves on to navigation, and failure passes the
        // server's errorMsg to showError.
        val resp = repository.updateBiometric(req)
        LogUtil.logVerbose("biometric", "updateBiometric: resp $resp")

        if (resp.isSuccess()) {
            navigateAfterBiometric()
        } else {
            showError(resp.errorMsg)
        }
    }

    /**
     * Posts navigateBackEvent and opens the common error screen with the message and an OK label.
     * It then calls navigateAfterBiometric, so the flow continues past the failure.
     */
    fun showError(errString: String?) {
        navigateBackEvent.postValue(true)
        ARouter.getInstance().build("/adw_common/CommonErrorActivity")
            .withString("errorMsg", errString)
            .withString("btnMsg", getApplication<Application>().getString(R.string.btn_ok)).navigation()
        navigateAfterBiometric()
    }

    fun enableBiometric() {
        launchWithLoading {
            val pin = RegisterInfoManager.pin ?: ""
            // The PIN is MD5-hashed when BuildConfig.ENABLED is set. A missing PIN becomes an empty
            // string.
            val pinStr = if (BuildConfig.ENABLED) MD5Util.getMD5String(pin) else pin
            // The public key is cached in RegisterInfoManager.publicKey. When it is
            // null, a LOGIN-scene key is fetched and stored first, then read back, so later calls
            // skip the fetch.
            var key = RegisterInfoManager.publicKey
            if (key != null) {
                updateBiometric(true, key, pinStr)
            } else {
                val getPublicKeyRpcRequest = GetPublicKeyRpcRequest()
                getPublicKeyRpcRequest.publicKeyScene = "LOGIN"
                val resp = repository.fetchPublicKey(getPublicKeyRpcRequest)
                if (resp.isSuccess()) {
                    // The result is cast to GetPublicKeyRpcResult and its key is cached even if it
                    // is null. The re-read below then routes a null key to showError with an empty
                    // message.
                    RegisterInfoManager.publicKey = (resp.data as GetPublicKeyRpcResult).publicKey
                    key = RegisterInfoManager.publicKey
                    if (key != null) {
                        updateBiometric(true, key, pinStr)
                    } else {
                        showError("")
                    }
                } else {
                    showError(resp.errorMsg)
                }
            }
        }
    }

    // endregion
    fun isBiometricAvailable(): Boolean {
        return BiometricUtil.getInstance().isBiometricAvailable(getApplication())
    }

    fun isNotificationEnabled(): Boolean {
        return NotificationUtil.isEnabled(getApplication())
    }

    /**
     * Resolves IKycService through its route and passes the optional map to startKyc while the
     * loading indicator shows. The map is null by default.
     */
    fun queryKycOrder(map: Map<String, String>? = null) {
        launchWithLoading {
            val service =
                ARouter.getInstance().build("/adw_onboarding/StartKyc").navigation() as IKycService
            service.startKyc(map)
        }
    }

    /**
     * Entry point for the screen. With biometrics available, the tip holds two callbacks: the
     * first skips straight to navigateAfterBiometric, and the second posts BiometricEnableOperate
     * with the phone label.
     */
    fun start() {
        if (isBiometricAvailable()) {
            biometricsEvent.postValue(
                BiometricEnableTip(
                    {
                        navigateAfterBiometric()
                    },
                    {
                        biometricsEvent.postValue(
                            BiometricEnableOperate(
                                RegisterInfoManager.countryCode + "-" + RegisterInfoManager.phoneNumber
                            )
                        )
                    }
                )
            )
        } else {
            navigateAfterBiometric()
        }

        // The push service is bound on every call to start, whichever biometric branch ran above.
        val service =
            ARouter.getInstance().build("/adw_push/PushService").navigation() as IPushService
        service.bindApp()
    }
}
