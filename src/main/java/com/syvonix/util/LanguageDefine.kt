/*
 * Pairs each supported language code with the country used alongside it.
 */
package com.syvonix.util

enum class LanguageDefine(val language: String, val country: String) {

    English("en", "US"),
    ARAB("ar", "IQ")
    ;
}
