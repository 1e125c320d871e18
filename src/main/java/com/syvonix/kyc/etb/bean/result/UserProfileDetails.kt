/*
 * Plain holder for profile data: Arabic and English name variants, mother's names, identity
 * document numbers and dates, and address parts; it has no logic of its own.
 */
package com.syvonix.kyc.etb.bean.result

class UserProfileDetails {
    /**
     * The Boolean is nullable, so compare it with true rather than using it directly.
     */
    var ocrChanged: Boolean? = false
    var firstNameArabic: String? = ""
    var secondNameArabic: String? = ""
    var thirdNameArabic: String? = ""
    var lastNameArabic: String? = ""
    var firstNameEnglish: String? = ""
    var secondNameEnglish: String? = ""
    var thirdNameEnglish: String? = ""
    var lastNameEnglish: String? = ""
    /**
     * Dates are kept as plain strings; nothing here enforces a format.
     */
    var dateOfBirth: String? = ""
    var motherFirstNameArabic: String? = ""
    var motherSecondNameArabic: String? = ""
    var motherFirstNameEnglish: String? = ""
    var motherSecondNameEnglish: String? = ""
    var nationality: String? = ""
    var gender: String? = ""
    var passportNumber: String? = ""
    var passportIssueDate: String? = ""
    var passportExpiryDate: String? = ""
    var nationalIdNumber: String? = ""
    var nationalIdIssueDate: String? = ""
    var nationalIdExpiryDate: String? = ""
    var birthPlaceArabic: String? = ""
    var birthPlaceEnglish: String? = ""
    var provinceNameArabic: String? = null // 省份 阿语
    var provinceNameEnglish: String? = null  // 省份 英语
    /**
     * From here down the fields default to null, while the earlier ones default to empty strings
     * or false, so callers must handle both.
     */
    var occupationEnglish: String? = null
    var occupationArabic: String? = null
    var streetNum: String? = null
    var fourthNameArabic: String? = null
    var areaCode: String? = null
    var motherThirdNameArabic: String? = null
    var motherThirdNameEnglish: String? = null
    var houseNum: String? = null
    var fourthNameEnglish: String? = null
}
