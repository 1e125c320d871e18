package com.syvonix.common.page

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming; selected defaults to false.
 */
@Keep
data class CountryCodeModel(
    val code: String,
    val isoCode: String,
    val nameEn: String,
    val nameAr: String,
    val selected: Boolean = false
)
