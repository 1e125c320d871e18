package com.syvonix.common.utils

/**
 * Deeplinks restored from short links come back as text: without surrounding blanks, and with HTML-escaped
 * ampersands turned back into query separators.
 */
object URLUtil {
    fun normalizeDeeplink(url: String): String = url.trim().replace("&amp;", "&")
}
