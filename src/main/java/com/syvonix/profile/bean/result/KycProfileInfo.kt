/*
 * Holds know-your-customer profile text as mutable nullable String properties, each null until
 * set. Most personal fields come as English and Arabic pairs, covering five name parts, the
 * mother's first three names, occupation, province and birth place, alongside identity document
 * dates and address parts.
 */
package com.syvonix.profile.bean.result

class KycProfileInfo {
    var firstNameEnglish: String? = null
    var firstNameArabic: String? = null
    var secondNameEnglish: String? = null
    var secondNameArabic: String? = null
    var thirdNameEnglish: String? = null
    var thirdNameArabic: String? = null
    var occupationEnglish: String? = null
    var occupationArabic: String? = null
    var fourthNameEnglish: String? = null
    var fourthNameArabic: String? = null
    var provinceNameArabic: String? = null
    var provinceNameEnglish: String? = null
    /**
     * Issue and expiry dates stay as raw strings, and this class does no date parsing or format
     * check.
     */
    var nationalIdIssueDate: String? = null
    var nationalIdExpiryDate: String? = null
    var lastNameArabic: String? = null
    var lastNameEnglish: String? = null
    var passportIssueDate: String? = null
    var passportExpiryDate: String? = null
    var birthPlaceArabic: String? = null
    var birthPlaceEnglish: String? = null
    var motherFirstNameEnglish: String? = null
    var motherFirstNameArabic: String? = null
    var motherSecondNameEnglish: String? = null
    var motherSecondNameArabic: String? = null
    var motherThirdNameEnglish: String? = null
    var motherThirdNameArabic: String? = null
    var houseNum: String? = null
    var streetNum: String? = null
    var areaCode: String? = null
}
