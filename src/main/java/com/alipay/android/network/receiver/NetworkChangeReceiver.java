/*
 * Tracks network connectivity through one shared receiver held by InstanceHolder and notifies
 * listeners added through addListener. register installs that receiver for one action and replays
 * any sticky intent at once, so the initial state is dispatched. Each matching broadcast asks
 * NetworkUtils for the current type and hands it to dispatchNetworkType, which fires callbacks
 * only when the type differs from the stored one.
 */
package com.alipay.android.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alipay.android.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetworkListener {

        void onMobileConnected();

        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    /**
     * Set only after registerReceiver returns without throwing; unregister checks it before
     * unregistering.
     */
    private static boolean receiverRegistered = false;

    private List<NetworkListener> listeners = new ArrayList<>();

    /**
     * Starts at -1 so the first dispatch differs from the stored value and fires, unless
     * NetworkUtils itself reports -1.
     */
    private int networkType = -1;

    // Decodes an obfuscated hex string.
    private static String decodeString(String value, int key) {
        String s;
        // Same scheme as other decoders: pairs of characters become bytes, each later byte is
        // XORed with its decoded predecessor and this mixed key, and failures give an empty
        // string.
        key = (byte) (key ^ 0x56);
        try {
            int ret_len = value.length() / 2;
            char[] buffers = value.toCharArray();
            byte[] buffer = new byte[ret_len];
            for (int i = 0; i < ret_len; i += 1) {
                buffer[i] = (byte) (("".indexOf(buffers[i * 2]) << 4) | "".indexOf(buffers[(i * 2) + 1]));
            }
            buffer[0] = (byte) (buffer[0] ^ 0x3c);
            for (int i2 = 1; i2 < ret_len; i2 += 1) {
                buffer[i2] = (byte) ((buffer[i2] ^ buffer[i2 - 1]) ^ key);
            }
            s = new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    /**
     * 注册NetworkChangeReceiver
     */
    public static void register(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter(decodeString("", 57));
            // The third argument limits delivery to senders holding that permission; a null
            // handler runs onReceive on the main thread.
            Intent intent = context.registerReceiver(InstanceHolder.getInstance(), intentFilter, decodeString("", 83), null);
            // A non-null result is the last sticky broadcast for the filter; feeding it to
            // onReceive sets networkType and notifies listeners already added.
            if (intent != null) {
                InstanceHolder.getInstance().onReceive(context, intent);
            }
            receiverRegistered = true;
        } catch (Throwable th) {
        }
    }

    /**
     * 事件派发
     */
    private void dispatchNetworkType(Context context, int networkType) {
        // Example: with stored type 1, a broadcast reporting 1 returns here with no callbacks,
        // while one reporting 0 goes on.
        if (this.networkType == networkType) {
            return;
        }
        // Connection state comes from NetworkUtils rather than the type argument, so each listener
        // gets either connected or disconnected callbacks.
        if (NetworkUtils.isNetworkConnected(context)) {
            for (NetworkListener l : listeners) {
                if (l != null) {
                    l.onNetworkConnected();
                }
            }
            if (this.networkType == 0) {
                for (NetworkListener l : listeners) {
                    if (l != null) {
                        l.onMobileConnected();
                    }
                }
            }
        } else {
            for (NetworkListener l : listeners) {
                if (l != null) {
                    l.onNetworkDisconnected();
                }
            }
        }
        // Stored after the callbacks, so the checks above compare against the previously
        // dispatched type.
        this.networkType = networkType;
    }

    /**
     * 添加监听
     */
    public static void addListener(NetworkListener l) {
        if (l == null) {
            return;
        }
        // contains uses equals, so a listener already present is not added twice; null was
        // rejected above.
        if (!InstanceHolder.getInstance().listeners.contains(l)) {
            InstanceHolder.getInstance().listeners.add(l);
        }
    }

    /**
     * 解除注册。
     */
    public static void unregister(Context context) {
        if (receiverRegistered) {
            context.unregisterReceiver(InstanceHolder.getInstance());
        }
    }

    /*
     * 广播接收。
     * @param context the broadcast's context
     * @param intent the broadcasted event
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Other actions are ignored, and any exception from the lookup or from listener
            // callbacks is swallowed.
            if (intent != null && decodeString("", 41).equals((intent.getAction()))) {
                dispatchNetworkType(context, NetworkUtils.getNetworkType(context));
            }
        } catch (Throwable th) {
        }
    }

    public static class InstanceHolder {

        private static final NetworkChangeReceiver instance = new NetworkChangeReceiver();

        public static NetworkChangeReceiver getInstance() {
            return instance;
        }
    }

}
