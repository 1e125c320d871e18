/*
 * Sets a TextView's text colour and tints its background, resolving both colours from resources.
 */
package com.bribetra.dot.capture

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bribetra.dot.animation.ColorConfig

internal class TextColorStyler(
    private val context: Context,
    val textView: TextView
) {

    val tintState = ColorConfig()

    fun applyColors(textColorRes: Int, tintColorRes: Int) {
        val textColor = ContextCompat.getColor(context, textColorRes)
        textView.setTextColor(textColor)

        val tintColor = ContextCompat.getColor(context, tintColorRes)
        textView.background?.let {
            // mutate gives this drawable its own state, so the tint does not change other
            // drawables loaded from the same resource.
            it.mutate()
            it.setTint(tintColor)
        }
    }
}
