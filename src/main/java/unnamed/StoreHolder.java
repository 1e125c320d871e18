package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** The SDK's stores for the app: its install id (with the extracted asset) and the external id the app sets. */
public final class StoreHolder {
    @NonNull public final InstallIdStore primaryStore;
    @NonNull public final Preferences accountInfo;

    public StoreHolder(@NonNull Context context) {
        this.primaryStore = new InstallIdStore(context);
        this.accountInfo = new Preferences(context);
    }

    @NonNull
    public InstallIdStore getSettings() {
        return primaryStore;
    }

    @NonNull
    public Preferences getAccountInfo() {
        return accountInfo;
    }
}
