package com.bribetra.dot.support

import java.security.NoSuchAlgorithmException

internal class ValidatorChain @Throws(NoSuchAlgorithmException::class) constructor() {

    val validators = listOf<SignatureVerifier2>(

        InstalledAppDetector(),
        CredentialStore(),
        SignatureVerifier()
    )
}
