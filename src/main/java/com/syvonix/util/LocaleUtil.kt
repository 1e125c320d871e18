/*
 * Builds Locales from the stored choice or the English constant. isEnglish compares only the
 * language and ignores the country.
 */
package com.syvonix.util

import java.util.Locale

object LocaleUtil {

    fun getCurrentLocale(): Locale {
        return Locale(LanguageHelper.getLanguageInfo().language, LanguageHelper.getLanguageInfo().country)
    }
    fun getEnglishLocale(): Locale {
        return Locale(LanguageDefine.English.language,LanguageDefine.English.country)
    }

    fun isEnglish(): Boolean{
        return LanguageDefine.English.language == getCurrentLocale().language
    }
}
