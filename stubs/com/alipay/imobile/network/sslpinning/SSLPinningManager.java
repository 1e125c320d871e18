// Stand-in for the Quake SSL pinning SDK's SSLPinningManager: keeps the pinning mode, the preset certificate folder
// and the remote certificates (persisted in SharedPreferences) with the listeners. The stand-in RPC client speaks
// plain HTTP to the local gateway, so no certificate is checked against them.
package com.alipay.imobile.network.sslpinning;

import android.content.Context;

import com.alipay.imobile.network.sslpinning.api.ISSLPinningManager;
import com.alipay.imobile.network.sslpinning.api.OnAddRemoteCertificatesListener;
import com.alipay.imobile.network.sslpinning.api.OnSSLCertificateListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SSLPinningManager implements ISSLPinningManager {
    private final Context context;
    private final List<OnSSLCertificateListener> listeners = new ArrayList<>();
    private int pinningMode;
    private String presetFolder;

    public SSLPinningManager(Context context) {
        this.context = context;
    }

    @Override
    public void setPinningMode(int mode) {
        pinningMode = mode;
    }

    @Override
    public void setPresetCertificateFolderPath(String path) {
        presetFolder = path;
    }

    @Override
    public void addAndPersistRemoteCertificates(List<String> certificates, OnAddRemoteCertificatesListener listener) {
        boolean saved = context != null && context.getSharedPreferences("quake_ssl_pinning", Context.MODE_PRIVATE)
                .edit().putStringSet("remote_certificates", new HashSet<>(certificates)).commit();
        if (listener != null) listener.onResult(saved);
    }

    @Override
    public void addSSLCertificatesListener(OnSSLCertificateListener listener) {
        listeners.add(listener);
    }
}
