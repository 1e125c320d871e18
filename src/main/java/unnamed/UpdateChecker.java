package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/** A config store that takes a newer signed config from the server. */
public interface UpdateChecker {
    void checkUpdate(String envelope, String version, Context ctx) throws WrappedException;

    @Nullable String getVersion();
}
