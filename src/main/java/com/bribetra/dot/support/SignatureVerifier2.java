package com.bribetra.dot.support;

import android.content.Context;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

public interface SignatureVerifier2 {
    /**
     * Returns whether the response verifies. Key or algorithm failures may surface as the declared
     * checked exceptions.
     */
    boolean verify(Context context, kotlinx.serialization.json.JsonObject response) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException;

    String getAlgorithm();
}
