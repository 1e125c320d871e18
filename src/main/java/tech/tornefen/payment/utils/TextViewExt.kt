package tech.tornefen.payment.utils

import android.widget.TextView

/** Lays the text out again after it changed (e.g. a longer title in another language). */
fun TextView.refreshTextLayout() {
    requestLayout()
    invalidate()
}
