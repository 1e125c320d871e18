/*
 * Shows or hides the soft keyboard for a view, requesting or clearing focus first. hideKeyboard
 * only calls the input method manager while it is active, and both functions swallow any exception
 * from getting or calling the service.
 */
package tech.tornefen.payment.ui.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard() {
    clearFocus()
    try {
        val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive)
            imm.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
    }
}

fun View.showKeyboard() {
    requestFocus()
    try {
        val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } catch (e: Exception) {
    }
}
