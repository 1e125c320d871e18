/*
 * Wraps the default Bluetooth adapter lookup as an InvokeHandler, so invoke() returns the adapter
 * object.
 */
package com.alipay.android.deviceinfo;

import android.bluetooth.BluetoothAdapter;

import com.alipay.android.shell.inter.InvokeHandler;

class BluetoothHandler implements InvokeHandler {

    public BluetoothHandler() {
    }

    @Override
    public Object invoke() {
        return getBluetoothAdapter();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        // Null when the device has no Bluetooth hardware.
        return BluetoothAdapter.getDefaultAdapter();
    }
}
