package unnamed

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import k6.q_2
import java.util.regex.Pattern

object PhoneUtils {
    @JvmField
    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    @JvmStatic
    fun withPlusPrefix(mobileNumber: String): String {
        var mobileNumberTemp = mobileNumber
        val p = Pattern.compile("")
        val matcher = p.matcher(mobileNumberTemp)
        if (matcher.matches() && !mobileNumberTemp.contains("-") && !mobileNumberTemp.contains("+")) {
            mobileNumberTemp = "+$mobileNumberTemp"
        }
        return mobileNumberTemp
    }

    @JvmStatic
    fun splitPhoneNumber(mobile: String): q_2<String?, String> {
        try {
            val phoneNumber: Phonenumber.PhoneNumber = phoneUtil.parse(withPlusPrefix(mobile), "")
            return q_2(phoneNumber.countryCode.toString(), phoneNumber.nationalNumber.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            return q_2(null, mobile)
        }
    }


}
