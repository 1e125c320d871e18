/*
 * Binds cards, runs payments and keeps the payment SDK's local card cache in line with the server,
 * joining backend repository calls with the Tornefen SDK through PayUtils. bindCard sends a bind
 * request. If the reply carries a securityId, an OTP check runs and bindCard is entered again with
 * that id; otherwise the returned requestId is polled by queryBindCardResultBefore, which hands
 * the payment detail to the SDK. synchronizeCache compares server and local tokens, using a server
 * timestamp against the stored cache time to skip work, and pay runs it before starting a payment.
 * A single progress dialog, built on the activity field, is shown and dismissed through main-scope
 * coroutines so IO code can call it.
 */
package com.syvonix.profile.util

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity

import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.constants.GlobalDataUtils
import com.syvonix.common.dialog.CommonLoadingDialogFragment
import com.syvonix.lib.bizapi.event.NoAutoFreshEvent
import com.syvonix.lib.bizapi.service.ITornefenPayService
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.pay.tornefen.PayUtils
import com.syvonix.profile.R
import com.syvonix.profile.bean.request.BindCardRequest
import com.syvonix.profile.bean.request.NotifyPaymentRequest
import com.syvonix.profile.bean.request.QueryBindCardRequest
import com.syvonix.profile.bean.result.BindCardRpcResult
import com.syvonix.profile.bean.result.LastPaymentTokenResult
import com.syvonix.profile.bean.result.PaymentTokenResult
import com.syvonix.profile.bean.result.QueryBindCardResult
import com.syvonix.profile.repository.TornefenNoNetworkShowRepository
import com.syvonix.profile.repository.TornefenRepository
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.isEmptyValue
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import tech.tornefen.payment.config.Language
import tech.tornefen.payment.config.WritingDirection
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.payment.domain.models.PaymentTokenType

@Route(path = "/adw_profile/Service_tornefen")
class TornefenPayImpl : ITornefenPayService {
    /**
     * Both repositories are created on first use and shared by every call on this instance.
     */
    private val tornefenRepository by lazy { TornefenRepository() }
    private val noNetworkRepository by lazy { TornefenNoNetworkShowRepository() }
    /**
     * Poll count and interval come from remote config. With the defaults of 10 and 3000 ms, each
     * polling loop waits once before the first query and once after each of the 9 non-final
     * queries, about 30 s of delay in all plus request time.
     */
    private var queryResultTimes = WalletService.getIntConfigWithDefault("query_non_isc_card_result_times", 10)
    private var queryResultInterval =
        WalletService.getIntConfigWithDefault("query_non_isc_card_result_interval", 3000).toLong()
    private val loadingDialog by lazy { CommonLoadingDialogFragment() }
    val tag = "TornefenPayImpl"
    /**
     * Set by bindCard and used as the context for both dialogs, so dialogs built before the first
     * bindCard have a null context.
     */
    var activity: FragmentActivity? = null
    private var progressDialog: AdwProgressDialog? = null

    /**
     * Shows the shared dialog with no cancel option.
     */
    fun showLoading() {
        showDialog("", false)
    }

    /**
     * Runs on the main scope so IO code can call it, and any exception from dismiss is caught and
     * dropped.
     */
    fun dismissLoading() {
        MainScope().launch {
            runCatching {
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * Runs on the main scope and reads activity when it builds the dialog, so activity has to be
     * set before the first call. The secure flag is applied once, when a new dialog is built.
     */
    fun showDialog(msg: String, cancelable: Boolean) {
        MainScope().launch {
            // A dialog still showing is kept and given the new message, so dismissLoading reaches it.
            if (progressDialog?.isShowing != true) {
                progressDialog = AdwProgressDialog.Builder(activity).setCancelable(cancelable).setMessage(msg).build().apply {
                    SecureUtils.applySecureFlag(this.window)
                }
            }
            progressDialog?.setMessage(msg)
            progressDialog?.setCancelable(cancelable)
            if (progressDialog?.isShowing == true) {
                return@launch
            }
            progressDialog?.show()
        }
    }

    /**
     * over may be called more than once per bind: once when the first reply arrives and again from
     * the re-entered call after verification.
     */
    override suspend fun bindCard(activity: FragmentActivity, securityId: String?, over: (Boolean, String, String) -> Unit) {
        val userInfoBean = UserInfoHelper.getCurrentUserBean()
        // Clears any dialog left by an earlier call before a new one is shown.
        dismissLoading()
        withContext(Dispatchers.IO) {
            // Assigned before showLoading because the dialog builder reads this field.
            this@TornefenPayImpl.activity = activity
            showLoading()
            val request = BindCardRequest()
            request.securityId = securityId
            val response = tornefenRepository.bindCard(request)
            dismissLoading()
            if (response.isSuccess()) {
                val result = response.data as BindCardRpcResult
                if (result.securityId.isNotEmptyValue()) {
                    // Reports that the request went through before verification starts. The final
                    // outcome comes from the later call made once verification passes.
                    over.invoke(true, "", "")
                    val osse = OtpSendStrategyEnum.BIND_CARD_SMS
                    VerifyHelper.startVerify(
                        fromPage = "FinionBindcard",
                        securityId = result.securityId,
                        //发送策略
                        sendStrategy = osse.sendStrategy,
                        //业务场景编码
                        serviceCode = osse.serviceCode,
                        //用户手机号码
                        mobileNumber = userInfoBean?.phoneNumber,
                        //用户邮箱
                        email = null,
                        //手机号国家区号
                        countryCode = userInfoBean?.countryCode,
                        //验证方式类型集合
                        verifyMethods = result.verificationMethods,
                    ) {
                        // A null verification result ends the flow without calling over again.
                        it?.let { bean ->
                            if (bean.success) {
                                EventBus.getDefault().post(NoAutoFreshEvent())
                                // Runs bindCard again with the server's securityId. Its reply goes
                                // through the same branches as the first one.
                                bindCardWithSecurityId(activity, result.securityId.orEmpty(), over)
                            } else {
                                over.invoke(false, "BIND_CARD_ERROR_VERIFY", "")
                            }
                        }
                    }
                } else {
                    // Success is reported as soon as a requestId is known. The polling that
                    // follows handles the real bind result on its own and does not call over.
                    over.invoke(true, "BIND_CARD_SUCCESS", result.requestId.orEmpty())
                    queryBindCardResultBefore(result.requestId ?: "", over)
                }
            } else {
                // over is called first, then the UI depends on the failure: a business error
                // (neither RPC exception nor timeout) opens the over-limit dialog or the error
                // screen, any other RPC exception shows a throttled network toast, and a timeout
                // shows nothing.
                over.invoke(false, response.errorCode.toString(), response.errorMsg.toString())
                if (!response.isRpcException() && !response.isRpcTimeOut()) {
                    if (response.errorCode == "ADD_ASSET_OVERLIMIT") {
                        // The dialog touches views, so it is moved to the main thread.
                        MainScope().launch(Dispatchers.Main) {
                            showErrorDialog(response.errorMsg.toString())
                        }
                    } else {
                        ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                            .withString("errorMsg", response.errorMsg.toString()).navigation()
                    }
                } else if (!response.isRpcTimeOut()) {
                    ToastUtil.showNetworkErrorThrottled()
                }
            }
        }
    }

    /**
     * Polls the bind result by requestId. An empty id counts as success at once and no query is
     * made.
     */
    override suspend fun bindCardAfter(requestId: String?, over: (Boolean, String, String) -> Unit) {
        if (requestId.isEmptyValue()) {
            over(true, "", "")
            return
        }
        delay(queryResultInterval)
        repeat(queryResultTimes) {
            var isFinish = false
            var data: QueryBindCardResult? = null
            val query = QueryBindCardRequest()
            query.requestId = requestId
            val response = noNetworkRepository.queryBindCardResult(query)
            if (response.isSuccess()) {
                data = response.data as QueryBindCardResult
                // Polling stops on any of these three statuses. A failed query leaves data null,
                // so that attempt keeps polling.
                isFinish = listOf("SUCCESS", "FAILED", "INIT").contains(data?.status)
            }
            // 查询次数是否耗尽?
            val isExhausted = it >= (queryResultTimes - 1)
            // With 10 attempts, the index runs 0 to 9 and attempt 9 ends the loop even if no final
            // status has arrived.
            if (!isFinish && !isExhausted) {
                delay(queryResultInterval)
            } else {
                val isSucc = TextUtils.equals(data?.status, "SUCCESS")//是否成功
                // Only a SUCCESS status from a successful last query reports true. FAILED, INIT or
                // running out of attempts report false.
                if (response.isSuccess() && isFinish && isSucc) {
                    over.invoke(true, "", "")
                } else {
                    over.invoke(false, "", "")
                    // On timeout the failure goes to over only and no error screen opens.
                    if (!response.isRpcTimeOut()) {
                        ARouter.getInstance().build("/adw_common/CommonErrorCallActivity")
                            .withBoolean("KEY_SHOW_TOOLBAR", false).navigation()
                    }
                }
                return
            }
        }
    }

    override fun init(context: Context?) {

    }


    /**
     * The verification callback is not suspending, so this starts bindCard in a new main-scope
     * coroutine that is not tied to the caller.
     */
    fun bindCardWithSecurityId(activity: FragmentActivity, securityId: String, over: (Boolean, String, String) -> Unit) {
        MainScope().launch {
            bindCard(activity, securityId, over)
        }
    }

    /**
     * Must run on the main thread because it builds and shows a view. It cannot be cancelled, so
     * only the OK button closes it.
     */
    private fun showErrorDialog(errorMsg: String) {
        val dialog = AdwDialog.Builder(activity)
            .setCancelable(false)
            .setIcon(0, R.drawable.ic_common_warn_tip)
            .setTitle(activity?.getString(R.string.card_max_title_sorry))
            .setContent(errorMsg)
            .setButtonOrientation(LinearLayout.VERTICAL)
            .setPrimaryText(activity?.getString(R.string.common_ok))
            .setPrimaryListener { }
            .build()
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun pay(json: Any, over: (Boolean, Boolean, String) -> Unit) {
        GlobalDataUtils.loginCallback = over
        withContext(Dispatchers.IO) {
            synchronizeCache { _, _ ->
                PayUtils.processPayment(JSON.toJSONString(json)) {
                    MainScope().launch {
                        // The SDK result is sent on the main scope, and the second flag is always
                        // false here.
                        over(it, false, "")
                    }
                }
            }
        }
    }

    override fun setLanguage(language: String) {
        // Only an exact "en" selects English left-to-right; any other value selects Arabic
        // right-to-left.
        if (TextUtils.equals(language, "en")) {
            PayUtils.updateLocale(Language.ENGLISH, WritingDirection.LEFT_TO_RIGHT)
        } else {
            PayUtils.updateLocale(Language.ARABIC, WritingDirection.RIGHT_TO_LEFT)
        }
    }

    override suspend fun removeCard(token: String, over: (Int) -> Unit) {
        withContext(Dispatchers.IO) {
            // With no current user, the SDK is queried under the id "0".
            val userId = UserInfoHelper.getCurrentUserBean()?.userId ?: "0"
            val localPaymentToken = PayUtils.getPaymentTokens(userId)
            // The before and after sizes logged around the loop show how many entries were really
            // dropped.
            LogUtil.logVerbose(tag, "=====删除前 size:${localPaymentToken?.size}   userId:$userId")
            var removeSize = 0
            // Every local entry with a matching token is removed. The count passed to over counts
            // only the entries whose block succeeded, so it is 0 when nothing matches, there is no
            // local list or every block failed.
            localPaymentToken?.forEach {
                if (TextUtils.equals(it.token, token)) {
                    LogUtil.logVerbose(tag, "======开始删除")
                    if (PayUtils.removeCard(it)) removeSize++
                }
            }
            val localPaymentTokens = PayUtils.getPaymentTokens(userId)
            LogUtil.logVerbose(tag, "=====删除后size:${localPaymentTokens?.size}")
            over(removeSize)
        }
    }

    /**
     * 同步缓存非qi卡：
     * 保存服务器上新增的卡，移除服务器上已不存在的卡
     * */
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun synchronizeCache(over: (Boolean, String) -> Unit) {
        withContext(Dispatchers.IO) {
            //获取服务器上最后一次非qi卡数据更新时间戳
            val lastPaymentToken = noNetworkRepository.queryLastPaymentToken()
            // The second callback value says where syncing stopped: "TIME", "SYNC" or "REMOVE" on
            // failure, the text "null" when the cache is already current.
            if (!lastPaymentToken.isSuccess()) {
                over(false, "TIME")
                return@withContext
            }
            val tokenResult = lastPaymentToken.data as LastPaymentTokenResult
            LogUtil.logVerbose(tag, "=====synchronizeCache:LocalTime is ${PayUtils.getCacheTime()}    sever time is ${tokenResult.timestamp}")
            // For example, a server timestamp of 500 with a stored cache time of 500 means nothing
            // has changed, so no list is fetched and success is reported.
            if (tokenResult.timestamp <= PayUtils.getCacheTime()) {
                over(true, "null")
                return@withContext
            }
            //获取服务器上的支付卡列表
            val paymentTokenList = noNetworkRepository.queryPaymentTokenList()
            if (!paymentTokenList.isSuccess()) {
                over(false, "SYNC")
                return@withContext
            }
            val paymentTokens = paymentTokenList.data as PaymentTokenResult
            val userId = UserInfoHelper.getCurrentUserBean()?.userId ?: "0"
            val serverPaymentToken: MutableList<PaymentToken> = ArrayList()
            // Missing id, token and masked PAN become "0", the account id falls back to the
            // current user, and missing times become the current time through toBaghdadTime.
            paymentTokens.paymentTokenList?.forEach {
                serverPaymentToken.add(
                    PaymentToken(
                        it.id ?: "0",
                        it.token ?: "0",
                        PaymentTokenType.AUTH,
                        it.integrityHash,
                        it.customerInfo?.accountId ?: userId,
                        it.originalPaymentId,
                        toBaghdadTime(it.validFrom),
                        toBaghdadTime(it.validTo),
                        it.blocked ?: false,
                        toBaghdadTime(it.blockDate),
                        it.maskedPan ?: "0"
                    )
                )
            }
            LogUtil.logVerbose(tag, "===== server to PaymentToken:${serverPaymentToken.size}")
            //SDK本地绑定的非qi卡
            val localPaymentTokens = PayUtils.getPaymentTokens(userId)
            LogUtil.logVerbose(tag, "===== Local card size:${localPaymentTokens?.size}")
            // Both maps are keyed by token, so if a token appears twice in one list only the last
            // entry is kept.
            val dbMap = localPaymentTokens.orEmpty().associateBy { it.token }
            val networkMap = serverPaymentToken.associateBy { it.token }
            // 找出新增条目：网络有但数据库没有
            val added = dbMap?.let { networkMap.filterKeys { token -> !it.containsKey(token) } }
            LogUtil.logVerbose(tag, "=====新增条目: ${added?.size}")
            added?.let {
                PayUtils.transferPaymentToken(userId, it.values.toList())
            }
            // 找出需要删除的条目：数据库有但网络没有
            val deleted = dbMap?.filterKeys { !networkMap.containsKey(it) }
            LogUtil.logVerbose(tag, "=====删除条目: ${deleted?.size}")
            // Re-read after the transfer, so removal matches the current local list. Every local
            // entry that shares a deleted token is removed.
            val localTokens = PayUtils.getPaymentTokens(userId)
            var removed = true
            deleted?.let {
                localTokens?.let {
                    for (value in deleted.values) {
                        localTokens.forEach {
                            if (TextUtils.equals(it.token, value.token)) {
                                if (!PayUtils.removeCard(it)) removed = false
                            }
                        }
                    }
                }
            }
            val syncedTokens = PayUtils.getPaymentTokens(userId)
            LogUtil.logVerbose(tag, "===== getPaymentTokens size:${syncedTokens?.size}")
            // A token whose block failed leaves the cache time unchanged, so the next call blocks
            // it again.
            if (!removed) {
                over(false, "REMOVE")
                return@withContext
            }
            // The cache time moves forward only after every removal worked, so a later call with
            // the same server timestamp skips syncing.
            PayUtils.setCacheTime(tokenResult.timestamp)
            over(true, "")
        }

    }

    /**
     * 把时间戳转成巴格达时区的时间，时间戳为空时返回当前时间
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun toBaghdadTime(timestamp: Long?): ZonedDateTime {
        if (timestamp == null) {
            return ZonedDateTime.now()
        }
        val instant = Instant.ofEpochMilli(timestamp)
        return ZonedDateTime.ofInstant(instant, ZoneId.of("Asia/Baghdad"))
    }

    /**
     * Shows loading, waits one interval, then polls the bind status. Polling stops on PROCESSING
     * or FAILED, or when attempts run out, and only PROCESSING with a payment detail goes on to
     * the SDK bind.
     */
    private suspend fun queryBindCardResultBefore(requestId: String, over: (Boolean, String, String) -> Unit) {
        showLoading()
        delay(queryResultInterval)
        repeat(queryResultTimes) { count ->
            var isTornefenSuccess = false
            var finionStatus: String? = null
            var paymentDetail: Any? = null
            val query = QueryBindCardRequest()
            query.requestId = requestId
            val response = noNetworkRepository.queryBindCardResult(query)
            if (response.isSuccess()) {
                val queryBindCardResult = response.data as QueryBindCardResult
                finionStatus = queryBindCardResult.status
                // True for both stop statuses, FAILED included. The PROCESSING check below decides
                // success.
                isTornefenSuccess = listOf("PROCESSING", "FAILED").contains(finionStatus)
                paymentDetail = queryBindCardResult.paymentDetail
            }
            // 查询次数是否耗尽?
            val isExhausted = count >= (queryResultTimes - 1)
            if (!isTornefenSuccess && !isExhausted) {
                delay(queryResultInterval)
            } else {
                //Tornefen：处理成功流程
                val isTornefenFlowSuccess = TextUtils.equals(finionStatus, "PROCESSING")//是否成功
                //Tornefen：自动绑定非QI卡，成功/失败，消息告知
                if (paymentDetail != null && isTornefenSuccess && isTornefenFlowSuccess) {
                    // Launched without waiting, so dismissLoading below runs before the cache sync
                    // and SDK bind finish.
                    MainScope().launch {
                        // synchronizeCache requires API 26, so on older devices the SDK bind is
                        // skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //同步缓存非qi卡
                            synchronizeCache { _, _ -> }
                            // On success a no-refresh event is posted and the payment preference
                            // screen opens with the requestId and no transition animation.
                            PayUtils.bindCard(JSON.toJSONString(paymentDetail)) {
                                if (it) {
                                    EventBus.getDefault().post(NoAutoFreshEvent())
                                    ARouter.getInstance().build("/adw_profile/PaymentPreferenceActivity").withString("REQUEST_ID", requestId).withTransition(0, 0).navigation()
                                }
                                // The server is told the outcome in both cases. On failure the
                                // scene and result are sent as null.
                                MainScope().launch {
                                    notifyPaymentResult(requestId, if (it) NotifyPaymentRequest.SCENE_BIND_NON_QI_CARD else null, if (it) NotifyPaymentRequest.SDK_SUCCESS else null)
                                }
                            }
                        }
                    }
                } else if (!response.isRpcTimeOut()) {
                    // Reached on FAILED, on running out of attempts, or when PROCESSING comes
                    // without a detail. It uses the last response's message and is skipped on
                    // timeout.
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity").withString("errorMsg", response.errorMsg).navigation()
                }
                dismissLoading()
                return
            }
        }
    }

    /**
     * Runs on IO, and the repository's response is discarded.
     */
    suspend fun notifyPaymentResult(requestId: String, scene: String?, callBackResult: String?) {
        withContext(Dispatchers.IO) {
            val notifyRequest = NotifyPaymentRequest()
            notifyRequest.requestId = requestId
            notifyRequest.scene = scene
            notifyRequest.callBackResult = callBackResult
            noNetworkRepository.notifyPaymentResult(notifyRequest)
        }
    }
}
