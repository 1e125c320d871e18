package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.File;

/** Checks for root: a system built with test keys, or a writable system partition. */
public class RootDetectionCheck extends AbstractSecurityModule {
    @NonNull public final ParsedResult app;

    public RootDetectionCheck(@NonNull ThreatReporter reporter, @NonNull BitMask prefs, @NonNull SecurityStore store,
                              @NonNull ParsedResult app) {
        super(reporter, prefs, store);
        this.app = app;
    }

    @Override
    public void start(@NonNull Context context) {
        applyResult(createRequest(() -> new SyncState(!(hasTestKeys() | isSystemWritable()), true, true)));
    }

    public final boolean hasTestKeys() {
        boolean found = Build.TAGS != null && Build.TAGS.contains("test-keys");
        if (found) addFinding(app.packageName, Build.TAGS);
        return found;
    }

    public final boolean isSystemWritable() {
        File system = new File(android.os.Environment.getRootDirectory().getPath());
        boolean found = system.canWrite();
        if (found) addFinding(app.packageName, system.getPath());
        return found;
    }
}
