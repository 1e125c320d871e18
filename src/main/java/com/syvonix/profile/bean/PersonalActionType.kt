/*
 * Maps each personal detail field to its camelCase string value, with most name fields in Arabic
 * and English pairs.
 */
package com.syvonix.profile.bean

enum class PersonalActionType(val value: String) {
    PERSONAL_MOBILE("mobile"),
    PERSONAL_FIRST_NAME_ARABIC("firstNameArabic"),
    PERSONAL_FIRST_NAME_ENGLISH("firstNameEnglish"),
    PERSONAL_SECOND_NAME_ARABIC("secondNameArabic"),
    PERSONAL_SECOND_NAME_ENGLISH("secondNameEnglish"),
    PERSONAL_THIRD_NAME_ARABIC("thirdNameArabic"),
    PERSONAL_THIRD_NAME_ENGLISH("thirdNameEnglish"),
    PERSONAL_FOURTH_NAME_ARABIC("fourthNameArabic"),
    PERSONAL_FOURTH_NAME_ENGLISH("fourthNameEnglish"),
    PERSONAL_TRIBAL_NAME_ARABIC("tribalNameArabic"),
    PERSONAL_TRIBAL_NAME_ENGLISH("tribalNameEnglish"),
    PERSONAL_MOTHER_FIRST_NAME_ARABIC("motherFirstNameArabic"),
    PERSONAL_MOTHER_FIRST_NAME_ENGLISH("motherFirstNameEnglish"),
    PERSONAL_MOTHER_SECOND_NAME_ARABIC("motherSecondNameArabic"),
    PERSONAL_MOTHER_SECOND_NAME_ENGLISH("motherSecondNameEnglish"),
    PERSONAL_MOTHER_THIRD_NAME_ARABIC("motherThirdNameArabic"),
    PERSONAL_MOTHER_THIRD_NAME_ENGLISH("motherThirdNameEnglish"),
    /**
     * Gender and birthday have one value each, with no language variant.
     */
    PERSONAL_GENDER("gender"),
    PERSONAL_BIRTHDAY("birthday"),
    /**
     * The last name pairs come after birthday instead of beside the other name parts, so ordinal
     * order differs from name order.
     */
    PERSONAL_LAST_NAME_ARABIC("lastNameArabic"),
    PERSONAL_LAST_NAME_ENGLISH("lastNameEnglish"),
    PERSONAL_EMAIL("email"),
    /**
     * The value is address, not homeAddress, so values cannot be derived from the constant names.
     */
    PERSONAL_HOME_ADDRESS("address"),
    PERSONAL_POSTAL_CODE("postalCode")
}
