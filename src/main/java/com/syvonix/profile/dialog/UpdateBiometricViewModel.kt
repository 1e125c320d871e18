/*
 * Encrypts the user's PIN and sends a request to turn biometric login on or off, reporting the
 * outcome to the UI through event streams. openBiometric first fetches a "LOGIN" public key, then
 * hashes and RSA-encrypts the PIN in its success handler and passes the ciphertext to
 * openBiometricRequest, which calls the update RPC. Both steps post navigateBackEvent on every
 * outcome. A server answer goes out on state, while a transport error or an empty ciphertext goes
 * out on enableResult.
 */
package com.syvonix.profile.dialog

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithoutLoadingAndCollect
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest
import com.syvonix.lib.verify.bean.request.UpdateBioRpcRequest
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.lib.verify.BuildConfig
import com.syvonix.profile.bean.UpdateBiometricState
import com.syvonix.profile.bean.result.UpdateBiometricSwitchResult
import com.syvonix.profile.repository.MeRepository
import com.alibaba.griver.base.common.utils.MD5Util
import com.iap.ac.android.common.utils.security.RSAHelper

class UpdateBiometricViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Only this class posts here; observers see it read-only through state.
     */
    private val stateEvent = SingleLiveEvent<UpdateBiometricState>()

    val state: LiveData<UpdateBiometricState> = stateEvent

    private val enableEvent = SingleLiveEvent<Boolean>()

    val enableResult: LiveData<Boolean> = enableEvent

    private val repository: MeRepository by lazy {
        MeRepository()
    }

    /**
     * Records a monitoring event tagged with this dialog's scene when hashing or encryption
     * returns null; it does not stop the flow.
     */
    private fun reportError(eventName: String, errorMsg: String) {
        val params = hashMapOf("errorMsg" to errorMsg.toString(), "scene" to "UpdateBiometricDialog")
        MonitorWrapperUtil.recordMapEvent(eventName, params)
    }


    fun openBiometric(password: String?, enableOpenBiometric: Boolean) {
        launchWithoutLoadingAndCollect({
            // Loading is posted by hand here because the launcher used is the variant without
            // loading.
            loadingEvent.postValue("")
            repository.fetchPublicKey(GetPublicKeyRpcRequest().apply {
                publicKeyScene = "LOGIN"
            })
        }) {
            // With ENABLED set, the PIN is MD5-hashed before encryption. A null hash or a null
            // public key becomes "", so RSAHelper still runs. A null or empty ciphertext skips the
            // RPC: the dialog closes and enableResult emits true, the same as onError.
            onSuccess = {
                val md5Pin = if (BuildConfig.ENABLED) MD5Util.getMD5String(password) else password
                if (md5Pin == null) reportError("MD5Util.getMD5String", "pin is null")
                val encryptPin = RSAHelper.encrypt(md5Pin ?: "", it.publicKey ?: "")
                if (encryptPin == null) reportError("RSAHelper.encrypt", "encryptPin is null")
                if (encryptPin.isNullOrEmpty()) {
                    navigateBackEvent.postValue(true)
                    enableEvent.postValue(true)
                } else openBiometricRequest(encryptPin, enableOpenBiometric)
            }
            // Both failure kinds are handled the same way: state carries false with the server's
            // message and code.
            onFailed = { code, message, _ ->
                navigateBackEvent.postValue(true)
                stateEvent.postValue(UpdateBiometricState(false, message, code))
            }
            onCommonFailed = { code, message, _ ->
                navigateBackEvent.postValue(true)
                stateEvent.postValue(UpdateBiometricState(false, message, code))
            }
            onError = {
                navigateBackEvent.postValue(true)
                enableEvent.postValue(true)
            }
        }
    }


    /**
     * The stored flag is saved only in onSuccess, so a failed request leaves the local biometric
     * setting unchanged.
     */
    private fun openBiometricRequest(data: String, enableOpenBiometric: Boolean) {
        launchWithoutLoadingAndCollect({
            repository.updateBiometricSwitch(UpdateBioRpcRequest().apply {
                // pwdType and scene are fixed literals sent as given.
                pwdType = "14"
                password = data
                enableBiometric = enableOpenBiometric
                scene = "PROFILE_UPDATE_BIOMETRIC"
            })
        }) {
            onSuccess = {
                navigateBackEvent.postValue(true)
                UserInfoHelper.saveEnableBiometric(enableOpenBiometric)
                stateEvent.postValue(UpdateBiometricState(true))
            }
            onFailed = { code, message, _ ->
                navigateBackEvent.postValue(true)
                stateEvent.postValue(UpdateBiometricState(false, message, code))
            }
            onCommonFailed = { code, message, _ ->
                navigateBackEvent.postValue(true)
                stateEvent.postValue(UpdateBiometricState(false, message, code))
            }
            onError = {
                navigateBackEvent.postValue(true)
                enableEvent.postValue(true)
            }
        }
    }

    companion object
}
