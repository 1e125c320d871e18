/*
 * Builds an InstructionPresenter for the given TextView at construction and exposes it as
 * controller.
 */
package com.bribetra.dot.capture2

import android.content.Context
import android.widget.TextView

class PreviewOverlay(context: Context, view: TextView) {

    val controller: InstructionPresenter

    init {
        val controller = InstructionPresenter(context, true, view)
        this.controller = controller
    }
}
