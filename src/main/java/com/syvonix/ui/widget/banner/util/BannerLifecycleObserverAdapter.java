/*
 * Bridges AndroidX lifecycle events to a BannerLifecycleObserver. Once this object is registered
 * with a Lifecycle, the annotated methods receive ON_START, ON_STOP and ON_DESTROY. Each one logs
 * the event name and forwards it with the stored owner. Other lifecycle events are not handled.
 */
package com.syvonix.ui.widget.banner.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Banner 实现 LifecycleObserver 接口，方便检测页面的 Activity 与 Fragment 的生命周期
 *
 */
public class BannerLifecycleObserverAdapter implements LifecycleObserver {
    /**
     * Owner handed back on every forwarded callback; this class never registers itself with the
     * owner's lifecycle.
     */
    public final LifecycleOwner owner;
    public final BannerLifecycleObserver observer;

    public BannerLifecycleObserverAdapter(LifecycleOwner owner, BannerLifecycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.log("onDestroy");
        observer.onDestroy(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        LogUtils.log("onStart");
        observer.onStart(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        LogUtils.log("onStop");
        observer.onStop(owner);
    }
}
