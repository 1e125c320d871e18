/*
 * Only mobile-connect events act: while nativeLoaded is set, the first one clears the flag and
 * posts the listener's data through the manager. Connect and disconnect callbacks do nothing.
 */
package com.alipay.android.blackbox;

import com.alipay.android.network.receiver.NetworkChangeReceiver;
import com.alipay.android.config.store.SessionCache;

/**
 * Reacts to network changes by posting the listener's pending data once.
 */
class NetworkListenerImpl implements NetworkChangeReceiver.NetworkListener {

    final DeviceTokenManager manager;

    public NetworkListenerImpl(DeviceTokenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNetworkConnected() {
    }

    @Override
    public void onNetworkDisconnected() {
    }

    @Override
    public void onMobileConnected() {
        if (DeviceTokenManager.nativeLoaded) {
            // The static flag is cleared before posting, so later mobile-connect events are
            // ignored until something sets it again.
            DeviceTokenManager.nativeLoaded = false;
            if (DeviceTokenManager.getListener(manager) != null) {
                byte[] data = DeviceTokenManager.getListener(manager).getData();
                SessionCache.getInstance().setState(2);
                DeviceTokenManager.postResultAsync(manager, data);
            }
        }
    }
}
