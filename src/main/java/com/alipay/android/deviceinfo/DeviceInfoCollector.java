/*
 * Collects device, network and system details for a report and returns the report that the native
 * layer builds. A lazily created singleton looks up its Android system service handles once, in
 * its constructor. collectAll then hands this instance, a partner code and the caller's latches to
 * three tasks on a small thread pool. Most static methods forward to DeviceInfoCollector2,
 * SystemInfoUtil or a SensorInfo found in HandlerRegistry, and the static accessors expose the
 * instance's private fields to code that holds an instance. getCompleteData and getDemotionData
 * both read the report through fetchData, which serializes its report-and-native-call pair on one
 * shared lock.
 */
package com.alipay.android.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alipay.android.device.SensorInfo;
import com.alipay.android.invoke.cache.HandlerRegistry;
import com.alipay.android.config.store.ReportField;
import com.alipay.android.util.FieldReporter;
import com.alipay.android.util.FileUtils2;
import com.alipay.android.util.SystemInfoUtil;
import com.alipay.android.util.SystemSettingsBridge;
import com.alipay.android.config.AppConfig;
import com.alipay.android.network.NamedThreadFactory;
import com.alipay.android.monitor.MonitorManager;
import com.alipay.android.shell.TDOption;
import com.alipay.android.shell.common.ErrorReporter;
import com.alipay.android.shell.common.HelperJNI;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DeviceInfoCollector {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees the fully constructed fields.
     */
    private static volatile DeviceInfoCollector instance;
    /**
     * Created in the constructor. fetchData passes it to FieldReporter, and flush gives it a time
     * provider.
     */
    private ReportField dataCollector = null;
    private Context appContext;
    private TelephonyManager telephonyManager = null;
    private WifiManager wifiManager = null;
    private ActivityManager activityManager = null;
    private WindowManager windowManager = null;
    private ConnectivityManager connectivityManager = null;
    private SensorManager sensorManager = null;
    private LocationManager locationManager = null;
    private SensorCollector extraInfo = null;
    /**
     * Wall-clock milliseconds at which the last collectAll began. It stays 0 until collectAll
     * runs, and flush passes that 0 on unchanged.
     */
    public long lastCollectTime = 0L;
    /**
     * Guards the FieldReporter call and the native call in fetchData so two reports cannot
     * interleave. getLock hands out this same monitor so other code holding an instance can
     * synchronize with fetchData.
     */
    private final Object lock = new Object();

    /**
     * Only getInstance calls this constructor, so the context from the first getInstance call is
     * kept for the life of the process, and contexts passed later are ignored.
     */
    private DeviceInfoCollector(Context context) {
        this.appContext = context;
        this.dataCollector = new ReportField();
        this.extraInfo = new SensorCollector();

        // All lookups share one try block. If one lookup throws, the managers after it stay null
        // and a single SYSTEM_SERVICE error is reported.
        try {
            this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
            this.wifiManager = (WifiManager) context.getSystemService("wifi");
            this.activityManager = (ActivityManager) context.getSystemService("activity");
            this.windowManager = (WindowManager) context.getSystemService("window");
            this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            this.locationManager = (LocationManager) context.getSystemService("location");
            // The flag is read only once, here. If it is false, sensorManager stays null for the
            // singleton's lifetime, even if the flag changes later.
            if (AppConfig.sensorEnabled) {
                this.sensorManager = (SensorManager) context.getSystemService("sensor");
            }
        } catch (Exception e) {
            ErrorReporter.report(ErrorReporter.ErrorType.SYSTEM_SERVICE, "get system service error");
        }

    }

    public static int getAudioMode(Context context) {
        return DeviceInfoCollector2.getAudioMode(context);
    }

    /**
     * Like the other static accessors that take an instance, this returns the field as is, which
     * can be null if its lookup failed or was skipped.
     */
    public static WindowManager getWindowManager(DeviceInfoCollector deviceInfoCollector) {
        return deviceInfoCollector.windowManager;
    }

    public static String buildEmptyRecordValue() {
        return DeviceInfoCollector2.buildEmptyRecordValue();
    }

    public static String getCarrierInfo(Context context) {
        return DeviceInfoCollector2.getCarrierInfo(context);
    }

    public static int hasProxyCapability() {
        return DeviceInfoCollector2.hasProxyCapability();
    }

    public static String getDeviceState(Context context) {
        return DeviceInfoCollector2.getDeviceState(context);
    }

    public static SensorManager getSensorManager(DeviceInfoCollector deviceInfoCollector) {
        return deviceInfoCollector.sensorManager;
    }

    public static String buildEmptyRecord() {
        return DeviceInfoCollector2.buildEmptyRecord();
    }

    public static String getProxyHost(Context context) {
        return DeviceInfoCollector2.getProxyHost(context);
    }

    public static long getUptime(Context context) {
        return DeviceInfoCollector2.getUptime(context);
    }

    public static String getNativeInfo() {
        return DeviceInfoCollector2.getNativeInfo();
    }

    public static String getCountryCode() {
        return DeviceInfoCollector2.getCountryCode();
    }

    public static String getDeviceSerial(Context context) {
        return DeviceInfoCollector2.getDeviceSerial(context);
    }

    public static String getPackageInfo() {
        // If no SensorInfo is registered under this key, the method returns the literal "[]"
        // instead of null. Despite this method's name, the value comes from getVendor.
        SensorInfo sensorInfo = (SensorInfo) HandlerRegistry.get("com.alipay.android.sensor.g99q9ggq99qgq9gq9q_SN");
        return sensorInfo != null ? sensorInfo.getVendor() : "[]";
    }

    public static String getPackageInfo(Context context) {
        return DeviceInfoCollector2.getPackageSummary(context);
    }

    public static String getRuntimeInfo() {
        return DeviceInfoCollector2.getRuntimeInfo();
    }

    public static String getUniqueAddress(Context context) {
        return DeviceInfoCollector2.getUniqueAddress(context);
    }

    public static String getSystemProperties() throws Throwable {
        return DeviceInfoCollector2.getSystemProperties();
    }

    public static String getBootInfo(Context context) {
        return DeviceInfoCollector2.getBootInfo(context);
    }

    public static String getBuildSummary() {
        return DeviceInfoCollector2.getBuildSummary();
    }

    public static String getLocaleInfo(Context context) {
        return DeviceInfoCollector2.getLocaleInfo(context);
    }

    public static TelephonyManager getTelephonyManager(DeviceInfoCollector deviceInfoCollector) {
        return deviceInfoCollector.telephonyManager;
    }

    public static String getPrimaryInfo() {
        return SystemInfoUtil.getPrimaryInfo();
    }

    public static String getBatteryInfo(Context context) {
        return DeviceInfoCollector2.getBatteryInfo(context);
    }

    public static String getFingerprintJson() {
        return DeviceInfoCollector2.getFingerprintJson();
    }

    public static String getFingerprintInfo(Context context) {
        return DeviceInfoCollector2.getFingerprintInfo(context);
    }

    public static String getSensorData() {
        // Uses the same registry key and "[]" fallback as getPackageInfo, but returns getMaxRange.
        SensorInfo sensorInfo = (SensorInfo) HandlerRegistry.get("com.alipay.android.sensor.g99q9ggq99qgq9gq9q_SN");
        return sensorInfo != null ? sensorInfo.getMaxRange() : "[]";
    }

    public static boolean isSystemApp(Context context) {
        return DeviceInfoCollector2.isSystemApp(context);
    }

    public static String getWifiInfo() {
        return DeviceInfoCollector2.getWifiSummary();
    }

    public static String getCellInfo(Context context) {
        return DeviceInfoCollector2.getCellInfo(context);
    }

    public static String getLocationInfo() {
        return DeviceInfoCollector2.getConfigValue();
    }

    public static String getSettingsValue(Context context) {
        return DeviceInfoCollector2.getSettingsValue(context);
    }

    public static Context getContext(DeviceInfoCollector deviceInfoCollector) {
        return deviceInfoCollector.appContext;
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the class lock stops two racing first calls from each building an instance.
     */
    public static DeviceInfoCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoCollector.class) {
                if (instance == null) {
                    instance = new DeviceInfoCollector(context);
                }
            }
        }

        return instance;
    }

    // Never returns less than 1, even if the clock went backwards
    public static Long elapsedSince(long startTime) {
        // Only a negative difference is replaced. With startTime 1000, a clock reading of 995
        // gives -5, so 1 is returned. A reading of 1000 gives 0, which is returned unchanged.
        long elapsed = System.currentTimeMillis() - startTime;
        return elapsed < 0L ? 1L : elapsed;
    }

    public static String getActivityInfo(Context context, ActivityManager activityManager) {
        // Copying through a StringBuilder returns the same text. A null from getRunningInfo would
        // make the StringBuilder constructor throw NullPointerException.
        return (new StringBuilder(SystemInfoUtil.getRunningInfo(context, activityManager))).toString();
    }

    public static String getLocationInfo(Context context, LocationManager locationManager) {
        return DeviceInfoCollector2.getLocationDetail(context, locationManager);
    }

    public static String getConnectivityInfo(Context context, ConnectivityManager connectivityManager) {
        return DeviceInfoCollector2.getConnectivityDetail(context, connectivityManager);
    }

    public static String getNetworkDetail(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return DeviceInfoCollector2.getNetworkDetailAll(context, connectivityManager, wifiManager);
    }

    public static String getWifiDetail(Context context, WifiManager wifiManager) {
        return DeviceInfoCollector2.getWifiDetail(context, wifiManager);
    }

    public static String getNetworkSnapshot(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        return DeviceInfoCollector2.getNetworkSnapshot(context, wifiManager, connectivityManager, telephonyManager);
    }

    public static String getTelephonyInfo(Context context, TelephonyManager telephonyManager) {
        return DeviceInfoCollector2.getTelephonyDetail(context, telephonyManager);
    }

    public static String getSensorDisplayInfo(SensorManager sensorManager, WindowManager windowManager) {
        return DeviceInfoCollector2.getSensorDisplayDetail(sensorManager, windowManager);
    }

    public static String getMonitorInfo(MonitorManager monitorManager) {
        return DeviceInfoCollector2.getMonitorDetail(monitorManager);
    }

    // Builds the report natively; anything but the "complete" report is returned Base64 encoded
    @Nullable
    private byte[] fetchData(ReportField reportField, String reportType) throws Throwable {
        Object result;
        byte[] arr;
        // Both the field report and the native read happen under the lock. An early return inside
        // the block still releases the monitor.
        synchronized (this.lock) {
            // Records the report type before the native call, which follows it on the same thread
            // while the lock is held.
            FieldReporter.report(reportField, reportType, null);
            // The single boolean argument is true only when reportType is exactly "demotion". Any
            // other type, including "complete" or null, passes false.
            result = HelperJNI.o0o0Oo0(12, new Object[]{"demotion".equals(reportType)});
            // A null native result is passed on as null, and the caller decides how to handle it.
            if (result == null) {
                return null;
            }

            arr = (byte[]) result;
            // Every type except "complete" is Base64-encoded. Flag 11 combines NO_PADDING (1),
            // NO_WRAP (2) and URL_SAFE (8), so the output is one line of URL-safe ASCII without
            // trailing '='.
            if (!"complete".equals(reportType)) {
                return Base64.encode(arr, 11);
            }
        }

        // Only the "complete" type gets here, and it returns the native bytes unencoded.
        return arr;
    }

    public static String getStorageInfo() {
        return DeviceInfoCollector2.getStorageInfo();
    }

    public static String getStorageInfo(Context context) {
        return DeviceInfoCollector2.getStorageInfo(context);
    }

    public static Object getDeviceObject(Context context) {
        return DeviceInfoCollector2.getDeviceObject(context);
    }

    public static String getSystemAttribute() {
        return DeviceInfoCollector2.getSystemAttribute();
    }

    public static String getDrmId(Context context) {
        return DeviceInfoCollector2.getDeviceAttribute(context);
    }

    public static int getGpsStatus(Context context, LocationManager locationManager) {
        return DeviceInfoCollector2.getGpsStatus(context, locationManager);
    }

    public static ReportField getDataCollector(DeviceInfoCollector deviceInfoCollector) {
        return deviceInfoCollector.dataCollector;
    }

    public static String getAppTag(Context context) {
        return DeviceInfoCollector2.getAppTag(context);
    }

    public static String getRunningAppInfo(Context context, ActivityManager activityManager) {
        return DeviceInfoCollector2.getRunningAppDetail(context, activityManager);
    }

    public static String getWifiConfigInfo(Context context, WifiManager wifiManager) {
        return DeviceInfoCollector2.getWifiConfigDetail(context, wifiManager);
    }

    public static int getBatteryLevel(Context context) {
        return DeviceInfoCollector2.getBatteryLevel(context);
    }

    public static LocationManager getLocationManager(DeviceInfoCollector deviceInfoCollector) {
        return deviceInfoCollector.locationManager;
    }

    public static String getSensorList() {
        return DeviceInfoCollector2.getSensorList();
    }

    public static String getBuildInfo() {
        return DeviceInfoCollector2.getDeviceBuild();
    }

    public static ActivityManager getActivityManager(DeviceInfoCollector deviceInfoCollector) {
        return deviceInfoCollector.activityManager;
    }

    public static String readCachedValue(Context context) {
        return DeviceInfoCollector2.readCachedValue(context);
    }

    public static String getNetworkInfo() {
        return DeviceInfoCollector2.collectLibraryNames();
    }

    public static String getSecureSetting(Context context) {
        return DeviceInfoCollector2.getSecureSetting(context);
    }

    public static boolean isFeatureEnabled(Context context) {
        return DeviceInfoCollector2.isFeatureEnabled(context);
    }

    public static Integer getCpuLoad() {
        return DeviceInfoCollector2.getCpuLoad();
    }

    public static String getTrafficBytes() {
        return DeviceInfoCollector2.getTrafficBytes();
    }

    public static String getInputDeviceTag(Context context) {
        return DeviceInfoCollector2.getInputDeviceTag(context);
    }

    public static Integer getDisplayDensity(Context context) {
        return DeviceInfoCollector2.getDisplayDensity(context);
    }

    public static String getPower() {
        SensorInfo sensorInfo = (SensorInfo) HandlerRegistry.get("com.alipay.android.sensor.g99q9ggq99qgq9gq9q_SN");
        return sensorInfo != null ? sensorInfo.getPower() : "[]";
    }

    public static String getNativeValue() {
        return DeviceInfoCollector2.getNativeValue();
    }

    public static String getAdditionalInfo(Context context) {
        return DeviceInfoCollector2.getAdditionalInfo(context);
    }

    public static Object getDeviceObject2(Context context) {
        return DeviceInfoCollector2.getDeviceRecord(context);
    }

    public static String getBuildRecord() {
        return DeviceInfoCollector2.getBuildRecord();
    }

    public static String getAppInfo() {
        SensorInfo sensorInfo = (SensorInfo) HandlerRegistry.get("com.alipay.android.sensor.g99q9ggq99qgq9gq9q_SN");
        return sensorInfo != null ? sensorInfo.getModel() : "[]";
    }

    public static String getDrmInfo(Context context) {
        return DeviceInfoCollector2.getDrmId(context);
    }

    public static String getDisplayInfo() {
        return DeviceInfoCollector2.collectJsonSamples();
    }

    public static String getTimezoneLocale(Context context) {
        return DeviceInfoCollector2.getTimezoneLocale(context);
    }

    public static ConnectivityManager getConnectivityManager(DeviceInfoCollector deviceInfoCollector) {
        return deviceInfoCollector.connectivityManager;
    }

    public static String getCellInfo() {
        return DeviceInfoCollector2.getCellSummary();
    }

    public static String getSystemContextInfo(Context context) {
        return SystemInfoUtil.getContextInfo(context);
    }

    public static WifiManager getWifiManager(DeviceInfoCollector deviceInfoCollector) {
        return deviceInfoCollector.wifiManager;
    }

    public static String getIdentifiers() {
        return DeviceInfoCollector2.getIdentifiers();
    }

    public static String getFilesDirPath(Context context) {
        return DeviceInfoCollector2.getFilesDirPath(context);
    }

    public static String getMemoryInfo() {
        return DeviceInfoCollector2.getNativeCode19();
    }

    public static String getAccessibilityServices(Context context) {
        return DeviceInfoCollector2.getAccessibilityServices(context);
    }

    public static Integer getWifiSignal(Context context, WifiManager wifiManager) {
        return DeviceInfoCollector2.getWifiSignalLevel(context, wifiManager);
    }

    public static Object getLock(DeviceInfoCollector deviceInfoCollector) {
        return deviceInfoCollector.lock;
    }

    public static String getBuildInfo(Context context) {
        return DeviceInfoCollector2.getBuildInfo(context);
    }

    /**
     * Passes lastCollectTime into a TimedInfoProvider on the report. Calling this before
     * collectAll passes 0.
     */
    public void flush() {
        if (this.dataCollector != null) {
            this.dataCollector.setTimeProvider(TimedInfoProvider.create(this.lastCollectTime));
        }
    }

    /**
     * Starts collection and returns without waiting. The caller waits on the latches instead:
     * startupLatch is given only to StartupTask, and completionLatch is given to all three tasks.
     */
    public void collectAll(TDOption tdOption, CountDownLatch startupLatch, CountDownLatch completionLatch) {
        // dataCollector is assigned in the constructor, so this branch is taken only if it was
        // never created.
        if (this.dataCollector == null) {
            // Nothing to collect: release everyone waiting for completion
            while (completionLatch.getCount() > 0L) {
                completionLatch.countDown();
            }
        } else {
            // Set before any task is submitted, so a flush after this call stamps the report with
            // this run's start time.
            this.lastCollectTime = System.currentTimeMillis();

            // TextUtils.isEmpty treats both null and "" as empty, and either one falls back to
            // AppConfig.defaultPartnerCode.
            String partnerCode = TextUtils.isEmpty(tdOption.getPartnerCode()) ? AppConfig.defaultPartnerCode : tdOption.getPartnerCode();
            // This native call and the two clear calls below run on the calling thread and finish
            // before any task is submitted.
            HelperJNI.o0o0Oo0(7, null);
            FileUtils2.clearProcessLines();
            SystemSettingsBridge.clearState();
            // The pool has exactly two threads and a queue that holds one task. The first two
            // tasks start at once and the third waits in the queue. A fourth execute call would be
            // rejected with RejectedExecutionException under the default policy.
            ThreadPoolExecutor threadPool = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(1), new NamedThreadFactory());

            // All task types run with the same MonitorManager singleton, and StartupTask and
            // SdkInitTask both receive it.
            MonitorManager eventMonitor = MonitorManager.getInstance();
            threadPool.execute(new StartupTask(this, eventMonitor, partnerCode, tdOption, startupLatch, completionLatch));
            threadPool.execute(new PackageTask(this, partnerCode, tdOption, completionLatch));
            threadPool.execute(new SdkInitTask(this, partnerCode, tdOption, eventMonitor, completionLatch));
            // shutdown refuses new tasks but still runs the queued third task. The threads end
            // once all three tasks finish.
            threadPool.shutdown();
        }

    }

    /**
     * Returns the raw "complete" bytes, or null if the native call returned null or anything
     * threw.
     */
    @Nullable
    public byte[] getCompleteData() {
        try {
            return this.fetchData(this.dataCollector, "complete");
        } catch (Throwable e) {
            // Catching Throwable also covers Errors from the native call. The failure is reported
            // as a DATA_FETCH error instead of being thrown to the caller.
            JSONObject jsonMessage = ErrorReporter.toJson(e);
            ErrorReporter.report(ErrorReporter.ErrorType.DATA_FETCH, jsonMessage);
            return null;
        }
    }

    /**
     * Returns the "demotion" report as a string. It gives null when the native result is null or
     * when any step throws.
     */
    @Nullable
    public String getDemotionData() {
        try {
            byte[] arr = this.fetchData(this.dataCollector, "demotion");
            if (arr != null) {
                // fetchData Base64-encodes the "demotion" bytes, so they are plain ASCII and
                // decode to the same characters as UTF-8.
                return new String(arr, "utf-8");
            }
        } catch (Throwable e) {
            // The error is reported the same way as in getCompleteData, and control falls through
            // to the null return.
            JSONObject jsonMessage = ErrorReporter.toJson(e);
            ErrorReporter.report(ErrorReporter.ErrorType.DATA_FETCH, jsonMessage);
        }

        return null;
    }
}
