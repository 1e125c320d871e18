/*
 * Tracks, through FlagStore's saved flags, whether the screen lock is secure and whether a key in
 * a SecureKeyStore was found to need recreating. update checks the lock first. With a secure lock
 * it probes the key store, and if fetching the key failed with code -7779 it removes any key and
 * generates a new one. Key store errors are caught in update, so update records a flag on each
 * path.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ToggleFeature extends FlagStore {
    @NonNull
    public final ScreenLockChecker toggle;


    public ToggleFeature(@NonNull ScreenLockChecker toggle, @NonNull BitMask mask, @NonNull SecurityStore store) {
        super(mask, store);
        this.toggle = toggle;
    }
 
    @Override
    public void start(@NonNull Context ctx) {
        this.saveFlagOff(this.toggle.isSecure());
    }
    
    /**
     * Returns false regardless of any saved flag, as isRunning does.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
    
    @Override
    public boolean isRunning() {
        return false;
    }
    
    public void update(@NonNull SecureKeyStore keyStore) {
        boolean secure = this.toggle.isSecure();
        boolean replaced = false;
        if (!secure) {
            this.saveFlagOn(false);
        } else {
            label74: {
                try {
                    // If tryCreate returned true and replace then throws, replaced stays true,
                    // because the catch leaves it unchanged.
                    replaced = this.tryCreate(keyStore);
                    if (replaced) {
                        this.replace(keyStore);
                    }
                } catch (ErrorCodeException e) {
                    break label74;
                }
            }
            this.saveFlagOn(replaced);
        }
    }
    
    /**
     * A successful getKey returns false; only error code -7779 returns true, and any other code is
     * rethrown to the caller.
     */
    public final boolean tryCreate(@NonNull SecureKeyStore keyStore) throws ErrorCodeException {
        try {
            keyStore.getKey();
            return false;

        } catch (ErrorCodeException e) {
            if (e.getErrorCode() != -7779) {
                throw e;
            } else {
                return true;
            }
        }
    }
    
    public void createIfMissing(@NonNull SecureKeyStore keyStore) {
        try {
            // Errors from hasKey or generateKey are swallowed here, so this step never throws to
            // replace.
            if (!keyStore.hasKey()) {
                keyStore.generateKey();
            }
        } catch (ErrorCodeException e) {
        }
    }
    
    public final void replace(@NonNull SecureKeyStore keyStore) throws ErrorCodeException {
        // Removing the current key first lets the hasKey check in createIfMissing lead on to
        // generateKey.
        if (keyStore.hasKey()) {
            keyStore.remove();
        }
        this.createIfMissing(keyStore);
    }
}
