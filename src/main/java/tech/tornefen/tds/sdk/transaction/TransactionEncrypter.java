package tech.tornefen.tds.sdk.transaction;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWECryptoParts;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.impl.AESCBC;
import com.nimbusds.jose.crypto.impl.AuthenticatedCipherText;
import com.nimbusds.jose.util.Base64URL;

import tech.tornefen.tds.sdk.crypto.Crypto;

/**
 * Direct A128CBC-HS256 encryption of a CReq using a freshly generated random IV.
 */
public class TransactionEncrypter extends DirectEncrypter {

    private final byte counter;

    public TransactionEncrypter(byte[] key, byte counter) throws JOSEException {
        super(key);
        this.counter = counter;
    }

    @Override
    public JWECryptoParts encrypt(JWEHeader header, byte[] clearText, byte[] aad) throws JOSEException {
        byte[] iv = AESCBC.generateIV(getJCAContext().getSecureRandom());
        AuthenticatedCipherText cipherText = AESCBC.encryptAuthenticated(getKey(), iv, clearText, aad,
                getJCAContext().getContentEncryptionProvider(), getJCAContext().getMACProvider());
        return new JWECryptoParts(header, null, Base64URL.encode(iv),
                Base64URL.encode(cipherText.getCipherText()), Base64URL.encode(cipherText.getAuthenticationTag()));
    }
}
