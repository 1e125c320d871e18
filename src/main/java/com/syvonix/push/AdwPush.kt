/*
 * Registers the device for push delivery and ties it to the signed-in user. initPush must run
 * first: it sets deviceId and fetches a push token from Huawei or Firebase. The first token to
 * arrive becomes thirdChannelToken and triggers reportToken with its channel number. bindApp and
 * unBindApp send the user id together with deviceId, and every network call runs in this object's
 * own coroutine scope on the default dispatcher. The token is also kept in a key-value entry
 * shared with the messaging service, and reportSuccess stops repeat reports once the server
 * confirms one.
 */
package com.syvonix.push

import android.content.Context
import androidx.collection.arrayMapOf
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.bizapi.service.IAppConfig
import com.syvonix.lib.bizapi.service.PushInitService
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.push.bean.request.BindAppRequest
import com.syvonix.push.bean.request.ReportDeviceRequest
import com.syvonix.push.bean.request.UnbindAppRequest
import com.syvonix.service.push.model.BindAppResult
import com.syvonix.service.push.model.ReportDeviceResult
import com.syvonix.service.push.model.UnbindAppResult
import com.syvonix.push.repository.PushRepository
import com.syvonix.service.WalletService
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import com.syvonix.util.MapSplitter
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob

/**
 * The SupervisorJob keeps one failed child coroutine, such as a failed report, from cancelling the
 * scope and the other jobs.
 */
class AdwPush : CoroutineScope by CoroutineScope(SupervisorJob().plus(Dispatchers.Default)) {


    /**
     * 设备Id
     */
    private var deviceId: String? = null
    /**
     * Holds the latest bindApp loop so that closeLoopBind can cancel it.
     */
    private var bindJob: Job? = null
    /**
     * Set from the server's reply to the report. While it is false, reportToken can send again;
     * once it is true, every later call returns at once.
     */
    private var reportSuccess: Boolean = false
    /**
     * Built by createRepository on first use; every use is inside a launched coroutine.
     */
    private val repository by lazy {
        createRepository()
    }

    /**
     * The first token from either channel wins. Later tokens are still stored in KvUtils but
     * neither replace it nor trigger another report.
     */
    var thirdChannelToken: String = ""

    fun onHwToken(hwToken: String) {
        LogUtil.logVerbose("jdoe", "0011hwToken:$hwToken")
        // A Huawei token that fails isNotEmptyValue falls back to Firebase, so the device can
        // still get a token.
        if (hwToken.isNotEmptyValue()) {
            if (thirdChannelToken.isEmpty()) {
                LogUtil.logVerbose("jdoe", "22token:$thirdChannelToken")
                // 华为
                thirdChannelToken = hwToken
                // 5 marks the Huawei channel in the report request.
                reportToken(5)
            }
            // The latest Huawei token is stored even when another token was already chosen.
            KvUtils.put("AdwPushDeviceToken", hwToken)
        } else {
            // 华为可用，但token获取失败， 走fcm
            LogUtil.logVerbose("jdoe", "11hwToken:$hwToken")
            initFcmToken()
        }

    }


    fun createRepository(): PushRepository = PushRepository()

    fun onFcmTokenTask(task: Task<String>) {
        // Task.getResult throws when the task failed, so the result is read only after this check.
        if (!task.isSuccessful) {
            LogUtil.logErrorWithThrowable(
                tag, "Fetching FCM registration token failed", task.exception
            )
            return
        }
        if (thirdChannelToken.isEmpty()) {
            // fcm
            thirdChannelToken = task.result
            // 6 is the Firebase channel number, which is also the default in reportToken.
            reportToken(6)
        }
        // fcm 成功
        KvUtils.put("AdwPushDeviceToken", task.result)

        // Get new FCM registration token
        val token = task.result

        // Log
        LogUtil.logDebug(tag, "initPush: token : $thirdChannelToken")
    }

    /**
     * 绑定应用
     */
    fun bindApp() {
        LogUtil.logVerbose(tag, "bindApp() called")
        // The number of attempts comes from config with a default of 3, and a value below 1 skips
        // binding entirely.
        bindJob = launch {
            val bind_polling_times = WalletService.getIntConfigWithDefault(
                "push_bind_polling_times",
                3
            )
            if (1 > bind_polling_times) {
                LogUtil.logVerbose(tag, "bindApp() over")
                return@launch
            }

            // For example, with 3 attempts: a success on the first breaks out at once and records
            // nothing. If all three fail without an RPC exception, the third attempt records the
            // bind failure event. An RPC exception on the third attempt records nothing.
            for (times in 1..bind_polling_times) {
                var result: RpcResponse<BindAppResult>? = null
                val userInfoBean = UserInfoHelper.getCurrentUserBean()
                // With no signed-in user, success is null and result stays null, so the attempt
                // counts as a failure with empty error JSON.
                val success = userInfoBean?.let {
                    LogUtil.logDebug(tag, "bindApp: $userInfoBean")
                    val bindAppRequest = BindAppRequest()
                    val appConfig = ARouter.getInstance()
                        .build("/adw_app/AppConfig").navigation() as IAppConfig
                    bindAppRequest.appId = appConfig.appId
                    bindAppRequest.workspaceId = appConfig.workSpaceId
                    bindAppRequest.deliveryToken = deviceId
                    bindAppRequest.userId = userInfoBean.userId

                    // Throws CancellationException if closeLoopBind cancelled this job, which
                    // stops the loop before it sends another request.
                    ensureActive()
                    result = repository.bindApp(bindAppRequest)
                    // A null data object or a null success flag counts as a failed attempt.
                    LogUtil.logDebug(tag, "bindApp: result -> ${JSON.toJSONString(result!!)}")
                    (result!!.data as BindAppResult?)?.success == true
                }
                LogUtil.logDebug(tag, "bindApp: success -> $success")

                if (success == true) {
                    // 推送绑定成功，退出循环
                    break
                } else {
                    //打点-绑定appservice失败
                    var errorJson = ""
                    var isRpcException = false
                    result?.let {
                        isRpcException = it.isRpcException()
                        errorJson = JSON.toJSONString(it)
                    }
                    if (times == bind_polling_times && !isRpcException) {
                        LogUtil.logVerbose(tag, "bindApp() push sentry ")
                        MonitorWrapperUtil.recordMapEvent(
                            "alipay.client.yunpushcore.bind_exception",
                            MapSplitter.splitLongValues(
                                arrayMapOf(
                                    "scene" to "AdwPush",
                                    "errorKey" to "errorJson",
                                    "errorValue" to errorJson
                                )
                            )
                        )
                    }
                    // The last attempt ends the loop even when it fails, while earlier failures go
                    // straight on to the next attempt.
                    if (times == bind_polling_times) {
                        // 结束循环
                        break
                    }
                }
            }
            LogUtil.logVerbose(tag, "bindApp() over")
        }

    }

    /**
     * 关闭轮询执行
     */
    fun closeLoopBind() {
        LogUtil.logVerbose(tag, "closeLoopBind() called")
        // The loop notices cancellation at ensureActive before each request.
        bindJob?.cancel()
        bindJob = null
    }

    fun generateRandomId(): Long {
        // The upper bound of nextLong is exclusive, so the result is always a 15-digit number from
        // 100000000000000 to 999999999999999.
        return Random.nextLong(100000000000000L, 1000000000000000L)
    }

    /**
     * 初始化push
     */
    fun initPush(context: Context?) {
        LogUtil.logVerbose(tag, "initPush() called with: context = $context")
        // A null or empty id from getUtdid falls back to getInstanceId. bindApp, reportToken and
        // unBindApp all send deviceId as deliveryToken.
        deviceId = WalletService.getUtdid(context)
        if (deviceId.isNullOrEmpty()) {
            deviceId = WalletService.getInstanceId(context)
        }

        LogUtil.logDebug(tag, "initPush: deviceId : $deviceId")
        LogUtil.logDebug(tag, "isHwChannel : ${HuaweiUtils.isHuaweiPushAvailable()}")
        val enableHuaweiPush =
            WalletService.getBoolConfig2("enable_huawei_push", true)
        // Huawei push is used only when HuaweiUtils reports it available and the
        // enable_huawei_push config (default true) allows it; with HuaweiUtils as written, the
        // Firebase path is taken.
        if (HuaweiUtils.isHuaweiPushAvailable() && enableHuaweiPush) {
            // fetch token
            val initPush =
                ARouter.getInstance().build("/adw_huawei/INIT_PUSH")
                    .navigation() as PushInitService
            // The token arrives in a callback and is handed to onHwToken.
            initPush.getToken(context) { huaweiToken -> onHwToken(huaweiToken) }
        } else {
            // fetch
            initFcmToken()
        }

    }

    private fun initFcmToken() {
        // The listener runs once the token request completes, whether it succeeded or not.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onFcmTokenTask(task)
        }
    }

    /**
     * 上传token, 只上传一次
     */
    fun reportToken(channelNum: Int?) {
        if (reportSuccess) {
            LogUtil.logVerbose(tag, "reportToken() called , already report.")
            return
        }
        LogUtil.logVerbose(tag, "reportToken() called")
        // With no token in memory, the value stored by either token path or by the messaging
        // service's onNewToken is used; if there is none, nothing is reported.
        if (thirdChannelToken.isEmpty()) {
            thirdChannelToken = KvUtils.getString("AdwPushDeviceToken", "")
        }
        if (thirdChannelToken.isEmpty()) {
            return
        }
        // The request is filled from the app config reached through ARouter, plus deviceId and the
        // chosen token.
        launch {
            val reportDeviceRequest = ReportDeviceRequest()
            val appConfig = ARouter.getInstance()
                .build("/adw_app/AppConfig").navigation() as IAppConfig
            reportDeviceRequest.appId = appConfig.appId
            reportDeviceRequest.workspaceId = appConfig.workSpaceId
            reportDeviceRequest.appVersion = appConfig.appVersion
            reportDeviceRequest.deliveryToken = deviceId
            reportDeviceRequest.thirdChannelDeviceToken = thirdChannelToken
            if (channelNum == 5){ //华为的通道

                // 华为渠道补充必要参数，imei和imsi(目前可以随机生成)
                var imei =
                    KvUtils.getString(
                        "huawei_imei", ""
                    )

                var imsi =
                    KvUtils.getString(
                        "huawei_imsi", ""
                    )

                // Generated ids are persisted, so the same imei and imsi are sent on every later
                // Huawei report.
                if (imei.isNullOrEmpty()) {
                    imei = generateRandomId().toString()
                    KvUtils.put(
                        "huawei_imei", imei
                    )
                }

                if (imsi.isNullOrEmpty()) {
                    imsi = generateRandomId().toString()
                    KvUtils.put(
                        "huawei_imsi", imsi
                    )
                }

                // Only the Huawei path sets channel; the other path sends empty imei and imsi.
                reportDeviceRequest.channel = "hms"

                reportDeviceRequest.imei =  imei
                reportDeviceRequest.imsi = imsi

            }else{
                reportDeviceRequest.imei = ""
                reportDeviceRequest.imsi = ""
            }
            reportDeviceRequest.connectType = "1"
            // A null channel number is reported as 6.
            reportDeviceRequest.thirdChannel = channelNum ?: 6
            LogUtil.logVerbose("jdoe", "ReportDeviceRequest:${JSON.toJSONString(reportDeviceRequest)}")
            val result = repository.reportDevice(reportDeviceRequest)

            LogUtil.logDebug(tag, "reportToken: result -> $result ")
            // A null data object or a false or null success flag leaves reportSuccess false, so a
            // later call retries the report.
            reportSuccess = (result.data as ReportDeviceResult?)?.success == true
            LogUtil.logDebug(tag, "reportToken: reportSuccess -> $reportSuccess ")
        }

    }


    /**
     * 解绑App
     */
    fun unBindApp() {
        LogUtil.logVerbose(tag, "unBindApp() called")
        // Stops any running bind loop first so that it does not bind again after the unbind
        // request.
        closeLoopBind()
        launch {
            val userInfoBean = UserInfoHelper.getCurrentUserBean()
            // With no signed-in user, no request is sent.
            userInfoBean?.let {
                LogUtil.logDebug(tag, "unBindApp: $userInfoBean")
                val unbindAppRequest = UnbindAppRequest()
                val appConfig = ARouter.getInstance()
                    .build("/adw_app/AppConfig").navigation() as IAppConfig
                unbindAppRequest.appId = appConfig.appId
                unbindAppRequest.workspaceId = appConfig.workSpaceId
                unbindAppRequest.deliveryToken = deviceId
                unbindAppRequest.userId = userInfoBean.userId

                val unbindAppResult = repository.unbindApp(unbindAppRequest)
                LogUtil.logDebug(tag, "unBindApp: result -> ${JSON.toJSONString(unbindAppResult)}")
                // Only an explicit false counts as a failure. Unlike bindApp, a null data object
                // or a null success flag records no event.
                val unbindFail = (unbindAppResult.data as UnbindAppResult?)?.success == false

                if (unbindFail) {
                    //打点-解绑appservice失败
                    MonitorWrapperUtil.recordMapEvent(
                        "alipay.client.yunpushcore.unbind_exception",
                        MapSplitter.splitLongValues(
                            arrayMapOf(
                                "scene" to "AdwPush",
                                "errorKey" to "errorJson",
                                "errorValue" to JSON.toJSONString(unbindAppResult)
                            )
                        )
                    )
                }
            }
        }
    }

    companion object {
        private const val tag = "AdwPush"
    }
}
