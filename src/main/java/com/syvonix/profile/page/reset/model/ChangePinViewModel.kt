/*
 * Drives the PIN change and PIN reset flows. It screens a new PIN for weak patterns, then
 * RSA-encrypts PINs and sends them through ResetPinRepository. When BuildConfig.ENABLED is true,
 * each PIN is MD5-hashed before it is encrypted. The reset flow first fetches a public key for the
 * "LOGIN" scene, encrypts the PIN with it and then calls resetPinRequest. The change flow instead
 * receives its key from the caller. Request outcomes are posted to state as a ChangePinState, and
 * a separate event carries two localized show/hide labels posted at construction.
 */
package com.syvonix.profile.page.reset.model

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.context.ContextProvider
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest
import com.syvonix.lib.verify.bean.result.GetPublicKeyRpcResult
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.lib.verify.BuildConfig
import com.syvonix.profile.R
import com.syvonix.profile.bean.request.ChangePinRpcRequest
import com.syvonix.profile.bean.result.ChangePinState
import com.syvonix.profile.repository.ResetPinRepository
import com.alibaba.griver.base.common.utils.MD5Util
import com.iap.ac.android.common.utils.security.RSAHelper

class ChangePinViewModel(application: Application) : BaseViewModel(application) {

    private val labels = SingleLiveEvent<List<String>>()
    private val state = SingleLiveEvent<ChangePinState>()
    val stateData: LiveData<ChangePinState> = state

    /**
     * Built lazily, so the repository is created only when the first request block runs.
     */
    private val repository: ResetPinRepository by lazy {
        createRepository()
    }

    private val labelsData: LiveData<List<String>> = labels

    private fun createRepository(): ResetPinRepository {
        return ResetPinRepository()
    }


    /**
     * Order matters to observers: index 0 is the "show" label and index 1 is the "hide" label.
     */
    init {
        labels.postValue(ArrayList<String>().apply {
            add(ContextProvider.getInstance().context.getString(R.string.user_profile_change_pin_show))
            add(ContextProvider.getInstance().context.getString(R.string.user_profile_change_pin_hide))
        })
    }

    fun getLabelsData(): LiveData<List<String>> {
        return labelsData
    }


    /**
     * A null errorMsg is recorded as the text "null" because of toString(), so the event always
     * carries both keys.
     */
    private fun reportMonitorError(eventName: String, errorMsg: String?) {
        val info = HashMap<String, String>()
        info["errorMsg"] = errorMsg.toString()
        info["scene"] = "ChangePinFragment"
        MonitorWrapperUtil.recordMapEvent(eventName, info)
    }


    /**
     * The password is sent exactly as given, so callers must pass it already encrypted; resetPin
     * does this via obtainResultIsSuccess.
     */
    fun resetPinRequest(
        phoneNumber: String?,
        password: String?,
        scenario: String?,
        securityId: String?,
        tempPassword: String?,
    ) {
        launchWithLoadingAndCollect("",
                requestBlock = {
                    ChangePinRpcRequest().apply {
                        this.tempPassword = tempPassword
                        this.phoneNumber = phoneNumber
                        this.scenario = scenario
                        this.securityId = securityId
                        this.password = password
                    }.let {
                        return@launchWithLoadingAndCollect repository.resetPin(it)
                    }
                },
                listenerBuilder = {
                    onSuccess = {
                        state.postValue(ChangePinState(success = true))
                    }
                    onFailed = { errorCode, errorMsg, _ ->
                        state.postValue(ChangePinState(errorMsg = errorMsg, errorCode = errorCode))
                    }
                })
    }


    /**
     * Checks are applied in order: null or empty, then a six-digit straight run, then all one
     * character. For example, "123456", "654321" and "777777" are invalid, while "123457" passes.
     */
    fun isPinInvalid(pin: String?): Boolean {
        if (pin.isNullOrEmpty()) {
            return true
        }
        if (checkSamePIN(pin = pin)) {
            return true
        }
        return isAllSameChar(pin)
    }

    /**
     * Requires a non-empty string because str[0] is read first; isPinInvalid guarantees this. A
     * one-character string returns true.
     */
    private fun isAllSameChar(str: String): Boolean {
        // str每个字符皆相同，返回true
        val c = str[0]
        for (i in 1 until str.length) {
            if (str[i] != c) {
                return false
            }
        }

        return true
    }


    /**
     * Each alternative consumes a digit only when the lookahead sees the next digit one higher
     * (up) or one lower (down). That step repeats count - 1 = 5 times and then one final digit is
     * taken. Because matches() needs the whole string, only exactly six characters can hit. So
     * "012345" matches up, while "1234567" matches neither, since it is seven long.
     */
    private fun checkSamePIN(count: Int = 6, pin: String): Boolean {
        val pwdPatternUp = "(0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){${count - 1}}\\d"
        val pwdPatternDown = "(9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){${count - 1}}\\d"
        val pwdRegexUp = Regex(pwdPatternUp)
        val pwdRegexDowm = Regex(pwdPatternDown)
        return pwdRegexUp.matches(pin) || pwdRegexDowm.matches(pin)
    }


    /**
     * The same key and the same hashing choice are applied to both the old and the new PIN, so the
     * server receives them in matching form.
     */
    fun modifyPin(oldPassword: String?, newPassword: String?, key: String?, securityId: String?) {
        launchWithLoadingAndCollect(
                loadingMessage = "",
                requestBlock = {
                    return@launchWithLoadingAndCollect ChangePinRpcRequest().let {
                        // When enabled, the MD5 digest is encrypted instead of the raw PIN.
                        if (BuildConfig.ENABLED) {
                            val oldMD5Pin = MD5Util.getMD5String(oldPassword)
                            val newMD5Pin = MD5Util.getMD5String(newPassword)
                            it.oldPassword = RSAHelper.encrypt(oldMD5Pin, key ?: "")
                            it.newPassword = RSAHelper.encrypt(newMD5Pin, key ?: "")
                        } else {
                            it.oldPassword = RSAHelper.encrypt(oldPassword, key ?: "")
                            it.newPassword = RSAHelper.encrypt(newPassword, key ?: "")
                        }
                        it.securityId = securityId
                        repository.modifyPin(it)
                    }
                },
                listenerBuilder = {
                    onSuccess = {
                        state.postValue(ChangePinState(success = true))
                    }
                    onFailed = { errorCode, errorMsg, _ ->
                        state.postValue(ChangePinState(errorMsg = errorMsg, errorCode = errorCode))
                    }
                }
        )
    }


    /**
     * The public key is fetched afresh on every call. If the fetch fails with a null or empty
     * errorMsg, nothing is posted to state, so observers receive no outcome.
     */
    fun resetPin(phoneNumber: String?, password: String?, scenario: String?, securityId: String?, tempPassword: String?) {
        launchWithLoading {
            GetPublicKeyRpcRequest().apply {
                publicKeyScene = "LOGIN"
            }.also {
                val result = repository.fetchPublicKey(it)
                if (result.isSuccess()) {
                    // This starts a second request through resetPinRequest from inside the
                    // key-fetch coroutine.
                    obtainResultIsSuccess(password, result, phoneNumber, scenario, securityId, tempPassword)
                } else if (!result.errorMsg.isNullOrEmpty()) {
                    obtainResultIsNotSuccess(result)
                }
            }
        }
    }

    private fun obtainResultIsSuccess(
            password: String?,
            result: RpcResponse<*>,
            phoneNumber: String?,
            scenario: String?,
            securityId: String?,
            tempPassword: String?,
    ) {

        val md5Pin: String?
        if (BuildConfig.ENABLED) {
            val oldMd5Pin = MD5Util.getMD5String(password)
            md5Pin = oldMd5Pin
        } else {
            md5Pin = password
        }
        // A null PIN is only reported; the flow still goes on to encrypt and send it.
        if (md5Pin == null) {
            reportMonitorError("MD5Util.getMD5String", "pin is null")
        }
        // The key is read from the response data, and a missing key is passed to RSAHelper as an
        // empty string.
        val resetPinPublic = (result.data as GetPublicKeyRpcResult).publicKey
        val encryptPwd: String? = RSAHelper.encrypt(md5Pin, resetPinPublic ?: "")
        // As with the PIN, a null result is reported but is still passed to resetPinRequest.
        if (encryptPwd == null) {
            reportMonitorError("RSAHelper.encrypt", "encryptPwd is null")
        }

        resetPinRequest(phoneNumber, encryptPwd, scenario, securityId, tempPassword)
    }

    /**
     * This produces the same ChangePinState shape as the onFailed handlers, so observers treat
     * key-fetch errors like request errors.
     */
    private fun obtainResultIsNotSuccess(result: RpcResponse<*>) {
        state.postValue(ChangePinState(errorMsg = result.errorMsg, errorCode = result.errorCode))
    }

    companion object

}
