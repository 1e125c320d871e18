package com.syvonix.ui.widget.keyboard.controllers

import android.widget.EditText
import com.syvonix.ui.widget.keyboard.KeyboardListener

/**
 * Feeds the keys of an in-app keyboard widget into its target field: a character is typed at the
 * cursor (replacing a selection), BACKSPACE deletes before the cursor, CLOSE lets go of the field.
 * Every key is also passed on to the registered listeners.
 */
open class KeyboardController(private val inputText: EditText) {

    enum class SpecialKey {
        BACKSPACE,
        CLOSE,
    }

    private val listeners = mutableListOf<KeyboardListener>()

    fun addKeyboardListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    open fun inputChar(c: Char) {
        val start = inputText.selectionStart.coerceAtLeast(0)
        val end = inputText.selectionEnd.coerceAtLeast(0)
        inputText.text.replace(minOf(start, end), maxOf(start, end), c.toString())
        listeners.forEach { it.characterClicked(c) }
    }

    open fun sendSpecialKey(key: SpecialKey) {
        when (key) {
            SpecialKey.BACKSPACE -> {
                val start = inputText.selectionStart.coerceAtLeast(0)
                val end = inputText.selectionEnd.coerceAtLeast(0)
                if (start != end) {
                    inputText.text.delete(minOf(start, end), maxOf(start, end))
                } else if (start > 0) {
                    inputText.text.delete(start - 1, start)
                }
            }
            SpecialKey.CLOSE -> inputText.clearFocus()
        }
        listeners.forEach { it.specialKeyClicked(key) }
    }
}
