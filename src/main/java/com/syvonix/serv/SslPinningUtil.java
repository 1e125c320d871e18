/*
 * Applies SSL pinning settings to the Quake network client's pinning manager through a lazily
 * created singleton. setPinningMode stores the mode and applies it. configurePinning applies the
 * stored mode again, sets the preset certificate folder, installs the manager on Quake, adds any
 * remote certificates, and registers a listener for validation results. Because configurePinning
 * reuses the stored mode, setPinningMode is expected to run first, as RpcFacade does.
 */
package com.syvonix.serv;

import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.service.WalletService;
import com.alipay.imobile.network.quake.IQuake;
import com.alipay.imobile.network.quake.Quake;
import com.alipay.imobile.network.sslpinning.SSLPinningManager;
import com.alipay.imobile.network.sslpinning.api.ISSLPinningManager;
import com.alipay.imobile.network.sslpinning.api.SSLValidation;

import java.util.List;

public class SslPinningUtil {

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance to other threads.
     */
    public volatile static SslPinningUtil instance;
    public int pinningMode;
    public static SslPinningUtil getInstance() {
        if (instance == null) {
            synchronized (SslPinningUtil.class) {
                if (instance == null) {
                    instance = new SslPinningUtil();
                }
            }
        }
        return instance;
    }

    /**
     * When Quake has no manager yet, each call builds a new one. A mode set by setPinningMode may
     * then land on an instance that is not kept, which is why configurePinning sets the stored
     * mode again before installing its own manager.
     */
    public final ISSLPinningManager getPinningManager(IQuake quake) {
        return quake.getSSLPinningManager() == null ? new SSLPinningManager(Quake.instance().getContext()) : quake.getSSLPinningManager();
    }

    public void setPinningMode(int pinningMode) {
        IQuake quake = Quake.instance();
        ISSLPinningManager sslPinningManager = getPinningManager(quake);
        this.pinningMode = pinningMode;
        sslPinningManager.setPinningMode(pinningMode);
    }

    public void configurePinning(@Nullable List<String> certificates){
        IQuake quake = Quake.instance();
        ISSLPinningManager sslPinningManager = getPinningManager(quake);
        sslPinningManager.setPresetCertificateFolderPath("cert");
        sslPinningManager.setPinningMode(pinningMode);
        quake.setSSLPinningManager(sslPinningManager);

        // With a null list, no remote certificates are added, and only the preset folder applies.
        if (certificates != null) {
            sslPinningManager.addAndPersistRemoteCertificates(certificates, WalletService.getAddRemoteCertificatesListener());
        }

        // A listener set on WalletService takes precedence and receives every validation result.
        // Without one, only VERIFY_REJECTED results are recorded and logged, and all other results
        // are ignored.
        sslPinningManager.addSSLCertificatesListener((sslValidation, host, operationType) -> {
            if (WalletService.getSSLCertificateListener() != null){
                WalletService.getSSLCertificateListener().sslVerifiedResult(sslValidation, host, operationType);
            } else if (sslValidation == SSLValidation.VERIFY_REJECTED) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("url", host);
                map.put("operationType", operationType);
                map.put("result", sslValidation.name());
                MonitorWrapperUtil.recordMapEvent("adw_ssl_pinning_auth_challenge_reject", map);
                WalletLoggerUtil.debug("SSLPinningUtil", "host " + host + " operationType " + operationType + " result " + sslValidation.name());
            }
        });
    }
}
