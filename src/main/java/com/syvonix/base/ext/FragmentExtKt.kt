/*
 * Hooks fragment back presses into the activity's dispatcher and switches the app language.
 * updateLanguage applies the locale through MultiLanguages, records it in LanguageHelper, and then
 * stores LanguageHelper's resulting code in ConfigManager. A local "ChangeLanguageRecreate" intent
 * is broadcast only when the locale call returns true and sendBroadcast is true.
 */
package com.syvonix.base.ext

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.syvonix.service.config.ConfigManager
import com.syvonix.service.config.LanguageConfig
import com.syvonix.util.LanguageHelper
import com.syvonix.util.LanguageInfo
import com.hjq.language.MultiLanguages
import java.util.Locale

/**
 * 拓展方法：Fragment 的返回键监听事件
 */
fun Fragment.addOnBackPressedAction(action: (() -> Unit)?) {
    // Uses viewLifecycleOwner, so this must be called while the fragment has a view, and the
    // callback is removed when that view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                action?.invoke()
            }
        }
    )
}

/**
 * 为 Fragment 设置当前语言
 */
fun Fragment.setFragmentLanguage(language: String, country: String) {
    updateLanguage(requireContext(), language, country, true)
}

/**
 * 切换应用语言并保存配置，语言有变化时按需发送重建广播
 */
fun updateLanguage(context: Context, language: String, country: String, sendBroadcast: Boolean?): Boolean {
    val result = MultiLanguages.setAppLanguage(context, Locale(language, country))
    LanguageHelper.setLanguageInfo(LanguageInfo(false, language, country))
    ConfigManager.getInstance().languageConfig = LanguageConfig(LanguageHelper.getLanguageCode())
    if (result) {
        // The `!!` throws on a null sendBroadcast, but only when result is true.
        if (sendBroadcast!!) {
            val intent = Intent("ChangeLanguageRecreate")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
    return result
}
