/*
 * Wraps a listener so that each UI state is delivered on the Android main thread.
 */
package com.bribetra.dot.facecapture

import android.os.Handler
import android.os.Looper

class MainThreadListener<UI_STATE>(val delegate: UiStateListener<UI_STATE>) : UiStateListener<UI_STATE> {

    private val handler : Handler = Handler(Looper.getMainLooper())

    override fun onUiState(state: UI_STATE) {
        // Posting is asynchronous: the call returns at once, and states reach the delegate later,
        // in posting order.
        handler.post { delegate.onUiState(state) }
    }
}
