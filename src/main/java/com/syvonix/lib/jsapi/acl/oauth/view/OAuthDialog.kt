/*
 * Shows a bottom sheet that the user cannot cancel, asking them to grant a mini program's
 * requested scopes, and passes their choice to the wallet OAuth service. A caller runs setupDialog
 * and then show. setupDialog stores the app, user and client ids, turns the requested-scope JSON
 * into the labels and icons for the list, and wires up the agree, reject and terms views. Agree
 * saves the cached scopes for that app, client and user and then sends AGREE to the registered
 * provider. Reject sends REJECT and may record a reject time. Each button dismisses the sheet once
 * its handler returns.
 */
package com.syvonix.lib.jsapi.acl.oauth.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.common.dialog.BaseBottomSheetDialog
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.acl.model.OAuthGrant
import com.syvonix.lib.jsapi.acl.oauth.OAuthCacheUtil
import com.syvonix.lib.jsapi.acl.oauth.OAuthServiceProvider
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.ui.widget.button.AdwCustomButton
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.AppActivityStack
import com.alipay.iap.android.wallet.acl.WalletServiceManager
import com.alipay.iap.android.wallet.acl.oauth.OAuthService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OAuthDialog constructor(activity: Activity) {
    val dialog: BaseBottomSheetDialog = BaseBottomSheetDialog(activity)
    /**
     * Inflated without a parent; setupDialog makes it the dialog's content before any view lookup.
     */
    val contentView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_oauth_grant, null)
    var activity: Activity = activity

    var scopesAdapter: OAuthScopesAdapter? = null
    /**
     * Comma-split copy of cacheScopeStr; agree persists it and isNotificationInboxOnly inspects
     * it.
     */
    var cacheScopes: Array<String>? = null
    /**
     * scopeValues and scopeIcons are both read from the same scopeMap, so index i of each belongs
     * to the same map entry, and the adapter relies on that pairing.
     */
    var scopeValues: Array<String>? = null
    var scopeIcons: IntArray? = null
    var scopeMap: HashMap<String, String>? = null

    var appId: String? = null
    var userId: String? = null
    var clientId: String? = null

    fun agree() {
        val cacheUtil = OAuthCacheUtil
        // The cache is written before the service lookup, so the grant is stored even if the
        // lookup throws.
        cacheUtil.saveGrantedScopes(appId, clientId, userId, cacheScopes)
        try {
            val oAuthService: OAuthService? = WalletServiceManager.getInstance().getService(OAuthService::class.java)
            // Only an OAuthServiceProvider receives the grant; a null result or any other
            // OAuthService implementation gets nothing.
            if (oAuthService is OAuthServiceProvider) {
                oAuthService.handleGrant(OAuthGrant.AGREE)
            }
        } catch (e: WalletServiceManager.ServiceNotFoundException) {
            MonitorWrapperUtil.recordExceptionMap(
                "jsapi_clickAgree_exception",
                e,
                null
            )
        }
    }

    /**
     * True only for exactly one cached scope equal to NOTIFICATION_INBOX. For example,
     * "NOTIFICATION_INBOX" gives true, while "NOTIFICATION_INBOX,USER_NAME" or a null string gives
     * false.
     */
    fun isNotificationInboxOnly(): Boolean {
        if (cacheScopes.isNullOrEmpty()) return false
        val n = cacheScopes!!.size == 1
        if (n) return "NOTIFICATION_INBOX" == cacheScopes!![0]
        return false
    }

    fun reject() {
        // Rejecting only the NOTIFICATION_INBOX scope is remembered in the cache.
        if (isNotificationInboxOnly()) {
            OAuthCacheUtil.saveRejectTime(this.userId, this.appId)
        }
        try {
            val oAuthService: OAuthService? = WalletServiceManager.getInstance().getService(OAuthService::class.java)
            if (oAuthService is OAuthServiceProvider) {
                oAuthService.handleGrant(OAuthGrant.REJECT)
            }
        } catch (e: WalletServiceManager.ServiceNotFoundException) {
            MonitorWrapperUtil.recordExceptionMap(
                "jsapi_clickReject_exception",
                e,
                null
            )
        }
    }

    /**
     * Produces one drawable per key, in the set's iteration order. The three notification scopes
     * share one icon, and unknown keys get the same icon as auth_user.
     */
    fun mapScopesToIcons(scopeKeys: Set<String>): IntArray {
        val scopesArray = scopeKeys.toTypedArray()
        val icons = IntArray(scopesArray.size)
        for (i in scopesArray.indices) {
            icons[i] = when (scopesArray[i]) {
                "CARD_LIST" -> R.drawable.oauth_card
                "USER_AVATAR" -> R.drawable.oauth_avatar
                "USER_BIRTHDAY" -> R.drawable.oauth_birthday
                "USER_CONTACTINFO" -> R.drawable.oauth_contact
                "USER_GENDER" -> R.drawable.oauth_gender
                "USER_NAME" -> R.drawable.oauth_fullname
                "USER_NATIONALITY" -> R.drawable.oauth_nationality
                "auth_user" -> R.drawable.oauth_info
                "NOTIFICATION_WhatsApp" -> R.drawable.oauth_notify
                "NOTIFICATION_PUSH" -> R.drawable.oauth_notify
                "NOTIFICATION_INBOX" -> R.drawable.oauth_notify
                else -> R.drawable.oauth_info
            }
        }
        return icons
    }

    /**
     * Returns this so that show can be chained. The scope JSON is a map from scope key to display
     * label.
     */
    fun setupDialog(
        miniName: String?,
        miniLogo: String?,
        appId: String?,
        userId: String?,
        clientId: String?,
        grantScopeJson: String?,
        cacheScopeStr: String?
    ): OAuthDialog {
        dialog.setContentView(contentView)
        // Back presses cannot close the sheet, so it closes only through the agree or reject
        // buttons.
        dialog.setCancelable(false)
        // Views are looked up with safe calls; a missing button just gets no listener.
        dialog.findViewById<AdwCustomButton>(R.id.btn_agree)?.setOnClickListener {
            agree()
            dialog.dismiss()

        }
        dialog.findViewById<AdwCustomButton>(R.id.btn_reject)?.setOnClickListener {
            reject()
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.text_ua)?.setOnClickListener {
            // The terms page opens on whatever activity is on top of the stack, which may differ
            // from the dialog's activity. If the stack is empty, nothing opens.
            AppActivityStack.getInstance().topActivity?.let { activity ->
                WalletH5.getInstance().openUrl(activity, WalletH5Url.getMiniAuthTncUrl())
            }
        }

        this.appId = appId
        this.userId = userId
        this.clientId = clientId
        // Gson returns null for null or empty JSON, leaving scopeMap, scopeValues and scopeIcons
        // null; the list of scopes is then empty.
        this.scopeMap = Gson().fromJson(
            grantScopeJson,
            object : TypeToken<HashMap<String, String>>() {}.type
        )
        // For example, "USER_NAME,USER_AVATAR" becomes ["USER_NAME", "USER_AVATAR"], while null
        // stays null.
        this.cacheScopes = cacheScopeStr?.split(",")?.toTypedArray()
        scopeValues = scopeMap?.values?.toTypedArray()
        // Icons come from the map keys and labels from the values.
        scopeIcons = scopeMap?.keys?.let { mapScopesToIcons(it) }
        dialog.findViewById<TextView>(R.id.tv_permission_title)?.apply {
            text = activity.getString(R.string.oauth_allow_title, miniName)
        }
        dialog.findViewById<TextView>(R.id.miniProgramName)?.text = miniName

        val recyclerView: MaxHeightRecyclerView? = dialog.findViewById(R.id.rv_scopes)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager
        // Empty arrays stand in when the JSON produced no map, so the adapter always gets non-null
        // input.
        scopesAdapter = OAuthScopesAdapter(scopeValues ?: emptyArray(), scopeIcons ?: IntArray(0), activity)
        recyclerView?.adapter = scopesAdapter

        val imageView: ImageView? = dialog.findViewById(R.id.miniProgramLogo)
        // Glide.with throws for a destroyed activity, so the logo load is skipped once the
        // activity is destroyed or finishing.
        if (imageView != null && !activity.isDestroyed && !activity.isFinishing) {
            val requestOptions: RequestOptions = RequestOptions
                .bitmapTransform(RoundedCorners(UiUtil.dpToPx(4f)))
                .placeholder(R.drawable.oauth_logo_loading)
                .error(R.drawable.oauth_logo_loading)
            Glide.with(activity).load(miniLogo).apply(requestOptions).into(imageView)
        }
        return this
    }

    fun show() {
        // Guards against calling show a second time on a dialog that is already visible.
        if (isShowing().not()) {
            dialog.show()
        }
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }
}
