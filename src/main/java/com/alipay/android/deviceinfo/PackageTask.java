/*
 * A Runnable that fills a DeviceInfoCollector's data collector with suppliers and providers, each
 * wrapped through one shared TimeoutTask, and then signals completion on an optional
 * CountDownLatch. run gets the data collector, the context and the system managers from the
 * collector through static DeviceInfoCollector accessors. For each source it builds the source,
 * passes it through timeoutTask.setDelegate and hands the returned object to the matching setter.
 * Two sources are registered only when AppConfig.flagTwelve or AppConfig.flagEight is set. A
 * thread waiting on the latch continues only after every registration has run and the TimeoutTask
 * has been shut down.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.config.AppConfig;
import com.alipay.android.sensor.supplier.TimeoutTask;
import com.alipay.android.shell.TDOption;
import com.alipay.android.shell.common.HelperJNI;

import java.util.concurrent.CountDownLatch;

class PackageTask implements Runnable {
    final String name;
    final TDOption option;
    /**
     * Optional; when it is non-null it is counted down once, as the very last step of run, to
     * release a waiting thread.
     */
    final CountDownLatch latch;
    /**
     * Supplies the data collector, the context and the system managers, which run reads through
     * DeviceInfoCollector's static accessors.
     */
    final DeviceInfoCollector collector;

    public PackageTask(DeviceInfoCollector collector, String name, TDOption option, CountDownLatch latch) {
        this.collector = collector;
        this.name = name;
        this.option = option;
        this.latch = latch;
    }

    // Decodes an encoded string constant.
    private static String decode(String bbhh2, int gg) {
        try {
            int i = 0, j = 0;
            // Two input characters make one output byte, so the output length is half the input
            // length and an odd trailing character is dropped.
            i = bbhh2.length() / 2;
            char kk[] = bbhh2.toCharArray();
            byte bb[] = new byte[i];
            byte chrTmp;
            String chrArray = "";
            for (j = 0; j < i; j++) {
                // Each character is replaced by its position in chrArray; the first position of a
                // pair becomes the high nibble of a byte and the second becomes the low nibble.
                chrTmp = (byte) (chrArray.indexOf(kk[j * 2]) << 4);
                chrTmp |= chrArray.indexOf(kk[j * 2 + 1]);
                bb[j] = chrTmp;
            }
            // The key byte mixes gg with a fixed character, while the first byte is XORed with a
            // different fixed character and does not use the key.
            byte bjj = (byte) (gg ^ 'O');
            byte bii = (byte) (bb[0] ^ '&');
            bb[0] = bii;
            // Each byte is chained to the previous decoded byte, so every output byte depends on
            // all the bytes before it; for example, with key 0x05, a first decoded byte of 0x36
            // and a next raw byte of 0x22, the result is 0x36^0x22^0x05 = 0x11.
            for (j = 1; j < i; j++) {
                bii = (byte) (bii ^ bb[j] ^ bjj);
                bb[j] = bii;
            }
            return new String(bb, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        // This single TimeoutTask wraps every source below, so it is shut down only after the last
        // registration.
        TimeoutTask timeoutTask = new TimeoutTask();
        // The task name is produced by decode with key 53.
        timeoutTask.setTaskName(decode("", 53));
        // The context info supplier is registered only when AppConfig.flagTwelve is set; otherwise
        // its setter is not called at all.
        if (AppConfig.flagTwelve) {
            DeviceInfoCollector.getDataCollector(collector).setContextInfoSupplier(timeoutTask.setDelegate(ContextInfoSupplier.create(DeviceInfoCollector.getContext(collector))));
        }
        // Every following step builds a source, wraps it with the shared timeoutTask.setDelegate
        // and passes the returned object to the matching setter on the collector's data collector.
        DeviceInfoCollector.getDataCollector(collector).setContextValueSupplier(timeoutTask.setDelegate(ContextValueSupplier.create(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setContextDataProvider(timeoutTask.setDelegate(ContextDataProvider.create(DeviceInfoCollector.getContext(collector))));
        // Sources that need system services receive managers fetched from the collector, here the
        // TelephonyManager; the WiFi, connectivity, location and activity managers are fetched the
        // same way further down.
        DeviceInfoCollector.getDataCollector(collector).setTelephonyProvider(timeoutTask.setDelegate(TelephonyProvider.create(DeviceInfoCollector.getContext(collector), DeviceInfoCollector.getTelephonyManager(collector))));
        DeviceInfoCollector.getDataCollector(collector).setWifiInfoSupplier(timeoutTask.setDelegate(WifiInfoSupplier.of(DeviceInfoCollector.getContext(collector), DeviceInfoCollector.getWifiManager(collector))));
        DeviceInfoCollector.getDataCollector(collector).setContextValueSupplier2(timeoutTask.setDelegate(ContextValueSupplier2.of(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setContextInfoProvider2(timeoutTask.setDelegate(ContextInfoProvider2.create(DeviceInfoCollector.getContext(collector))));
        // Singleton sources come from getInstance rather than being built on each run.
        DeviceInfoCollector.getDataCollector(collector).setServiceSupplierE(timeoutTask.setDelegate(ServiceSupplierE.getInstance()));
        DeviceInfoCollector.getDataCollector(collector).setServiceStateSupplier(timeoutTask.setDelegate(ServiceStateSupplier.of(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setContextValueProvider3(timeoutTask.setDelegate(ContextValueProvider3.create(DeviceInfoCollector.getContext(collector))));
        // A native call through HelperJNI.o0o0Oo0 with code 54 and an empty argument array, made
        // after ten registrations (nine when flagTwelve is off) and before the rest.
        HelperJNI.o0o0Oo0(54, new Object[]{});
        DeviceInfoCollector.getDataCollector(collector).setSingletonProviderA(timeoutTask.setDelegate(SingletonProviderA.getInstance()));
        DeviceInfoCollector.getDataCollector(collector).setLongServiceSupplier(timeoutTask.setDelegate(LongServiceSupplier.of(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setStaticInfoProvider(timeoutTask.setDelegate(StaticInfoProvider.getInstance()));
        DeviceInfoCollector.getDataCollector(collector).setSingletonSupplier(timeoutTask.setDelegate(SingletonSupplier.getInstance()));
        DeviceInfoCollector.getDataCollector(collector).setContextValueProvider22(timeoutTask.setDelegate(ContextValueProvider22.create(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setServiceInfoProvider(timeoutTask.setDelegate(ServiceInfoProvider.create()));
        DeviceInfoCollector.getDataCollector(collector).setContextSupplier(timeoutTask.setDelegate(ContextSupplier.of(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setSystemPropertySupplier(timeoutTask.setDelegate(SystemPropertySupplier.create()));
        DeviceInfoCollector.getDataCollector(collector).setContextServiceSupplierC(timeoutTask.setDelegate(ContextServiceSupplierC.of(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setBuildInfoSupplier(timeoutTask.setDelegate(BuildInfoSupplier.create()));
        DeviceInfoCollector.getDataCollector(collector).setFlagProvider(timeoutTask.setDelegate(FlagProvider.create(DeviceInfoCollector.getContext(collector))));
        // NetworkServiceSupplier takes four inputs: the context plus the WiFi, connectivity and
        // telephony managers, in that order.
        DeviceInfoCollector.getDataCollector(collector).setNetworkServiceSupplier(
                timeoutTask.setDelegate(NetworkServiceSupplier.of(DeviceInfoCollector.getContext(collector), DeviceInfoCollector.getWifiManager(collector), DeviceInfoCollector.getConnectivityManager(collector), DeviceInfoCollector.getTelephonyManager(collector))));
        DeviceInfoCollector.getDataCollector(collector).setServiceProvider2(timeoutTask.setDelegate(ServiceProvider2.create(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setContextInfoProvider(timeoutTask.setDelegate(ContextInfoProvider.create(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setContextValueProvider(timeoutTask.setDelegate(ContextValueProvider.create(DeviceInfoCollector.getContext(collector))));
        // LocationStateProvider is the only source here that receives the LocationManager.
        DeviceInfoCollector.getDataCollector(collector).setLocationStateProvider(
                timeoutTask.setDelegate(LocationStateProvider.create(DeviceInfoCollector.getContext(collector), DeviceInfoCollector.getLocationManager(collector))));
        DeviceInfoCollector.getDataCollector(collector).setSettingsSupplier(timeoutTask.setDelegate(SettingsSupplier.of(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setThrowingProvider(timeoutTask.setDelegate(ThrowingProvider.getInstance()));
        DeviceInfoCollector.getDataCollector(collector).setWifiInfoProvider(
                timeoutTask.setDelegate(WifiInfoProvider.create(DeviceInfoCollector.getContext(collector), DeviceInfoCollector.getWifiManager(collector))));
        DeviceInfoCollector.getDataCollector(collector).setConfigValueSupplier(timeoutTask.setDelegate(ConfigValueSupplier.of(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setExtraInfoSupplier(timeoutTask.setDelegate(ExtraInfoSupplier.getInstance()));
        DeviceInfoCollector.getDataCollector(collector).setDeviceInfoWork(timeoutTask.setDelegate(DeviceInfoWork.getInstance()));
        DeviceInfoCollector.getDataCollector(collector).setPackageInfoSupplier(timeoutTask.setDelegate(PackageInfoSupplier.of(DeviceInfoCollector.getContext(collector))));
        DeviceInfoCollector.getDataCollector(collector).setServiceSupplierF(timeoutTask.setDelegate(ServiceSupplierF.getInstance()));
        DeviceInfoCollector.getDataCollector(collector).setConnectivityProvider(
                timeoutTask.setDelegate(ConnectivityProvider.create(DeviceInfoCollector.getContext(collector), DeviceInfoCollector.getConnectivityManager(collector))));
        DeviceInfoCollector.getDataCollector(collector).setRuntimeSupplier(timeoutTask.setDelegate(RuntimeSupplier.getInstance()));
        // The managers are passed as connectivity then WiFi here, which is the reverse of their
        // order in the NetworkServiceSupplier call.
        DeviceInfoCollector.getDataCollector(collector).setNetworkInfoProvider(timeoutTask.setDelegate(
                NetworkInfoProvider.create(DeviceInfoCollector.getContext(collector), DeviceInfoCollector.getConnectivityManager(collector), DeviceInfoCollector.getWifiManager(collector))));
        DeviceInfoCollector.getDataCollector(collector).setContextServiceProvider(timeoutTask.setDelegate(ContextServiceProvider.create(DeviceInfoCollector.getContext(collector))));
        // The activity info provider is registered only when AppConfig.flagEight is set, and it is
        // the only source given the ActivityManager.
        if (AppConfig.flagEight) {
            DeviceInfoCollector.getDataCollector(collector).setActivityInfoProvider(
                    timeoutTask.setDelegate(ActivityInfoProvider.create(DeviceInfoCollector.getContext(collector), DeviceInfoCollector.getActivityManager(collector))));
        }
        DeviceInfoCollector.getDataCollector(collector).setSecureIdSupplier(timeoutTask.setDelegate(SecureIdSupplier.getInstance()));
        DeviceInfoCollector.getDataCollector(collector).setFactorySupplier(timeoutTask.setDelegate(FactorySupplier.create()));
        DeviceInfoCollector.getDataCollector(collector).setContextServiceSupplierA(timeoutTask.setDelegate(ContextServiceSupplierA.of(DeviceInfoCollector.getContext(collector))));
        // InstanceProvider is built with newInstance and is the last source registered before the
        // wrapper is shut down.
        DeviceInfoCollector.getDataCollector(collector).setInstanceProvider(timeoutTask.setDelegate(InstanceProvider.newInstance()));
        // Shutdown comes after all registrations, so every source has been wrapped before the
        // TimeoutTask stops.
        timeoutTask.shutdown();
        // When the latch is null nothing is signalled, and a caller that passed null cannot wait
        // for this task to finish.
        if (latch != null) {
            latch.countDown();
        }
    }
}
