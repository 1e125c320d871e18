package com.syvonix.ui.skin.support.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.syvonix.ui.skin.support.SkinCompatManager;
import com.syvonix.ui.skin.support.annotation.Skinable;
import com.syvonix.ui.skin.support.observe.SkinObservable;
import com.syvonix.ui.skin.support.observe.SkinObserver;
import com.syvonix.ui.skin.support.widget.SkinCompatSupportable;

import java.util.WeakHashMap;

/**
 * Registers every skinnable activity (annotated {@link Skinable} or itself {@link SkinCompatSupportable}) with the
 * skin manager while it lives; on a skin change it applies the skin to the activity and to each skinnable view of
 * its window.
 */
public class SkinActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static volatile SkinActivityLifecycle sInstance;
    private final WeakHashMap<Activity, SkinObserver> observers = new WeakHashMap<>();

    public static SkinActivityLifecycle init(Application application) {
        if (sInstance == null) {
            synchronized (SkinActivityLifecycle.class) {
                if (sInstance == null) {
                    sInstance = new SkinActivityLifecycle();
                    application.registerActivityLifecycleCallbacks(sInstance);
                }
            }
        }
        return sInstance;
    }

    private static boolean isSkinable(Activity activity) {
        return activity.getClass().getAnnotation(Skinable.class) != null || activity instanceof SkinCompatSupportable;
    }

    public static void applySkin(Activity activity) {
        if (activity instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) activity).applySkin();
        }
        applySkin(activity.getWindow().getDecorView());
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!isSkinable(activity)) return;
        SkinObserver observer = new SkinObserver() {
            @Override
            public void updateSkin(SkinObservable observable, Object arg) {
                applySkin(activity);
            }
        };
        observers.put(activity, observer);
        SkinCompatManager.getInstance().addObserver(observer);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SkinObserver observer = observers.remove(activity);
        if (observer != null) {
            SkinCompatManager.getInstance().deleteObserver(observer);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
