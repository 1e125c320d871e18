/*
 * Lazily creates one shared instance using double-checked locking. The volatile field makes a
 * fully built instance visible to other threads. init does nothing.
 */
package com.syvonix.lib.debug;

import android.app.Application;

public class DebugManager {
    private DebugManager() {
    }

    public static volatile DebugManager instance;

    public static DebugManager getInstance() {
        if (instance == null) {
            synchronized (DebugManager.class) {
                if (instance == null) {
                    instance = new DebugManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        // no op
    }
}
