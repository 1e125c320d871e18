/*
 * Holds a user's profile details as plain strings: Arabic and English name parts, birth date,
 * gender, document type, and passport and national ID numbers with expiry dates.
 */
package com.syvonix.kyc.etb.bean.result

/**
 * Every property is a nullable var defaulting to null, so an empty instance can be built and
 * filled later; no date format is checked.
 */
data class UserProfileDetailsInfo(
    var dateOfBirth: String? = null,
    var firstNameArabic: String? = null,
    var firstNameEnglish: String? = null,
    var gender: String? = null,
    var lastNameArabic: String? = null,
    var lastNameEnglish: String? = null,
    var passportExpiryDate: String? = null,
    var passportNumber: String? = null,
    var secondNameArabic: String? = null,
    var secondNameEnglish: String? = null,
    var thirdNameArabic: String? = null,
    var thirdNameEnglish: String? = null,
    var typeOfDocument: String? = null,
    var nationalIdExpiryDate: String? = null,
    var nationalIdNumber: String? = null
)
