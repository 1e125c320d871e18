/*
 * Invokes the optional success callback if one is given, otherwise does nothing.
 */
package com.syvonix.home.page.home.personal

fun closeKybPromptSuccess(success: (() -> Unit)?) {
    success?.invoke()
}
