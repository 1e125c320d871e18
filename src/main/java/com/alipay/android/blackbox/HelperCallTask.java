package com.alipay.android.blackbox;

import com.alipay.android.shell.common.HelperJNI;

/**
 * Calls into the native helper; the stored arguments are not passed on.
 */
class HelperCallTask implements Runnable {

    final DeviceTokenManager manager;
    final String name;
    final int code;
    final String value;

    public HelperCallTask(DeviceTokenManager manager, String name, int code, String value) {
        this.manager = manager;
        this.name = name;
        this.code = code;
        this.value = value;
    }

    @Override
    public void run() {
        HelperJNI.o0o0Oo0(67, new Object[]{});
    }
}
