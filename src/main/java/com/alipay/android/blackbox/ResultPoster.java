/*
 * Runnable that hands bytes to the manager's notifyDataReceived, then runs the optional callback.
 * A null callback is skipped, and an exception in the first step stops the callback from running.
 */
package com.alipay.android.blackbox;

/**
 * Hands received data to the manager, then notifies the optional callback.
 */
class ResultPoster implements Runnable {

    final DeviceTokenManager manager;
    final byte[] bytes;
    final DeviceTokenManager.Callback2 callback;

    public ResultPoster(DeviceTokenManager manager, byte[] bArray, DeviceTokenManager.Callback2 cb) {
        this.manager = manager;
        this.bytes = bArray;
        this.callback = cb;
    }

    @Override
    public void run() {
        DeviceTokenManager.notifyDataReceived(manager, this.bytes);
        if (callback != null) {
            callback.execute();
        }
    }
}
