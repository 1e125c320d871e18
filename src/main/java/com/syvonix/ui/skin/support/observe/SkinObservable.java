package com.syvonix.ui.skin.support.observe;

import java.util.ArrayList;
import java.util.List;

/** Keeps the observers of the skin and tells each of them when the skin changed. */
public class SkinObservable {
    private final List<SkinObserver> observers = new ArrayList<>();

    public synchronized void addObserver(SkinObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    public void notifyUpdateSkin() {
        notifyUpdateSkin(null);
    }

    public void notifyUpdateSkin(Object arg) {
        SkinObserver[] current;
        synchronized (this) {
            current = observers.toArray(new SkinObserver[0]);
        }
        for (SkinObserver observer : current) {
            observer.updateSkin(this, arg);
        }
    }
}
