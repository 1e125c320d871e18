package com.bribetra.dot.support

internal enum class LicenseStatus {
    VALID,
    MISSING_TOKEN,
    INVALID_TOKEN,
}
