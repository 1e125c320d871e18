/*
 * Read-only view of device, app, OS, network and hardware details, extending UpdateChecker. Nested
 * interfaces group the values, and the annotations mark which getters may return null: the package
 * name, report context, app, vendor and network info need checks before use.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SecurityInfo extends UpdateChecker {

    @NonNull DeviceInfo getDeviceInfo();

    @Nullable AppInfo getAppInfo();

    @NonNull OsInfo getOsInfo();

    @Nullable String getPackageName();

    @Nullable VendorInfo getVendorInfo();

    @NonNull HardwareInfo getHardwareInfo();

    @Nullable NetworkInfo getNetworkInfo();

    @Nullable String getReportContext();

    interface AppInfo {
        @Nullable String getVersionName();
        @Nullable String getInstaller();
        @Nullable Long getVersionCode();
        @Nullable String getPrimaryConfig();
        @Nullable String getFallbackConfig();

    }

    interface OsInfo {
        @NonNull String[] getNames();
        @Nullable String[] getAliases();
        @NonNull String[] getPaths();
    }

    interface NetworkInfo {
        @Nullable Long getTimestamp();
        @NonNull String[] getAddresses();
    }

    /**
     * Every value is a nullable Integer, so unboxing needs a null check; AbstractSecurityModule
     * uses getValueM as the threat level.
     */
    interface DeviceInfo {
        @Nullable Integer getValueM();
        @Nullable Integer getValueH();
        @Nullable Integer getValueO();
        @Nullable Integer getValueK();
        @Nullable Integer getValueQ();
        @Nullable Integer getValueI();
        @Nullable Integer getValueA();
        @Nullable Integer getValueB();
        @Nullable Integer getValueC();
        @Nullable Integer getValueD();
        @Nullable Integer getValueE();
        @Nullable Integer getValueF();
        @Nullable Integer getValueL();
        @Nullable Integer getValueN();
        @Nullable Integer getValueP();
    }

    interface VendorInfo {
    }

    interface HardwareInfo {
    }
}
