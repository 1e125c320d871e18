/*
 * Runs the manager's initialization in one pass. It flags the manager as started and stamps the
 * time, reports, and collects and posts device data. It may do a domain lookup, then checks the
 * version, stores the option and status, initializes the SDK and logs. On success or on error, the
 * fetch latch (when set) is counted down so waiting threads are released, and the started flag is
 * cleared in finally.
 */
package com.alipay.android.blackbox;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.android.deviceinfo.DeviceInfoCollector;
import com.alipay.android.blackbox.util.TokenReporter;
import com.alipay.android.network.Config;
import com.alipay.android.config.AppConfig;
import com.alipay.android.support.AppContextHolder;
import com.alipay.android.support.Logger2;
import com.alipay.android.shell.TDOption;
import com.alipay.android.shell.common.EventTracker;

/**
 * Runs the initialization sequence of the manager and releases the fetch latch when done.
 */
class InitTask implements Runnable {

    final DeviceTokenManager manager;
    final TDOption option;
    final TokenReporter reporter;

    public InitTask(DeviceTokenManager manager, TokenReporter tokenReporter, TDOption option) {
        this.manager = manager;
        this.reporter = tokenReporter;
        this.option = option;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(String str, int key) {
        // Same pair-to-byte scheme as the other decoders: the first byte is XORed with 0x17, and
        // each later byte is chained with the previous output and key ^ 0x6d. An exception gives
        // an empty string.
        try {
            int byteLen = str.length() / 2;
            char[] strKey = str.toCharArray();
            byte[] hexKey = new byte[byteLen];

            byte b = 0x6d;
            for (int i = 0; i < (byteLen); ++i) {
                int high = "".indexOf(strKey[i * 2]);
                int low = "".indexOf(strKey[i * 2 + 1]);
                int spot = (high << 4) | low;
                hexKey[i] = (byte) spot;
            }

            key = key ^ b;
            hexKey[0] = (byte) (hexKey[0] ^ 0x17);
            for (int j = 0; j < byteLen - 1; ++j) {
                byte temp = hexKey[j + 1];
                byte temp2 = (byte) (hexKey[j] ^ temp);
                hexKey[j + 1] = (byte) (temp2 ^ key);
            }
            return new String(hexKey, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        try {
            DeviceTokenManager.setStarted(manager, true);
            // elapsedRealtime counts from boot, so the stamp is not moved by wall-clock changes.
            DeviceTokenManager.setLastUpdateTime(manager, SystemClock.elapsedRealtime());
            EventTracker.start(EventTracker.Event.INIT_START);
            reporter.report();
            byte[] initData = DeviceInfoCollector.collectData(AppContextHolder.getContext());
            // Device data from the application context is handed to the manager asynchronously
            // before the rest of init goes on.
            DeviceTokenManager.postResultAsync(manager, initData);
            // A null or empty domain in the option falls back to Config.defaultDomain. The lookup
            // below runs only when AppConfig.mode equals the decoded constant.
            String domain = TextUtils.isEmpty(option.getDomain()) ? Config.defaultDomain : option.getDomain();
            if (AppConfig.mode.equals(decode("", 103))) {
                DeviceTokenManager.dispatchLookup(manager, domain);
            }
            DeviceTokenManager.checkVersion(manager, AppContextHolder.getContext());
            manager.option = option;
            manager.status = decode("", 124);
            EventTracker.end();
            EventTracker.record(EventTracker.Event.SDK_INIT, decode("", 49));
            DeviceTokenManager.initSdk(manager, AppContextHolder.getContext());
            Logger2.logTrace(decode("", 68));
            // The null check covers a manager with no latch; the catch block repeats this, so a
            // waiter is not left blocked when init throws.
            if (DeviceTokenManager.getFetchLatch(manager) != null) {
                DeviceTokenManager.getFetchLatch(manager).countDown();
            }
        } catch (Throwable t) {
            // When a first stack frame exists, its line number is appended to the message;
            // otherwise only the message, which may be null, is recorded.
            if (t.getStackTrace().length > 0 && t.getStackTrace()[0] != null) {
                EventTracker.record(EventTracker.Event.INIT_ERROR, t.getMessage() + decode("", 38) + t.getStackTrace()[0].getLineNumber());
            } else {
                EventTracker.record(EventTracker.Event.INIT_ERROR, t.getMessage());
            }
            Logger2.logError(decode("", 14) + EventTracker.describe(t));
            if (DeviceTokenManager.getFetchLatch(manager) != null) {
                DeviceTokenManager.getFetchLatch(manager).countDown();
            }
        } finally {
            // Runs after both the success and error paths, so the manager never stays flagged as
            // started once this task ends.
            DeviceTokenManager.setStarted(manager, false);
        }
    }
}
