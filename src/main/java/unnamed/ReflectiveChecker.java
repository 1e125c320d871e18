package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zallador.talsec_security.security.api.ThreatListener;

/** Checks by reflection for a hooking framework loaded into the app (its bridge class can be found). */
public class ReflectiveChecker extends BaseTask {
    public static final String[] HOOK_CLASSES = {"de.robv.android.xposed.XposedBridge"};

    public ReflectiveChecker(@NonNull ThreatReporter reporter, @NonNull SecurityStore store) {
        super(reporter, store);
    }

    @Override
    public void start(@NonNull Context context) {
        bindRequest(createRequest(() -> new SyncState(!isHooked(), true, true)));
    }

    public final boolean isHooked() {
        for (String name : HOOK_CLASSES) {
            try {
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                addFinding(ReflectiveChecker.class.getSimpleName(), name);
                if (ThreatListener.registered != null) ThreatListener.registered.onHookDetected();
                return true;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return false;
    }
}
