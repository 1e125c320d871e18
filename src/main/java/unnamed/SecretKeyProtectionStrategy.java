package unnamed;

import android.security.keystore.KeyProtection;

import androidx.annotation.NonNull;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/** The device-bound secret key in the Android key store, made from its params (devices before API 28). */
public class SecretKeyProtectionStrategy extends KeyStoreKey {
    @NonNull public final SecretKeyParams params;

    public SecretKeyProtectionStrategy(@NonNull SecretKeyParams params, @NonNull KeyStore keyStore) {
        super(params, keyStore);
        this.params = params;
    }

    @NonNull
    @Override
    public KeyStore.Entry createEntry(@NonNull Date currentDate) throws ErrorCodeException {
        try {
            KeyGenerator generator = KeyGenerator.getInstance(params.algorithm);
            generator.init(params.keySize * 8);
            return new KeyStore.SecretKeyEntry(generator.generateKey());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw newKeyError(e);
        }
    }

    @NonNull
    @Override
    public KeyStore.ProtectionParameter createProtection(@NonNull Date currentDate) throws ErrorCodeException {
        return protection(currentDate).build();
    }

    @NonNull
    public KeyProtection.Builder protection(@NonNull Date currentDate) {
        return new KeyProtection.Builder(params.purposes)
                .setBlockModes(params.blockMode)
                .setEncryptionPaddings(params.padding)
                .setKeyValidityStart(currentDate);
    }

    @NonNull
    @Override
    public Key extractKey(@NonNull KeyStore.Entry entry) {
        return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
    }

    @Override
    public void initCipher(@NonNull Key key) throws NoSuchAlgorithmException, java.security.InvalidKeyException, NoSuchPaddingException {
        Cipher.getInstance(params.algorithm + "/" + params.blockMode + "/" + params.padding).init(Cipher.ENCRYPT_MODE, key);
    }

    @Override
    public boolean isUsable() throws ErrorCodeException {
        return true;
    }

    /** The key's alias, size in bytes, algorithm, purposes, block mode and padding. */
    public static class SecretKeyParams extends AliasPair {
        public final int keySize;
        @NonNull public final String algorithm;
        public final int purposes;
        @NonNull public final String blockMode;
        @NonNull public final String padding;

        public SecretKeyParams(@NonNull String alias, int keySize, @NonNull String algorithm, int purposes,
                               @NonNull String blockMode, @NonNull String padding) {
            super(alias, alias);
            this.keySize = keySize;
            this.algorithm = algorithm;
            this.purposes = purposes;
            this.blockMode = blockMode;
            this.padding = padding;
        }
    }
}
