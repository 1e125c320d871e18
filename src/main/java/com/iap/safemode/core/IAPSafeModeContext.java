/*
 * Detects repeated launches that never reached a normal finish by keeping a launch counter in
 * shared preferences under "safemode_marker". init reads the stored count; then, once per process,
 * recordLaunch raises and saves it, runs the recover handlers once it passes 2, and arms a
 * 10-second timer plus activity callbacks. Whichever comes first, the timer or an activity pause,
 * stop or destroy, calls finish, which reports any pending reason and stores 0 again. init must
 * run before the other methods, which use the fields it sets.
 */
package com.iap.safemode.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iap.safemode.api.IAPSafeModeTraceListener;
import com.iap.safemode.handler.IAPSafeModeHandlerRegistrator;
import com.iap.safemode.storage.IAPStorageManager;

import java.util.Timer;
import java.util.TimerTask;

public class IAPSafeModeContext implements Application.ActivityLifecycleCallbacks {
    public final String tag=IAPSafeModeContext.class.getSimpleName();

    /**
     * Volatile so the double-checked lock in getInstance hands a fully built object to other
     * threads.
     */
    public static volatile IAPSafeModeContext instance;

    public Application application;

    public IAPSafeModeHandlerRegistrator handlerRegistrator;

    public Timer timer;

    /**
     * Static, so only the first checkMarker call in the process records a launch, even if init
     * runs again.
     */
    public static boolean initialized = false;

    /**
     * Makes finish act once per process; later calls from the timer or callbacks return at once.
     */
    public static boolean finished = false;

    public static int crashCount = 0;

    public static String pendingReason;

    public IAPSafeModeTraceListener traceListener;

    public IAPStorageManager storageManager;

    public static IAPSafeModeContext getInstance() {
        if (instance == null) {
            synchronized (IAPSafeModeContext.class) {
                if (instance == null) {
                    instance = new IAPSafeModeContext();
                }
            }
        }
        return instance;
    }

    public void init(Application app, IAPSafeModeTraceListener traceListener) {
        this.application = app;
        this.handlerRegistrator = new IAPSafeModeHandlerRegistrator(app);
        this.storageManager = new IAPStorageManager(app);
        this.traceListener=traceListener;
        try {
            // A missing key reads as "", meaning no unfinished launch is stored, so the count
            // starts at 0.
            if (storageManager.getString4(app, "safemode_marker")
                    .equals("")) {
                crashCount = 0;
            } else {
                crashCount = Integer.parseInt(storageManager
                        .getString4(app, "safemode_marker"));
            }
        } catch (Exception e) {
            // An unparsable stored value ends init here, so no launch is recorded in this process.
            return;
        }
        checkMarker();
    }

    public final void checkMarker() {
        synchronized (this) {
            if (initialized) {
                return;
            } else {
                initialized = true;
            }
        }
        recordLaunch();
    }

    public final void recordLaunch() {
        // Above 4 the count is neither raised nor saved, and no timer or callbacks are set up.
        if (crashCount > 4) {
            return;
        }
        crashCount++;
        StringBuilder msg = new StringBuilder();
        msg.append("This time marker is  ").append(crashCount).append("!");
        // Saved before recovery and the timer, so a crash during startup leaves the raised count
        // for the next launch; a stored 2 becomes 3 here and passes the check below.
        storageManager.putString(application, "safemode_marker",
                String.valueOf(crashCount));
        // several launches in a row without finishing: run the registered recover handlers
        if (crashCount > 2) {
            handlerRegistrator.recoverAll();
            pendingReason = "triggerSafeModeRecover";
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        // After 10 seconds with no activity event the launch counts as finished anyway; the task
        // runs on the Timer's own thread.
        timer.schedule(task, 10000L);
        application.registerActivityLifecycleCallbacks(this);
    }

    public final void finish() {
        // Synchronized because finish is reached from the timer thread as well as from activity
        // callbacks.
        synchronized (this) {
            if (finished) {
                return;
            }
            if (!TextUtils.isEmpty(pendingReason)) {
                traceListener.onlog(pendingReason);
            }
            finished = true;
            // Storing 0 means the next launch starts counting afresh.
            crashCount = 0;
            storageManager.putString(application, "safemode_marker", String.valueOf(crashCount));
            if (timer != null) {
                timer.cancel();
            }
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity,
                                  @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        finish();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        finish();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,
                                            @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        finish();
    }
}
