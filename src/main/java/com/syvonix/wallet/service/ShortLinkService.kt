/*
 * Recognizes short links by an http-style scheme and a path prefix, sorts them into types, and
 * builds intents and deep-link URLs that hand a link to ShortLinkRestoreActivity. It also keeps
 * one pending transfer URL and a KYC-cancel flag as instance state. recordPendingShortLink stores
 * the URL, and processKYCPopup then either routes to it or clears it. continuePendingShortLink
 * does not clear the pending URL, so it stays until removePendingShortLink or the next record.
 */
package com.syvonix.wallet.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.syvonix.deeplink.WalletRouter
import com.syvonix.lib.bizapi.constants.ShortLinkFrom
import com.syvonix.lib.bizapi.constants.ShortLinkType
import com.syvonix.lib.bizapi.service.IAppConfig
import com.syvonix.lib.bizapi.service.IShortLinkService
import com.syvonix.util.isNotEmptyValue
import com.syvonix.wallet.deeplink.ShortLinkRestoreActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Route(path = "/adw_app/ShortLinkService")
class ShortLinkService : IShortLinkService {

    private val shortLinkPrefix = "/shortlink/"
    /**
     * Resolves to "/shortlink/web/"; the h5 and rewardqr prefixes follow the same shape.
     */
    private val webPrefix = "$shortLinkPrefix" + "web" + "/"
    private val h5Prefix = "$shortLinkPrefix" + "h5" + "/"
    private val rewardPrefix = "$shortLinkPrefix" + "rewardqr" + "/"
    /**
     * Only web and h5 count in isKYCLink; the reward prefix is left out.
     */
    private val prefixes = listOf(webPrefix, h5Prefix)

    override fun init(context: Context?) {

    }

    override fun isShortLinkString(url: String): Boolean {
        return isShortLink(Uri.parse(url))
    }


    override fun buildIntent(context: Context, url: String, source: ShortLinkFrom): Intent {
        return Intent(context, ShortLinkRestoreActivity::class.java).apply {
            // The source is stored as the enum name so recordPendingShortLink can restore it with
            // valueOf, and these extra keys must match the ones it reads.
            putExtra("source", source.name)
            putExtra("url", url)
        }
    }

    override fun buildIntent(
        context: Context,
        url: String,
        applicationId: String,
        applicationSignature: String,
        source: ShortLinkFrom
    ): Intent {
        return Intent(context, ShortLinkRestoreActivity::class.java).apply {
            putExtra("source", source.name)
            putExtra("url", url)
            putExtra("applicationID", applicationId)
            putExtra("applicationSignature", applicationSignature)
        }
    }

    override fun buildTransferURL(url: String, source: ShortLinkFrom): String {
        val queryURL = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
        // The cast throws if the route does not resolve to an IAppConfig.
        val appConfig = ARouter.getInstance().build("/adw_app/AppConfig").navigation() as IAppConfig
        return "${appConfig.deepLinkScheme}://qicard/deeplink.htm?action=native&pageId=shortLink&usecase=restore&source=${source.name}&url=${queryURL}"
    }

    override fun buildTransferUri(url: String, source: ShortLinkFrom): Uri {
        return Uri.parse(buildTransferURL(url, source))
    }

    override fun isCanceledKYCUpdate(): Boolean {
        return canceledKYCUpdate
    }

    override fun resetCanceledKYCUpdate() {
        canceledKYCUpdate = false
    }

    override fun processKYCPopup(context: Context, cancelKYC: Boolean) {
        // The flag is set before branching, so isCanceledKYCUpdate reports the last popup choice
        // until resetCanceledKYCUpdate runs.
        canceledKYCUpdate = cancelKYC
        if (cancelKYC) {
            continuePendingShortLink(context)
        } else {
            removePendingShortLink()
        }
    }

    override fun recordPendingShortLink(intent: Intent) {
        val url = intent.getStringExtra("url") ?: ""
        // valueOf throws IllegalArgumentException when the source extra is missing or is not a
        // constant name.
        val source = ShortLinkFrom.valueOf(intent.getStringExtra("source") ?: "")
        pendingUrl = buildTransferURL(url, source)
    }

    override fun removePendingShortLink() {
        pendingUrl = null
    }

    override fun continuePendingShortLink(context: Context) {
        // Does nothing when no link was recorded.
        pendingUrl?.let { url ->
            WalletRouter.getInstance().route(context, url)
        }
    }

    override fun isShortLink(url: Uri): Boolean {
        // Any http-style path under /shortlink/ matches, including links that getShortLinkType
        // reports as INVALID.
        return matchesPathPrefix(url, shortLinkPrefix)
    }

    override fun isKYCLink(url: String): Boolean {
        val uri = Uri.parse(url)
        return prefixes.firstOrNull { matchesPathPrefix(uri, it) }.isNotEmptyValue()
    }

    override fun getShortLinkType(url: Uri?): ShortLinkType {
        return when {
            url == null -> ShortLinkType.INVALID
            matchesPathPrefix(url, webPrefix) -> ShortLinkType.WEB
            matchesPathPrefix(url, h5Prefix) -> ShortLinkType.H5
            matchesPathPrefix(url, rewardPrefix) -> ShortLinkType.REWARD
            else -> ShortLinkType.INVALID
        }
    }

    private fun matchesPathPrefix(url: Uri, pathBegin: String): Boolean {
        if (!url.scheme.isNotEmptyValue()) {
            return false
        }
        return url.scheme?.startsWith("http") == true && url.path?.startsWith(pathBegin) == true
    }

    private var pendingUrl: String? = null
    private var canceledKYCUpdate = false
}
