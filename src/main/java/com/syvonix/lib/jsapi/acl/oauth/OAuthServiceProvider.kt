/*
 * Issues OAuth auth codes and runs the consent flow for mini programs. getAuthCode checks the
 * requested scopes against a cached per-user, per-app scope list. If every scope is silent or
 * already cached, it requests an auth code over RPC on a background task. showAuthPage runs a
 * consult RPC in the background; when the server answers non-silent, it shows a dialog on the top
 * activity and parks the callback until handleGrant reports the user's choice. The mutable fields
 * set by getAuthCode and showAuthPage are read later by the companion helpers, so what they send
 * depends on which of those calls ran last.
 */
package com.syvonix.lib.jsapi.acl.oauth

import android.app.Activity
import com.syvonix.lib.jsapi.acl.model.AuthCodeFacade
import com.syvonix.lib.jsapi.acl.model.AuthCodeRequest
import com.syvonix.lib.jsapi.acl.model.AuthCodeResult
import com.syvonix.lib.jsapi.acl.model.AuthConsultRequest
import com.syvonix.lib.jsapi.acl.model.AuthConsultResult
import com.syvonix.lib.jsapi.acl.model.CacheScopes
import com.syvonix.lib.jsapi.acl.model.OAuthGrant
import com.syvonix.lib.jsapi.acl.oauth.view.OAuthDialog
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.service.WalletService
import com.syvonix.util.AppActivityStack
import com.syvonix.util.LogUtil
import com.syvonix.util.StringUtil
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.BaseResult
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.acl.base.MiniProgramMetaData
import com.alipay.iap.android.wallet.acl.base.ResultError
import com.alipay.iap.android.wallet.acl.oauth.OAuthCodeFlowType
import com.alipay.iap.android.wallet.acl.oauth.OAuthConsultResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthPageConfirmResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthScopeQueryResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthService
import com.iap.ac.android.common.task.async.IAPAsyncTask
import java.util.UUID

class OAuthServiceProvider : OAuthService {

    private val logTag = "OAuthServiceProvider"
    /**
     * Assigned only in getAuthCode, yet used for the cache keys in getAuthorizedScopes and for the
     * reject-time lookup and dialog in the consent flow; it stays null until getAuthCode has run
     * once.
     */
    private var userId: String? = null

    private var phoneNumber: String? = null

    /**
     * Set in handleConsultResult when a dialog is requested and answered later by handleGrant, so
     * handleGrant must follow that step to reach any caller.
     */
    private var pendingCallback: Callback<OAuthPageConfirmResult?>? = null
    private var clientId: String? = null
    private var miniProgramMeta: MiniProgramMetaData? = null
    private var requestedScopes: Set<String>? = null

    private var dialog: OAuthDialog? = null

    /**
     * Both choices answer the same stored callback: AGREE sends a result with no error and REJECT
     * attaches error 1001; with no pending callback the safe-call makes this a no-op.
     */
    fun handleGrant(oAuthGrant: OAuthGrant) {
        when (oAuthGrant) {
            OAuthGrant.AGREE -> {
                val authResult = OAuthPageConfirmResult(null)
                pendingCallback?.result(authResult)
            }

            OAuthGrant.REJECT -> {
                val authResult = OAuthPageConfirmResult(null)
                authResult.setResultError(ResultError(1001, "User rejected"))
                pendingCallback?.result(authResult)
            }
        }
    }

    override fun getAuthCode(
        appId: String?,
        scopes: Set<String>?,
        flowType: OAuthCodeFlowType?,
        options: MutableMap<String, String>?,
        context: APIContext?,
        callback: Callback<OAuthResult?>?
    ) {
        // With no current user both values become null, and the cache key below then contains the
        // text "null".
        userId = UserInfoHelper.getCurrentUserBean()?.userId
        phoneNumber = UserInfoHelper.getCurrentUserBean()?.phoneNumber
        requestedScopes = scopes
        miniProgramMeta = context?.miniProgramInfo
        clientId = miniProgramMeta?.clientId
        val authResult = OAuthResult()
        // A null or empty scope set answers with error 1000 at once; the non-null assertion throws
        // if no callback was passed on this path.
        if (scopes.isNullOrEmpty()) {
            authResult.setResultError(ResultError(1000, ""))
            callback!!.result(authResult)
        } else {
            // Non-silent scopes must already be granted in the cache, otherwise a consult is required
            var needToConsult = false;
            // The cache is consulted only when at least one requested scope is outside the silent
            // list.
            if (!isSilentScopes(scopes)) {
                val scopeCache = OAuthCacheUtil.readCacheScopes(CacheScopes::class.java)
                if (scopeCache != null) {
                    // Same key format as getAuthorizedScopes, e.g. userId "u1" and appId "a1" give
                    // "MPS_scope_u1_a1".
                    val cacheKey = "MPS_scope_" + userId + "_" + appId
                    val scopeCacheBean = scopeCache.cacheScopeHashMap[cacheKey]
                    scopeCacheBean?.let {
                        // Every requested scope must appear in the cached array; with cached [A,
                        // B] and requested {A, C}, C is missing so a consult is needed, and the
                        // loop has no break but the outcome is the same.
                        for (scope in scopes) {
                            val existsScopes: Array<String> = scopeCacheBean.scopes
                            if (!existsScopes.contains(scope)) {
                                needToConsult = true
                            }
                        }
                    } ?: run {
                        needToConsult = true
                    }
                } else {
                    needToConsult = true
                }
            }
            // Only the success path goes asynchronous; the consult-needed case answers
            // synchronously with error 2001.
            if(!needToConsult){
                applyAuthCodeAsync(callback, scopes, clientId, appId)
            } else{
                authResult.setResultError(ResultError(2001, ""))
                callback?.result(authResult)
            }

        }
    }

    // Scopes that can be granted without asking the user
    fun isSilentScopes(scopes: Set<String>): Boolean {
        // Returns true only if every scope is in this list, so one unlisted scope makes the whole
        // set non-silent; an empty set yields true.
        val scopeList = listOf("USER_ID", "auth_base", "USER_LOGIN_ID", "HASH_LOGIN_ID")
        for (scope in scopes) {
            val containsResult = scopeList.contains(scope)
            if (!containsResult) {
                LogUtil.logVerbose(logTag, "not silent scope[" + scope + "]:")
                return false
            }
        }
        return true
    }


    fun applyAuthCodeAsync(
        callback: Callback<OAuthResult?>?,
        scopes: Set<String>?,
        clientId: String?,
        appId: String?
    ) {
        // Moves the blocking RPC off the caller's thread, so the callback is later invoked from
        // the task's thread.
        IAPAsyncTask.asyncTask {
            applyAuthCode(appId, clientId, scopes, callback)
        }
    }

    override fun consultAuthPage(
        appId: String?,
        options: MutableMap<String, String>?,
        context: APIContext?,
        callback: Callback<OAuthConsultResult?>?
    ) {
    }


    override fun consultAuthPage(
        appId: String?,
        scopes: Set<String>?,
        options: MutableMap<String, String>?,
        context: APIContext?,
        callback: Callback<OAuthConsultResult?>?
    ) {
    }


    /**
     * Answers with the cached scope array for this user and app, or an empty array when no entry
     * exists.
     */
    override fun getAuthorizedScopes(
        appId: String?,
        options: MutableMap<String, String>?,
        context: APIContext?,
        callback: Callback<OAuthScopeQueryResult?>?
    ) {
        LogUtil.logVerbose(logTag, "getAuthorizedScopes")
        var scopeCacheBean: CacheScopes.CacheScope? = null

        // The app id is taken from the context's mini program info and shadows the appId
        // parameter, so a null context gives a key ending in "null".
        val appId = context?.miniProgramInfo?.appId
        val key = "MPS_scope_" + userId + "_" + appId
        val cacheScopes = OAuthCacheUtil.readCacheScopes(CacheScopes::class.java)
        if (cacheScopes != null && cacheScopes.cacheScopeHashMap != null) {
            scopeCacheBean = cacheScopes.cacheScopeHashMap[key]
        }
        val scopeQueryResult = OAuthScopeQueryResult()
        scopeCacheBean?.let {
            scopeQueryResult.setAuthorizedScopes(it.scopes)
        } ?: run {
            scopeQueryResult.setAuthorizedScopes(arrayOf())
        }
        callback?.result(scopeQueryResult)
    }


    override fun showAuthPage(
        appId: String?,
        name: String?,
        logo: String?,
        scopes: Set<String>?,
        options: MutableMap<String, String>?,
        context: APIContext?,
        callback: Callback<OAuthPageConfirmResult?>?
    ) {
        if (scopes.isNullOrEmpty()) {
            val authResult = OAuthPageConfirmResult(null)
            authResult.setResultError(ResultError(1000, "scopes isNullOrEmpty"))
            callback?.result(authResult)
            return
        }
        // A rejected notification inbox request is not asked again within 24 hours
        var doNotInvokeOpenToken = false
        // The cooldown applies only when NOTIFICATION_INBOX is the sole requested scope.
        if (scopes.size == 1 && scopes.contains("NOTIFICATION_INBOX")) {
            // With no stored reject time the default 0 makes the elapsed time huge, so the request
            // goes ahead.
            val lastRejectTime = OAuthCacheUtil.getLastRejectTime(userId, appId) ?: 0L
            val currentTime = System.currentTimeMillis()
            val diff: Long = (currentTime - lastRejectTime) / 1000
            // Integer division in hours: a reject 10 hours ago gives 36000 s, then 10, which is
            // under 24 and suppresses the request; 24 h 59 m truncates to 24 and is allowed.
            if (diff / 60 / 60 < 24L) {
                doNotInvokeOpenToken = true
            }
        }
        if (doNotInvokeOpenToken) {
            val resultV2 = OAuthPageConfirmResult(null)
            // Suppression is reported with the same code 1001 that handleGrant uses for a user
            // rejection.
            resultV2.setResultError(ResultError(1001, ""))
            callback?.result(resultV2)
        } else {
            // Stored in fields before the task starts because consultAuth reads them from the
            // provider rather than from parameters; this overwrites values getAuthCode set.
            clientId = context?.miniProgramInfo?.clientId
            miniProgramMeta = context?.miniProgramInfo
            val scopesStr = StringUtil.join(scopes)
            IAPAsyncTask.asyncTask {
               consultAuth(this,scopesStr,appId,name,logo,callback)
            }
        }
    }

    override fun revokeAuthorizedScopes(
        appId: String,
        scopes: Set<String>,
        options: MutableMap<String, String>?,
        context: APIContext?,
        callback: Callback<BaseResult>
    ) {
    }

    /**
     * Runs on the background thread of consultAuth; a SUCCESS result either opens the dialog
     * (non-silent) or confirms with no error (silent), and any other result code yields error 1000
     * with the server message.
     */
    fun handleConsultResult(
        consultResult: AuthConsultResult,
        appId: String?,
        name: String?,
        logo: String?,
        scopesStr: String?,
        callback: Callback<OAuthPageConfirmResult?>?
    ) {
        if ("SUCCESS" == consultResult.resultCode) {
            if (!consultResult.silent) {
                val activity = AppActivityStack.getInstance().topActivity
                // The dialog must be created on the UI thread; if there is no top activity,
                // nothing is shown but the callback is still stored below.
                activity?.runOnUiThread {
                    showConsultDialog(
                        this,
                        activity,
                        name,
                        logo,
                        appId,
                        consultResult,
                        scopesStr
                    )
                }
                // Assigned after the dialog is posted, from the background thread, and replaces
                // any earlier callback still waiting.
                pendingCallback = callback
            } else {
                val resultV2 = OAuthPageConfirmResult(null)
                callback?.result(resultV2)
            }
        } else {
            val resultV2 = OAuthPageConfirmResult(null)
            resultV2.setResultError(ResultError(1000, consultResult.resultMessage))
            callback?.result(resultV2)
        }
    }

    companion object {


        /**
         * Replaces the provider's dialog field and fills it from the provider's current userId and
         * clientId.
         */
        private fun showConsultDialog(
            oAuthServiceProvider: OAuthServiceProvider,
            activity: Activity,
            name: String?,
            logo: String?,
            appId: String?,
            consultResult: AuthConsultResult,
            scopesStr: String?
        ) {
            oAuthServiceProvider.dialog = OAuthDialog(activity)
            oAuthServiceProvider.dialog?.setupDialog(
                name,
                logo,
                appId,
                oAuthServiceProvider.userId,
                oAuthServiceProvider.clientId,
                consultResult.agreeStatements,
                scopesStr
            )

            // A destroyed or finishing activity gets a built but unshown dialog, leaving the
            // pending callback unanswered.
            if (!activity.isDestroyed && !activity.isFinishing) {
                oAuthServiceProvider.dialog?.show()
            }
        }

        /**
         * Blocking RPC run from applyAuthCodeAsync; every outcome, including thrown exceptions,
         * reaches the callback as an OAuthResult.
         */
        private fun applyAuthCode(
            appId: String?,
            clientId: String?,
            scopes: Set<String>?,
            callback: Callback<OAuthResult?>?
        ) {
            val request = AuthCodeRequest()
            request.appId = appId
            request.clientId = clientId
            request.scopes = StringUtil.join(scopes)
            // A fresh random state is generated for each request and not stored in this class.
            request.state = UUID.randomUUID().toString()

            try {
                val applyResult: AuthCodeResult =
                    WalletService.getRpcProxy2(AuthCodeFacade::class.java).oauthAuthCodeApply(request)
                if ("SUCCESS" != applyResult.resultCode) {
                    val authResult = OAuthResult()
                    authResult.setResultError(ResultError(1000, applyResult.resultMessage))
                    callback?.result(authResult)
                    return
                }
                val authResult = OAuthResult()
                authResult.setAuthCode(applyResult.authCode)
                // The reported granted scopes are exactly the requested set, not a list returned
                // by the server.
                authResult.setAuthSuccessScopes(scopes?.toTypedArray())
                authResult.setAuthState("success")
                callback?.result(authResult)
            } catch (e: Exception) {
               val authResult = OAuthResult()
                authResult.setResultError(ResultError(1000, e.message))
                callback?.result(authResult)
            }
        }

        /**
         * Reads clientId and miniProgramMeta from the provider when the task runs, so a later
         * showAuthPage that has already replaced them changes what is sent.
         */
        private fun consultAuth(
            oAuthServiceProvider: OAuthServiceProvider,
            scopesStr: String?,
            appId: String?,
            name: String?,
            logo: String?,
            callback: Callback<OAuthPageConfirmResult?>?
        ) {
            val request = AuthConsultRequest()
            request.clientId = oAuthServiceProvider.clientId
            request.scopes = scopesStr
            request.appId = appId
            request.miniProgramMeta = oAuthServiceProvider.miniProgramMeta
            request.state = UUID.randomUUID().toString()
            try {
                val consultResult =
                    WalletService.getRpcProxy2(AuthCodeFacade::class.java)
                        .oauthAuthConsult(request)
                oAuthServiceProvider.handleConsultResult(
                    consultResult,
                    appId,
                    name,
                    logo,
                    scopesStr,
                    callback
                )
            } catch (e: Exception) {
                // RPC failures are mapped to error 1000 carrying the exception message, mirroring
                // applyAuthCode.
                val resultV2 = OAuthPageConfirmResult(null)
                resultV2.setResultError(ResultError(1000, e.message))
                callback?.result(resultV2)
            }
        }
    }
}
