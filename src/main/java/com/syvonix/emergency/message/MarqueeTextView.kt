/*
 * Defines a single-line TextView whose overflowing text scrolls as a marquee indefinitely.
 */
package com.syvonix.emergency.message

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

class MarqueeTextView : TextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initMarquee(context)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initMarquee(context)
    }

    private fun initMarquee(context: Context) {
        setEllipsize(TextUtils.TruncateAt.MARQUEE)
        setSingleLine(true)
        // A limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1)
    }

    // Always report focus so the marquee keeps scrolling.
    override fun isFocused(): Boolean {
        // Without this, the marquee would scroll only while the view actually held focus.
        return true
    }
}
