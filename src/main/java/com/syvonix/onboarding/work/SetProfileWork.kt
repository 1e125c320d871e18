package com.syvonix.onboarding.work

import android.app.Activity
import android.app.Application
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.onboarding.bean.request.SetProfileRpcRequest
import com.syvonix.onboarding.bean.result.LoginRpcResult
import com.syvonix.onboarding.repository.LoginRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * After a login whose language preference is not yet on the server, sends it (setProfileFlag).
 */
fun checkSetProfileWork(response: RpcResponse<LoginRpcResult>, application: Application) {
    val result = response.data as? LoginRpcResult ?: return
    if (response.isSuccess() && !result.languageProfileUpdated) {
        SetProfileWorkManager.startWork(application)
    }
}

object SetProfileWorkManager {

    private var job: Job? = null

    fun startWork(application: Application?) {
        if (job?.isActive == true) return
        job = CoroutineScope(Dispatchers.IO).launch {
            LoginRepository(false).setProfile(SetProfileRpcRequest().apply { key = "LANGUAGE" })
        }
    }

    /** Called when the session ends (logout, status 2000). */
    fun stopWork(activity: Activity?) {
        job?.cancel()
        job = null
    }
}
