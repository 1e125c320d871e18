/*
 * Signs request bodies with the security guard's secure signature component, through one shared
 * instance that other classes reach with getInstance().
 */
package com.syvonix.serv;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;

import java.util.HashMap;

public class SecurityGuardFacade {

    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null.
     */
    public static final SecurityGuardFacade instance = new SecurityGuardFacade();

    public static SecurityGuardFacade getInstance() {
        return instance;
    }

    /**
     * The body is passed under the "INPUT" key along with the app key, and authCode is handed to
     * the component's signRequest. The method returns the component's signature, or null if
     * anything is thrown.
     */
    public String signRequest(@NonNull Context context, @NonNull String appKey,
                              String authCode, String bizData){
        try {
            ISecureSignatureComponent signatureComp = SecurityGuardManager.getInstance(context).getSecureSignatureComp();
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("INPUT", bizData);
                SecurityGuardParamContext paramContext = new SecurityGuardParamContext();
                paramContext.requestType = 4;
                paramContext.appKey = appKey;
                paramContext.paramMap = paramMap;

                String signResult = signatureComp.signRequest(paramContext, authCode);

                // A null or empty result is logged at debug level and recorded as a sign failure,
                // but it is still returned to the caller unchanged.
                if (!TextUtils.isEmpty(signResult)){
                    WalletLoggerUtil.info("SecurityGuardFacade", "signRequest result: " + signResult);
                } else {
                    WalletLoggerUtil.debug("SecurityGuardFacade", "signRequest result is empty");
                    MonitorWrapperUtil.recordEvent("adw_wireless_sign_failure", "wireless_security");
                }

                return signResult;
        } catch (Throwable t){
            WalletLoggerUtil.debug("SecurityGuardFacade", "signRequest error: " + t.getMessage());
            MonitorWrapperUtil.recordEvent("adw_wireless_sign_failure", "wireless_security");
        }

        return null;
    }
}
