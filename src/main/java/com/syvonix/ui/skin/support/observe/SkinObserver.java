package com.syvonix.ui.skin.support.observe;

/** Told by a {@link SkinObservable} that the skin changed. */
public interface SkinObserver {
    void updateSkin(SkinObservable observable, Object arg);
}
