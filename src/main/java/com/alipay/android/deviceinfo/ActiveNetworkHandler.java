/*
 * Wraps a ConnectivityManager as an InvokeHandler, so that invoke returns the currently active
 * NetworkInfo straight from the manager.
 */
package com.alipay.android.deviceinfo;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alipay.android.shell.inter.InvokeHandler;

class ActiveNetworkHandler implements InvokeHandler {
    final ConnectivityManager connectivityManager;

    public ActiveNetworkHandler(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Asks the manager again on every call; nothing is cached, so the result reflects the network
     * at call time.
     */
    public NetworkInfo getActiveNetwork() {
        return connectivityManager.getActiveNetworkInfo();
    }

    @Override
    public Object invoke() {
        return getActiveNetwork();
    }
}
