/*
 * Drives a sign-contract authorization in two requests: consultAuth asks the repository about the
 * current client, app and auth ids, and applyAuth requests an auth code. A successful apply stores
 * securityId, serverStartTime and authCode. Results and failures reach the UI through single-shot
 * LiveData events. sendResultBroadcast reports the final outcome to the app's own package and then
 * posts dismissEvent. Callers must set the public id fields and extraParams before starting either
 * request.
 */
package com.syvonix.lib.jsapi.signContract.network

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.lib.jsapi.acl.model.AuthCodeRequest
import com.syvonix.lib.jsapi.acl.model.AuthCodeResult
import com.syvonix.lib.jsapi.acl.model.AuthConsultRequest
import com.syvonix.lib.jsapi.acl.model.AuthConsultResult
import java.util.UUID

class SignContractViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The id fields are read when each request object is built, so changing them later only
     * affects the next call.
     */
    var clientId: String? = ""

    /**
     * The same fixed scope is sent by both consult and apply.
     */
    val scopes: String = "AGREEMENT_PAY"

    var appId: String? = ""

    var authId: String? = ""

    /**
     * This is set only by a successful applyAuth, so a success broadcast sent earlier carries the
     * initial value.
     */
    private var authCode: String? = ""
    /**
     * This starts as null and is sent with apply. Each successful apply replaces it, so a repeated
     * apply sends the previous reply's value.
     */
    var securityId: String? = null
    var serverStartTime: Long = 0

    /**
     * This starts as the localized generic error text and is replaced by the server message when
     * consult fails.
     */
    var errorMessage: String? = application.getString(com.syvonix.lib.jsapi.R.string.common_error_content)

    var extraParams: Map<String, String>? = null

    /**
     * These tags fill SignErrorState.type so observers can tell which step failed. applyAuth posts
     * applyErrorType.
     */
    val consultErrorType = "typeConsultError"
    val applyErrorType = "typeApplyError"

    /**
     * The repository is created on the first request, not when the view model is built.
     */
    private val repository: SignContractRepository by lazy {
        createRepository()
    }

    private fun createRepository(): SignContractRepository {
        return SignContractRepository()
    }

    /**
     * 授权查询结束的结果
     */
    private val consultDoneEvent = SingleLiveEvent<Unit>()
    val consultDone: LiveData<Unit> = consultDoneEvent

    /**
     * 授权过程中错误结果
     */
    private val errorEvent = SingleLiveEvent<SignErrorState>()
    val errorState: LiveData<SignErrorState> = errorEvent

    /**
     * 授权查询的结果
     */
    private val consultResultEvent = SingleLiveEvent<AuthConsultResult>()
    val consultResult: LiveData<AuthConsultResult> = consultResultEvent


    /**
     * 申请授权返回的结果
     */
    private val applyResultEvent = SingleLiveEvent<AuthCodeResult>()
    val applyResult: LiveData<AuthCodeResult> = applyResultEvent


    /**
     * On success the intent carries authCode. On failure it carries the code and message of
     * errorType, for example 6001 for ERROR_CANCEL, or null extras when errorType is null.
     */
    fun sendResultBroadcast(result: Boolean, errorType: com.syvonix.lib.jsapi.signContract.network.SignError?) {
        val extraIntent = Intent("SignContract_Extension").apply {
            putExtra("resultSuccess", result)
            if (result) {
                putExtra("resultAuthCode", authCode)
            } else {
                putExtra("error_code", errorType?.code)
                putExtra("error_msg", errorType?.message)
            }
            // setPackage limits delivery to receivers inside this application.
            setPackage(getApplication<Application>().packageName)
        }
        getApplication<Application>().sendBroadcast(extraIntent)
        dismissEvent.postValue(true)
    }

    /**
     * 申请授权
     */
    fun applyAuth() {
        launchWithLoadingAndCollect("", requestBlock = {
            repository.applyAuthCode(AuthCodeRequest().apply {
                this.appId = this@SignContractViewModel.appId
                this.clientId = this@SignContractViewModel.clientId
                this.scopes = this@SignContractViewModel.scopes
                this.authId = this@SignContractViewModel.authId
                // A fresh random state is generated for every request.
                this.state = UUID.randomUUID().toString()
                this.securityId = this@SignContractViewModel.securityId
                this.extraParams = this@SignContractViewModel.extraParams
            })
        }) {
            // The fields are updated before the event is posted, so observers read the new values.
            onSuccess = {
                securityId = it.securityId
                serverStartTime = it.serverStartTime
                authCode = it.authCode
                applyResultEvent.postValue(it)
            }
            onFailed = { errorCode, errorMsg, originResult ->
                errorEvent.postValue(SignErrorState(applyErrorType, errorCode, errorMsg))
            }
        }
    }

    fun consultAuth() {
        launchWithLoadingAndCollect("", requestBlock = {
            repository.consultAuth(AuthConsultRequest().apply {
                this.clientId = this@SignContractViewModel.clientId
                this.scopes = this@SignContractViewModel.scopes
                this.appId = this@SignContractViewModel.appId
                this.authId = this@SignContractViewModel.authId
                this.state = UUID.randomUUID().toString()
                this.extraParams = this@SignContractViewModel.extraParams
            })
        }) {
            onSuccess = {
                consultResultEvent.postValue(it)
            }
            // A failed consult posts no errorState. It records the message and signals
            // consultDone, while onError signals the same without changing errorMessage.
            onFailed = { errorCode, errorMsg, originResult ->
                errorMessage = errorMsg
                consultDoneEvent.postValue(Unit)
            }
            onError = {
                consultDoneEvent.postValue(Unit)
            }
        }
    }


}
