/*
 * Joins two optional name parts with a space, falls back to whichever part is non-empty, and
 * returns null when both are null or empty.
 */
package com.syvonix.common.utils.ktx

fun String?.mergeNames(secondName: String?): String? = combineNames(this, secondName)

fun combineNames(firstName: String?, secondName: String?): String? = when {
    !firstName.isNullOrEmpty() && !secondName.isNullOrEmpty() -> "$firstName $secondName"
    (firstName.isNullOrEmpty() && !secondName.isNullOrEmpty()) -> secondName
    (!firstName.isNullOrEmpty() && secondName.isNullOrEmpty()) -> firstName
    else -> null
}
