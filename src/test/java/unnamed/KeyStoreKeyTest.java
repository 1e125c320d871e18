package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.security.Key;
import java.security.KeyStore;
import java.security.Provider;
import java.util.Date;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreKeyTest {

    /** On API 23 (M) a key invalidated since it was made is reported as invalidated (-7779, which ToggleFeature replaces). */
    @Test
    public void anInvalidatedKeyOnApi23IsReportedInvalidated() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            // the provider's name the key store is checked against is a hidden string (blank here)
            KeyStore keyStore = new KeyStore(null, new Provider(KeyStoreKey.EMPTY, "1.0", "") {}, "test") {};
            KeyStoreKey key = new KeyStoreKey(new KeyStoreKey.AliasPair("key", "key"), keyStore) {
                public KeyStore.Entry createEntry(Date currentDate) { return null; }
                public KeyStore.ProtectionParameter createProtection(Date currentDate) { return null; }
                public Key extractKey(KeyStore.Entry entry) { return null; }
                public void initCipher(Key k) throws java.security.InvalidKeyException {
                    throw new KeyPermanentlyInvalidatedException();
                }
                public boolean isUsable() { return true; }
            };
            key.validateKey(new SecretKeySpec(new byte[16], "AES"));
            fail("an invalidated key is not valid");
        } catch (ErrorCodeException e) {
            assertEquals(-7779, e.getErrorCode());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
