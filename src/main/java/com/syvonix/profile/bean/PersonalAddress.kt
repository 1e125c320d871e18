/*
 * Maps each address field to its string value; only the province name has both an Arabic and an
 * English entry.
 */
package com.syvonix.profile.bean

enum class PersonalAddress(val value: String) {
    PERSONAL_PROVINCE_NAME_ARABIC("provinceNameArabic"),
    PERSONAL_PROVINCE_NAME_ENGLISH("provinceNameEnglish"),
    PERSONAL_AREA_CODE("areaCode"),
    PERSONAL_STREET_NUMBER("streetNumber"),
    PERSONAL_BUILDING_HOUSE_NUMBER("buildingHouseNumber"),
    PERSONAL_ADDRESS_IN_ARABIC("addressInArabic")
}
