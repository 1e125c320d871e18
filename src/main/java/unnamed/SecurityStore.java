/*
 * Holds the risk report and device info, and records the threat level, suspicious apps per package
 * and status messages; both setters accept a null threat level.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallador.talsec_security.security.api.SuspiciousAppInfo;

import java.util.ArrayList;

public interface SecurityStore {

    @Nullable ContentWrapper.Options getRiskReport();

    void setThreatLevel(@Nullable Integer threatLevel);

    void reportApps(@NonNull String packageName, @NonNull ArrayList<SuspiciousAppInfo> result);

    @NonNull
    SecurityInfo.DeviceInfo getDeviceInfo();

    void storeStatus(@Nullable Integer threatLevel, @NonNull String message);
}
