package com.syvonix.util

import android.text.Html

/**
 * Phone numbers kept as "countryCode-number": split them and format them for display.
 */
object PhoneNumUtils {

    /** The country code of "code-number", or null when the number carries none. */
    @JvmStatic
    fun getCountryCode(phone: String): String? =
        if (phone.contains("-")) phone.substringBefore("-") else null

    /** The number without its "code-" prefix. */
    @JvmStatic
    fun getPhoneNumber(phone: String, countryCode: String): String =
        if (countryCode.isNotEmpty()) phone.removePrefix("$countryCode-") else phone

    /** The number as the user record keeps it (digits only, without its "code-" prefix). */
    @JvmStatic
    fun formatPhoneNumber(phone: String, countryCode: String): String =
        getPhoneNumber(phone, countryCode)

    /** "code-number" as shown on the pages: the number with its country code, digits grouped after the first [groupAt]. */
    @JvmStatic
    fun formatPhoneNumber(phone: String, groupAt: Int): CharSequence {
        val number = phone.substringAfter("-")
        val grouped = if (number.length > groupAt) number.substring(0, groupAt) + " " + number.substring(groupAt) else number
        return Html.fromHtml(PhoneNumKtUtils.wrapPhoneNumber(grouped, getCountryCode(phone)), Html.FROM_HTML_MODE_LEGACY)
    }
}
