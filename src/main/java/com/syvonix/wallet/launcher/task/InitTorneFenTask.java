/*
 * Lazily created singleton whose only job is to start the payment SDK through InitPayUtils.
 */
package com.syvonix.wallet.launcher.task;

import android.app.Application;

import com.syvonix.pay.tornefen.InitPayUtils;

public class InitTorneFenTask {
    public static volatile InitTorneFenTask instance;
    private InitTorneFenTask() {
    }
    /**
     * Double-checked locking on the volatile field, so concurrent first calls still create one
     * object.
     */
    public static InitTorneFenTask getInstance() {
        if (instance == null) {
            synchronized (InitToolTask.class) {
                if (instance == null) {
                    instance = new InitTorneFenTask();
                }
            }
        }
        return instance;
    }

    public void initTorneFen(Application application) {
        InitPayUtils.INSTANCE.initSdk(application);
    }
}
