package unnamed;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.zallador.talsec_security.security.api.ThreatListener;

/** Checks whether USB debugging (ADB) is switched on. */
public class AdbEnabledCheck extends BaseTask {
    public AdbEnabledCheck(@NonNull ThreatReporter reporter, @NonNull SecurityStore store) {
        super(reporter, store);
    }

    @Override
    public void start(@NonNull Context context) {
        bindRequest(createRequest(() -> new SyncState(!isAdbEnabled(context), true, true)));
    }

    public final boolean isAdbEnabled(@NonNull Context context) {
        boolean enabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
        if (enabled) {
            addFinding(Settings.Global.ADB_ENABLED, "1");
            if (ThreatListener.registered != null) ThreatListener.registered.onADBEnabledDetected();
        }
        return enabled;
    }
}
