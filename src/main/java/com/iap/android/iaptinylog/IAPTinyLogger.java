package com.iap.android.iaptinylog;

import com.iap.android.iaptinylog.data.IAPTinyLog;
import com.iap.android.iaptinylog.data.IAPTinyLogType;
import com.iap.android.iaptinylog.observer.ILogObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observers, enabled types and global parameters are static and shared by every logger; only tag
 * and message belong to an instance.
 */
public class IAPTinyLogger {

    public static List<ILogObserver> observers = new ArrayList<>();
    public static Map<String, Boolean> enabledTypes = new HashMap<>();
    public static Map<String, String> globalParameters = new HashMap<>();

    public String tag;
    public String message;

    public IAPTinyLogger(String tag, String message) {

        this.tag = tag;
        this.message = message;
    }

    /**
     * Adds the global parameters to the log and passes it to every registered observer,
     * if its type is enabled.
     *
     * @param log IAPTinyLog
     */
    public void log(IAPTinyLog log) {

        if (log == null) return;

        List<ILogObserver> observers = getObservers();
        if (observers == null || observers.size() == 0) return;

        // A type is dropped until setEnabled turns it on, so every type starts disabled.
        if (!isEnabled(log.type)) return;

        if (log.parameters == null) {
            log.parameters = new HashMap<>();
        }

        // The log's own map is changed in place, and a global entry replaces a log entry with the
        // same key.
        if (globalParameters != null) {
            log.parameters.putAll(globalParameters);
        }

        // Iterating over a copy lets an observer add or remove observers inside onLog without
        // breaking this loop.
        for (ILogObserver observer : new CopyOnWriteArrayList<>(observers)) {
            if (observer == null) continue;
            observer.onLog(this, log);
        }
    }

    /**
     * Enables or disables logging for the given type.
     *
     * @param enabled whether logs of this type are passed on
     * @param type    IAPTinyLogType
     */
    public static void setEnabled(boolean enabled, IAPTinyLogType type) {

        if (type == null) return;

        if (enabledTypes == null) {
            enabledTypes = new HashMap<>();
        }
        // Stored under the constant's name(), the same form isEnabled looks up.
        enabledTypes.put(type.name(), enabled);
    }

    /**
     * Whether logging is enabled for the given type; false if it was never set.
     *
     * @param type IAPTinyLogType
     */
    public static boolean isEnabled(IAPTinyLogType type) {

        if (type == null) return false;
        if (enabledTypes == null) return false;

        Boolean enabled = enabledTypes.get(type.name());
        return enabled == null ? false : enabled;
    }

    /**
     * Returns the observer list, creating it if needed.
     */
    public static List<ILogObserver> getObservers() {

        if (observers == null) {
            observers = new ArrayList<>();
        }
        return observers;
    }
}
