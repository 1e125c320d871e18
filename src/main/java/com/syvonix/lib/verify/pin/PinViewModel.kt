/*
 * Verifies a PIN by first fetching an RSA public key, then hashing the PIN with MD5 when
 * BuildConfig.ENABLED is set, encrypting it with that key and sending it for checking. Key-fetch
 * failures go to errorMessageData and verification responses go to verifyPinFlow. Null results
 * from the hash or encrypt steps are recorded through reportMonitorEvent. As a side effect, the
 * key request also stores the returned securityKey in GlobalDataUtils.aesKey.
 */
package com.syvonix.lib.verify.pin

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.common.constants.GlobalDataUtils
import com.syvonix.lib.verify.BuildConfig
import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest
import com.syvonix.lib.verify.bean.request.VerifyPwdRpcRequest
import com.syvonix.lib.verify.bean.result.GetPublicKeyRpcResult
import com.syvonix.lib.verify.bean.result.VerifyPwdRpcResult
import com.syvonix.lib.verify.network.VerifyRepository
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.alibaba.griver.base.common.utils.MD5Util
import com.alipay.mobile.common.rpc.RpcException
import com.iap.ac.android.common.utils.security.RSAHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PinViewModel(application: Application) : BaseViewModel(application) {
    val pinCeilingEventName = "PIN_UNMATCHED_REACH_CEILING"

    private val repository by lazy {
        VerifyRepository()
    }

    /**
     * The channel is buffered, so a result can be posted before the screen collects verifyPinFlow,
     * and each value reaches only one collector.
     */
    private val verifyPinChannel: Channel<RpcResponse<VerifyPwdRpcResult>> = Channel(Channel.BUFFERED)
    val verifyPinFlow = verifyPinChannel.receiveAsFlow()

    private val errorMessage = SingleLiveEvent<String>()

    /**
     * The SingleLiveEvent is exposed only as read-only LiveData, so only this view model posts
     * messages.
     */
    val errorMessageData: LiveData<String> = errorMessage

    val maxPinAttempts: Int = 6

    /**
     * A null errorMsg becomes the text "null" through toString, and the scene tag is the same
     * "VerifyPinFragment" for every event.
     */
    fun reportMonitorEvent(eventName: String, errorMsg: String?) {
        hashMapOf<String, String>("errorMsg" to errorMsg.toString(), "scene" to "VerifyPinFragment")
            .apply {
                MonitorWrapperUtil.recordMapEvent(eventName, this)
            }
    }

    fun verifyPin(pinString: String?, securityId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingEvent.postValue("")
            try {
                // Fetch the RSA public key first; an empty key means the request failed
                val publicKey = async {
                    GetPublicKeyRpcRequest().run {
                        this.publicKeyScene = "LOGIN"
                        val rpcResponse = repository.fetchPublicKey(this)
                        if (rpcResponse.isSuccess()) {
                            // navigateBackEvent is posted on both the success and the failure
                            // branch. On success the securityKey is kept globally and the public
                            // key becomes the async result.
                            navigateBackEvent.postValue(true)
                            with(rpcResponse.data as GetPublicKeyRpcResult) {
                                GlobalDataUtils.aesKey =this.securityKey
                                this.publicKey
                            }
                        } else {
                            navigateBackEvent.postValue(true)
                            errorMessage.postValue(rpcResponse.errorMsg)
                            ""
                        }
                    }
                }.await()

                // With an empty key nothing is sent to verifyPinChannel, so the only feedback is
                // the error message posted above.
                if (!publicKey.isNullOrEmpty()) {
                    launchWithLoading {
                        val resolvedPassword =
                            if (BuildConfig.ENABLED) MD5Util.getMD5String(pinString) else pinString
                        // A null password or a null cipher text is only recorded as a monitor
                        // event. The request is still built and sent with whatever value resulted.
                        if (resolvedPassword == null)
                            reportMonitorEvent("MD5Util.getMD5String", "pin is null")
                        val request = VerifyPwdRpcRequest().apply {
                            val encrypt = RSAHelper.encrypt(resolvedPassword, publicKey)
                            if (encrypt == null) {
                                reportMonitorEvent("RSAHelper.encrypt", "encryptPwd is null")
                            }
                            this.password = encrypt;
                            this.securityId = securityId
                            this.scenario = "RISK_PASSWORD"
                        }

                        val response = repository.verifyPassword(request)
                        this@PinViewModel.verifyPinChannel.send(response)
                    }
                }
            } catch (e: RpcException) {
                // Only RpcException is caught here, and it is just printed. Other exception types
                // are not handled in this block.
                e.printStackTrace()
            }
        }
    }
}
