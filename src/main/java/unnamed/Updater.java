package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

/**
 * Keeps the SDK's record of the app's install up to date: when the app was updated or installed again since the last
 * run, the new install time is stored and reported with the next report as a detail.
 */
public class Updater extends BaseTask {
    public static final String KEY = Updater.class.getName();
    @NonNull public final StringDecoder tracker;

    public Updater(@NonNull ThreatReporter reporter, @NonNull SecurityStore store, @NonNull StringDecoder tracker) {
        super(reporter, store);
        this.tracker = tracker;
    }

    @Override
    public void start(@NonNull Context context) {
        PackageInfo info = PackageInfo2.read(context);
        if (info == null) return;
        String updated = String.valueOf(info.lastUpdateTime);
        String known = tracker.prefs.getValue(KEY);
        if (!updated.equals(known)) {
            tracker.prefs.put(KEY, updated);
            if (known != null) addFinding(KEY, updated);
        }
    }
}
