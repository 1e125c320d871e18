// Stand-in for the Quake SSL pinning SDK's ISSLPinningManager: the pinning settings of the RPC client.
package com.alipay.imobile.network.sslpinning.api;

import java.util.List;

public interface ISSLPinningManager {
    void setPinningMode(int mode);

    void setPresetCertificateFolderPath(String path);

    void addAndPersistRemoteCertificates(List<String> certificates, OnAddRemoteCertificatesListener listener);

    void addSSLCertificatesListener(OnSSLCertificateListener listener);
}
