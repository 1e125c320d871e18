/*
 * Forwards process-level lifecycle events, such as the app going to the foreground or background,
 * to a callback. postOnMainThread posts the registration to the main looper, because
 * ProcessLifecycleOwner observers have to be added on the main thread.
 */
package com.iap.android.container.resource.d

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

object LifecycleHelper {
    fun dispatchEvent(
        listener: (Lifecycle.Event) -> Unit,
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        listener(event)
    }

    fun observeProcessLifecycle(listener: (Lifecycle.Event) -> Unit) {
        // A new observer first gets the events that bring it up to the current state, for example
        // ON_CREATE, ON_START and ON_RESUME while the app is in the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { owner, event ->
            dispatchEvent(listener, owner, event)
        })
    }

    fun postOnMainThread(listener: (Lifecycle.Event) -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        // Each call registers a separate observer, so two calls deliver every event twice.
        handler.post { observeProcessLifecycle(listener) }
    }
}
