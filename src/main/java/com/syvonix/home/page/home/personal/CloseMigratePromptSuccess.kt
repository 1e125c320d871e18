/*
 * Invokes the optional success callback if one is given, otherwise does nothing.
 */
package com.syvonix.home.page.home.personal

fun closeMigratePromptSuccess(success: (() -> Unit)?) {
    success?.invoke()
}
