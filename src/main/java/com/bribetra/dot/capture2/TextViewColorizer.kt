/*
 * Applies resolved color resources to a TextView's text and, when one exists, its background
 * drawable; without a background only the text color changes.
 */
package com.bribetra.dot.capture2

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bribetra.dot.animation.ColorConfig

/** Applies text and text background colors from color resources. */
internal class TextViewColorizer(val context: Context, val textView: TextView) {

    val colorConfig: ColorConfig = ColorConfig()

    fun applyColors(textColorResId: Int, backgroundColorResId: Int) {
        val textColor = ContextCompat.getColor(context, textColorResId)
        textView.setTextColor(textColor)

        val backgroundColor = ContextCompat.getColor(context, backgroundColorResId)
        textView.background?.let {
            // Mutating first keeps the tint from spreading to other views that share the
            // drawable's constant state.
            it.mutate()
            it.setTint(backgroundColor)
        }
    }
}
