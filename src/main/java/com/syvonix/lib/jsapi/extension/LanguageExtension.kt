/*
 * Reports the app's current language code to the container, as LanguageHelper supplies it.
 */
package com.syvonix.lib.jsapi.extension

import com.syvonix.util.LanguageHelper
import com.alibaba.griver.base.common.bridge.GriverAppLanguageExtension

class LanguageExtension : GriverAppLanguageExtension{
    override fun getAppLanguage(): String {
        return LanguageHelper.getLanguageCode()
    }
}
