/*
 * Runnable that passes the stored event name to the callback's onEvent on whatever thread runs it;
 * the manager is only stored.
 */
package com.alipay.android.blackbox;

import com.alipay.android.shell.inter.FMCallback;

/**
 * Delivers an event to a callback.
 */
class EventNotifier implements Runnable {

    final DeviceTokenManager manager;
    final FMCallback callback;
    final String eventName;

    public EventNotifier(DeviceTokenManager manager, FMCallback callback, String eventName) {
        this.manager = manager;
        this.callback = callback;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        callback.onEvent(eventName);
    }
}
