/*
 * Maps each identity document field to its string value: passport and national ID each have a
 * number, issue date and expiry date, and birthplace comes in Arabic and English.
 */
package com.syvonix.profile.bean

enum class PersonalIdentity(val value: String) {
    PERSONAL_PASSPORT_NUMBER("passportNumber"),
    PERSONAL_NATIONAL_NUMBER("nationalIdNumber"),
    PERSONAL_PASSPORT_ISSUE_DATE("passportIssueDate"),
    PERSONAL_NATIONAL_ID_ISSUE_DATE("nationalIdIssueDate"),
    PERSONAL_PASSPORT_EXPIRY_DATE("passportExpiryDate"),
    PERSONAL_NATIONAL_ID_EXPIRY_DATE("nationalIdExpiryDate"),
    PERSONAL_NATIONALITY("nationality"),
    PERSONAL_BIRTHPLACE_IN_ARABIC("birthPlaceInArabic"),
    PERSONAL_BIRTHPLACE_IN_ENGLISH("birthPlaceInEnglish")
}
