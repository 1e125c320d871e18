/*
 * Plain holder for identity-document fields: Arabic and English name parts, gender, passport and
 * national ID numbers and their dates, every one a nullable string defaulting to null.
 */
package com.syvonix.lib.jsapi.kyc.bean.result

class UserProfileDetail {
    var typeOfDocument: String? = null
    var passportNumber: String? = null
    var nationalIdNumber: String? = null
    var firstNameArabic: String? = null
    var secondNameArabic: String? = null
    var thirdNameArabic: String? = null
    var lastNameArabic: String? = null
    var firstNameEnglish: String? = null
    var secondNameEnglish: String? = null
    var gender: String? = null
    var thirdNameEnglish: String? = null
    var lastNameEnglish: String? = null
    /**
     * Dates are kept as raw strings; nothing here checks or parses their format.
     */
    var dateOfBirth: String? = null
    var passportExpiryDate: String? = null
    var nationalIdExpiryDate: String? = null
}
