package com.syvonix.util

import android.text.BidiFormatter

class PhoneNumKtUtils {

    companion object {
        /**
         * takes an input phone number and masks all digits except the first two and the last three
         * digits.
         * @param phoneNum The phone number to be masked. It is a string parameter.
         * @return a masked phone number, where the middle digits are replaced with asterisks (*).
         */
        fun maskPhoneNum(phoneNum: String?): String {
            if (phoneNum.isEmptyValue()) {
                return ""
            }

            try {
                val str = StringBuilder()
                // The star count is the length minus the two leading and three trailing characters
                // that are kept. For example, 11 digits give 6 stars, and fewer than 5 give none.
                val last = phoneNum!!.length - 5
                repeat(last) {
                    str.append("*")
                }
                // The pattern is unanchored and needs five word characters. Shorter input is
                // returned unchanged. The replacement holds only stars, so the $1 and $2 group
                // references stay intact.
                return "(\\w{2})\\w*(\\w{3})".toRegex().replace(phoneNum, "$1$str$2")
            } catch (e: Exception) {
                return phoneNum ?: ""
            }

        }

        /**
         * This function masks the phone number and adds the country code in front of it.
         * @param phoneNum A string representing a phone number that needs to be masked and
         * formatted.
         * @param countryCode The international calling code without the leading plus sign.
         * @return a masked and wrapped phone number, with the country code included if provided. If the
         * phone number is empty, an empty string will be returned.
         */
        fun maskAndWrapPhoneNum(phoneNum: String?, countryCode: String?): String {
            if (phoneNum.isEmptyValue()) {
                return ""
            }
            // Stays empty if masking or wrapping throws, so callers get "" rather than the raw
            // number.
            var tel = ""
            try {
                val str = StringBuilder()
                val last = phoneNum!!.length - 5
                repeat(last) {
                    str.append("*")
                }
                val masked = "(\\w{2})\\w*(\\w{3})".toRegex().replace(phoneNum, "$1$str$2")
                tel = wrapPhoneNumber(masked, countryCode)
            } catch (_: Exception) {
            }
            return tel
        }

        /**
         * The function wraps a phone number with a country code in HTML tags for formatting and bi-directional text
         * support.
         * @param phoneNumber A string representing a phone number that needs to be formatted and wrapped.
         * @param countryCode The international calling code without the leading plus sign, to be
         * prepended to the phone number.
         * @return a formatted phone number string with the country code and phone number wrapped in HTML
         * font tags. If the country code is empty, it returns the phone number wrapped in the font tags.
         */
        fun wrapPhoneNumber(phoneNumber: String, countryCode: String?): String {
            val tel: String
            // Null, empty, or the text "null" all count as no country code.
            if (countryCode.isEmptyValue()) {
                // The left-to-right embedding keeps the digits in order inside right-to-left
                // Arabic text.
                tel = "<font color=\"#494847\"><b>${
                    wrapWithLeftToRightEmbedding(
                        BidiFormatter.getInstance().unicodeWrap(
                            phoneNumber
                        )
                    )
                }</b></font>"
            } else {
                // &nbsp; keeps the (+code) prefix and the number on one line when rendered as
                // HTML.
                tel = "<font color=\"#494847\"><b>${
                    wrapWithLeftToRightEmbedding(
                        BidiFormatter.getInstance().unicodeWrap(
                            "(+$countryCode)&nbsp;$phoneNumber"
                        )
                    )
                }</b></font>"
            }
            return tel
        }
    }
}
