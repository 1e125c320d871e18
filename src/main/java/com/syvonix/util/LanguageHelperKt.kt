/*
 * Maps the English code to ENGLISH and every other code to ARAB, and pushes the chosen code to
 * WalletH5.
 */
package com.syvonix.util

import com.syvonix.lib.container.WalletH5

fun LanguageInfo.toWebSiteLanguage(): WebSiteLanguage {
    val language =  if (this.language == LanguageDefine.English.language) {
        WebSiteLanguage.ENGLISH
    } else {
        WebSiteLanguage.ARAB
    }
    WalletH5.setLanguage(language.code)
    return language
}
