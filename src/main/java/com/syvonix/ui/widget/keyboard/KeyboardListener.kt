package com.syvonix.ui.widget.keyboard

import com.syvonix.ui.widget.keyboard.controllers.KeyboardController

/** Told by a [KeyboardController] about each key the in-app keyboard sends. */
interface KeyboardListener {
    fun characterClicked(c: Char)

    fun specialKeyClicked(key: KeyboardController.SpecialKey)
}
