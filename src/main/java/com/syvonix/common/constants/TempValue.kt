package com.syvonix.common.constants

/**
 * A value carried from one page to the next within the process (the referral code entered before registration).
 */
object TempValue {
    var value: String? = ""
}
