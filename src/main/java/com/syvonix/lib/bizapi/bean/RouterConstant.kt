/*
 * Holds shared string constants, grouped into nested objects by feature, that callers use as
 * parameter keys and as the values paired with those keys. Nothing here is computed, so editing a
 * literal changes what every writer and reader of that key must agree on.
 */
package com.syvonix.lib.bizapi.bean

object RouterConstant {
    object Notification{

        /**
         * rawValue is the string form of each target: "1" for PERSONAL and "2" for BUSINESS. It
         * differs from the enum name, so compare against rawValue.
         */
        enum class TargetType(val rawValue: String){
            PERSONAL("1"),
            BUSINESS("2"),
        }

        const val KEY_TARGET_TYPE = "targetType"
        const val KEY_BACK_TO_HOME = "backToHome"
    }

    object Common {
        const val KEY_SHOW_TOOLBAR = "KEY_SHOW_TOOLBAR"
        const val KEY_COUNTRY_CODE = "key_country_code"
        const val KEY_ISO_CODE = "key_iso_code"
        const val KEY_FROM_PAGE = "keyFromPage"
    }

    object Scan {
        const val INTENT_SCAN_TYPE = "scanType"
        const val INTENT_ONLY_GET_PHONE = "INTENT_ONLY_GET_PHONE"
        const val SCAN_TYPE_C_SCAN_B = "cscanb"
        const val SCAN_TYPE_SEND = "transfer"
        const val SCAN_TYPE_CASH_OUT = "cashout"
        const val SCAN_TYPE_CASH_IN = "cashin"
    }

    object SendMoney {
        const val INTENT_KEY_USER_ID = "decodeUserId"
        const val INTENT_KEY_USER_PHONE = "decodePhoneNumber"
        /**
         * SendMoney.KEY_TYPE and BusinessHome.KEY_TYPE are the same literal "type", so only the
         * paired value, send_money or collect_money, tells them apart.
         */
        const val KEY_TYPE = "type"
        const val VALUE_SEND_MONEY = "send_money"
    }

    object BusinessHome {
        const val KEY_TYPE = "type"
        const val VALUE_COLLECT_MONEY = "collect_money"
    }

    const val RESET_PIN_SCENARIO = "scenario"
    const val RESET_PIN_MOBILE_NO = "mobileNo"
    const val RESET_PIN_TEMP_PASSWORD = "tempPassword"
    const val RESET_RDS = "reset_rds"
    const val VALUE_USER_LOGIN_RESET_PIN = "USER_LOGIN_RESET_PIN"
    const val VALUE_USER_PAYMENT_RESET_PIN = "USER_PAYMENT_RESET_PIN"
    const val VALUE_BO_USER_RESET_PIN = "BO_USER_RESET_PIN"
}
