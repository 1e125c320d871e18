/*
 * Maps each profile field to the string key it uses.
 */
package com.syvonix.profile.bean

enum class PersonalOthers(val value: String) {
    PERSONAL_OCCUPATION_ARABIC("occupationArabic"),
    PERSONAL_OCCUPATION_ENGLISH("occupationEnglish"),
    PERSONAL_EMAIL("email"),
}
