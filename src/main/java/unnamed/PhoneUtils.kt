/*
 * Wraps libphonenumber's shared PhoneNumberUtil to split a mobile number into its country code and
 * national number, adding a "+" first when withPlusPrefix's checks pass so that the parser can
 * read an international code.
 */
package unnamed

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.regex.Pattern

object PhoneUtils {
    @JvmField
    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    @JvmStatic
    fun withPlusPrefix(mobileNumber: String): String {
        var mobileNumberTemp = mobileNumber
        val p = Pattern.compile("")
        val matcher = p.matcher(mobileNumberTemp)
        // The "+" is added only when the whole string matches p and has neither '-' nor '+';
        // otherwise the input is returned unchanged.
        if (matcher.matches() && !mobileNumberTemp.contains("-") && !mobileNumberTemp.contains("+")) {
            mobileNumberTemp = "+$mobileNumberTemp"
        }
        return mobileNumberTemp
    }

    @JvmStatic
    fun splitPhoneNumber(mobile: String): Pair<String?, String> {
        try {
            val phoneNumber: Phonenumber.PhoneNumber = phoneUtil.parse(withPlusPrefix(mobile), "")
            return Pair(phoneNumber.countryCode.toString(), phoneNumber.nationalNumber.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(null, mobile)
        }
    }


}
