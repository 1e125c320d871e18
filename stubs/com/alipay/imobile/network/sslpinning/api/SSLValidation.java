// Stand-in for the Quake SSL pinning SDK's SSLValidation: the outcome of checking a server certificate.
package com.alipay.imobile.network.sslpinning.api;

public enum SSLValidation {
    VERIFY_PASSED,
    VERIFY_REJECTED
}
