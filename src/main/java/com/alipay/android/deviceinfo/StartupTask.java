/*
 * Runnable that sets up a DeviceInfoCollector host by registering its suppliers with the host's
 * data collector, interleaved with native calls, then flushes the host and releases two latches.
 * The order is fixed: optional monitor init in debug builds, native calls 59 and 60, the first
 * five suppliers, native call 50 under the host's lock, the remaining suppliers, native call 65,
 * then flush. Both latches are counted down only after flush returns, so waiting threads are
 * released only once every supplier is registered.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.config.AppConfig;
import com.alipay.android.monitor.MonitorManager;
import com.alipay.android.shell.TDOption;
import com.alipay.android.shell.common.HelperJNI;

import java.util.concurrent.CountDownLatch;

class StartupTask implements Runnable {
    /**
     * Collector whose context, data collector, system managers and lock are reached through static
     * DeviceInfoCollector accessors.
     */
    final DeviceInfoCollector host;
    final MonitorManager callback;
    final String processName;
    final TDOption option;
    /**
     * Optional; when null, no start signal is given.
     */
    final CountDownLatch startedLatch;
    /**
     * Optional; counted down right after startedLatch, so the two are released together at the end
     * of run.
     */
    final CountDownLatch doneLatch;

    public StartupTask(DeviceInfoCollector host, MonitorManager callback, String processName, TDOption option,
                       CountDownLatch startedLatch, CountDownLatch doneLatch) {
        this.host = host;
        this.callback = callback;
        this.processName = processName;
        this.option = option;
        this.startedLatch = startedLatch;
        this.doneLatch = doneLatch;
    }

    private static String decodeString(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] buf = new byte[len];
            for (int i = 0; i < len; i++) {
                buf[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x49);
            buf[0] = (byte) (buf[0] ^ 0x31);
            for (int i = 1; i < len; i++) {
                buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ key);
            }
            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        // The monitor is initialized only in debug builds, before any other step.
        if (AppConfig.debugEnabled) {
            this.callback.init(DeviceInfoCollector.getContext(this.host));
        }

        HelperJNI.o0o0Oo0(59, new Object[0]);
        HelperJNI.o0o0Oo0(60, new Object[0]);
        DeviceInfoCollector.getDataCollector(this.host).addBuildInfo(BuildInfoSupplier2.getInstance());
        DeviceInfoCollector.getDataCollector(this.host)
                .addContextValue(ContextValueProvider2.create(DeviceInfoCollector.getContext(this.host)));
        DeviceInfoCollector.getDataCollector(this.host)
                .addProcessInfo(ProcessInfoSupplier.create(DeviceInfoCollector.getContext(this.host)));
        DeviceInfoCollector.getDataCollector(this.host)
                .addOsInfo(OsProvider.create(DeviceInfoCollector.getContext(this.host)));
        DeviceInfoCollector.getDataCollector(this.host)
                .addContextProvider(ContextProvider2.create(DeviceInfoCollector.getContext(this.host)));
        // Native call 50 runs while holding the host's lock, so it does not overlap other code
        // that synchronizes on that lock.
        Object object = DeviceInfoCollector.getLock(this.host);
        synchronized (object) {
            HelperJNI.o0o0Oo0(50, new Object[0]);
        }

        DeviceInfoCollector.getDataCollector(this.host)
                .addAndroidId(AndroidIdSupplier.of(DeviceInfoCollector.getContext(this.host)));
        DeviceInfoCollector.getDataCollector(this.host).addSingletonValue(SingletonValueProvider.getInstance());
        DeviceInfoCollector.getDataCollector(this.host)
                .addSensorInfo(
                        SensorServiceSupplier.of(DeviceInfoCollector.getSensorManager(this.host), DeviceInfoCollector.getWindowManager(this.host))
                );
        DeviceInfoCollector.getDataCollector(this.host).addInstanceInfo(InstanceInfoProvider.getInstance());
        DeviceInfoCollector.getDataCollector(this.host)
                .addActivityInfo(
                        ActivityManagerValueProvider.create(DeviceInfoCollector.getContext(this.host), DeviceInfoCollector.getActivityManager(this.host))
                );
        DeviceInfoCollector.getDataCollector(this.host)
                .addServiceInfo(ContextServiceSupplierB.of(DeviceInfoCollector.getContext(this.host)));
        DeviceInfoCollector.getDataCollector(this.host)
                .addSystemInfo(SystemInfoProvider2.create(DeviceInfoCollector.getContext(this.host)));
        DeviceInfoCollector.getDataCollector(this.host).addServiceSupplier(ServiceSupplierD.getInstance());
        // Native call 65 follows the last supplier registration and comes before flush.
        HelperJNI.o0o0Oo0(65, new Object[0]);
        this.host.flush();
        // If any earlier step throws, neither latch is counted down and threads waiting on them
        // stay blocked.
        if (this.startedLatch != null) {
            this.startedLatch.countDown();
        }

        if (this.doneLatch != null) {
            this.doneLatch.countDown();
        }
    }
}
