package com.alipay.android.deviceinfo;

import android.content.Context;

/**
 A task that hands the store's id to both of its saving steps, ignoring any failure.
 */
class PhoneStateInitTask implements Runnable {

    @Override
    public void run() {
        // Only Exception is caught, so an Error still escapes run(). If storeFallbackId throws,
        // persistId is skipped.
        try {
            // peekId is called separately for each step.
            DeviceIdStore.storeFallbackId(context, DeviceIdStore.peekId(owner));
            DeviceIdStore.persistId(context, DeviceIdStore.peekId(owner));
        } catch (Exception e) {
            // failures are ignored
        }
    }

    /**
     A store.
     */
    final DeviceIdStore owner;

    /**
     A context.
     */
    final Context context;

    /**
     Create a task.
     @param owner A device id store.
     @param context Context.
     */
    public PhoneStateInitTask(DeviceIdStore owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
