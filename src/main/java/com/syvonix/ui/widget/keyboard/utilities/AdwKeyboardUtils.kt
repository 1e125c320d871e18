package com.syvonix.ui.widget.keyboard.utilities

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class AdwKeyboardUtils {

    companion object {
        /**
         * A PX unit passes the value through unchanged, so the result is value ÷ density. For
         * example, 200 at density 2.0 gives 100.
         */
        fun toDp(context: Context, value: Int): Int {
            return (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                value.toFloat(),
                context.resources.displayMetrics,
            ) / context.resources.displayMetrics.density).toInt()
        }

        /**
         * The DIP conversion multiplies by density, so 10 at density 2.0 gives 20.
         */
        fun toPx(context: Context, value: Int): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                context.resources.displayMetrics,
            ).toInt()
        }

        fun hideKeyboard(
            context: Context,
            view: View,
        ) {
            // The window token is null while the view is detached, and then nothing is hidden.
            if (view.windowToken != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
