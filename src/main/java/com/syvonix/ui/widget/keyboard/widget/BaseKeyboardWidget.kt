/*
 * Layout base for keyboard widgets that hold a KeyboardController; registerListener passes
 * listeners straight to that controller, so the widget stores none itself.
 */
package com.syvonix.ui.widget.keyboard.widget

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvonix.ui.widget.keyboard.KeyboardListener
import com.syvonix.ui.widget.keyboard.controllers.KeyboardController

open class BaseKeyboardWidget(
    context: Context,
    private val controller: KeyboardController,
) : ConstraintLayout(context) {

    fun registerListener(listener: KeyboardListener) {
        controller.addKeyboardListener(listener)
    }
}
