package unnamed;

import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;

import java.security.KeyStore;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

/** The device-bound key on API 31+: usable only when the key store keeps it in secure hardware. */
public class HardwareKeyStoreKey extends KeyStoreSecretKeyCheck {
    public HardwareKeyStoreKey(@NonNull SecretKeyParams params, @NonNull KeyStore keyStore) {
        super(params, keyStore);
    }

    @Override
    public boolean isUsable() throws ErrorCodeException {
        if (!hasKey()) {
            generateKey();
        }
        try {
            SecretKey key = (SecretKey) getKey();
            KeyInfo info = (KeyInfo) SecretKeyFactory.getInstance(key.getAlgorithm(), keyStore.getProvider()).getKeySpec(key, KeyInfo.class);
            return info.getSecurityLevel() != KeyProperties.SECURITY_LEVEL_SOFTWARE;
        } catch (Exception e) {
            throw newKeyError(e);
        }
    }
}
