package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.Key;

/**
 * The SDK's configuration for this app: the reactions to each threat, the app's expected signing-certificate hashes and
 * installers, the expiry and accessibility allowlist, the cryptogram key and the report channel. The built-in values
 * are the ConfigKeys settings, none set in this build (no key, date or certificate is made up); every threat is
 * reported to the app (reaction 1). A newer remote config goes to the ConfigCache.
 */
public final class SecurityInfoImpl implements SecurityInfo {
    public static volatile SecurityInfoImpl instance;
    /** Reaction to a threat: 0 nothing, 1 report to the app's ThreatListener, 2 report and exit later, 3 exit. */
    public static final Integer REPORT = 1;
    private static final String[] NONE = {};

    @NonNull public final Context context;
    @Nullable private volatile String version;

    public SecurityInfoImpl(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public static SecurityInfoImpl getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (SecurityInfoImpl.class) {
                if (instance == null) {
                    instance = new SecurityInfoImpl(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    @NonNull @Override public DeviceInfo getDeviceInfo() { return DEVICE_INFO; }

    @Nullable @Override public AppInfo getAppInfo() { return new AppInfoImpl(context); }

    @NonNull @Override public OsInfo getOsInfo() { return OS_INFO; }

    /** The package name the app must have when one is configured. */
    @Nullable @Override public String getPackageName() { return null; }

    @Nullable @Override public VendorInfo getVendorInfo() { return new KeyConfig(); }

    @NonNull @Override public HardwareInfo getHardwareInfo() { return new HardwareInfoImpl(); }

    @Nullable @Override public NetworkInfo getNetworkInfo() { return NETWORK_INFO; }

    /** Where threat reports go (the watcher address); none configured. */
    @Nullable @Override public String getReportContext() { return null; }

    @Override
    public void checkUpdate(String envelope, String version, Context ctx) throws WrappedException {
        ConfigCache cache = ConfigCache.Companion.getInstance(ctx);
        if (cache != null) {
            cache.checkUpdate(envelope, version, ctx);
        }
        this.version = version;
    }

    @Nullable @Override public String getVersion() { return version; }

    static final DeviceInfo DEVICE_INFO = new DeviceInfo() {
        public Integer getValueM() { return REPORT; }
        public Integer getValueH() { return REPORT; }
        public Integer getValueO() { return REPORT; }
        public Integer getValueK() { return REPORT; }
        public Integer getValueQ() { return REPORT; }
        public Integer getValueI() { return REPORT; }
        public Integer getValueA() { return REPORT; }
        public Integer getValueB() { return REPORT; }
        public Integer getValueC() { return REPORT; }
        public Integer getValueD() { return REPORT; }
        public Integer getValueE() { return REPORT; }
        public Integer getValueF() { return REPORT; }
        public Integer getValueL() { return REPORT; }
        public Integer getValueN() { return REPORT; }
        public Integer getValueP() { return REPORT; }
    };

    /** names: expected signing-certificate hashes; aliases: other stores allowed; paths: allowed installers. */
    static final OsInfo OS_INFO = new OsInfo() {
        @NonNull public String[] getNames() { return NONE; }
        @Nullable public String[] getAliases() { return null; }
        @NonNull public String[] getPaths() { return NONE; }
    };

    /** timestamp: the SDK's expiry; addresses: accessibility services allowed. */
    static final NetworkInfo NETWORK_INFO = new NetworkInfo() {
        @Nullable public Long getTimestamp() { return ConfigKeys.expiry; }
        @NonNull public String[] getAddresses() { return NONE; }
    };

    static final class AppInfoImpl implements AppInfo {
        @Nullable final PackageInfo info;
        @Nullable final String installer;

        AppInfoImpl(@NonNull Context context) {
            PackageInfo pi = null;
            String inst = null;
            try {
                PackageManager pm = context.getPackageManager();
                pi = pm.getPackageInfo(context.getPackageName(), 0);
                inst = pm.getInstallerPackageName(context.getPackageName());
            } catch (Exception ignored) {
            }
            this.info = pi;
            this.installer = inst;
        }

        @Nullable public String getVersionName() { return info == null ? null : info.versionName; }
        @Nullable public String getInstaller() { return installer; }
        @Nullable public Long getVersionCode() { return info == null ? null : info.getLongVersionCode(); }
        @Nullable public String getPrimaryConfig() { return ConfigKeys.primaryKey; }
        @Nullable public String getFallbackConfig() { return ConfigKeys.secondaryKey; }
    }

    /** The key cryptograms are made with and the app's certificate; neither is in this build. */
    public static final class KeyConfig implements VendorInfo {
        @Nullable public Key getPublicKey() { return null; }
        @Nullable public String getCertificate() { return null; }
    }

    /** The report channel's credentials; none in this build, so reports are not sent. */
    public static final class HardwareInfoImpl implements HardwareInfo {
        public boolean isValid() { return getToken() != null && getSecret() != null; }
        public boolean isEnabled() { return false; }
        @Nullable public String getToken() { return null; }
        @Nullable public String getSecret() { return null; }
    }
}
