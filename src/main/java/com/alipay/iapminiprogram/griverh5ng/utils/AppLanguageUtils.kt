/*
 * Formats the resources' configured locale as language, dash and country, for example en-US.
 */
package com.alipay.iapminiprogram.griverh5ng.utils

import android.content.res.Resources
import java.util.Locale

class AppLanguageUtils {

    companion object {

        private fun getLocale(resources: Resources): Locale {
            return resources.configuration.locale
        }

        fun getAppLanguage(resources: Resources): String {
            // An empty country still keeps the dash, giving a value such as en-.
            return getLocale(resources).language + "-" + getLocale(resources).country
        }
    }

}
