package com.syvonix.send_money.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.syvonix.send_money.utils.SortRule

/**
 * The letter column beside the contact list: touching or sliding over it reports the letter under the finger,
 * and the list's scroll position marks its current letter through setScrollToPosition.
 */
class IndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnTouchLetterChangeListenner {
        fun onTouchEnd()

        fun onLetterChanged(letter: String?, position: Int, slideY: Float?, isShowSlide: Boolean?, isScoller: Boolean)
    }

    private var indexLetters: Array<String> = SortRule.indexLetters.toTypedArray()
    val letters: Array<String> get() = indexLetters

    fun setLetters(letters: Array<String>) {
        indexLetters = letters
        invalidate()
    }

    private var listener: OnTouchLetterChangeListenner? = null
    private var current = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    fun setOnTouchLetterChangeListenner(listener: OnTouchLetterChangeListenner) {
        this.listener = listener
    }

    /** Marks the letter of the list's first visible contact. */
    fun setScrollToPosition(letter: String) {
        current = letters.indexOf(letter)
        invalidate()
    }

    private fun itemHeight(): Float = if (letters.isEmpty()) 0f else height.toFloat() / letters.size

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = itemHeight()
        letters.forEachIndexed { i, letter ->
            paint.color = if (i == current) Color.BLUE else Color.DKGRAY
            canvas.drawText(letter, width / 2f, h * i + h / 2 - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val h = itemHeight()
                if (h <= 0f) return true
                val index = (event.y / h).toInt().coerceIn(0, letters.size - 1)
                if (index != current || event.actionMasked == MotionEvent.ACTION_DOWN) {
                    current = index
                    invalidate()
                    listener?.onLetterChanged(letters[index], index, h * index + h / 2, true, true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onTouchEnd()
        }
        return true
    }
}
