package com.syvonix.ui.widget.banner.util;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 生命周期回调接口
 */
public interface BannerLifecycleObserver extends LifecycleObserver {

    /**
     * 回调生命周期的OnDestroy
     */
    void onDestroy(LifecycleOwner owner);

    /**
     * 回调生命周期的OnStart
     */
    void onStart(LifecycleOwner owner);

    /**
     * 回调生命周期的OnStop
     */
    void onStop(LifecycleOwner owner);
}
