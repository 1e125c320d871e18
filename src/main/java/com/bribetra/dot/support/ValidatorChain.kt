package com.bribetra.dot.support

import java.security.NoSuchAlgorithmException

internal class ValidatorChain @Throws(NoSuchAlgorithmException::class) constructor() {

    val validators = listOf(

        InstalledAppDetector(),
        ValidityChecker(),
        SignatureVerifier()
    )
}
