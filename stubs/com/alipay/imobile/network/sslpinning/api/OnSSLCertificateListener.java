// Stand-in for the Quake SSL pinning SDK's OnSSLCertificateListener: told the outcome of each certificate check.
package com.alipay.imobile.network.sslpinning.api;

public interface OnSSLCertificateListener {
    void sslVerifiedResult(SSLValidation sslValidation, String host, String operationType);
}
