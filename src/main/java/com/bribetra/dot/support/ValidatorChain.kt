package com.bribetra.dot.support

import java.security.NoSuchAlgorithmException

internal class ValidatorChain @Throws(NoSuchAlgorithmException::class) constructor() {

    // Built on first use, so that a validator that cannot be built fails DotSdk.initialize and not DotSdk's loading.
    val validators by lazy {
        listOf<SignatureVerifier2>(

            InstalledAppDetector(),
            CredentialStore(),
            SignatureVerifier()
        )
    }
}
