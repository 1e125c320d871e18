// Stand-in for the Griver container SDK: the application context and the activity on top.
package com.alibaba.griver.base.common.env;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class GriverEnv {
    private static Application application;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    /** Called by Griver with each context it gets; holds that context's application (a new one replaces the old) and tracks its resumed activity. */
    public static synchronized void init(Context context) {
        if (application == context.getApplicationContext()) return;
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { topActivity = new WeakReference<>(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { topActivity = new WeakReference<>(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    public static Context getApplicationContext() {
        return application;
    }

    public static WeakReference<Activity> getTopActivity() {
        return topActivity;
    }
}
