package unnamed;

import android.security.keystore.KeyProtection;

import androidx.annotation.NonNull;

import java.security.KeyStore;
import java.util.Date;

/** The device-bound key on API 28+: usable only while the device is unlocked. */
public class KeyStoreSecretKeyCheck extends SecretKeyProtectionStrategy {
    public KeyStoreSecretKeyCheck(@NonNull SecretKeyParams params, @NonNull KeyStore keyStore) {
        super(params, keyStore);
    }

    @NonNull
    @Override
    public KeyProtection.Builder protection(@NonNull Date currentDate) {
        return super.protection(currentDate).setUnlockedDeviceRequired(true);
    }
}
