package unnamed;

import static org.junit.Assert.assertFalse;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreManagerTest {

    /** A round trip whose cipher cannot be had (its transformation is a hidden string, blank here) is not a success. */
    @Test
    public void aRoundTripThatThrowsIsNotVerified() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Certificate certificate = new Certificate("X.509") {
            public byte[] getEncoded() { return new byte[0]; }
            public void verify(PublicKey key) { }
            public void verify(PublicKey key, String sigProvider) { }
            public String toString() { return "test"; }
            public PublicKey getPublicKey() { return pair.getPublic(); }
        };
        KeyStoreManager manager = new KeyStoreManager(null, null, RuntimeEnvironment.getApplication(), null);
        assertFalse(manager.verifyRoundTrip(pair.getPublic(),
                new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[]{certificate}), "probe"));
    }
}
