/*
 * Forwards Android lifecycle resume and pause events to a single callback. The listener field must
 * be assigned before the observer is registered, because onStateChanged calls it without a null
 * check.
 */
package com.zallador.talsec_security.security;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleObserver implements LifecycleEventObserver {
    @NonNull
    public LifecycleCallback listener;

    @Override
    public void onStateChanged(@NonNull final LifecycleOwner source, @NonNull final Lifecycle.Event event) {
        // Only ON_RESUME and ON_PAUSE reach the listener; ON_CREATE, ON_START, ON_STOP, ON_DESTROY
        // and ON_ANY fall through to default and are ignored.
        switch (event) {
            case ON_RESUME:
                listener.onResume();
                break;
            case ON_PAUSE:
                listener.onPause();
                break;
            default:
                break;
        }
    }

    /**
     * Callback for all supported lifecycle events.
     */
    public interface LifecycleCallback {
        /**
         * Called when activity returns to foreground.
         */
        void onResume();

        /**
         * Called when activity goes to background.
         */
        void onPause();
    }
}
