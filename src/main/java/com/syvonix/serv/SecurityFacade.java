/*
 * Initializes local security storage, device fingerprinting and risk tracking from a
 * SecurityConfig. It first throws IllegalArgumentException when a config is present, a TD type is
 * selected for RDS or DFP, and WalletService holds no TD risk builder. That check sits outside the
 * try, so the exception reaches the caller. Any other exception during setup is caught, logged and
 * recorded as a monitor event. A null config is reported but still passed on to each component.
 */
package com.syvonix.serv;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.service.WalletService;
import com.syvonix.service.config.SecurityConfig;
import com.syvonix.service.enums.DfpEnum;
import com.syvonix.service.enums.RdsEnum;
import com.syvonix.service.foundation.rds.RDSTracker;
import com.syvonix.service.foundation.security.ApSecurityFacade;

public class SecurityFacade {

    public SecurityFacade(@NonNull Context context, @Nullable SecurityConfig securityConfig){
        if (securityConfig != null
                && (RdsEnum.isTDRdsType() || DfpEnum.isTDDfpType())
                && WalletService.getTDRiskBuilder() == null){
            throw new IllegalArgumentException("Since TongDun is used, the tdRiskBuilder param cannot be null");
        }

        try{
            /**
             * report a missing config
             */
            if (securityConfig == null){
                MonitorWrapperUtil.recordEvent("adw_wallet_service_read_config_fail", "wallet_service_config");
            }

            // init ap security local storage
            SecurityLocalStorage.getInstance().initialize(context, securityConfig);

            /**
             * initiate dfp function
             */
            ApSecurityFacade.getInstance().init(context, securityConfig);

            /**
             * TongDun RDS does not need the rds tracker
             */
            if (!RdsEnum.isTDRdsType()){
                // The tracker receives the config only when the RDS type is not TD.
                RDSTracker.getInstance().setSecurityConfig(securityConfig);
            }
            WalletLoggerUtil.info("Security", "SecurityFacade init success");
        }catch (Exception e){
            MonitorWrapperUtil.recordEvent("adw_apSecurity_failure", "apsecurity");
            WalletLoggerUtil.error("Security", "SecurityFacade init failed " + e.getMessage());
        }
    }
}
