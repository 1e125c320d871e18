/*
 * Immutable value object carrying one optional event string, which defaults to null.
 */
package com.syvonix.profile.event

data class UpdateUserInfoEvent(
    val event: String? = null
)
