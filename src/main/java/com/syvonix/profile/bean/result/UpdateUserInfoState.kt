/*
 * Read-only plain class, so instances compare by identity; every field defaults to null.
 */
package com.syvonix.profile.bean.result

class UpdateUserInfoState(
    val code: String? = null,
    val msg: String? = null,
    val path: String? = null
)
