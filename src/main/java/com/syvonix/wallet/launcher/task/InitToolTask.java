/*
 * Lazily created singleton whose init runs the base tools first (toasts, wallet logger, LogUtil,
 * secure mode) and then the debug manager.
 */
package com.syvonix.wallet.launcher.task;

import android.app.Application;

import com.syvonix.base.utils.ToastUtil;
import com.syvonix.lib.debug.DebugManager;
import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.util.LogUtil;
import com.syvonix.util.SecureUtils;
import com.syvonix.wallet.BuildConfig;

public class InitToolTask {
    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * half-built instance.
     */
    public static volatile InitToolTask instance;
    private InitToolTask() {
    }
    public static InitToolTask getInstance() {
        if (instance == null) {
            synchronized (InitToolTask.class) {
                if (instance == null) {
                    instance = new InitToolTask();
                }
            }
        }
        return instance;
    }
    public final void initDebug(Application application) {
        DebugManager.getInstance().init(application);
    }

    public final void initBaseTools(Application application) {
        ToastUtil.Companion.init(application);
        WalletLoggerUtil.init(null, 1);
        // Verbose LogUtil output is switched off, and secure mode follows the build's DEBUG_FLAG.
        LogUtil.setLogEnabled(false);
        SecureUtils.INSTANCE.setSecureEnabled(BuildConfig.DEBUG_FLAG);
    }

    public void init(Application application) {
        initBaseTools(application);
        initDebug(application);

    }
}
