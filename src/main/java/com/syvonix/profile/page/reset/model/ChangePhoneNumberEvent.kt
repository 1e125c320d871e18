/*
 * Immutable pair of flags, doNext and showDialog, with generated equality.
 */
package com.syvonix.profile.page.reset.model

data class ChangePhoneNumberEvent(
    val doNext: Boolean,
    val showDialog: Boolean
)
