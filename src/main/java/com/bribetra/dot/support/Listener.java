/*
 * Callback that receives a DataStore.Event when a state change is reported.
 */
package com.bribetra.dot.support;

public interface Listener {
    void onStateChanged(DataStore.Event event);
}
