/*
 * Pairs each page entry with a key and an action string.
 */
package com.syvonix.profile.bean

enum class MePageItemType(val key: String?, val action: String) {
    /**
     * These first four entries have an empty action string, and every other entry has a non-empty
     * one.
     */
    MY_PROFILE("my_profile", ""),
    PAYMENTS("payments", ""),
    OTHERS("others", ""),
    APP_SETTING("app_settings", ""),
    PROFILE_DETAILS("profile_details", "profile"),
    PERSONAL_DETAILS("personal_details", "personal"),
    BECOME_A_MERCHANT("become_a_merchant", "merchant"),
    SCAN_TO_PAY("scan_to_pay", "scan"),
    /**
     * Key and action can differ, as here, where the key transaction goes with the action
     * transaction_history.
     */
    TRANSACTION_HISTORY("transaction", "transaction_history"),
    AUTO_DEBIT("auto_debit", "auto_debit"),
    POCKET("pocket", "pocket"),
    CHANGE_MOBILE_NUMBER("change_mobile_number", "change_mobile_number"),
    CHANGE_PIN_DETAILS("change_pin", "change_pin"),
    MY_CARD("my_cards", "my_cards"),
    PAYMENT_PREFERENCE("payment_preference", "payment_preference"),

    UPDATE_BIOMETRICS("biometrics", "biometrics"),
    SUPPORT("support", "support"),

    LANGUAGES("languages", "languages"),
    NOTIFICATION_SETTINGS_DETAILS("notification", "notification_settings"),
    TERMS_AND_CONDITIONS_DETAILS("terms_and_conditions", "terms_and_conditions"),
    APP_VERSION("app_version", "app_version"),
    LOGOUT("logout", "logout"),
    /**
     * REDIRECT and DEEP_LINK are the only entries with a null key, so only their action strings
     * tell them apart.
     */
    REDIRECT(null, "redirect"),
    DEEP_LINK(null, "deep_link"),
    STATEMENT("statement", "statement")
}
