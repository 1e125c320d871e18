/*
 * ARouter provider for short links. It classifies URIs and builds transfer URLs, URIs and intents,
 * each tagged with the ShortLinkFrom source. It also tracks a pending short link and a
 * canceled-KYC-update flag through paired record, continue, remove and reset calls.
 */
package com.syvonix.lib.bizapi.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.syvonix.lib.bizapi.constants.ShortLinkFrom
import com.syvonix.lib.bizapi.constants.ShortLinkType
import com.alibaba.android.arouter.facade.template.IProvider

interface IShortLinkService : IProvider {

    fun getShortLinkType(url: Uri?): ShortLinkType

    fun isShortLinkString(url: String): Boolean

    fun isShortLink(url: Uri): Boolean

    // 构建中转页URL
    fun buildTransferURL(url: String, source: ShortLinkFrom): String

    /**
     * Default method, so implementations only need buildTransferURL: its string result is parsed
     * with Uri.parse, and whatever that builder returns decides the Uri.
     */
    fun buildTransferUri(url: String, source: ShortLinkFrom): Uri {
        return Uri.parse(buildTransferURL(
            url,
            source)
        )
    }

    fun buildIntent(context: Context, url: String, source: ShortLinkFrom): Intent

    /**
     * Overload that also takes an application id and signature along with the source.
     */
    fun buildIntent(
        context: Context,
        url: String,
        applicationId: String,
        applicationSignature: String,
        source: ShortLinkFrom
    ): Intent

    fun resetCanceledKYCUpdate()

    fun removePendingShortLink()

    fun isCanceledKYCUpdate(): Boolean

    // 是否是KYC 短链
    fun isKYCLink(url: String): Boolean

    // 弹框KYC 更新的必输
    fun processKYCPopup(context: Context, cancelKYC: Boolean)

    // 保存待办的短链
    fun recordPendingShortLink(intent: Intent)

    // 展示待办的短链弹框
    fun continuePendingShortLink(context: Context)
}
