/*
 * Language-region tags sent to web content, one per supported language.
 */
package com.syvonix.util

enum class WebSiteLanguage(val code: String) {
    ENGLISH("en-US"),
    ARAB("ar-IQ")
}
