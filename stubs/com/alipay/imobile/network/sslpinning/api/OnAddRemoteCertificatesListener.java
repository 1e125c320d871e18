// Stand-in for the Quake SSL pinning SDK's OnAddRemoteCertificatesListener: told whether remote certificates were
// stored.
package com.alipay.imobile.network.sslpinning.api;

public interface OnAddRemoteCertificatesListener {
    void onResult(boolean success);
}
