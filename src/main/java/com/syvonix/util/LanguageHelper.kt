/*
 * Keeps the app's language choice in memory, loads it lazily from key-value storage and writes
 * changes back. The first getLanguageInfo call starts from Arabic, overlays stored values unless
 * flowSystem is stored as true, caches the result and derives webSiteLanguage. setLanguageInfo
 * replaces the cache, persists all three fields and forwards the language to a routed service.
 * webSiteLanguage starts as ARAB and follows stored settings only after one of these two calls, so
 * an earlier getLanguageCode returns that initial value.
 */
package com.syvonix.util

import android.app.Activity
import com.syvonix.lib.bizapi.service.ITornefenPayService
import com.alibaba.android.arouter.launcher.ARouter

object LanguageHelper {

    private var languageInfo: LanguageInfo? = null

    var webSiteLanguage: WebSiteLanguage = WebSiteLanguage.ARAB

    fun getLanguageInfo(): LanguageInfo {

        languageInfo?.let {
            return it
        }

        // When flowSystem is true, the Arabic language and country defaults are kept instead of
        // the stored values.
        val newLanguageInfo = LanguageInfo(false, LanguageDefine.ARAB.language, LanguageDefine.ARAB.country)

        try {
            newLanguageInfo.flowSystem = KvUtils.getBoolean("LANGUAGE_INFO_KEY_FLOW_SYSTEM", false)
            if (!newLanguageInfo.flowSystem) {
                val language = KvUtils.getString("LANGUAGE_INFO_KEY_LANGUAGE", LanguageDefine.ARAB.language)
                val country = KvUtils.getString("LANGUAGE_INFO_KEY_COUNTRY", LanguageDefine.ARAB.country)
                newLanguageInfo.language = language
                newLanguageInfo.country = country
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.languageInfo = newLanguageInfo
        webSiteLanguage = newLanguageInfo.toWebSiteLanguage()
        return newLanguageInfo
    }

    fun getLanguageCode(): String {
        return webSiteLanguage.code
    }

    fun applyLayoutDirection(activity: Activity) {
        val config = activity.resources.configuration
        // Copies the direction of the activity's current configuration onto its decor view.
        activity.window.decorView.layoutDirection = config.layoutDirection
    }

    /**
     * Updates the cache, the web language and storage together. The tornefen-pay service receives the
     * language only, not the country.
     */
    fun setLanguageInfo(languageInfo: LanguageInfo) {
        this.languageInfo = languageInfo
        webSiteLanguage = languageInfo.toWebSiteLanguage()
        KvUtils.put("LANGUAGE_INFO_KEY_FLOW_SYSTEM", languageInfo.flowSystem)
        KvUtils.put("LANGUAGE_INFO_KEY_LANGUAGE", languageInfo.language)
        KvUtils.put("LANGUAGE_INFO_KEY_COUNTRY", languageInfo.country)

        val tornefenPayService: ITornefenPayService =
            ARouter.getInstance().build("/adw_profile/Service_tornefen").navigation() as ITornefenPayService
        // Update the tornefen-pay service language
        tornefenPayService.setLanguage(languageInfo.language)
    }

}
