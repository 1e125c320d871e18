package unnamed;

import android.content.Context;
import android.os.UserManager;

import androidx.annotation.NonNull;

/**
 * Checks the device user the app runs under: an app started in a secondary user or a work profile (where app
 * cloners put their copies) is reported as another instance of the app.
 */
public class AccountManager extends AbstractSecurityModule {
    public AccountManager(@NonNull ThreatReporter reporter, @NonNull BitMask prefs, @NonNull SecurityStore store) {
        super(reporter, prefs, store);
    }

    @Override
    public void start(@NonNull Context context) {
        applyResult(createRequest(() -> new SyncState(!isSecondaryUser(context), true, true)));
    }

    public final boolean isSecondaryUser(@NonNull Context context) {
        UserManager users = context.getSystemService(UserManager.class);
        if (users == null) return false;
        boolean secondary = !users.isSystemUser() || users.isManagedProfile();
        if (secondary) addFinding(AccountManager.class.getSimpleName(), String.valueOf(android.os.Process.myUserHandle().hashCode()));
        return secondary;
    }
}
