package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The app as the checks compare it: its package, version and the configured certificate hashes and installers. */
public final class ParsedResult {
    @NonNull public final String packageName;
    @NonNull public final SecurityInfo.OsInfo config;
    @Nullable public final String versionName;
    @Nullable public final String versionCode;

    public ParsedResult(@NonNull String packageName, @NonNull SecurityInfo.OsInfo config,
                        @Nullable String versionName, @Nullable String versionCode) {
        this.packageName = packageName;
        this.config = config;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /** The expected signing-certificate hashes. */
    @NonNull
    public String[] getValues() {
        return config.getNames();
    }

    /** The allowed installers. */
    @NonNull
    public String[] getOptions() {
        return config.getPaths();
    }
}
